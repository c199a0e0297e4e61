/*
 * Lists the app's pages, each pairing an integer id, a string resource id for its title and the
 * class that supplies its content, all imported from the fragment package. getPageByValue resolves
 * an integer id back to its constant, after which getTitle and getClz give the title resource and
 * the content class. Each constant is a single shared instance, so the public setters change the
 * id, title or class for every user of that constant for as long as the process lives. A changed
 * id also changes which constant getPageByValue returns for both the old and the new number.
 */
package com.yh.sc_peddler.common;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.fragment.AboutSCFragment;
import com.yh.sc_peddler.fragment.Bao_dan_Fragment;
import com.yh.sc_peddler.fragment.BeforePayFragment;
import com.yh.sc_peddler.fragment.BeforePayFragment2;
import com.yh.sc_peddler.fragment.BeforePayFragment3;
import com.yh.sc_peddler.fragment.CardsFragment;
import com.yh.sc_peddler.fragment.ChangePwdFragment;
import com.yh.sc_peddler.fragment.ComplainFragment;
import com.yh.sc_peddler.fragment.CountyExcelFragment;
import com.yh.sc_peddler.fragment.CountyLogRecFragment;
import com.yh.sc_peddler.fragment.CountySalesFragment;
import com.yh.sc_peddler.fragment.CouponsFragment2;
import com.yh.sc_peddler.fragment.CustPhoneListFragment;
import com.yh.sc_peddler.fragment.DataFragment2;
import com.yh.sc_peddler.fragment.DataLevel2ListFragment;
import com.yh.sc_peddler.fragment.DataLevelListFragment;
import com.yh.sc_peddler.fragment.DataSelectItemFragment;
import com.yh.sc_peddler.fragment.Details_Fragment;
import com.yh.sc_peddler.fragment.DoorChooseFragment;
import com.yh.sc_peddler.fragment.DoorDetailFragment;
import com.yh.sc_peddler.fragment.DoorProgressDetailFragment;
import com.yh.sc_peddler.fragment.DoorsSecondFragment;
import com.yh.sc_peddler.fragment.EntryFragment;
import com.yh.sc_peddler.fragment.ExplainFragment;
import com.yh.sc_peddler.fragment.FragmentExcel2;
import com.yh.sc_peddler.fragment.GateNumberFragment;
import com.yh.sc_peddler.fragment.GenerateInstallationOrderFragment;
import com.yh.sc_peddler.fragment.GestureFragment;
import com.yh.sc_peddler.fragment.InTheDeliveryDetailsFragment;
import com.yh.sc_peddler.fragment.InputDoorNumberFragment;
import com.yh.sc_peddler.fragment.InstallVideoFragment;
import com.yh.sc_peddler.fragment.InstallationProgressFragment;
import com.yh.sc_peddler.fragment.InstallerRechargeFragment;
import com.yh.sc_peddler.fragment.InstallerTopUpPayFragment;
import com.yh.sc_peddler.fragment.InvoiceChooseFragment;
import com.yh.sc_peddler.fragment.InvoiceConfirmOrderFragment;
import com.yh.sc_peddler.fragment.InvoiceToChooseOrderFragment;
import com.yh.sc_peddler.fragment.InvoicesAndShippingOrdersFragment;
import com.yh.sc_peddler.fragment.KanBanFragment;
import com.yh.sc_peddler.fragment.KanBanWebViewFragment;
import com.yh.sc_peddler.fragment.LargerVersionFragment;
import com.yh.sc_peddler.fragment.LocationChoiceFragment;
import com.yh.sc_peddler.fragment.MetalsCartFragment;
import com.yh.sc_peddler.fragment.MetalsScreenFragment;
import com.yh.sc_peddler.fragment.ModifyManualFragment;
import com.yh.sc_peddler.fragment.MovementTrackFragment;
import com.yh.sc_peddler.fragment.MyInfoDetailFragment;
import com.yh.sc_peddler.fragment.NewFeaturesFragment;
import com.yh.sc_peddler.fragment.NewProductFragment;
import com.yh.sc_peddler.fragment.NoticeFragment;
import com.yh.sc_peddler.fragment.OrderDetailsFragment;
import com.yh.sc_peddler.fragment.Page1DetailsFragment;
import com.yh.sc_peddler.fragment.Page1DetailsFragment2;
import com.yh.sc_peddler.fragment.Page2Fragment;
import com.yh.sc_peddler.fragment.Page2SearchFragment;
import com.yh.sc_peddler.fragment.Page3Fragment;
import com.yh.sc_peddler.fragment.Page3_Temp_DetailsFragment;
import com.yh.sc_peddler.fragment.Page3_Template_Fragment;
import com.yh.sc_peddler.fragment.ParticularsToBePaidFragment;
import com.yh.sc_peddler.fragment.PayInstallationFragment;
import com.yh.sc_peddler.fragment.PayTailFragment;
import com.yh.sc_peddler.fragment.PegasusFragment;
import com.yh.sc_peddler.fragment.PhotoDoneFragment;
import com.yh.sc_peddler.fragment.PhotosShowFragment;
import com.yh.sc_peddler.fragment.PickePhotoFragment;
import com.yh.sc_peddler.fragment.PlayerFragment;
import com.yh.sc_peddler.fragment.PointStoreFragment;
import com.yh.sc_peddler.fragment.PointsDetailFragment;
import com.yh.sc_peddler.fragment.QualityDetailFragment;
import com.yh.sc_peddler.fragment.QualityDetailFragment2;
import com.yh.sc_peddler.fragment.QualityPhotoFragment;
import com.yh.sc_peddler.fragment.QuerySecondFragment;
import com.yh.sc_peddler.fragment.RegionList_Fragment;
import com.yh.sc_peddler.fragment.RegisterFragment;
import com.yh.sc_peddler.fragment.SalesRecordFragment;
import com.yh.sc_peddler.fragment.SalesRecordLowerFragment;
import com.yh.sc_peddler.fragment.ScaleValuesFragment;
import com.yh.sc_peddler.fragment.SearchDoorFragment;
import com.yh.sc_peddler.fragment.SearchDoorFragment2;
import com.yh.sc_peddler.fragment.SeriesDetailsFragment;
import com.yh.sc_peddler.fragment.ShopFragment;
import com.yh.sc_peddler.fragment.ShowComplainFragment;
import com.yh.sc_peddler.fragment.ShowLongImageFragment;
import com.yh.sc_peddler.fragment.ShowPhotoFragment;
import com.yh.sc_peddler.fragment.ShowSolutionFragment;
import com.yh.sc_peddler.fragment.SolutionListFragment;
import com.yh.sc_peddler.fragment.SplicingFragment;
import com.yh.sc_peddler.fragment.SplicingListFragment;
import com.yh.sc_peddler.fragment.StayPayOrderFragment;
import com.yh.sc_peddler.fragment.TaskDetailsFragment;
import com.yh.sc_peddler.fragment.TeamTaskDetailsFragment;
import com.yh.sc_peddler.fragment.Ti_xian_Fragment;
import com.yh.sc_peddler.fragment.ToBeConfirmedDetailsFragment;
import com.yh.sc_peddler.fragment.ToBePaidFragment;
import com.yh.sc_peddler.fragment.ToBeReceivedFragment;
import com.yh.sc_peddler.fragment.ToSendTheGoodsDetailsFragment;
import com.yh.sc_peddler.fragment.TransferStationMasterFragment;
import com.yh.sc_peddler.fragment.TransportOrderManagementDetailsFragment;
import com.yh.sc_peddler.fragment.TransportOrderManagementFragment;
import com.yh.sc_peddler.fragment.UserManagementFragment;
import com.yh.sc_peddler.fragment.ValidationFragment;
import com.yh.sc_peddler.fragment.VideoFragment;
import com.yh.sc_peddler.fragment.VillageExcelFragment;
import com.yh.sc_peddler.fragment.VillageLogRecFragment;
import com.yh.sc_peddler.fragment.VillageSalesFragment;
import com.yh.sc_peddler.fragment.WDXCFragment;
import com.yh.sc_peddler.fragment.Work_PoiSearchFragment;
import com.yh.sc_peddler.fragment.Xj_Ranks_Fragment;
import com.yh.sc_peddler.fragment.YHJFragment;

