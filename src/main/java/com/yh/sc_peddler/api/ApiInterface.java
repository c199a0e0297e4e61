/*
 * Declares every server call the app makes as a Retrofit service. Retrofit builds the
 * implementation from these annotations, and relative paths resolve against the base URL of the
 * Retrofit instance. Each method returns an RxJava 1 Observable, which sends nothing until it is
 * subscribed and sends a fresh request on each subscription. Replies are converted into the
 * declared bean, list or map type by the converter the instance was built with. Some paths have
 * two methods with different parameters; the overload chosen also decides how that path's reply is
 * read.
 */
package com.yh.sc_peddler.api;

import com.yh.sc_peddler.bean.AllFamilyBean;
import com.yh.sc_peddler.bean.AllSalePolicyBean;
import com.yh.sc_peddler.bean.AppFirstPageBean;
import com.yh.sc_peddler.bean.AppPeddlerCommissionRecordEntity;
import com.yh.sc_peddler.bean.CarOnReadyListBean;
import com.yh.sc_peddler.bean.ChoosenTypeListBean;
import com.yh.sc_peddler.bean.CommissionInfo;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.CommunityListBean;
import com.yh.sc_peddler.bean.ComplainBean;
import com.yh.sc_peddler.bean.Contact;
import com.yh.sc_peddler.bean.CreateInvoiceBean;
import com.yh.sc_peddler.bean.CreateWaybillBean;
import com.yh.sc_peddler.bean.DataSelectItem;
import com.yh.sc_peddler.bean.DeclarationResult;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.bean.DiscountPriceBean;
import com.yh.sc_peddler.bean.DistributorBean;
import com.yh.sc_peddler.bean.DistributorPage1Detail;
import com.yh.sc_peddler.bean.DistributorPage1Ranks;
import com.yh.sc_peddler.bean.DistributorPolicyTrophyBean;
import com.yh.sc_peddler.bean.DistrictBean;
import com.yh.sc_peddler.bean.DoorByWaybillIdRequestBean;
import com.yh.sc_peddler.bean.DoorChooseBean;
import com.yh.sc_peddler.bean.DoorElement;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.bean.DoorIdBean;
import com.yh.sc_peddler.bean.DoorPriceBean;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.DropShippingVillageListBean;
import com.yh.sc_peddler.bean.FamilyListBean;
import com.yh.sc_peddler.bean.FineBeanParent;
import com.yh.sc_peddler.bean.FinePostBean;
import com.yh.sc_peddler.bean.HasPutInStorageListBean;
import com.yh.sc_peddler.bean.InstallOrderCommonResult;
import com.yh.sc_peddler.bean.InstallationDoorOrderListBean;
import com.yh.sc_peddler.bean.Message;
import com.yh.sc_peddler.bean.MetalsCartBean;
import com.yh.sc_peddler.bean.NameListBean;
import com.yh.sc_peddler.bean.OrderDetailsListBean;
import com.yh.sc_peddler.bean.OrderInfo;
import com.yh.sc_peddler.bean.PPTBPRecord;
import com.yh.sc_peddler.bean.PartMaterialBean;
import com.yh.sc_peddler.bean.PartMaterialStructure;
import com.yh.sc_peddler.bean.PayInformationResult;
import com.yh.sc_peddler.bean.PayInstallationBean;
import com.yh.sc_peddler.bean.PaymentChannelLitResult;
import com.yh.sc_peddler.bean.PeddlerCartDisplay;
import com.yh.sc_peddler.bean.PeddlerPrice;
import com.yh.sc_peddler.bean.PeddlerTemplate;
import com.yh.sc_peddler.bean.PeddlerTemplateDetail;
import com.yh.sc_peddler.bean.QualityEntityBean;
import com.yh.sc_peddler.bean.QueryOrderRequestBean;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.RegionBean;
import com.yh.sc_peddler.bean.SaleManagerPriceBean;
import com.yh.sc_peddler.bean.SalesBean;
import com.yh.sc_peddler.bean.SalesRecordResult;
import com.yh.sc_peddler.bean.SatisfyBean;
import com.yh.sc_peddler.bean.SatisfyDoneBean;
import com.yh.sc_peddler.bean.SeriesDetailsBean;
import com.yh.sc_peddler.bean.SeriesTaskBean;
import com.yh.sc_peddler.bean.SolutionBean;
import com.yh.sc_peddler.bean.SplicingBean;
import com.yh.sc_peddler.bean.StayPayInstallationBean;
import com.yh.sc_peddler.bean.SubmitCommunity;
import com.yh.sc_peddler.bean.SubmitFamily;
import com.yh.sc_peddler.bean.SupplierApprovalOrderBean;
import com.yh.sc_peddler.bean.SystemNotice;
import com.yh.sc_peddler.bean.TaskDetailsData;
import com.yh.sc_peddler.bean.TeamTaskDetailsData;
import com.yh.sc_peddler.bean.Update;
import com.yh.sc_peddler.bean.UpdateDiscountAmountBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.bean.UserMangeBean;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.bean.WaybillRequestBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

