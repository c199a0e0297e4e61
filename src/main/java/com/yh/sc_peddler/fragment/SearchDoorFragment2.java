package com.yh.sc_peddler.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.AdapterPop;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.CommunityListBean;
import com.yh.sc_peddler.bean.DoorElement;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.bean.DoorPriceBean;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.FamilyListBean;
import com.yh.sc_peddler.bean.GetDoorPriceBean;
import com.yh.sc_peddler.bean.PeddlerCartDisplay;
import com.yh.sc_peddler.bean.PeddlerPrice;
import com.yh.sc_peddler.bean.PeddlerTemplate;
import com.yh.sc_peddler.bean.ShengBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.GetJsonDataUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;
import com.yh.sc_peddler.utils.Util;
import com.yh.sc_peddler.view.Flow;
import com.yh.sc_peddler.view.FlowEntity;
import com.yh.sc_peddler.view.FlowLayout;
import com.yh.sc_peddler.view.NXHooldeView;
import com.yh.sc_peddler.view.TakePhotoPopWinSearch;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the whole selection state in fields shared by the observers and click handlers below; the
 * network replies are delivered on the main thread through observeOn, the same thread the click
 * handlers and refreshRecycleView's runnable use.
 */
public class SearchDoorFragment2 extends BaseFragment {
    /**
     * Drawer holding the filter panel; conditionDetermine closes it once the chip choices have
     * been applied.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Region button: onClick parses the asset and opens the three-level picker, and the picker
     * writes the chosen names back here joined together. It also anchors the selection prompts
     * shown by onClick and checkInput.
     */
    @BindView(R.id.btnDiqu)
    Button btnDiqu;
    /**
     * Empty-state image that refreshRecycleView shows in place of the carousel whenever
     * peddlerTemplates_Current is empty.
     */
    @BindView(R.id.iv_none)
    ImageView iv_none;
    /**
     * Add button: starts addCart, and UpAnim uses it as the start point of the fly-to-cart
     * animation after a successful save.
     */
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Cart area: tapping it finishes the host activity and sends a broadcast with the action
     * QIEHUAN.
     */
    @BindView(R.id.rl_goods_fits_car)
    RelativeLayout rl_goods_fits_car;
    @BindView(R.id.btn_details)
    Button btnDetails;
    /**
     * Cart badge. Its text must stay a plain integer, because makeObserver reads it back with
     * Integer.parseInt and adds the saved count.
     */
    @BindView(R.id.tv_good_fitting_num)
    TextView tv_good_fitting_num;
    /**
     * Cover-flow carousel of peddlerTemplates_Current; its selection listener drives door_index,
     * the shared template fields and the price request.
     */
    @BindView(R.id.recycleview)
    RecyclerCoverFlow recyclerview;
    /**
     * Reset and apply buttons of the filter drawer, routed through onClick to conditionReset and
     * conditionDetermine.
     */
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Chip row for topTwindowSet, shown together with ll_liang. Like every FlowLayout here, it is
     * filled only when its set has at least two values, and conditionDetermine reads its selected
     * indexes.
     */
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.mFlowLayout_door_type)
    FlowLayout mFlowLayout_door_type;
    @BindView(R.id.mFlowLayout_color)
    FlowLayout mFlowLayout_color;
    /**
     * Chip row for topWindowFlowerTypeSet, shown together with ll_liang_lchx.
     */
    @BindView(R.id.mFlowLayout_lchx)
    FlowLayout mFlowLayout_lchx;
    /**
     * Chip row for outOpenLeafFlowerPanelSet; the next row takes outOpenLeafPanelBeforeSet and the
     * one after it inOpenLeafPanelBeforeSet.
     */
    @BindView(R.id.mFlowLayout_wklchx)
    FlowLayout mFlowLayout_wklchx;
    @BindView(R.id.mFlowLayout_wkqmlchx)
    FlowLayout mFlowLayout_wkqmlchx;
    @BindView(R.id.mFlowLayout_nklchx)
    FlowLayout mFlowLayout_nklchx;
    /**
     * Chip row for doorHeadStyleSet, shown together with ll_door_style.
     */
    @BindView(R.id.mFlowLayout_door_style)
    FlowLayout mFlowLayout_door_style;

    @BindView(R.id.view_marble_pillar)
    View view_marble_pillar;
    @BindView(R.id.lin_marble_pillar)
    LinearLayout lin_marble_pillar;
    @BindView(R.id.mFlowLayout_marble_pillar)
    FlowLayout mFlowLayout_marble_pillar;

    @BindView(R.id.view_leaf_sheet_thickness)
    View view_leaf_sheet_thickness;
    @BindView(R.id.lin_leaf_sheet_thickness)
    LinearLayout lin_leaf_sheet_thickness;
    @BindView(R.id.mFlowLayout_leaf_sheet_thickness)
    FlowLayout mFlowLayout_leaf_sheet_thickness;

    /**
     * From here each attribute comes as a triplet of divider View, row LinearLayout and
     * FlowLayout; chooseDoorObserver switches the first two on or off together and fills or clears
     * the third.
     */
    @BindView(R.id.frame_edge_wrap_type)
    View view_frame_edge_wrap_type;
    @BindView(R.id.ll_frame_edge_wrap_type)
    LinearLayout ll_frame_edge_wrap_type;
    @BindView(R.id.mFlowLayout_frame_edge_wrap_type)
    FlowLayout mFlowLayout_frame_edge_wrap_type;

    @BindView(R.id.middle_small_door_leaf_panel)
    View view_middle_small_door_leaf_panel;
    @BindView(R.id.ll_middle_small_door_leaf_panel)
    LinearLayout ll_middle_small_door_leaf_panel;
    @BindView(R.id.mFlowLayout_middle_small_door_leaf_panel)
    FlowLayout mFlowLayout_middle_small_door_leaf_panel;

    @BindView(R.id.ll_product_levelview)
    View ll_product_levelview;
    @BindView(R.id.ll_product_level)
    LinearLayout ll_product_level;
    @BindView(R.id.mFlowLayout_product_level)
    FlowLayout mFlowLayout_product_level;

    @BindView(R.id.ll_aluminium_materialview)
    View llAluminiumMaterialview;
    @BindView(R.id.ll_aluminium_material)
    LinearLayout llAluminiumMaterial;
    @BindView(R.id.mFlowLayout_aluminium_material)
    FlowLayout mFlowLayoutAluminiumMaterial;

    @BindView(R.id.ll_garden_door_styleview)
    View ll_garden_door_styleview;
    @BindView(R.id.ll_garden_door_style)
    LinearLayout ll_garden_door_style;
    @BindView(R.id.mFlowLayout_garden_door_style)
    FlowLayout mFlowLayout_garden_door_style;

    @BindView(R.id.ll_standard_door_levelview)
    View llStandardDoorLevelview;
    @BindView(R.id.ll_standard_door_level)
    LinearLayout llStandardDoorLevel;
    @BindView(R.id.mFlowLayout_standard_door_level)
    FlowLayout mFlowLayoutStandardDoorLevel;

    /**
     * Row for the values gathered in the Set named mFlowLayoutZahuoType, which holds strings
     * rather than views.
     */
    @BindView(R.id.v_zahuoType)
    View vZahuoType;
    @BindView(R.id.ll_zahuoType)
    LinearLayout llZahuoType;
    @BindView(R.id.mFlowLayout_zahuoType)
    FlowLayout mFlowLayout_zahuoType;

    @BindView(R.id.ll_liangview)
    View ll_liangview;
    @BindView(R.id.ll_liang)
    LinearLayout ll_liang;
    @BindView(R.id.ll_colorview)
    View ll_colorview;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.ll_liang_lchxview)
    View ll_liang_lchxview;
    @BindView(R.id.ll_liang_lchx)
    LinearLayout ll_liang_lchx;
    @BindView(R.id.ll_wklchxview)
    View ll_wklchxview;
    @BindView(R.id.ll_wklchx)
    LinearLayout ll_wklchx;
    @BindView(R.id.ll_wkqmlchxview)
    View ll_wkqmlchxview;
    @BindView(R.id.ll_wkqmlchx)
    LinearLayout ll_wkqmlchx;
    @BindView(R.id.ll_nklchxview)
    View ll_nklchxview;
    @BindView(R.id.ll_nklchx)
    LinearLayout ll_nklchx;
    @BindView(R.id.ll_door_typeview)
    View ll_door_typeview;
    @BindView(R.id.ll_door_type)
    LinearLayout ll_door_type;
    @BindView(R.id.ll_door_styleview)
    View ll_door_styleview;
    @BindView(R.id.ll_door_style)
    LinearLayout ll_door_style;
    @BindView(R.id.ll_draw)
    ScrollView llDraw;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Community and layout buttons; their text is put back to the placeholder whenever an earlier
     * step changes.
     */
    @BindView(R.id.choose_community)
    Button choose_community;
    @BindView(R.id.choose_family)
    Button choose_family;
    @BindView(R.id.btn_checked)
    Button btnChecked;

    /**
     * True while the carousel is not idle; onItemSelected asks for a price only when this is
     * false, so a fling across several templates does not send one request per item passed.
     */
    private boolean isScroll;
    /**
     * Id of the signed-in user, read in initView; it stays 0 when AppContext has no current user.
     */
    private long mUserId;
    private TakePhotoPopWinSearch mTakePhotoPopWin;
    /**
     * Set by the picker. A null province makes checkInput fail, and district is the key sent to
     * getApartmentInfoByDistrict.
     */
    private String province;
    private String city;
    private String district;
    /**
     * The three picker levels built by parseData: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the areas of city c in that province.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Id of the chosen community, 0 while none is chosen; the region picker puts it back to 0.
     */
    private long apartmentid;
    /**
     * Id of the chosen apartment layout, 0 while none is chosen; the region picker and the
     * community dialog put it back to 0, and the search refuses to run while it is 0.
     */
    private long family_id;
    /**
     * Communities of the chosen district, appended by communityObserver after the region picker
     * cleared the list; ListAdapter shows this same list object, so selector flags set on its
     * beans show up at once.
     */
    private ArrayList<CommunityListBean> records_community = new ArrayList<CommunityListBean>();
    /**
     * Layouts of the chosen community, copied from its getApTypeBasiclist when the community
     * dialog is confirmed.
     */
    private ArrayList<FamilyListBean> records_family = new ArrayList<FamilyListBean>();
    /**
     * Popup image that DoorElementObserver shows when the element list is empty or fails, and
     * hides when elements arrive.
     */
    private ImageView iv_image;
    private SpotsDialog mDialog;
    /**
     * Carousel adapter; refreshRecycleView replaces it with a new instance every time the list is
     * reloaded.
     */
    private Adapter mAdapter;
    /**
     * Last DoorWay built, either for the detail page or for the cart save.
     */
    DoorWay mDoorWay = null;
    /**
     * Door size in the units the layout bean supplies, set by the layout dialog according to
     * door_type and zeroed whenever the region or community changes; all three go into every
     * price, element and cart request.
     */
    int width;
    int height;
    int thickness;
    /**
     * Full result of the last search. It is the response list itself, and filtering and reset
     * always start from it.
     */
    List<PeddlerTemplate> peddlerTemplates_Org = new ArrayList<PeddlerTemplate>();
    /**
     * Templates the carousel shows, a separate list from peddlerTemplates_Org but holding the same
     * template objects, so amount changes made through one list are seen through the other.
     */
    List<PeddlerTemplate> peddlerTemplates_Current = new ArrayList<PeddlerTemplate>();
    /**
     * Cleared together with the search lists; peddlerTemplates_ch receives the filtered result
     * before it is copied into peddlerTemplates_Current.
     */
    List<PeddlerTemplate> peddlerTemplates_3000 = new ArrayList<PeddlerTemplate>();
    List<PeddlerTemplate> peddlerTemplates_5000 = new ArrayList<PeddlerTemplate>();
    List<PeddlerTemplate> peddlerTemplates_8000 = new ArrayList<PeddlerTemplate>();
    List<PeddlerTemplate> peddlerTemplates_ch = new ArrayList<PeddlerTemplate>();
    /**
     * Distinct non-empty attribute values of the last search, one Set per attribute; a Set with
     * two or more values gets its chip row shown.
     */
    Set<String> doorTypeSet = new HashSet<String>();
    Set<String> aluminiumMateriaSet = new HashSet<String>();
    Set<String> productLevelSet = new HashSet<String>();
    Set<String> gardenDoorStyleSet = new HashSet<String>();
    Set<String> topTwindowSet = new HashSet<>();
    Set<String> colorSet = new HashSet<>();
    Set<String> standardDoorLevelSet = new HashSet<>();
    Set<String> topWindowFlowerTypeSet = new HashSet<>();
    Set<String> outOpenLeafFlowerPanelSet = new HashSet<>();
    Set<String> outOpenLeafPanelBeforeSet = new HashSet<>();
    Set<String> inOpenLeafPanelBeforeSet = new HashSet<>();
    Set<String> doorHeadStyleSet = new HashSet<>();
    Set<String> frameEdgeWrapType = new HashSet<>();
    Set<String> middleSmallDoorLeafPanel = new HashSet<>();
    Set<String> mFlowLayoutZahuoType = new HashSet<>();


    Set<String> tymys = new HashSet<>();
    /**
     * Set true once a search completes or filters are applied, and false after conditionReset.
     */
    private boolean isChange = false;
    /**
     * Id of the selected template, sent as "id" in the cart request.
     */
    private long tempId = 0;
    /**
     * Door template id of the selected template, used in the element and price requests.
     */
    private long doortempId = 0;
    private String template_code;
    /**
     * Price string of the selected template, passed on as sfPrice in the price query.
     */
    private String sfPrice;
    /**
     * Price string sent as "price" in the cart request; templates are given "0" after each search
     * and price reply.
     */
    private String doorPrice = "0";
    /**
     * Amount sent with the cart. The carousel selection, getDoorPriceObserver and observerPrice
     * each overwrite it, so the value sent is the last of these to arrive.
     */
    private double doorAmounr = 0;
    /**
     * Extra amount of the selected template; Down subtracts it from the door price shown.
     */
    private double add_amount = 0;
    /**
     * Amount rule id of the selected template, copied to the cart request.
     */
    private long amount_rule_id = 0;
    /**
     * Running counter used as the id text of each chip; every chip built in any row or search
     * takes the next value, so ids keep growing across searches.
     */
    private int i = 0;
    /**
     * Number of doors confirmed in the popup, at least 1; makeObserver adds it to the badge after
     * a successful save.
     */
    private int currDoorcount;
    /**
     * Position in peddlerTemplates_Current of the selected template; the carousel listener sets
     * it, and refreshRecycleView puts it back to 0.
     */
    private int door_index = 0;
    private Subscription priceSubscription;//the price asked for the template at door_index
    /**
     * Points price from the last popup price reply, or null when that reply had no points price;
     * sent as vipPointPrice in the cart.
     */
    private String vipPrice;
    /**
     * Set by Down and cleared by Up; decides whether the carousel shows the member price and
     * points rows.
     */
    private boolean isDown = false;
    /**
     * Door group id from the fragment arguments, sent with the search, element, price and cart
     * requests.
     */
    private long group_id;
    /**
     * Starts as the argument value and is then replaced by the selected template's
     * getMy_door_type. The layout dialog switches on it to pick the size fields, and
     * productDetails uses it to pick the detail page.
     */
    private String door_type;
    /**
     * Popup views and adapter, bound again each time addCart opens a new popup.
     */
    private RecyclerView recycleviewPop;
    private AdapterPop mAdapterPop;
    /**
     * Customer name and id returned by the customer page; mId becomes the customerId of a cart
     * item whose activity id is not 0.
     */
    private String mName;
    private long mId;
    private TextView tv_name;
    private TextView tv_money;
    /**
     * Argument that must be empty for addCart to go ahead; any other value blocks purchasing with
     * a message.
     */
    private String test_buy;

    /**
     * Layout that BaseFragment inflates in onCreateView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_door2;
    }

    /**
     * Binds the ButterKnife fields to the view BaseFragment inflates; the returned Unbinder is
     * released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * clear() unsubscribes the pending requests but, unlike unsubscribe(), leaves the
     * CompositeSubscription open for requests from a later view of this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscriptions.clear();
        unbinder.unbind();
    }

    /**
     * Prepares the screen: hides the keyboard, reads the user id, asks for the cart list to fill
     * the badge, and wires the carousel's adapter, scroll tracking and selection handling.
     */
    @Override
    public void initView(View view) {
        TDevice.hideSoftKeyboard(mActivity);
        setHasOptionsMenu(true);
        User currentUser = AppContext.getInstance().getCurrentUser();
        if (currentUser != null) {
            mUserId = currentUser.getId();
        }
        // On the first call mDialog is still null here, since it is created at the end of this
        // method, so this block only runs when initView runs again.
        if (mDialog != null) {
            mDialog.show();
            mDialog.setMessage("正在获取购物车数量...");
        }
        // The reply goes to cartObserver, which sums the item counts into the badge.
        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                .getPeddlerCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartObserver));

        // The carousel takes no focus on touch and does not join nested scrolling with its parent.
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter = new SearchDoorFragment2.Adapter());
        // Only the idle state matters: any other state marks the carousel as scrolling, which
        // holds back price requests until it settles.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs for each item the carousel lands on. It records the position, cancels the pending
        // price request, copies the template's ids and amounts into the shared fields used by
        // details, popup and cart, and then asks for its price when scrolling has stopped.
        recyclerview.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                door_index = position;
                if (priceSubscription != null) {//its reply would land on the new template
                    priceSubscription.unsubscribe();
                }
                // Guards the copy against a position beyond the current list, which can happen
                // while the list is being replaced.
                if (peddlerTemplates_Current != null && peddlerTemplates_Current.size() > 0 && peddlerTemplates_Current.size() > position) {
                    tempId = peddlerTemplates_Current.get(position).getId();
                    template_code = peddlerTemplates_Current.get(position).getPeddler_template_code();
                    sfPrice = peddlerTemplates_Current.get(position).getSfPrice();
                    doortempId = peddlerTemplates_Current.get(position).getDoor_template_id();
                    door_type = peddlerTemplates_Current.get(position).getMy_door_type();
                    doorPrice = peddlerTemplates_Current.get(position).getPrice();
                    doorAmounr = peddlerTemplates_Current.get(position).getAmount();
                    add_amount = peddlerTemplates_Current.get(position).getAdd_amount();
                    amount_rule_id = peddlerTemplates_Current.get(position).getAmount_rule_id();
                }

                if (!isScroll) {
                    // The price query carries the template's id and code plus the layout's size;
                    // getDoorPriceObserver writes the reply into the template at door_index.
                    DoorPriceBean dp = new DoorPriceBean();
                    dp.setDoor_template_id(peddlerTemplates_Current.get(position).getDoor_template_id());
                    dp.setDoorType(door_type);
                    dp.setPeddler_template_code(peddlerTemplates_Current.get(position).getPeddler_template_code());
                    dp.setWidth(width);
                    dp.setHight(height);
                    dp.setThickness(thickness);
                    // Kept in priceSubscription so the next selection or refresh can cancel it
                    // before asking again.
                    mSubscriptions.add(priceSubscription = RetrofitSingleton.getApiService(mActivity)
                            .getDoorPrice(dp)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getDoorPriceObserver));
                }

            }
        });
        // Created last, so the progress calls earlier in this method and in any reply that lands
        // before it skip the dialog.
        mDialog = new SpotsDialog(mActivity);
    }

    /**
     * Reads the launch arguments; the fragment must be started with a Bundle, because getLong is
     * called on it without a null check.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        group_id = bundle.getLong("group_id");
        door_type = bundle.getString("door_type");
        test_buy = bundle.getString("test_buy");
    }


    /**
     * Fills the badge with the total number of doors in the cart. For example, two cart lines with
     * counts 2 and 3 set it to "5", and an empty list or an error sets it to "0".
     */
    Observer<List<PeddlerCartDisplay>> cartObserver = new Observer<List<PeddlerCartDisplay>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // ErrorHandler.handle turns the failure into the text shown after the error prefix.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (tv_good_fitting_num != null) {
                tv_good_fitting_num.setText("0");
            }
        }

        @Override
        public void onNext(List<PeddlerCartDisplay> doorList) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            int count = 0;
            // Sums getCount of every line, not the number of lines, so one line holding three
            // doors adds 3.
            if (doorList != null && doorList.size() > 0) {
                for (int j = 0; j < doorList.size(); j++) {
                    count += doorList.get(j).getCount();
                }
                if (tv_good_fitting_num != null) {
                    tv_good_fitting_num.setText(count + "");
                }
            } else {
                tv_good_fitting_num.setText("0");
            }
        }
    };


    /**
     * Single click entry point for the bound buttons; each case first checks that the earlier
     * steps are done before requesting or opening anything.
     */
    @Override
    @OnClick({R.id.btnDiqu, R.id.btn_checked, R.id.btn_add, R.id.choose_community,
            R.id.choose_family, R.id.rl_goods_fits_car, R.id.btn_details, R.id.tv_cz, R.id.tv_ok,
            2131297392, 2131297389, 2131297390, 2131297391})
    public void onClick(View v) {
        switch (v.getId()) {
            // parseData runs before every picker so the picker levels are available when it opens.
            case R.id.btnDiqu:
                parseData();
                showPickerView();
                break;
            // The search needs a region, at least one community, a chosen community and a chosen
            // layout, checked in that order; the first missing one produces its own prompt.
            case R.id.btn_checked:
                if (checkInput()) {
                    if (records_community.size() > 0) {
                        if (apartmentid != 0) {
                            if (family_id != 0) {
                                if (mDialog != null) {
                                    mDialog.show();
                                    mDialog.setMessage("一键选门中...");
                                }
                                // Uses door_type as it stands now, which after a previous search
                                // is that search's first template type rather than the launch
                                // argument.
                                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                        .getPeddlerList(family_id, group_id, door_type)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(chooseDoorObserver));
                            } else {
                                Snackbar.make(btnDiqu, "请先选择户型", Snackbar.LENGTH_SHORT).show();
                            }
                        } else {
                            Snackbar.make(btnDiqu, "请先选择小区", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(btnDiqu, "此地区下没有户型可供选择", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_details:
                productDetails();
                break;
            case R.id.btn_add:
                addCart(v);
                break;
            case R.id.choose_community:
                // Opening the community dialog needs a region and a non-empty community list.
                if (checkInput()) {
                    if (records_community.size() > 0) {
                        selectorCommunity();
                    } else {
                        Snackbar.make(btnDiqu, "此地区下没有小区可供选择", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.choose_family:
                // Opening the layout dialog also needs a chosen community, since the layouts come
                // from it.
                if (checkInput()) {
                    if (records_community.size() > 0) {
                        if (apartmentid != 0) {
                            selectorFamily();
                        } else {
                            Snackbar.make(btnDiqu, "请先选择小区", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(btnDiqu, "此地区下没有户型可供选择", Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            // Closes this screen first and then sends the QIEHUAN broadcast for any receiver
            // registered for that action.
            case R.id.rl_goods_fits_car:
                mActivity.finish();
                Intent intent = new Intent("QIEHUAN");
                mActivity.sendBroadcast(intent);
                break;
            case R.id.tv_cz:
                conditionReset();
                break;
            case R.id.tv_ok:
                conditionDetermine();
                break;
            default:
                break;
        }
    }

    /**
     * Reads province.json from the assets, parses it with Gson into provinces, and builds the city
     * and area levels in step with the province list.
     */
    private void parseData() {//解析数据
        String jsonStr = new GetJsonDataUtil().getJson(mActivity, "province.json");//获取assets目录下的json文件数据
        Gson gson = new Gson();
        Type type = new TypeToken<List<ShengBean>>() {
        }.getType();
        List<ShengBean> shengList = gson.fromJson(jsonStr, type);
        options1Items = shengList;
        // For each province it builds one city list and one list of area lists, so options2Items
        // and options3Items gain one entry per province in the same order as options1Items.
        for (int i = 0; i < shengList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < shengList.get(i).city.size(); c++) {//遍历该省份的所有城市
                String cityName = shengList.get(i).city.get(c).name;
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串
                if (shengList.get(i).city.get(c).area == null || shengList.get(i).city.get(c).area.size() == 0) {
                    // The single placeholder keeps index 0 of the third picker column valid for a
                    // city with no areas, so the selection callback can always read it.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(shengList.get(i).city.get(c).area);
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Shows the three-level picker. Its callback joins the chosen names, stores them, clears the
     * community, layout and size chosen before, and requests the new district's communities.
     */
    private void showPickerView() {// 弹出城市选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).name
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                province = options1Items.get(options1).name;
                city = options2Items.get(options1).get(options2);
                district = options3Items.get(options1).get(options2).get(options3);
                Toast.makeText(mActivity, tx, Toast.LENGTH_SHORT).show();
                btnDiqu.setText(tx);
                // Clearing happens before the request, because communityObserver only appends, so
                // the new district's list starts empty.
                records_community.clear();
                apartmentid = 0;
                choose_community.setText("选择小区");
                records_family.clear();
                family_id = 0;
                choose_family.setText("选择小区下户型");
                height = 0;
                width = 0;
                thickness = 0;
                if (mDialog != null) {
                    mDialog.show();
                    mDialog.setMessage("正在获取小区列表...");
                }
                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                        .getApartmentInfoByDistrict(district)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(communityObserver));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Passing all three lists makes the picker linked, so the second and third columns follow
        // the chosen province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Only the region is checked: a null province shows a prompt and returns false, and the other
     * steps are checked by the callers.
     */
    private boolean checkInput() {
        boolean flag = true;
        if (province == null) {
            Snackbar.make(btnDiqu, "请选择省市区", Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return flag;
    }

    /**
     * Appends the district's communities to records_community. An empty or null reply leaves the
     * list empty, which makes later taps on the community and layout buttons report that nothing
     * is available.
     */
    Observer<List<CommunityListBean>> communityObserver = new Observer<List<CommunityListBean>>() {
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String errBody = ErrorHandler.handle(e);
            showToast("" + errBody);
        }

        @Override
        public void onNext(List<CommunityListBean> result) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (result != null && result.size() > 0) {
                records_community.addAll(result);
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "当前地区没有匹配的小区:", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 选择小区
     */
    private void selectorCommunity() {
        // Shows the community list in a dialog. A tap clears the selector flag of every community
        // and sets it on the tapped one, so at most one is flagged; the dialog's multiple choice
        // mode does not decide this.
        View getlistview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_listview, null);
        ListView listview = (ListView) getlistview.findViewById(R.id.X_listview);
        final ListAdapter adapter = new ListAdapter(mActivity, records_community);
        listview.setAdapter(adapter);
        //禁止item里面空间焦点抢占
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < records_community.size(); j++) {
                    records_community.get(j).setSelector(false);
                }
                records_community.get(i).setSelector(true);
                adapter.notifyDataSetChanged();
            }
        });
        new AlertDialog.Builder(mActivity).setTitle("选择小区").setView(getlistview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming always drops the old layout and size before applying the
                        // flagged community, so a changed community can never keep a layout from
                        // the previous one.
                        records_family.clear();
                        family_id = 0;
                        choose_family.setText("选择小区下户型");
                        height = 0;
                        width = 0;
                        thickness = 0;
                        // The flagged community supplies apartmentid, the button text as community
                        // and address joined by "-", and its layouts.
                        for (int j = 0; j < records_community.size(); j++) {
                            if (records_community.get(j).isSelector()) {
                                apartmentid = records_community.get(j).getId();
                                choose_community.setText(records_community.get(j).getCommunity() + "-" + records_community.get(j).getAddress());
                                records_family.addAll(records_community.get(j).getApTypeBasiclist());
                            }
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * 选择户型
     */
    private void selectorFamily() {
        // Shows the community's layouts in a dialog with the same single-flag tap handling;
        // confirming stores the flagged layout and reads its door size.
        View getlistview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_listview, null);
        ListView listview = (ListView) getlistview.findViewById(R.id.X_listview);
        final ListFamilyAdapter adapter = new ListFamilyAdapter(mActivity, records_family);
        listview.setAdapter(adapter);
        //禁止item里面空间焦点抢占
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < records_family.size(); j++) {
                    records_family.get(j).setSelector(false);
                }
                records_family.get(i).setSelector(true);
                adapter.notifyDataSetChanged();
            }
        });
        new AlertDialog.Builder(mActivity).setTitle("选择户型").setView(getlistview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int j = 0; j < records_family.size(); j++) {
                            if (records_family.get(j).isSelector()) {
                                family_id = records_family.get(j).getId();
                                choose_family.setText(records_family.get(j).getRoomDesc());
                                // door_type must be non-null here, as a switch on a null String
                                // throws. Each of the four types reads its own trio of size
                                // fields; for example "XSN-XS" takes getNormalHeight,
                                // getNormalWidth and getNormalThickness.
                                switch (door_type) {
                                    case "XST-XS":
                                        // Integer.valueOf throws NumberFormatException when the
                                        // layout's size text is not a whole number.
                                        height = Integer.valueOf(records_family.get(j).getMainDoorHeight());
                                        width = Integer.valueOf(records_family.get(j).getMainDoorWidth());
                                        thickness = Integer.valueOf(records_family.get(j).getMainDoorThickness());
                                        break;
                                    case "XSN-XS":
                                        height = Integer.valueOf(records_family.get(j).getNormalHeight());
                                        width = Integer.valueOf(records_family.get(j).getNormalWidth());
                                        thickness = Integer.valueOf(records_family.get(j).getNormalThickness());
                                        break;
                                    case "XSNG-XS":
                                        height = Integer.valueOf(records_family.get(j).getBwHeight());
                                        width = Integer.valueOf(records_family.get(j).getBwWidth());
                                        thickness = Integer.valueOf(records_family.get(j).getBwThickness());
                                        break;
                                    case "XTLC-XS":
                                        height = Integer.valueOf(records_family.get(j).getTlHeight());
                                        width = Integer.valueOf(records_family.get(j).getTlWidth());
                                        thickness = Integer.valueOf(records_family.get(j).getTlThickness());
                                        break;
                                }
                            }
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * 获取门的配置列表
     */
    Observer<List<DoorElement>> DoorElementObserver = new Observer<List<DoorElement>>() {
        // Receives the element groups for the popup: a non-empty reply is kept in
        // DoorElementResult and handed to AdapterPop, and an empty reply or an error shows
        // iv_image with a message.
        @Override
        public void onCompleted() {
            mDialog.dismiss();
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (iv_image != null) {
                iv_image.setVisibility(View.VISIBLE);
            }
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(mActivity, "加载失败" + errBody, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<DoorElement> result) {
            dismisDialog();
            if (result != null && result.size() > 0) {
                if (iv_image != null) {
                    iv_image.setVisibility(View.GONE);
                }
                DoorElementResult = result;
                mAdapterPop.setResult(result);
                mAdapterPop.notifyDataSetChanged();
            } else {
                if (iv_image != null) {
                    iv_image.setVisibility(View.VISIBLE);
                }
                showToast("没有获取到数据，请稍后重试!");
            }
        }
    };
    /**
     * Element groups of the open popup. checkMoneyChild and the confirm button both read the
     * checked flags that AdapterPop changes in these objects.
     */
    private List<DoorElement> DoorElementResult;

    /**
     * Opens the product detail page for the selected template with a DoorWay holding only its door
     * type and template code; the three listed door types use the second detail page and all
     * others the first.
     */
    private void productDetails() {
        if (peddlerTemplates_Current.size() > 0) {
            Bundle bundle = new Bundle();
            mDoorWay = new DoorWay();
            mDoorWay.setDoorType(door_type);
            mDoorWay.setPeddler_template_code(template_code);
            bundle.putSerializable("doorWay", mDoorWay);
            if ("XST-XS".equals(door_type)
                    || "XSN-XS".equals(door_type)
                    || "XSN".equals(door_type)) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS2, bundle, "产品详情");
            } else {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");
            }
        } else {
            Snackbar.make(mActivity.getWindow().getDecorView(), "产品为空", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the add-to-cart popup. It requires an empty test_buy, a chosen region, a non-empty
     * carousel, and a selected template whose door price is not 0; otherwise it only shows a
     * message.
     */
    private void addCart(View v) {
        if (StringUtils.isEmpty(test_buy)) {
            if (checkInput()) {
                // The size checks short-circuit, so get(door_index) only runs on a non-empty list,
                // and door_index is 0 after every refresh.
                if (peddlerTemplates_Current == null
                        || peddlerTemplates_Current.size() == 0
                        || peddlerTemplates_Current.get(door_index).getDoor_price() == 0) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "该模板价格异常,暂时不能购买！", Snackbar.LENGTH_SHORT).show();
                } else {
                    if (peddlerTemplates_Current.size() > 0) {
                        mTakePhotoPopWin = new TakePhotoPopWinSearch(mActivity, onClickListener);
                        mTakePhotoPopWin.showAtLocation(v, Gravity.CENTER, 0, 0);
                        View contentView = mTakePhotoPopWin.getContentView();
                        // The popup's views are looked up after showAtLocation and kept in fields
                        // so the observers and the customer result can update them later.
                        iv_image = (ImageView) contentView.findViewById(R.id.iv_image);
                        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                        tv_money = (TextView) contentView.findViewById(R.id.tv_money);
                        recycleviewPop = (RecyclerView) contentView.findViewById(R.id.recycleview);
                        mAdapterPop = new AdapterPop(mActivity, door_type);
                        recycleviewPop.setLayoutManager(new LinearLayoutManager(mActivity));
                        recycleviewPop.setAdapter(mAdapterPop);

                        if (mDialog != null) {
                            mDialog.show();
                            mDialog.setMessage("正在获取配置列表...");
                        }
                        // Asks for the element groups of the selected template with its code, the
                        // layout height, the door type and the group; DoorElementObserver fills
                        // the popup when they arrive.
                        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                .getDoorElement(template_code,
                                        height,
                                        door_type,
                                        group_id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(DoorElementObserver));
                        mAdapterPop.setCheckInterface(new AdapterPop.CheckInterface() {
                            @Override
                            public void checkChild(long id) {
                                // An id of 988 only writes the label; any other id opens the
                                // customer page for a result with request code 1, which
                                // onActivityResult handles.
                                if (id == 988) {
                                    tv_name.setText("活动客户");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "hdkh");
                                    bundle.putLong("id", id);
                                    UIHelper.showSimpleBackForResult(SearchDoorFragment2.this,
                                            mActivity, 1, SimpleBackPage.CUST_PHEON, bundle, "活动客户");
                                }
                            }

                            @Override
                            public void checkMoneyChild(long id) {
                                DoorWay doorWay = new DoorWay();
                                doorWay.setDoor_template_id(doortempId);
                                doorWay.setHight(height);
                                doorWay.setThickness(thickness);
                                doorWay.setWidth(width);
                                doorWay.setPeddler_template_code(template_code);
                                doorWay.setSfPrice(sfPrice);
                                doorWay.setDoorType(door_type);
                                doorWay.setAdd_amount(add_amount);

                                HashMap<String, Object> doorway = new HashMap<>();
                                doorway.put("door_template_id", doortempId);
                                doorway.put("hight", height);
                                doorway.put("thickness", thickness);
                                doorway.put("width", width);
                                doorway.put("peddler_template_code", template_code);
                                doorway.put("sfPrice", sfPrice);
                                doorway.put("doorType", door_type);
                                doorway.put("add_amount", add_amount);
                                doorway.put("pptGroupId", group_id);

                                // Each group contributes the id of its first checked element under
                                // a key chosen by code_type. For example, an "activity" group with
                                // 5 checked and a "locks" group with byPoint true and 7 checked
                                // give activityId=5, byPointLocks=true and locks=7.
                                if (DoorElementResult != null && DoorElementResult.size() > 0) {
                                    for (int j = 0; j < DoorElementResult.size(); j++) {
                                        List<DoorElementList> elementListList = DoorElementResult.get(j).getElementListList();
                                        String code_type = DoorElementResult.get(j).getCode_type();
                                        for (int k = 0; k < elementListList.size(); k++) {
                                            if (elementListList.get(k).isChecks()) {
                                                long ids = elementListList.get(k).getId();
                                                if ("activity".equals(code_type)) {
                                                    doorway.put("activityId", ids);
                                                } else if ("locks".equals(code_type)) {
                                                    boolean byPoint = DoorElementResult.get(j).isByPoint();
                                                    doorway.put("byPointLocks", byPoint);
                                                    doorway.put("locks", ids);
                                                } else {
                                                    // Any other group is keyed by Util.upperTable of its
                                                    // code_type.
                                                    doorway.put(Util.upperTable(code_type), ids);
                                                }
                                                // Setting k to the size ends the inner loop, so only
                                                // the first checked element of a group is used.
                                                k = elementListList.size();
                                            }
                                        }
                                    }
                                }
                                if (mDialog != null) {
                                    mDialog.show();
                                    mDialog.setMessage("正在获取最新价格...");
                                }
                                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                        .getPeddlerPrice(doorway)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(observerPrice));
                            }
                        });
                    } else {
                        Snackbar.make(mActivity.getWindow().getDecorView(), "产品为空,无法加入购物车", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            showToast("您好,您还没有购买权限!");
        }
    }

    /**
     * 查询价格
     */
    public Observer<PeddlerPrice> observerPrice = new Observer<PeddlerPrice>() {
        // Shows the popup price for the current element choice. A points price that is not empty
        // and not "0" is shown next to the money price and kept in vipPrice; otherwise vipPrice
        // becomes null.
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String errBody = ErrorHandler.handle(e);
            Toast.makeText(mActivity, "加载失败" + errBody, Toast.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(PeddlerPrice result) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
            if (result != null) {
                //设置价格
                if (!StringUtils.isEmpty(result.getVipPointPrice()) && !"0".equals(result.getVipPointPrice())) {
                    tv_money.setText("价格:￥" + result.getDoor_price() + "  ," + result.getVipPointPrice() + "积分");
                    vipPrice = result.getVipPointPrice();
                } else {
                    tv_money.setText("价格:￥" + result.getDoor_price());
                    vipPrice = null;
                }
                // The popup price replaces doorAmounr, so the cart sends the price that matches
                // the chosen elements.
                doorAmounr = result.getDoor_price();
            }
        }
    };

    /**
     * 获取门的价格
     */
    Observer<CommonResult2> getDoorPriceObserver = new Observer<CommonResult2>() {
        // Handles the price of the carousel selection. On success it updates the shared amounts
        // and writes the price into the template at door_index; a false status only shows the
        // server message.
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Failures here are passed to ErrorHandler without showing anything, so the template
            // keeps its last amount.
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(CommonResult2 result) {
            if (result.isStatus()) {
                // The payload is serialized back to JSON and parsed as GetDoorPriceBean to get
                // typed fields out of getData().
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                GetDoorPriceBean data = gson.fromJson(json, new TypeToken<GetDoorPriceBean>() {
                }.getType());
                doorAmounr = data.getDoor_price();
                add_amount = data.getAdd_amount();
                if (peddlerTemplates_Current.size() > 0) {
                    // door_index still points at the template that was asked for, since every new
                    // selection or refresh cancels the pending request before door_index can serve
                    // another one.
                    PeddlerTemplate p = peddlerTemplates_Current.get(door_index);
                    // The template shows the returned door price as its amount: with 1800
                    // returned, amount and door_price both become 1800, and the carousel redraws.
                    p.setPrice("0");
                    p.setAmount(doorAmounr);
                    p.setDoor_price(doorAmounr);
                    p.setAdd_amount(add_amount);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 一键选门
     */
    Observer<List<PeddlerTemplate>> chooseDoorObserver = new Observer<List<PeddlerTemplate>>() {
        // Handles the one-click search. It rebuilds the template lists and attribute sets from the
        // reply, shows a chip row for each attribute with several values, and reloads the carousel
        // either way.
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            mDialog.dismiss();
            isChange = true;
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
            mDialog.dismiss();
        }

        @Override
        public void onNext(List<PeddlerTemplate> doorList) {
            // Each search fills the filter sets anew.
            doorTypeSet.clear();
            topTwindowSet.clear();
            colorSet.clear();
            topWindowFlowerTypeSet.clear();
            outOpenLeafFlowerPanelSet.clear();
            outOpenLeafPanelBeforeSet.clear();
            inOpenLeafPanelBeforeSet.clear();
            doorHeadStyleSet.clear();
            frameEdgeWrapType.clear();
            middleSmallDoorLeafPanel.clear();
            productLevelSet.clear();
            aluminiumMateriaSet.clear();
            gardenDoorStyleSet.clear();
            mFlowLayoutZahuoType.clear();
            standardDoorLevelSet.clear();
            if (doorList != null && doorList.size() > 0) {
                // The first template becomes the selection until the carousel reports another one.
                recyclerview.setVisibility(View.VISIBLE);
                tempId = doorList.get(0).getId();
                template_code = doorList.get(0).getPeddler_template_code();
                sfPrice = doorList.get(0).getSfPrice();
                door_type = doorList.get(0).getMy_door_type();
                doortempId = doorList.get(0).getDoor_template_id();

                peddlerTemplates_ch.clear();

                // peddlerTemplates_Current gets its own copy, so filtering it never shrinks the
                // original result that reset and later filters start from.
                peddlerTemplates_Org = doorList;
                //原来集合
                peddlerTemplates_Current.clear();
                peddlerTemplates_Current.addAll(doorList);

                peddlerTemplates_3000.clear();
                peddlerTemplates_5000.clear();
                peddlerTemplates_8000.clear();
                peddlerTemplates_ch.clear();

                // Blank values are skipped, so a template without an attribute adds nothing to
                // that attribute's chip row.
                for (PeddlerTemplate p : doorList) {
                    if (!StringUtils.isEmpty(p.getDoor_type())) {
                        doorTypeSet.add(p.getDoor_type());
                    }
                    if (!StringUtils.isEmpty(p.getAluminium_material())) {
                        aluminiumMateriaSet.add(p.getAluminium_material());
                    }
                    if (!StringUtils.isEmpty(p.getProduct_leval())) {
                        productLevelSet.add(p.getProduct_leval());
                    }
                    if (!StringUtils.isEmpty(p.getTop_window())) {
                        topTwindowSet.add(p.getTop_window());
                    }
                    if (!StringUtils.isEmpty(p.getColor())) {
                        colorSet.add(p.getColor());
                    }
                    if (!StringUtils.isEmpty(p.getStandard_door_level())) {
                        standardDoorLevelSet.add(p.getStandard_door_level());
                    }
                    if (!StringUtils.isEmpty(p.getTop_window_flower_type())) {
                        topWindowFlowerTypeSet.add(p.getTop_window_flower_type());
                    }
                    if (!StringUtils.isEmpty(p.getOut_open_leaf_flower_panels())) {
                        outOpenLeafFlowerPanelSet.add(p.getOut_open_leaf_flower_panels());
                    }
                    if (!StringUtils.isEmpty(p.getOut_open_leaf_panel_before())) {
                        outOpenLeafPanelBeforeSet.add(p.getOut_open_leaf_panel_before());
                    }
                    if (!StringUtils.isEmpty(p.getIn_open_leaf_panel_before())) {
                        inOpenLeafPanelBeforeSet.add(p.getIn_open_leaf_panel_before());
                    }
                    if (!StringUtils.isEmpty(p.getDoor_head_style())) {
                        doorHeadStyleSet.add(p.getDoor_head_style());
                    }
                    if (!StringUtils.isEmpty(p.getFrame_edge_wrap_type())) {
                        frameEdgeWrapType.add(p.getFrame_edge_wrap_type());
                    }
                    if (!StringUtils.isEmpty(p.getMiddle_small_door_leaf_panel())) {
                        middleSmallDoorLeafPanel.add(p.getMiddle_small_door_leaf_panel());
                    }
                    if (!StringUtils.isEmpty(p.getGarden_door_style())) {
                        gardenDoorStyleSet.add(p.getGarden_door_style());
                    }
                    if (!StringUtils.isEmpty(p.getZahuo_type())) {
                        mFlowLayoutZahuoType.add(p.getZahuo_type());
                    }
                    String property = AppContext.getInstance().getProperty("SetValues");
                    if (property != null) {
                        Double.parseDouble(property);
                    }
                    // Every template starts with price "0" and amount equal to its door price: a
                    // door price of 1500 gives amount 1500, and Down and Up later move the amount
                    // from there.
                    p.setPrice("0");
                    p.setAmount(p.getDoor_price());
                }
                //设置默认金额
                doorPrice = doorList.get(0).getPrice();
                doorAmounr = doorList.get(0).getAmount();
                add_amount = doorList.get(0).getAdd_amount();
                amount_rule_id = doorList.get(0).getAmount_rule_id();
                // A row shown for an earlier search is hidden, with its choice, when this result
                // gives it one value or none.
                if (colorSet.size() > 1) {
                    ll_color.setVisibility(View.VISIBLE);
                    ll_colorview.setVisibility(View.VISIBLE);
                    // getColor builds the chips from colorSet with ids taken from the running
                    // counter.
                    mFlowLayout_color.setFlowData(getColor());
                } else {
                    ll_color.setVisibility(View.GONE);
                    ll_colorview.setVisibility(View.GONE);
                    mFlowLayout_color.clearViews();
                }
                if (frameEdgeWrapType.size() > 1) {
                    view_frame_edge_wrap_type.setVisibility(View.VISIBLE);
                    ll_frame_edge_wrap_type.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>(); // 初始化数据源
                    // Each value becomes a chip whose id is the running counter. With values A and
                    // B and i at 4, the chips are "4" for A and "5" for B, in the HashSet's
                    // iteration order rather than the server's order.
                    for (Iterator<String> iterator = frameEdgeWrapType.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayout_frame_edge_wrap_type.setFlowData(list);
                } else {
                    view_frame_edge_wrap_type.setVisibility(View.GONE);
                    ll_frame_edge_wrap_type.setVisibility(View.GONE);
                    mFlowLayout_frame_edge_wrap_type.clearViews();
                }
                if (standardDoorLevelSet.size() > 1) {
                    llStandardDoorLevel.setVisibility(View.VISIBLE);
                    llStandardDoorLevelview.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>(); // 初始化数据源
                    for (Iterator<String> iterator = standardDoorLevelSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayoutStandardDoorLevel.setFlowData(list);
                } else {
                    llStandardDoorLevel.setVisibility(View.GONE);
                    llStandardDoorLevelview.setVisibility(View.GONE);
                    mFlowLayoutStandardDoorLevel.clearViews();
                }
                if (middleSmallDoorLeafPanel.size() > 1) {
                    view_middle_small_door_leaf_panel.setVisibility(View.VISIBLE);
                    ll_middle_small_door_leaf_panel.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>(); // 初始化数据源
                    for (Iterator<String> iterator = middleSmallDoorLeafPanel.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayout_middle_small_door_leaf_panel.setFlowData(list);
                } else {
                    view_middle_small_door_leaf_panel.setVisibility(View.GONE);
                    ll_middle_small_door_leaf_panel.setVisibility(View.GONE);
                    mFlowLayout_middle_small_door_leaf_panel.clearViews();
                }
                if (doorTypeSet.size() > 1) {
                    ll_door_type.setVisibility(View.VISIBLE);
                    ll_door_typeview.setVisibility(View.VISIBLE);
                    // getDoorType builds these chips from doorTypeSet the same way.
                    mFlowLayout_door_type.setFlowData(getDoorType());
                } else {
                    ll_door_type.setVisibility(View.GONE);
                    ll_door_typeview.setVisibility(View.GONE);
                    mFlowLayout_door_type.clearViews();
                }
                if (aluminiumMateriaSet.size() > 1) {
                    llAluminiumMaterial.setVisibility(View.VISIBLE);
                    llAluminiumMaterialview.setVisibility(View.VISIBLE);
                    List<Flow> plList = new ArrayList<>(); // 初始化数据源
                    for (Iterator<String> iterator = aluminiumMateriaSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        plList.add(mFlow);
                        i++;
                    }
                    mFlowLayoutAluminiumMaterial.setFlowData(plList);
                } else {
                    llAluminiumMaterial.setVisibility(View.GONE);
                    llAluminiumMaterialview.setVisibility(View.GONE);
                    mFlowLayoutAluminiumMaterial.clearViews();
                }
                if (productLevelSet.size() > 1) {
                    ll_product_level.setVisibility(View.VISIBLE);
                    ll_product_levelview.setVisibility(View.VISIBLE);
                    List<Flow> plList = new ArrayList<>();
                    for (Iterator<String> iterator = productLevelSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        plList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_product_level.setFlowData(plList);
                } else {
                    ll_product_level.setVisibility(View.GONE);
                    ll_product_levelview.setVisibility(View.GONE);
                    mFlowLayout_product_level.clearViews();
                }
                if (gardenDoorStyleSet.size() > 1) {
                    ll_garden_door_style.setVisibility(View.VISIBLE);
                    ll_garden_door_styleview.setVisibility(View.VISIBLE);
                    List<Flow> gdsList = new ArrayList<>();
                    for (Iterator<String> iterator = gardenDoorStyleSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        gdsList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_garden_door_style.setFlowData(gdsList);
                } else {
                    ll_garden_door_style.setVisibility(View.GONE);
                    ll_garden_door_styleview.setVisibility(View.GONE);
                    mFlowLayout_garden_door_style.clearViews();
                }
                if (mFlowLayoutZahuoType.size() > 1) {
                    vZahuoType.setVisibility(View.VISIBLE);
                    llZahuoType.setVisibility(View.VISIBLE);
                    List<Flow> gdsList = new ArrayList<>();
                    for (Iterator<String> iterator = mFlowLayoutZahuoType.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        gdsList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_zahuoType.setFlowData(gdsList);
                } else {
                    vZahuoType.setVisibility(View.GONE);
                    llZahuoType.setVisibility(View.GONE);
                    mFlowLayout_zahuoType.clearViews();
                }
                if (topTwindowSet.size() > 1) {
                    ll_liang.setVisibility(View.VISIBLE);
                    ll_liangview.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>(); // 初始化数据源
                    for (Iterator<String> iterator = topTwindowSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    // The top window values use the unsuffixed mFlowLayout with the ll_liang row.
                    mFlowLayout.setFlowData(list);
                } else {
                    ll_liang.setVisibility(View.GONE);
                    ll_liangview.setVisibility(View.GONE);
                    mFlowLayout.clearViews();
                }
                if (topWindowFlowerTypeSet.size() > 1) {
                    ll_liang_lchx.setVisibility(View.VISIBLE);
                    ll_liang_lchxview.setVisibility(View.VISIBLE);
                    List<Flow> listLchx = new ArrayList<>();
                    for (Iterator<String> iterator = topWindowFlowerTypeSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        listLchx.add(mFlow);
                        i++;
                    }
                    mFlowLayout_lchx.setFlowData(listLchx);
                } else {
                    ll_liang_lchx.setVisibility(View.GONE);
                    ll_liang_lchxview.setVisibility(View.GONE);
                    mFlowLayout_lchx.clearViews();
                }
                if (doorHeadStyleSet.size() > 1) {
                    ll_door_style.setVisibility(View.VISIBLE);
                    ll_door_styleview.setVisibility(View.VISIBLE);
                    List<Flow> listDoorStyle = new ArrayList<>();
                    for (Iterator<String> iterator = doorHeadStyleSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        listDoorStyle.add(mFlow);
                        i++;
                    }
                    mFlowLayout_door_style.setFlowData(listDoorStyle);
                } else {
                    ll_door_style.setVisibility(View.GONE);
                    ll_door_styleview.setVisibility(View.GONE);
                    mFlowLayout_door_style.clearViews();
                }
                if (outOpenLeafFlowerPanelSet.size() > 1) {
                    ll_wklchx.setVisibility(View.VISIBLE);
                    ll_wklchxview.setVisibility(View.VISIBLE);
                    List<Flow> listwk = new ArrayList<>();
                    for (Iterator<String> iterator = outOpenLeafFlowerPanelSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        listwk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_wklchx.setFlowData(listwk);
                } else {
                    ll_wklchx.setVisibility(View.GONE);
                    ll_wklchxview.setVisibility(View.GONE);
                    mFlowLayout_wklchx.clearViews();
                }
                if (outOpenLeafPanelBeforeSet.size() > 1) {
                    ll_wkqmlchx.setVisibility(View.VISIBLE);
                    ll_wkqmlchxview.setVisibility(View.VISIBLE);
                    List<Flow> mListwkqm = new ArrayList<>();
                    for (Iterator<String> iterator = outOpenLeafPanelBeforeSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        mListwkqm.add(mFlow);
                        i++;
                    }
                    mFlowLayout_wkqmlchx.setFlowData(mListwkqm);
                } else {
                    ll_wkqmlchx.setVisibility(View.GONE);
                    ll_wkqmlchxview.setVisibility(View.GONE);
                    mFlowLayout_wkqmlchx.clearViews();
                }
                if (inOpenLeafPanelBeforeSet.size() > 1) {
                    ll_nklchx.setVisibility(View.VISIBLE);
                    ll_nklchxview.setVisibility(View.VISIBLE);
                    List<Flow> listnk = new ArrayList<>();
                    for (Iterator<String> iterator = inOpenLeafPanelBeforeSet.iterator(); iterator
                            .hasNext(); ) {
                        Flow mFlow = new FlowEntity(i + "", iterator.next());
                        listnk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_nklchx.setFlowData(listnk);
                } else {
                    ll_nklchx.setVisibility(View.GONE);
                    ll_nklchxview.setVisibility(View.GONE);
                    mFlowLayout_nklchx.clearViews();
                }
            } else {
                // An empty or null reply clears every template list, so the carousel empties and
                // the filter reset has nothing to restore.
                showToast("请确认是否输入为正确值!");
                peddlerTemplates_Current.clear();
                peddlerTemplates_Org.clear();
                peddlerTemplates_3000.clear();
                peddlerTemplates_5000.clear();
                peddlerTemplates_8000.clear();
                peddlerTemplates_ch.clear();
            }
            // Runs for both outcomes: an empty list shows iv_none, and a non-empty one rebuilds
            // the carousel and requests the price of its first template.
            refreshRecycleView();
        }
    };

    /**
     * Popup click handler; btn_ok builds the cart request from the shared selection fields and the
     * checked elements and posts it with saveCart.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    DoorWay doorWay = new DoorWay();
                    // The counter value is raised to at least 1, so a count of 0 is saved as one
                    // door.
                    currDoorcount = mTakePhotoPopWin.btnCount.getCount();
                    if (currDoorcount < 1) {
                        currDoorcount = 1;
                    }
                    doorWay.setCount(currDoorcount);
                    doorWay.setHight(height);
                    doorWay.setThickness(thickness);
                    doorWay.setWidth(width);
                    doorWay.setId(tempId);
                    doorWay.setVipPointPrice(vipPrice);
                    doorWay.setPrice(doorPrice);
                    doorWay.setAmount(doorAmounr);
                    doorWay.setDoorType(door_type);
                    doorWay.setAmount_rule_id(amount_rule_id);
                    //门类型组id
                    doorWay.setGroup_id(group_id);
                    doorWay.setAdd_amount(add_amount);

                    // The map, not the DoorWay object, is what saveCart sends; the DoorWay is kept
                    // in mDoorWay.
                    HashMap<String, Object> doorway = new HashMap<>();
                    doorway.put("count", currDoorcount);
                    doorway.put("hight", height);
                    doorway.put("thickness", thickness);
                    doorway.put("width", width);
                    doorway.put("id", tempId);
                    doorway.put("vipPointPrice", vipPrice);
                    doorway.put("price", doorPrice);
                    doorway.put("amount", doorAmounr);
                    doorway.put("doorType", door_type);
                    doorway.put("amount_rule_id", amount_rule_id);
                    doorway.put("group_id", group_id);
                    doorway.put("add_amount", add_amount);
                    doorway.put("pptGroupId", group_id);

                    // Element ids are gathered as in checkMoneyChild, first checked element per
                    // group, but an activity also sets the customer: activity id 0 gives
                    // customerId 0, and any other activity uses mId from the customer page.
                    if (DoorElementResult != null && DoorElementResult.size() > 0) {
                        for (int j = 0; j < DoorElementResult.size(); j++) {
                            List<DoorElementList> elementListList = DoorElementResult.get(j).getElementListList();
                            String code_type = DoorElementResult.get(j).getCode_type();

                            for (int k = 0; k < elementListList.size(); k++) {
                                if (elementListList.get(k).isChecks()) {
                                    long ids = elementListList.get(k).getId();
                                    if ("activity".equals(code_type)) {
                                        doorWay.setActivityId(ids);
                                        doorway.put("activityId", ids);
                                        if (ids == 0) {
                                            doorWay.setCustomerId(0);
                                            doorway.put("customerId", ids);
                                        } else {
                                            doorWay.setCustomerId(mId);
                                            doorway.put("customerId", mId);
                                        }
                                    } else if ("locks".equals(code_type)) {
                                        boolean byPoint = DoorElementResult.get(j).isByPoint();
                                        doorWay.setByPointLocks(byPoint);
                                        doorway.put("byPointLocks", byPoint);
                                        doorway.put("locks", ids);
                                    } else {
                                        doorway.put(Util.upperTable(code_type), ids);
                                    }
                                    k = elementListList.size();
                                }
                            }
                        }
                    }
                    if (mDialog != null) {
                        mDialog.show();
                        mDialog.setMessage("正在加入购物车...");
                    }
                    mDoorWay = doorWay;
                    mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                            .saveCart(doorway)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(makeObserver));

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 加入购物车
     */
    Observer<CommonResult> makeObserver = new Observer<CommonResult>() {
        // Handles the cart save: on success it closes the popup, plays the animation, adds the
        // saved count to the badge and shows the server message; on failure it shows the message
        // only.
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String errBody = ErrorHandler.handle(e);
            SearchDoorFragment2.this.showToast("" + errBody);
        }

        @Override
        public void onNext(CommonResult result) {
            if (result.isFlag()) {
                if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
                    mTakePhotoPopWin.dismiss();
                }
                SearchDoorFragment2.this.UpAnim(btnAdd);
                //加门车更改数据
                int count = Integer.parseInt(tv_good_fitting_num.getText().toString()) + currDoorcount;
                tv_good_fitting_num.setText(count + "");
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Adds an NXHooldeView to the window's decor view, moving from the given view's window
     * position to the badge's position, and starts its animation.
     */
    public void UpAnim(View view) {
        NXHooldeView nxHooldeView = new NXHooldeView(mActivity);
        int[] position = new int[2];
        //起始点坐标为传入View的坐标
        view.getLocationInWindow(position);
        nxHooldeView.setStartPosition(new Point(position[0], position[1]));
        //挂载到父亲View上。
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        rootView.addView(nxHooldeView);
        int[] endPosition = new int[2];
        //终点
        tv_good_fitting_num.getLocationInWindow(endPosition);
        nxHooldeView.setEndPosition(new Point(endPosition[0], endPosition[1]));
        nxHooldeView.startBeizerAnimation();
    }

    /**
     * Drops every chip selection in the rows that chooseDoorObserver showed, using the same
     * two-or-more-values test, and brings the carousel back to the full search result.
     */
    private void conditionReset() {
        if (doorTypeSet.size() > 1) {
            mFlowLayout_door_type.clearViews();//清除所有布局
            mFlowLayout_door_type.initView();//重新初始化
        }
        if (productLevelSet.size() > 1) {
            mFlowLayout_product_level.clearViews();
            mFlowLayout_product_level.initView();
        }
        if (aluminiumMateriaSet.size() > 1) {
            mFlowLayoutAluminiumMaterial.clearViews();
            mFlowLayoutAluminiumMaterial.initView();
        }
        if (gardenDoorStyleSet.size() > 1) {
            mFlowLayout_garden_door_style.clearViews();
            mFlowLayout_garden_door_style.initView();
        }
        if (colorSet.size() > 1) {
            mFlowLayout_color.clearViews();
            mFlowLayout_color.initView();
        }
        if (topTwindowSet.size() > 1) {
            mFlowLayout.clearViews();
            mFlowLayout.initView();
        }
        if (topWindowFlowerTypeSet.size() > 1) {
            mFlowLayout_lchx.clearViews();
            mFlowLayout_lchx.initView();
        }
        if (outOpenLeafFlowerPanelSet.size() > 1) {
            mFlowLayout_wklchx.clearViews();
            mFlowLayout_wklchx.initView();
        }
        if (outOpenLeafPanelBeforeSet.size() > 1) {
            mFlowLayout_wkqmlchx.clearViews();
            mFlowLayout_wkqmlchx.initView();
        }
        if (inOpenLeafPanelBeforeSet.size() > 1) {
            mFlowLayout_nklchx.clearViews();
            mFlowLayout_nklchx.initView();
        }
        if (doorHeadStyleSet.size() > 1) {
            mFlowLayout_door_style.clearViews();
            mFlowLayout_door_style.initView();
        }
        if (mFlowLayoutZahuoType.size() > 1) {
            mFlowLayout_zahuoType.clearViews();
            mFlowLayout_zahuoType.initView();
        }
        if (standardDoorLevelSet.size() > 1) {
            mFlowLayoutStandardDoorLevel.clearViews();
            mFlowLayoutStandardDoorLevel.initView();
        }

        // Templates are restored from peddlerTemplates_Org and the filtered list is emptied;
        // refreshRecycleView then selects position 0 and asks its price again.
        peddlerTemplates_Current.clear();
        peddlerTemplates_Current.addAll(peddlerTemplates_Org);
        peddlerTemplates_ch.clear();
        refreshRecycleView();
        isChange = false;
    }

    /**
     * Applies the chip choices to the full search result and makes the survivors the carousel
     * list, with the first of them as the selection.
     */
    private void conditionDetermine() {
        //开始过滤
        Set<String> colorSet_checked = new HashSet<String>();
        if (mFlowLayout_color.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_color.isSelectedIndexs().size(); i++) {
                // A selected index is turned back into the chip's name through getData, and the
                // name is compared with template attributes below.
                colorSet_checked.add(mFlowLayout_color.getData().get(mFlowLayout_color.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> door_type_checked = new HashSet<String>();
        if (mFlowLayout_door_type.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_door_type.isSelectedIndexs().size(); i++) {
                door_type_checked.add(mFlowLayout_door_type.getData().get(mFlowLayout_door_type.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> product_level_checked = new HashSet<String>();
        if (mFlowLayout_product_level.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_product_level.isSelectedIndexs().size(); i++) {
                product_level_checked.add(mFlowLayout_product_level.getData().get(mFlowLayout_product_level.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> garden_door_style_checked = new HashSet<String>();
        if (mFlowLayout_garden_door_style.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_garden_door_style.isSelectedIndexs().size(); i++) {
                garden_door_style_checked.add(mFlowLayout_garden_door_style.getData().get(mFlowLayout_garden_door_style.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> garden_zahuo_type_checked = new HashSet<String>();
        if (mFlowLayout_zahuoType.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_zahuoType.isSelectedIndexs().size(); i++) {
                garden_zahuo_type_checked.add(mFlowLayout_zahuoType.getData().get(mFlowLayout_zahuoType.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> door_style_checked = new HashSet<String>();
        if (mFlowLayout_door_style.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_door_style.isSelectedIndexs().size(); i++) {
                door_style_checked.add(mFlowLayout_door_style.getData().get(mFlowLayout_door_style.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> liang_checked = new HashSet<String>();
        if (mFlowLayout.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout.isSelectedIndexs().size(); i++) {
                liang_checked.add(mFlowLayout.getData().get(mFlowLayout.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> liang_lchx_checked = new HashSet<String>();
        if (mFlowLayout_lchx.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_lchx.isSelectedIndexs().size(); i++) {
                liang_lchx_checked.add(mFlowLayout_lchx.getData().get(mFlowLayout_lchx.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> wklchxSet_checked = new HashSet<String>();
        if (mFlowLayout_wklchx.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_wklchx.isSelectedIndexs().size(); i++) {
                wklchxSet_checked.add(mFlowLayout_wklchx.getData().get(mFlowLayout_wklchx.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> wkqmlchxSet_checked = new HashSet<String>();
        if (mFlowLayout_wkqmlchx.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_wkqmlchx.isSelectedIndexs().size(); i++) {
                wkqmlchxSet_checked.add(mFlowLayout_wkqmlchx.getData().get(mFlowLayout_wkqmlchx.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> nklchxSet_checked = new HashSet<String>();
        if (mFlowLayout_nklchx.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_nklchx.isSelectedIndexs().size(); i++) {
                nklchxSet_checked.add(mFlowLayout_nklchx.getData().get(mFlowLayout_nklchx.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> frameEdgeWrapTypeChecked = new HashSet<String>();
        if (mFlowLayout_frame_edge_wrap_type.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_frame_edge_wrap_type.isSelectedIndexs().size(); i++) {
                frameEdgeWrapTypeChecked.add(mFlowLayout_frame_edge_wrap_type.getData().get(mFlowLayout_frame_edge_wrap_type.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> middleSmallDoorLeafPanelChecked = new HashSet<String>();
        if (mFlowLayout_middle_small_door_leaf_panel.isSelectPosition()) {
            for (int i = 0; i < mFlowLayout_middle_small_door_leaf_panel.isSelectedIndexs().size(); i++) {
                middleSmallDoorLeafPanelChecked.add(mFlowLayout_middle_small_door_leaf_panel.getData().get(mFlowLayout_middle_small_door_leaf_panel.isSelectedIndexs().get(i)).getFlowName());
            }
        }
        Set<String> mFlowLayoutStandardDoorLevelChecked = new HashSet<String>();
        if (mFlowLayoutStandardDoorLevel.isSelectPosition()) {
            for (int i = 0; i < mFlowLayoutStandardDoorLevel.isSelectedIndexs().size(); i++) {
                mFlowLayoutStandardDoorLevelChecked.add(mFlowLayoutStandardDoorLevel.getData().get(mFlowLayoutStandardDoorLevel.isSelectedIndexs().get(i)).getFlowName());
            }
        }

        // With bounds 0 and Double.MAX_VALUE, the range test drops only templates whose amount is
        // negative or infinite.
        double minD = 0;
        double maxD = Double.MAX_VALUE;
        List<PeddlerTemplate> tcs = new ArrayList<>();
        tcs.addAll(peddlerTemplates_Org);
        List<PeddlerTemplate> tcs_remove = new ArrayList<>();
        for (int i = 0; i < peddlerTemplates_Org.size(); i++) {
            PeddlerTemplate peddlerTemplate = peddlerTemplates_Org.get(i);
            Double va = peddlerTemplate.getAmount();
            if (va > maxD || va < minD) {
                tcs_remove.add(peddlerTemplate);
            }
            // Each row with selections must contain the template's value for that attribute, and
            // rows without selections do not filter. For example, colors {A, B} and door type {X}
            // keep a template with color A and type X but drop one with color A and type Y.
            if (colorSet_checked.size() > 0 && !colorSet_checked.contains(peddlerTemplate.getColor())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (door_type_checked.size() > 0 && !door_type_checked.contains(peddlerTemplate.getDoor_type())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (product_level_checked.size() > 0 && !product_level_checked.contains(peddlerTemplate.getProduct_leval())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (garden_door_style_checked.size() > 0 && !garden_door_style_checked.contains(peddlerTemplate.getGarden_door_style())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (garden_zahuo_type_checked.size() > 0 && !garden_zahuo_type_checked.contains(peddlerTemplate.getZahuo_type())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (door_style_checked.size() > 0 && !door_style_checked.contains(peddlerTemplate.getDoor_head_style())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (liang_checked.size() > 0 && !liang_checked.contains(peddlerTemplate.getTop_window())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (liang_lchx_checked.size() > 0 && !liang_lchx_checked.contains(peddlerTemplate.getTop_window_flower_type())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (wklchxSet_checked.size() > 0 && !wklchxSet_checked.contains(peddlerTemplate.getOut_open_leaf_flower_panels())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (wkqmlchxSet_checked.size() > 0 && !wkqmlchxSet_checked.contains(peddlerTemplate.getOut_open_leaf_panel_before())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (nklchxSet_checked.size() > 0 && !nklchxSet_checked.contains(peddlerTemplate.getIn_open_leaf_panel_before())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (frameEdgeWrapTypeChecked.size() > 0 && !frameEdgeWrapTypeChecked.contains(peddlerTemplate.getFrame_edge_wrap_type())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (middleSmallDoorLeafPanelChecked.size() > 0 && !middleSmallDoorLeafPanelChecked.contains(peddlerTemplate.getMiddle_small_door_leaf_panel())) {
                tcs_remove.add(peddlerTemplate);
            }
            if (mFlowLayoutStandardDoorLevelChecked.size() > 0 && !mFlowLayoutStandardDoorLevelChecked.contains(peddlerTemplate.getStandard_door_level())) {
                tcs_remove.add(peddlerTemplate);
            }
        }
        // A template failing several rows is listed several times in tcs_remove; removeAll takes
        // it out of tcs all the same.
        tcs.removeAll(tcs_remove);

        // An empty result closes the progress dialog here, since no carousel binding will do it.
        if (tcs.size() == 0 && mDialog != null) {
            mDialog.dismiss();
        }
        peddlerTemplates_ch.clear();
        peddlerTemplates_ch.addAll(tcs);
        peddlerTemplates_Current.clear();
        peddlerTemplates_Current.addAll(peddlerTemplates_ch);

        // When templates remain, the first one becomes the selection, matching the position 0 that
        // refreshRecycleView selects.
        if (peddlerTemplates_Current.size() > 0) {
            tempId = peddlerTemplates_Current.get(0).getId();
            template_code = peddlerTemplates_Current.get(0).getPeddler_template_code();
            sfPrice = peddlerTemplates_Current.get(0).getSfPrice();
            doortempId = peddlerTemplates_Current.get(0).getDoor_template_id();
            door_type = peddlerTemplates_Current.get(0).getMy_door_type();
            doorPrice = peddlerTemplates_Current.get(0).getPrice();
            doorAmounr = peddlerTemplates_Current.get(0).getAmount();
            add_amount = peddlerTemplates_Current.get(0).getAdd_amount();
            amount_rule_id = peddlerTemplates_Current.get(0).getAmount_rule_id();
        }
        refreshRecycleView();
        isChange = true;
        drawerLayout.closeDrawers();
    }

    /**
     * Rebuilds the carousel on the UI thread. An empty list shows iv_none; otherwise it selects
     * position 0, cancels the pending price request, sets a new adapter and asks for the price of
     * the first template.
     */
    public void refreshRecycleView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (peddlerTemplates_Current.size() == 0) {
                    iv_none.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    door_index = 0;
                    if (priceSubscription != null) {//its reply would land on the new template
                        priceSubscription.unsubscribe();
                    }
                    iv_none.setVisibility(View.GONE);
                    if (recyclerview != null) {
                        recyclerview.setVisibility(View.VISIBLE);
                        int childCount = recyclerview.getChildCount();
                        int selectedPos = recyclerview.getSelectedPos();
                        if (selectedPos > childCount) {
                            // Setting a new Adapter makes the carousel bind every row again from
                            // peddlerTemplates_Current.
                            recyclerview.setAdapter(mAdapter = new SearchDoorFragment2.Adapter());
                        } else {
                            recyclerview.setAdapter(mAdapter = new SearchDoorFragment2.Adapter());
                        }

                    }
                    // The query takes the template id and code from position 0 but the door type
                    // from the shared door_type field.
                    DoorPriceBean dp = new DoorPriceBean();
                    dp.setDoor_template_id(peddlerTemplates_Current.get(door_index).getDoor_template_id());
                    dp.setDoorType(door_type);
                    dp.setPeddler_template_code(peddlerTemplates_Current.get(door_index).getPeddler_template_code());
                    dp.setWidth(width);
                    dp.setHight(height);
                    dp.setThickness(thickness);
                    mSubscriptions.add(priceSubscription = RetrofitSingleton.getApiService(mActivity)
                            .getDoorPrice(dp)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getDoorPriceObserver));
                }
            }
        });
    }

    /**
     * Carousel adapter over peddlerTemplates_Current. getItemViewType returns the position, so
     * RecyclerView reuses a holder only for the same position.
     */
    class Adapter extends RecyclerView.Adapter<SearchDoorFragment2.Adapter.MyViewHolder> {

        @Override
        public SearchDoorFragment2.Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SearchDoorFragment2.Adapter.MyViewHolder holder = new SearchDoorFragment2.Adapter.MyViewHolder(LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_recycler, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final int fp = position;
            // Binding a row closes the progress dialog, which ends the loading shown during a
            // search.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            PeddlerTemplate template = peddlerTemplates_Current.get(position);
            final String picU = template.getImg();
            if (!StringUtils.isEmpty(picU)) {
                // getImg is a comma-separated list of file names: the first is loaded through
                // Glide with the app icon on error, and all are turned into full URLs under a
                // fixed image base for the gallery opened by a tap.
                final String[] pics2 = picU.split(",");
                Glide.with(mActivity)
                        .load("http://images.example:8079/driverPic/peddlerPicture/" + pics2[0])
                        .error(R.mipmap.ic_icon)
                        .into(holder.adp_iv_pic);
                for (int i = 0; i < pics2.length; i++) {
                    pics2[i] = "http://images.example:8079/driverPic/peddlerPicture/" + pics2[i];
                }
                holder.adp_iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageGalleryActivity.show(mActivity, pics2, fp, false);
                    }
                });
            } else {
                Glide.with(mActivity)
                        .load(R.mipmap.ic_icon)
                        .error(R.mipmap.ic_icon)
                        .into(holder.adp_iv_pic);
            }
            // With isDown set, the amount is shown along with the member price and points when the
            // template has a points price; without it, the two member rows are cleared.
            if (isDown) {
                if (!StringUtils.isEmpty(template.getVip_point_price())) {
                    holder.adp_tv_amount.setText(StringUtils.noStr("\u00a5" + template.getAmount()));
                    holder.tvPrice.setText("会员价:    \u00a5" + template.getVip_door_price());
                    holder.tvPointPrice.setText(template.getVip_point_price() + " 积分");
                } else {
                    holder.adp_tv_amount.setText(StringUtils.noStr("\u00a5" + template.getAmount()));
                }
            } else {
                holder.adp_tv_amount.setText(StringUtils.noStr("\u00a5" + template.getAmount()));
                holder.tvPrice.setText("");
                holder.tvPointPrice.setText("");
            }
            holder.tv_amount.setText(StringUtils.noStr(template.getTp_point() + ""));
            holder.adp_tv_header.setText(StringUtils.noStr(template.getPeddler_template_code()));
            holder.adp_tv_sale_sum.setText(template.getSale_count() + "");
            // The arrows scroll by one from the position bound here, and at either end show a
            // message instead of scrolling.
            holder.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != peddlerTemplates_Current.size() - 1) {
                        recyclerview.smoothScrollToPosition(position + 1);
                    } else {
                        Snackbar.make(mActivity.getWindow().getDecorView(), "当前为最后一个模板!", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
            holder.iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0) {
                        recyclerview.smoothScrollToPosition(position - 1);
                    } else {
                        Snackbar.make(mActivity.getWindow().getDecorView(), "当前为第一个模板!", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Count of the current list; setting a new adapter after the list changes keeps this
            // in step with the rows.
            return peddlerTemplates_Current.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.adp_iv_pic)
            ImageView adp_iv_pic;
            @BindView(R.id.iv_right)
            ImageView iv_right;
            @BindView(R.id.iv_left)
            ImageView iv_left;

            @BindView(R.id.adp_tv_header)
            TextView adp_tv_header;
            @BindView(R.id.adp_tv_sale_sum)
            TextView adp_tv_sale_sum;
            @BindView(R.id.adp_tv_amount)
            TextView adp_tv_amount;
            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_point_price)
            TextView tvPointPrice;


            /**
             * ButterKnife binds the annotated row views from the inflated item layout.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds the color chips, numbering each with the running counter.
     */
    public List<Flow> getColor() {
        List<Flow> mListColor = new ArrayList<>();
        for (Iterator<String> iterator = colorSet.iterator(); iterator
                .hasNext(); ) {
            Flow mFlow = new FlowEntity(i + "", iterator.next());
            mListColor.add(mFlow);
            i++;
        }
        return mListColor;
    }

    /**
     * Lowers the selected template's amount by its extra amount and switches the carousel to
     * member pricing: door price 2000 with extra 300 shows 1700.
     */
    public void Down() {
        if (peddlerTemplates_Current.size() > 0) {
            PeddlerTemplate p = peddlerTemplates_Current.get(door_index);
            p.setPrice("0");
            isDown = true;
            p.setAmount(p.getDoor_price() - p.getAdd_amount());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the selected template's amount back to its door price and leaves member pricing;
     * mAdapter must already exist, because notify runs even with an empty list.
     */
    public void Up() {
        if (peddlerTemplates_Current.size() > 0) {
            PeddlerTemplate p = peddlerTemplates_Current.get(door_index);
            isDown = false;
            p.setPrice("0");
            p.setAmount(p.getDoor_price());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the door type chips, numbering each with the running counter.
     */
    public List<Flow> getDoorType() {
        List<Flow> listDoorType = new ArrayList<>();
        for (Iterator<String> iterator = doorTypeSet.iterator(); iterator
                .hasNext(); ) {
            Flow mFlow = new FlowEntity(i + "", iterator.next());
            listDoorType.add(mFlow);
            i++;
        }
        return listDoorType;
    }

    /**
     * 选择客户
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the customer chosen on the page opened by checkChild: request code 1 with a
        // serializable "item" stores its name and id, shows the name in the popup, and gives mId
        // for the cart's customerId.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            DoorElementList item = (DoorElementList) data.getSerializableExtra("item");

            if (item != null) {
                switch (requestCode) {
                    case 1:
                        mName = item.getCode_desc();
                        mId = item.getId();
                        if (tv_name != null) {
                            tv_name.setText(mName);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * List rows for the community dialog: each row shows community and address joined by "-" and a
     * checkbox that follows the bean's selector flag.
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<CommunityListBean> records_community;

        public ListAdapter(Context context, ArrayList<CommunityListBean> records_community) {
            this.context = context;
            // Stores the list it was given, so changes to the beans' flags appear after
            // notifyDataSetChanged.
            this.records_community = records_community;
        }

        @Override
        public int getCount() {
            return records_community.size();
        }

        @Override
        public Object getItem(int position) {
            return records_community.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the dialog's click handler uses the position
            // directly.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their views kept in a ViewHolder tag, so recycled rows
            // skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.X_item_text.setText(records_community.get(position).getCommunity() + "-" + records_community.get(position).getAddress());
            // The checkbox is set in both directions because a recycled row may still show the
            // previous bean's state.
            if (records_community.get(position).isSelector()) {
                holder.X_checkbox.setChecked(true);
            } else if (!records_community.get(position).isSelector()) {
                holder.X_checkbox.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }
    }

    /**
     * List rows for the layout dialog, showing each layout's room description with a checkbox that
     * follows its selector flag.
     */
    class ListFamilyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<FamilyListBean> records_family;

        public ListFamilyAdapter(Context context, ArrayList<FamilyListBean> records_family) {
            this.context = context;
            this.records_family = records_family;
        }

        @Override
        public int getCount() {
            return records_family.size();
        }

        @Override
        public Object getItem(int position) {
            return records_family.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Same row reuse as the community list: inflate once, then reuse the tagged
                // holder.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.X_item_text.setText(records_family.get(position).getRoomDesc());
            // The checkbox is set both ways so recycled rows do not keep another layout's check.
            if (records_family.get(position).isSelector()) {
                holder.X_checkbox.setChecked(true);
            } else if (!records_family.get(position).isSelector()) {
                holder.X_checkbox.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }
    }
}