/**
 * Ids are neither contiguous nor in declaration order: 6, 10 and 11 have no constant, and 68
 * belongs to SEARCHDOOR2, declared among the single-digit ids, so the next free id is not simply
 * the last one plus one. Keep ids distinct, because getPageByValue stops at the first match in
 * declaration order. Only PAGE3SHAPPINGDETAILS and Page3_Template_Fragment use R.string.app_name
 * as their title; every other constant uses R.string.about. Several constants share the simple
 * name of their class; the .class literal still resolves to the imported class, since a class
 * literal only accepts a type name.
 */
public enum SimpleBackPage {

    /**
     * id,标题，页面类
     */
    ABOUT_ZWS(1, R.string.about, AboutSCFragment.class)//about
    , BAO_DAN(2, R.string.about, Bao_dan_Fragment.class)//报单中心fragment
    , TI_XIAN(3, R.string.about, Ti_xian_Fragment.class)//提现fragment

    , VIDEO(4, R.string.about, VideoFragment.class)//视频fragment
    , SEARCHDOOR(5, R.string.about, SearchDoorFragment.class)//查询fragment
    , SEARCHDOOR2(68, R.string.about, SearchDoorFragment2.class)//查询fragment
    , USER(7, R.string.about, MyInfoDetailFragment.class)//个人信息
    , CHGPWD(8, R.string.about, ChangePwdFragment.class)//重置密码页面
    , REGISTER(9, R.string.about, RegisterFragment.class)//注册页面
    , MAP(12, R.string.about, Work_PoiSearchFragment.class)//地图覆盖物搜索界面
    , QUALITYDETAILS(13, R.string.about, QualityDetailFragment.class)//质量追溯
    , DOORDETAILS(14, R.string.about, Page1DetailsFragment.class)//门店详情
    , DETAILSPAGE(15, R.string.about, Details_Fragment.class)
    , COUPONS(16, R.string.about, CouponsFragment2.class)
    , YOUHUIJUAN(17, R.string.about, YHJFragment.class)
    , PAGE3(18, R.string.about, Page3Fragment.class)
    , SCALE_VALUES(19, R.string.about, ScaleValuesFragment.class)
    , VALIDATION(20, R.string.about, ValidationFragment.class)
    , CUST_PHEON(21, R.string.about, CustPhoneListFragment.class)
    , XLRANKS(22, R.string.about, Xj_Ranks_Fragment.class)//下级排名
    , PAGE3SHAPPINGDETAILS(23, R.string.app_name, Page3_Temp_DetailsFragment.class)
    , Page3_Template_Fragment(24, R.string.app_name, Page3_Template_Fragment.class)//自定义模板
    , PAGE2FRAGMENT(25, R.string.about, Page2Fragment.class)//第二个tab页面
    , SHOWPHOTOS(26, R.string.about, PhotosShowFragment.class)
    , PICKERPHOTO(27, R.string.about, PickePhotoFragment.class)//选择Picer
    , NOTICE(28, R.string.about, NoticeFragment.class)//消息Front
    , GESTUREFRAGMENT(29, R.string.about, GestureFragment.class)
    , FRAGMENTSHOP(30, R.string.about, ShopFragment.class)
    , FRAGMENTPOINTS(31, R.string.about, PointsDetailFragment.class)
    , FRAGMENTSALES(32, R.string.about, FragmentExcel2.class)
    , FRAGMENTPHOTO(33, R.string.about, QualityPhotoFragment.class)
    , FRAGMENTPOINT(34, R.string.about, PointStoreFragment.class)
    , COUNTYEXCEL(35, R.string.about, CountyExcelFragment.class)//移动经理人界面1
    , VILLAGEEXCEL(36, R.string.about, VillageExcelFragment.class)//移动经理人界面2
    , SHOWPHOTO(37, R.string.about, ShowPhotoFragment.class)
    , CARDSFRAGMENT(38, R.string.about, CardsFragment.class)
    , EXPLAINFRAGMENT(39, R.string.about, ExplainFragment.class)
    , ASDFSADF(40, R.string.about, PhotoDoneFragment.class)
    , REGIONLIST(41, R.string.about, RegionList_Fragment.class)
    , COMPLAINFRAGMENT(42, R.string.about, ComplainFragment.class)
    , SHOWCOMPLAIN(43, R.string.about, ShowComplainFragment.class)
    , QUERYSECOND(44, R.string.about, QuerySecondFragment.class)
    , COUNTYSALES(45, R.string.about, CountySalesFragment.class)
    , COUNTYLOG(46, R.string.about, CountyLogRecFragment.class)
    , VILLAGELOG(47, R.string.about, VillageLogRecFragment.class)
    , VILLAGESALES(48, R.string.about, VillageSalesFragment.class)
    , MODIFYMANUAL(49, R.string.about, ModifyManualFragment.class)
    , SOLUTIONLIST(50, R.string.about, SolutionListFragment.class)
    , SHOWSOLUTION(51, R.string.about, ShowSolutionFragment.class) //安装 查看安装方案
    , BEFOREPAY(52, R.string.about, BeforePayFragment.class)
    , WDXCF(53, R.string.about, WDXCFragment.class) //我的巡城
    , USERMANAGEMENT(54, R.string.about, UserManagementFragment.class) //会员管理
    , TOBEPAID(55, R.string.about, ToBePaidFragment.class)
    , SCREENF(56, R.string.about, MetalsScreenFragment.class)
    , METALSCART(57, R.string.about, MetalsCartFragment.class)
    , TOBERECEIVED(58, R.string.about, ToBeReceivedFragment.class)
    , PLAYER(59, R.string.about, PlayerFragment.class)
    , DATA(60, R.string.about, DataFragment2.class)