// Path = method name, relative (e.g. "login"); reads with plain args: GET + @Query; else POST: beans/maps as JSON @Body, plain values as form @Field, files as @Multipart @PartMap (+ plain values as @Query).
public interface ApiInterface {

    // ---- sign in, account ----

    @GET("appSpalshImg")
    Observable<CommonResult> appSpalshImg();

    /**
     * The Contact bean is written as the whole request body by the configured converter, and the
     * reply is read as a CommonResult.
     */
    @POST("login")
    Observable<CommonResult> login(@Body Contact contact);

    /**
     * Follows the same body-in, bean-out pattern as login, but with its own request and reply
     * types; it shares no parameters with login.
     */
    @POST("loginFy")
    Observable<FineBeanParent> loginFy(@Body FinePostBean fb);

    /**
     * The whole payload travels as one form field named json, so the caller must turn it into text
     * first. The body is json= followed by that text, URL-encoded.
     */
    @FormUrlEncoded
    @POST("setGesturePwd")
    Observable<CommonResult> setGesturePwd(@Field("json") String json);

    /**
     * Sends the form body userid=…&password=…. The id is a primitive long, so an unset id goes out
     * as 0 rather than being left out.
     */
    @FormUrlEncoded
    @POST("changePWD")
    Observable<CommonResult> changePWD(@Field("userid") long userid, @Field("password") String password);

    @GET("checkAccountExit")
    Observable<CommonResult> checkAccountExit(@Query("phone") String phone);

    /**
     * Takes the same field pair as changePWD but on its own path.
     */
    @FormUrlEncoded
    @POST("checkAccountvalidate")
    Observable<CommonResult> checkAccountvalidate(@Field("userid") long userid, @Field("password") String password);

    /**
     * Sends userid and phone as form fields. A null phone drops only that field.
     */
    @FormUrlEncoded
    @POST("bindPhone")
    Observable<CommonResult> bindPhone(@Field("userid") long userid, @Field("phone") String phone);

    /**
     * Sends no parameters of its own. The reply is read directly into a User, not into a
     * CommonResult wrapper.
     */
    @GET("userInfo")
    Observable<User> userInfo();

    /**
     * Each map entry becomes one multipart part, named by its key, whose content and content type
     * come from the RequestBody. Retrofit throws if the map holds a null value.
     */
    @Multipart
    @POST("updateHead")
    Observable<CommonResult> updateHead(@PartMap Map<String, RequestBody> photos);

    /**
     * userId is a primitive and is always sent. A null registrationId drops that field from the
     * form body.
     */
    @FormUrlEncoded
    @POST("updateRegistrationId")
    Observable<CommonResult> updateRegistrationId(@Field("userId") long userId, @Field("registrationId") String registrationId);

    /**
     * Takes no arguments. The reply is read as a single Update bean.
     */
    @GET("upDateApp")
    Observable<Update> upDateApp();

    /**
     * The user id is a String here, while most calls take a long. A null id leaves it out of the
     * query.
     */
    @GET("getFinereport")
    Observable<List<DataSelectItem>> getFinereport(@Query("userId") String userId);

    // ---- first page ----

    @GET("isCheckedIn")
    Observable<CommonResult> isCheckedIn(@Query("userId") long userId);

    /**
     * A form POST with the single field userId. isCheckedIn above is the GET that reads state for
     * the same id.
     */
    @FormUrlEncoded
    @POST("checkInAndGetPoint")
    Observable<CommonResult> checkInAndGetPoint(@Field("userId") long userId);

    /**
     * The reply is read as one SystemNotice, not as a list.
     */
    @GET("systemNotice")
    Observable<SystemNotice> systemNotice();

    /**
     * A POST with no parameters at all. Retrofit sends it with an empty request body.
     */
    @POST("updateReadState")
    Observable<CommonResult> updateReadState();

    @GET("getTop3Message")
    Observable<List<Message>> getTop3Message();

    /**
     * Example: id 7 requests getRecommendList?id=7. The reply is a list of RecommendGroup, the
     * same type getPointTemplateList returns.
     */
    @GET("getRecommendList")
    Observable<List<RecommendGroup>> getRecommendList(@Query("id") long id);

    @GET("getFirstPage")
    Observable<List<AppFirstPageBean>> getFirstPage(@Query("userId") long userId);

    /**
     * type is a String query. A null type drops it from the URL.
     */
    @GET("getPartList")
    Observable<List<PartMaterialStructure>> getPartList(@Query("type") String type);

    /**
     * The reply is read as a map of raw Maps, so inner values arrive untyped. Callers must cast or
     * convert each inner value themselves.
     */
    @GET("getPartInfo")
    Observable<Map<String, Map>> getPartInfo();

    /**
     * Example: templateInfo(12, "A01", 0, "m") requests
     * templateInfo?id=12&code=A01&cartId=0&doorType=m. cartId is a primitive, so 0 is sent, not
     * left out.
     */
    @GET("templateInfo")
    Observable<PeddlerTemplateDetail> templateInfo(@Query("id") long id, @Query("code") String code,
                                                   @Query("cartId") long cartId, @Query("doorType") String doorType);

    /**
     * The DoorWay bean goes in the body of a POST even though the call reads data. The reply is a
     * list of QualityEntityBean.
     */
    @POST("getProductionParameter")
    Observable<List<QualityEntityBean>> getProductionParameter(@Body DoorWay doorWay);

    /**
     * Like most reads below, the user id is a primitive long sent as ?userId=…, so it is always
     * present.
     */
    @GET("getDistributorSaleInfo")
    Observable<DistributorPage1Detail> getDistributorSaleInfo(@Query("userId") long userId);

    @GET("getLowerDistributorRank")
    Observable<List<DistributorPage1Ranks>> getLowerDistributorRank(@Query("userId") long userId);

    @GET("getSalePolicy")
    Observable<SeriesTaskBean> getSalePolicy(@Query("userId") long userId);

    @GET("getSaleManagerPrice")
    Observable<SaleManagerPriceBean> getSaleManagerPrice(@Query("userId") long userId);

    /**
     * Sends userId and assistRuleId as form fields. The reply is read as UpdateDiscountAmountBean
     * instead of a plain result.
     */
    @FormUrlEncoded
    @POST("updateDiscountAmount")
    Observable<UpdateDiscountAmountBean> updateDiscountAmount(@Field("userId") long userId, @Field("assistRuleId") long assistRuleId);

    /**
     * Example: getPolicyTaskBySaleId(3, 9) requests getPolicyTaskBySaleId?userId=3&salePolicyId=9.
     */
    @GET("getPolicyTaskBySaleId")
    Observable<SeriesDetailsBean> getPolicyTaskBySaleId(@Query("userId") long userId, @Query("salePolicyId") long salePolicyId);

    @GET("getTaskContent")
    Observable<TaskDetailsData> getTaskContent(@Query("userId") long userId, @Query("policyTaskId") long policyTaskId);

    /**
     * All four ids are primitive longs and are always sent. They appear in parameter order:
     * userId, teamId, taskId, brandLevelTaskId.
     */
    @GET("getTeamInfo")
    Observable<TeamTaskDetailsData> getTeamInfo(@Query("userId") long userId, @Query("teamId") long teamId,
                                                @Query("taskId") long taskId, @Query("brandLevelTaskId") long brandLevelTaskId);

    @GET("getDiscountPrice")
    Observable<DiscountPriceBean> getDiscountPrice(@Query("userId") long userId);

    @GET("getAllSalePolicy")
    Observable<AllSalePolicyBean> getAllSalePolicy(@Query("userId") long userId);

    @GET("getDistributorPolicyTrophy")
    Observable<DistributorPolicyTrophyBean> getDistributorPolicyTrophy(@Query("userId") long userId);

    /**
     * A form write whose reply is read as the same DistributorPolicyTrophyBean that
     * getDistributorPolicyTrophy returns.
     */
    @FormUrlEncoded
    @POST("updateSalePrice")
    Observable<DistributorPolicyTrophyBean> updateSalePrice(@Field("userId") long userId, @Field("salePolicyId") long salePolicyId,
                                                            @Field("trophyId") long trophyId);

    @GET("getPointTemplateList")
    Observable<List<RecommendGroup>> getPointTemplateList();

    @GET("getPPTBPRecord")
    Observable<List<PPTBPRecord>> getPPTBPRecord(@Query("userId") long userId);

    /**
     * type is sent as a String query. The reply is the DiscountCoupon list that YHJ_no_Adapter and
     * YHJ_ok_Adapter display.
     */
    @GET("getDiscountcCoupon")
    Observable<List<DiscountCoupon>> getDiscountcCoupon(@Query("type") String type);

    // ---- doors, templates, cart, orders ----

    // Two forms on one path: a DoorWay as JSON body (SearchDoorFragment) or form fields (SearchDoorFragment2).
    @POST("getPeddlerList")
    Observable<List<PeddlerTemplate>> getPeddlerList(@Body DoorWay doorWay);

    /**
     * Sends the form fields family_id, group_id and door_type. Retrofit tells the two
     * getPeddlerList methods apart by their Java signatures, not by the path.
     */
    @FormUrlEncoded
    @POST("getPeddlerList")
    Observable<List<PeddlerTemplate>> getPeddlerList(@Field("family_id") long familyId, @Field("group_id") long groupId,
                                                     @Field("door_type") String doorType);