    , DOORSSECOND(61, R.string.about, DoorsSecondFragment.class)
    , PAGE2SEARCH(62, R.string.about, Page2SearchFragment.class)
    , SPLICINGF(63, R.string.about, SplicingFragment.class)
    , SPLICINGLIST(64, R.string.about, SplicingListFragment.class)
    , DATALEVELLIST(65, R.string.about, DataLevelListFragment.class)
    , DATALEVE2LLIST(66, R.string.about, DataLevel2ListFragment.class) //移动经理人二级页面

    , ENTRY(67, R.string.about, EntryFragment.class)
    , BEFOREPAY2(69, R.string.about, BeforePayFragment2.class)
    , DATASELECTITEM(70, R.string.about, DataSelectItemFragment.class)
    , PAYTAIL(71, R.string.about, PayTailFragment.class)
    , BEFOREPAY3(72, R.string.about, BeforePayFragment3.class)

    , QUALITYDETAILS2(73, R.string.about, QualityDetailFragment2.class)//质量追溯
    , DOORDETAILS2(74, R.string.about, Page1DetailsFragment2.class)
    , TSMFragment(75, R.string.about, TransferStationMasterFragment.class)
    , MOVEMENTTRACK(76, R.string.about, MovementTrackFragment.class)
    , OrderDetailsFragment(77, R.string.about, OrderDetailsFragment.class)
    , PegasusFragment(78, R.string.about, PegasusFragment.class)
    , DoorChooseFragment(79, R.string.about, DoorChooseFragment.class)//安装社 DoorChooseFragment
    , GateNumberFragment(80, R.string.about, GateNumberFragment.class)
    , GenerateInstallationOrderFragment(81, R.string.about, GenerateInstallationOrderFragment.class)
    , LocationChoiceFragment(82, R.string.about, LocationChoiceFragment.class)
    , PayInstallationFragment(83, R.string.about, PayInstallationFragment.class)
    , InstallationProgressFragment(84, R.string.about, InstallationProgressFragment.class)
    , InstallerRechargeFragment(85, R.string.about, InstallerRechargeFragment.class)
    , InstallerTopUpPayFragment(86, R.string.about, InstallerTopUpPayFragment.class)
    , DoorDetailFragment(87, R.string.about, DoorDetailFragment.class)
    , DoorProgressDetailFragment(88, R.string.about, DoorProgressDetailFragment.class)
    , LargerVersionFragment(89, R.string.about, LargerVersionFragment.class)
    , InputDoorNumberFragment(90, R.string.about, InputDoorNumberFragment.class)
    , KanBanFragment(91, R.string.about, KanBanFragment.class)
    , KanBanWebViewFragment(92, R.string.about, KanBanWebViewFragment.class)
    , SalesRecordFragment(93, R.string.about, SalesRecordFragment.class)
    , SalesRecordLowerFragment(94, R.string.about, SalesRecordLowerFragment.class)
    , InstallVideoFragment(95, R.string.about, InstallVideoFragment.class)
    , TaskDetailsFragment(96, R.string.about, TaskDetailsFragment.class)
    , SeriesDetailsFragment(97, R.string.about, SeriesDetailsFragment.class)
    , TeamTaskDetailsFragment(98, R.string.about, TeamTaskDetailsFragment.class)
    , NewProductFragment(99, R.string.about, NewProductFragment.class)
    , NewFeaturesFragment(100, R.string.about, NewFeaturesFragment.class)
    , ShowLongImageFragment(101, R.string.about, ShowLongImageFragment.class)
    , ToBeConfirmedDetailsFragment(102, R.string.about, ToBeConfirmedDetailsFragment.class)
    , ToSendTheGoodsDetailsFragment(103, R.string.about, ToSendTheGoodsDetailsFragment.class)
    , InTheDeliveryDetailsFragment(104, R.string.about, InTheDeliveryDetailsFragment.class)
    , InvoicesAndShippingOrdersFragment(105, R.string.about, InvoicesAndShippingOrdersFragment.class)
    , InvoiceChooseFragment(106, R.string.about, InvoiceChooseFragment.class)
    , InvoiceToChooseOrderFragment(107, R.string.about, InvoiceToChooseOrderFragment.class)
    , InvoiceConfirmOrderFragment(108, R.string.about, InvoiceConfirmOrderFragment.class)
    , TransportOrderManagementFragment(109, R.string.about, TransportOrderManagementFragment.class)
    , TransportOrderManagementDetailsFragment(110, R.string.about, TransportOrderManagementDetailsFragment.class)
    , StayPayOrderFragment(111, R.string.about, StayPayOrderFragment.class)
    , ParticularsToBePaidFragment(112, R.string.about, ParticularsToBePaidFragment.class);