    /**
     * Example: getDoorElement("T1", 2100, "a", 4) requests
     * getDoorElement?template_code=T1&height=2100&door_type=a&group_id=4. Query names here use
     * underscores, while the next call uses camel case.
     */
    @GET("getDoorElement")
    Observable<List<DoorElement>> getDoorElement(@Query("template_code") String templateCode, @Query("height") int height,
                                                 @Query("door_type") String doorType, @Query("group_id") long groupId);

    /**
     * elementValue and elementId are longs and are always sent. A null templateCode or elementName
     * is left out.
     */
    @GET("getDoorElementByEvent")
    Observable<List<DoorElement>> getDoorElementByEvent(@Query("template_code") String templateCode, @Query("height") int height,
                                                        @Query("elementName") String elementName, @Query("elementValue") long elementValue,
                                                        @Query("elementId") long elementId);

    /**
     * The HashMap body is written with its keys as field names, so the caller must spell each name
     * as the server expects. Only a HashMap is accepted, not any Map.
     */
    @POST("getPeddlerPrice")
    Observable<PeddlerPrice> getPeddlerPrice(@Body HashMap<String, Object> doorway);

    /**
     * Takes a DoorPriceBean body. The reply is read as CommonResult2, not PeddlerPrice.
     */
    @POST("getDoorPrice")
    Observable<CommonResult2> getDoorPrice(@Body DoorPriceBean dp);

    /**
     * Takes the same HashMap body type as getPeddlerPrice, but the reply is a plain CommonResult.
     */
    @POST("saveCart")
    Observable<CommonResult> saveCart(@Body HashMap<String, Object> doorway);

    @GET("getPeddlerCartList")
    Observable<List<PeddlerCartDisplay>> getPeddlerCartList();

    /**
     * A Long[] field is repeated once per element: ids {3, 5} gives ids=3&ids=5. Null elements are
     * skipped, so an empty array sends no ids field at all.
     */
    @FormUrlEncoded
    @POST("deleteCart")
    Observable<CommonResult> deleteCart(@Field("ids") Long[] ids);

    /**
     * Map keys become part names, as in updateHead. The reply is read as CommonResult.
     */
    @Multipart
    @POST("makeOrder")
    Observable<CommonResult> makeOrder(@PartMap Map<String, RequestBody> map);

    /**
     * Takes the same PartMap shape as makeOrder, but the reply is read as DeclarationResult.
     */
    @Multipart
    @POST("makeOrder2")
    Observable<DeclarationResult> makeOrder2(@PartMap Map<String, RequestBody> map);

    @GET("getApartmentInfoByDistrict")
    Observable<List<CommunityListBean>> getApartmentInfoByDistrict(@Query("district") String district);

    /**
     * doorIds is a single String, so the caller must join several ids before the call. deleteCart,
     * by contrast, takes an array.
     */
    @GET("choosenTypeList")
    Observable<List<ChoosenTypeListBean>> choosenTypeList(@Query("doorIds") String doorIds);

    /**
     * page and pageSize are ints and are always sent, while null String filters drop out. Example:
     * doorPrdList(null, null, null, null, null, 1, 20) requests doorPrdList?page=1&pageSize=20.
     */
    @GET("doorPrdList")
    Observable<List<ViewPeddlerDoorEntity>> doorPrdList(@Query("state") String state, @Query("startDate") String startDate,
                                                        @Query("endDate") String endDate, @Query("doorId") String doorId,
                                                        @Query("templateCode") String templateCode, @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

    /**
     * Sends id, templateCode and state as form fields. Only id is always present.
     */
    @FormUrlEncoded
    @POST("approveOrder")
    Observable<CommonResult> approveOrder(@Field("id") long id, @Field("templateCode") String templateCode, @Field("state") String state);

    /**
     * id is a boxed Long, so a null id omits the parameter altogether. getBuyTemplate below
     * behaves the same way.
     */
    @GET("getGroupDetail")
    Observable<RecommendGroup> getGroupDetail(@Query("id") Long id);

    @GET("getBuyTemplate")
    Observable<CommonResult> getBuyTemplate(@Query("id") Long id);

    /**
     * Sends a single primitive form field id.
     */
    @FormUrlEncoded
    @POST("buyPPTGroup")
    Observable<CommonResult> buyPPTGroup(@Field("id") long id);

    @GET("getDistrictList")
    Observable<List<DistrictBean>> getDistrictList(@Query("userId") long userId);

    /**
     * ids is one String here, unlike the Long[] that deleteCart takes.
     */
    @FormUrlEncoded
    @POST("createPdd")
    Observable<CommonResult> createPdd(@Field("userId") long userId, @Field("ids") String ids);

    @GET("getPddList")
    Observable<List<SplicingBean>> getPddList(@Query("userId") long userId);

    /**
     * Sends userId and id as form fields. Both are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("closePdd")
    Observable<CommonResult> closePdd(@Field("userId") long userId, @Field("id") long id);

    /**
     * type is a String query and id a long, so only type can be left out.
     */
    @GET("getCustPhoneList")
    Observable<List<DoorElementList>> getCustPhoneList(@Query("type") String type, @Query("id") long id);

    @GET("getRegionList")
    Observable<List<RegionBean>> getRegionList(@Query("type") String type);

    // ---- parts cart ----

    @GET("getPMCartList")
    Observable<List<MetalsCartBean>> getPMCartList(@Query("userId") long userId);

    /**
     * Each array element becomes its own ids field, plus one userId field. Example: {1, 2} with 8
     * gives ids=1&ids=2&userId=8.
     */
    @FormUrlEncoded
    @POST("deletePMCart")
    Observable<CommonResult> deletePMCart(@Field("ids") Long[] ids, @Field("userId") long userId);

    /**
     * Mixes a body with a query: the PartMaterialBean goes in the body, and userId is appended to
     * the URL as ?userId=….
     */
    @POST("savePMOrderCart")
    Observable<CommonResult> savePMOrderCart(@Body PartMaterialBean bean, @Query("userId") long userId);

    /**
     * Photos travel as multipart parts from the map, while userId is carried in the URL rather
     * than as a part.
     */
    @Multipart
    @POST("buyFromMobile")
    Observable<CommonResult> buyFromMobile(@PartMap Map<String, RequestBody> photos, @Query("userId") long userId);

    // Without userId: the customers to choose for a parts order; with userId: the sub-dealers, as CommonResult2 data.
    @GET("getLowerDistributor")
    Observable<List<NameListBean>> getLowerDistributor();

    /**
     * The return type differs from the overload above, so picking an overload also decides how
     * this path's reply is parsed.
     */
    @GET("getLowerDistributor")
    Observable<CommonResult2> getLowerDistributor(@Query("userId") long userId);

    // ---- paid / unpaid orders, payment ----

    @GET("getUnpaid")
    Observable<List<OrderInfo>> getUnpaid(@Query("userId") long userId, @Query("status") String status,
                                          @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes paging parameters only. Example: page 2 with pageSize 10 requests
     * getUPartPaidOrder?page=2&pageSize=10.
     */
    @GET("getUPartPaidOrder")
    Observable<List<OrderInfo>> getUPartPaidOrder(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends outTradeNo and type as form fields. A null value drops its field.
     */
    @FormUrlEncoded
    @POST("cancelled")
    Observable<CommonResult> cancelled(@Field("outTradeNo") String outTradeNo, @Field("type") String type);

    @GET("getPaymentChannelLit")
    Observable<PaymentChannelLitResult> getPaymentChannelLit();

    /**
     * Example: ("A1", 2) requests getPayInformation?orderId=A1&channelId=2. The next three calls
     * share this shape and the PayInformationResult reply.
     */
    @GET("getPayInformation")
    Observable<PayInformationResult> getPayInformation(@Query("orderId") String orderId, @Query("channelId") long channelId);

    /**
     * Same shape as getPayInformation, except that a String of door ids takes the place of the
     * order id.
     */
    @GET("getComponentPaymentInfo")
    Observable<PayInformationResult> getComponentPaymentInfo(@Query("doorIds") String doorIds, @Query("channelId") long channelId);

    @GET("getPaymentInfoByCashPledge")
    Observable<PayInformationResult> getPaymentInfoByCashPledge(@Query("orderId") String orderId, @Query("channelId") long channelId);

    @GET("getPaymentInfoByInstall")
    Observable<PayInformationResult> getPaymentInfoByInstall(@Query("orderId") String orderId, @Query("channelId") long channelId);

    /**
     * Takes no arguments. The reply is the generic CommonResult2 wrapper.
     */
    @GET("getDistributorBalance")
    Observable<CommonResult2> getDistributorBalance();

    @GET("getUnPaidOrder")
    Observable<CommonResult2> getUnPaidOrder(@Query("userId") long userId);

    /**
     * The CreateWaybillBean is written as the body. The reply is read as CommonResult2.
     */
    @POST("createWaybill")
    Observable<CommonResult2> createWaybill(@Body CreateWaybillBean bean);

    /**
     * A read sent as a POST with a WaybillRequestBean body. getDoorByWaybillId below follows the
     * same pattern.
     */
    @POST("getWaybill")
    Observable<CommonResult2> getWaybill(@Body WaybillRequestBean bean);

    @POST("getDoorByWaybillId")
    Observable<CommonResult2> getDoorByWaybillId(@Body DoorByWaybillIdRequestBean bean);

    // ---- invoices ----

    @POST("queryOrder")
    Observable<CommonResult2> queryOrder(@Body QueryOrderRequestBean bean);

    /**
     * userId is a String here, so a null leaves the query empty.
     */
    @GET("getDoorTypeList")
    Observable<CommonResult2> getDoorTypeList(@Query("userId") String userId);

    /**
     * The invoice bean goes in the body. getInvoiceInfo below reads an invoice back by a String
     * id.
     */
    @POST("createInvoice")
    Observable<CommonResult2> createInvoice(@Body CreateInvoiceBean bean);

    @GET("getInvoiceInfo")
    Observable<CommonResult2> getInvoiceInfo(@Query("invoiceId") String invoiceId);

    // ---- supplier purchase orders ----

    @GET("getApprovalPoorder")
    Observable<CommonResult2> getApprovalPoorder();

    /**
     * id is a primitive long and is always sent.
     */
    @GET("getApprovalPoorderInfo")
    Observable<CommonResult2> getApprovalPoorderInfo(@Query("id") long id);

    /**
     * The SupplierApprovalOrderBean is written as the body.
     */
    @POST("updatePoorderStatusToApproval")
    Observable<CommonResult2> updatePoorderStatusToApproval(@Body SupplierApprovalOrderBean bean);

    /**
     * amount is a boxed Double: null drops the field, and otherwise its text form is sent, so 12.5
     * becomes amount=12.5.
     */
    @FormUrlEncoded
    @POST("updateOrderAmount")
    Observable<CommonResult2> updateOrderAmount(@Field("id") long id, @Field("amount") Double amount);

    @GET("getSupplierApprovalPoorder")
    Observable<CommonResult2> getSupplierApprovalPoorder();

    @GET("getSupplierApprovalPoorderInfo")
    Observable<CommonResult2> getSupplierApprovalPoorderInfo(@Query("id") long id);

    @GET("getTransportType")
    Observable<CommonResult2> getTransportType();

    /**
     * Media go in the multipart body, and the six other values go in the URL. sendDate is a Date,
     * turned into text by Retrofit's string conversion, which uses toString unless a converter
     * factory supplies one. A null amount or String drops out.
     */
    @Multipart
    @POST("updatePoorderStatusToBatchSend")
    Observable<CommonResult2> updatePoorderStatusToBatchSend(@PartMap Map<String, RequestBody> mediaList, @Query("id") long id,
                                                             @Query("amount") Double amount, @Query("sendDate") Date sendDate,
                                                             @Query("transportType") long transportType, @Query("orderNo") String orderNo,
                                                             @Query("information") String information);

    /**
     * Like the batch call, but ids is one String and there is no amount.
     */
    @Multipart
    @POST("updatePoorderStatusToSend")
    Observable<CommonResult2> updatePoorderStatusToSend(@PartMap Map<String, RequestBody> mediaList, @Query("ids") String ids,
                                                        @Query("sendDate") Date sendDate, @Query("transportType") long transportType,
                                                        @Query("orderNo") String orderNo, @Query("information") String information);

    @GET("getTranSportPoorderEntry")
    Observable<CommonResult2> getTranSportPoorderEntry();

    /**
     * id is a primitive long query.
     */
    @GET("getTransportInfo")
    Observable<CommonResult2> getTransportInfo(@Query("id") long id);

    @GET("getInwarehousePoorderEntry")
    Observable<CommonResult2> getInwarehousePoorderEntry();

    // ---- transfer station ----

    @GET("getCarOnWayList")
    Observable<List<CarOnReadyListBean>> getCarOnWayList(@Query("userId") long userId);

    /**
     * Takes userId and orderId, both always sent. getCarToTownDetail below has the same shape and
     * reply.
     */
    @GET("getCarOnWayListDetail")
    Observable<List<OrderDetailsListBean>> getCarOnWayListDetail(@Query("userId") long userId, @Query("orderId") long orderId);

    @GET("getCarToTownDetail")
    Observable<List<OrderDetailsListBean>> getCarToTownDetail(@Query("userId") long userId, @Query("orderId") long orderId);

    /**
     * All three values are Strings, so nulls drop out. startTime is sent as the caller's text
     * without any parsing.
     */
    @GET("getMovementTrack")
    Observable<CommonResult> getMovementTrack(@Query("trackId") String trackId, @Query("userId") String userId,
                                              @Query("startTime") String startTime);

    /**
     * Takes userId only. The next two calls have the same shape and read
     * DropShippingVillageListBean lists.
     */
    @GET("getDoorInPegasusWarehouseListDistirbutor")
    Observable<List<HasPutInStorageListBean>> getDoorInPegasusWarehouseListDistirbutor(@Query("userId") long userId);

    @GET("getReadyToTownListDistributor")
    Observable<List<DropShippingVillageListBean>> getReadyToTownListDistributor(@Query("userId") long userId);

    @GET("getToTownListDistributor")
    Observable<List<DropShippingVillageListBean>> getToTownListDistributor(@Query("userId") long userId);

    // ---- installation ----

    @GET("wbdListForInstall")
    Observable<List<InstallationDoorOrderListBean>> wbdListForInstall(@Query("userId") long userId);

    /**
     * Sends a single primitive form field id.
     */
    @FormUrlEncoded
    @POST("deleteWbdFromList")
    Observable<CommonResult> deleteWbdFromList(@Field("id") long id);

    /**
     * wbdId is a primitive long query.
     */
    @GET("getDoorListForInstall")
    Observable<List<DoorChooseBean>> getDoorListForInstall(@Query("wbdId") long wbdId);

    /**
     * Each entry of counts adds one query parameter after the fixed ones. Example: counts {"a"=2}
     * ends the URL with …&a=2. Retrofit throws on a null key or a null value in the map.
     */
    @GET("getInstallPrice")
    Observable<List<PayInstallationBean>> getInstallPrice(@Query("userId") long userId, @Query("trans") int trans,
                                                          @Query("coordinates") String coordinates, @Query("coordinates2") String coordinates2,
                                                          @QueryMap Map<String, Integer> counts);

    /**
     * Takes userId only. The reply is read as CommonResult, as with isInstallerProjectUser.
     */
    @GET("isInstallerProjectOnLinePay")
    Observable<CommonResult> isInstallerProjectOnLinePay(@Query("userId") long userId);

    @GET("isInstallerProjectUser")
    Observable<CommonResult> isInstallerProjectUser(@Query("userId") long userId);

    /**
     * Only the photos map goes in the multipart body. The eleven other values ride in the URL as
     * query parameters, so long instructions or addresses lengthen it. Nulls drop out, while
     * userId and trans are always sent.
     */
    @Multipart
    @POST("saveNewInstallOrder")
    Observable<InstallOrderCommonResult> saveNewInstallOrder(@Query("userId") long userId, @Query("trans") int trans,
                                                             @Query("doorIds") String doorIds, @Query("instructions") String instructions,
                                                             @Query("name") String name, @Query("phone") String phone,
                                                             @Query("address") String address, @Query("coordinates") String coordinates,
                                                             @Query("address2") String address2, @Query("coordinates2") String coordinates2,
                                                             @Query("date") String date, @PartMap Map<String, RequestBody> photos);

    /**
     * userId and payType are primitives and are always sent as form fields.
     */
    @FormUrlEncoded
    @POST("getRechargeOrderNo")
    Observable<InstallOrderCommonResult> getRechargeOrderNo(@Field("userId") long userId, @Field("payType") int payType);

    /**
     * This and the next three calls take only userId and return the same list type. The path alone
     * selects which list comes back.
     */
    @GET("unpaidInstallOrderListForDealer")
    Observable<List<StayPayInstallationBean>> unpaidInstallOrderListForDealer(@Query("userId") long userId);

    @GET("installOrderListForDealer")
    Observable<List<StayPayInstallationBean>> installOrderListForDealer(@Query("userId") long userId);

    @GET("installOrderGotListForDealer")
    Observable<List<StayPayInstallationBean>> installOrderGotListForDealer(@Query("userId") long userId);

    @GET("installOrderJobDoneForDealer")
    Observable<List<StayPayInstallationBean>> installOrderJobDoneForDealer(@Query("userId") long userId);

    /**
     * confirmInstallOrder below takes exactly the same fields. Only the path differs.
     */
    @FormUrlEncoded
    @POST("cancellInstallOrder")
    Observable<CommonResult> cancellInstallOrder(@Field("userId") long userId, @Field("orderId") long orderId);

    @FormUrlEncoded
    @POST("confirmInstallOrder")
    Observable<CommonResult> confirmInstallOrder(@Field("userId") long userId, @Field("orderId") long orderId);

    /**
     * Each row arrives as a map of strings keyed by the server's own field names.
     */
    @GET("getInstallOrderDetailForWorker")
    Observable<List<Map<String, String>>> getInstallOrderDetailForWorker(@Query("orderId") long orderId);

    // ---- complaints, photos ----

    @GET("getComplaintList")
    Observable<List<ComplainBean>> getComplaintList(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A form POST whose reply is read into a list of DoorIdBean.
     */
    @FormUrlEncoded
    @POST("approvalId")
    Observable<List<DoorIdBean>> approvalId(@Field("userId") long userId, @Field("doorId") String doorId);

    /**
     * Paged like getComplaintList: userId, page and pageSize are all primitives and always sent.
     */
    @GET("getSatisfyPic")
    Observable<List<SatisfyBean>> getSatisfyPic(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getSatisfyDone")
    Observable<List<SatisfyDoneBean>> getSatisfyDone(@Query("userId") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * clDesc travels as its own part in the body, while clName goes in the URL. That part uses the
     * content type of the RequestBody the caller builds.
     */
    @Multipart
    @POST("saveComplaint")
    Observable<CommonResult> saveComplaint(@PartMap Map<String, RequestBody> media, @Query("userId") long userId,
                                           @Query("doorId") String doorId, @Query("clName") String clName,
                                           @Part("clDesc") RequestBody clDesc);

    /**
     * Photos go in the multipart body, with userId and doorId in the URL.
     */
    @Multipart
    @POST("uploadSatisfyPic")
    Observable<CommonResult> uploadSatisfyPic(@PartMap Map<String, RequestBody> photos, @Query("userId") long userId,
                                              @Query("doorId") String doorId);

    /**
     * like is an int form field and is always sent.
     */
    @FormUrlEncoded
    @POST("likeSatisfyPic")
    Observable<CommonResult> likeSatisfyPic(@Field("id") long id, @Field("like") int like);

    /**
     * Takes a long id and a String type. The reply is one SolutionBean.
     */
    @GET("getSolution")
    Observable<SolutionBean> getSolution(@Query("id") long id, @Query("type") String type);

    @GET("getSolutionList")
    Observable<List<SolutionBean>> getSolutionList(@Query("userId") long userId);

    // ---- sales, commission, users ----

    @GET("pptGroupSaleInfoByDistributor")
    Observable<List<SalesBean>> pptGroupSaleInfoByDistributor(@Query("userId") long userId);

    @GET("getLowerDistributorList")
    Observable<SalesRecordResult> getLowerDistributorList(@Query("userId") long userId);

    @GET("getDisByPointD")
    Observable<List<DistributorBean>> getDisByPointD(@Query("userId") long userId);

    /**
     * city is a String query, so a null city is left out and only userId is sent.
     */
    @GET("getLowerDisByPointS")
    Observable<List<DistributorBean>> getLowerDisByPointS(@Query("userId") long userId, @Query("city") String city);

    /**
     * startDate and endDate are passed as given strings. Their format is whatever the caller
     * builds.
     */
    @GET("incomeInfo")
    Observable<CommissionInfo> incomeInfo(@Query("userId") long userId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Example: incomeList(5, null, null, 1, 20) requests incomeList?userId=5&page=1&pageSize=20.
     */
    @GET("incomeList")
    Observable<List<AppPeddlerCommissionRecordEntity>> incomeList(@Query("userId") long userId, @Query("startDate") String startDate,
                                                                  @Query("endDate") String endDate, @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

    /**
     * The reply is a list of raw string maps, as with getLoginRecord below.
     */
    @GET("getQuerySummary")
    Observable<List<Map<String, String>>> getQuerySummary(@Query("userId") long userId, @Query("type") String type);

    @GET("getLoginRecord")
    Observable<List<Map<String, String>>> getLoginRecord(@Query("userId") long userId);

    @GET("getSubDis")
    Observable<List<UserMangeBean>> getSubDis(@Query("userId") long userId);

    /**
     * Sends id and a String status as form fields. A null status drops its field.
     */
    @FormUrlEncoded
    @POST("updateXstatus")
    Observable<CommonResult> updateXstatus(@Field("id") long id, @Field("status") String status);

    /**
     * Sends id and brandStatus as form fields, in the same shape as updateXstatus.
     */
    @FormUrlEncoded
    @POST("getUpdateDistributorBrand")
    Observable<CommonResult> getUpdateDistributorBrand(@Field("id") long id, @Field("brandStatus") String brandStatus);

    // ---- communities and households ----

    @GET("getApTypeBasic")
    Observable<List<AllFamilyBean>> getApTypeBasic();

    /**
     * Paged: page and pageSize are ints and always sent. getApartmentInfo below follows the same
     * pattern.
     */
    @GET("getApTypeBasicInfo")
    Observable<List<FamilyListBean>> getApTypeBasicInfo(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("getApartmentInfo")
    Observable<List<CommunityListBean>> getApartmentInfo(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The SubmitCommunity bean is the whole body. The same path is used to save and to update.
     */
    @POST("saveOrUpdateApartmentInfo")
    Observable<CommonResult> saveOrUpdateApartmentInfo(@Body SubmitCommunity submitCommunity);

    /**
     * The SubmitFamily bean is the whole body. The reply is read as CommonResult.
     */
    @POST("saveOrUpdateApTypeBasic")
    Observable<CommonResult> saveOrUpdateApTypeBasic(@Body SubmitFamily submitFamily);
}