    /**
     * The id matched by getPageByValue, unrelated to ordinal(), so reordering the constants keeps
     * ids stable.
     */
    private int value;
    /**
     * An Android string resource id, not the text itself; it has to be resolved through a Context
     * or Resources before display.
     */
    private int title;
    /**
     * The content class for the page; its type is unbounded, so nothing here checks that it is a
     * fragment, and a mismatch shows only when a caller tries to use it.
     */
    private Class<?> clz;

    /**
     * Enum constructors are implicitly private, so these values come only from the constant
     * declarations above or, later, from the setters.
     */
    SimpleBackPage(int value, int title, Class<?> clz) {

        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    /**
     * Linear scan over values(), which returns a fresh array on each call, for the first constant
     * whose current id equals val; e.g. 68 returns SEARCHDOOR2 after six checks, while 6 scans
     * every constant and returns null, so callers must handle null for any id not in use.
     */
    public static SimpleBackPage getPageByValue(int val) {
        SimpleBackPage simpleBackPage = null;
        final SimpleBackPage[] values = SimpleBackPage.values();
        int length = values.length;
        int i = 0;
        // Setting find ends the loop at the first match, so a duplicated id would always resolve
        // to the constant declared earlier.
        boolean find = false;
        while (i < length && !find) {
            final SimpleBackPage current = values[i];
            // Compares through getValue, so an id changed with setValue is found by its new number
            // and no longer by the old one.
            if (current.getValue() == val) {
                find = true;
                simpleBackPage = current;
            }
            i++;

        }
        // Still null when nothing matched, including ids in the gaps and negative or zero ids.
        return simpleBackPage;
    }

    /**
     * Returns the resource id as currently stored, which setTitle may have replaced since the
     * constant was declared.
     */
    public int getTitle() {
        return title;
    }

    /**
     * Changes the title for this page everywhere it is used from now on; nothing here checks that
     * the new number is a valid string resource.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Returns the class as currently stored, which setClz may have replaced; a null set there
     * comes back unchanged.
     */
    public Class<?> getClz() {
        return clz;
    }

    /**
     * Replaces the content class for this constant for every later getClz call; the argument is
     * stored without any check.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    /**
     * Differs from ordinal(): SEARCHDOOR2 has ordinal 5 but value 68.
     */
    public int getValue() {
        return value;
    }

    /**
     * Moves this constant in getPageByValue lookups; reusing another constant's id makes whichever
     * is declared first win for that number.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
