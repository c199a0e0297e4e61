/*
 * Lets a user enter a door opening's height, width and thickness, search the server for door
 * templates matching the door_type passed in the arguments, narrow them with a filter drawer, and
 * add the selected template to the cart. A search (btn_checked) validates the input through
 * checkInput, saves the sizes to AppContext properties and to three local history tables, and
 * sends the request. The reply lands in observer, which fills peddlerTemplates_Org,
 * peddlerTemplates_Current and one set of distinct values per attribute, then calls
 * refreshRecycleView to rebind the cover flow and ask for the price of the card at door_index.
 * Selecting a card caches that template's id, code, fees and amount in fields that the add-to-cart
 * popup (btn_add) later sends to saveCart, together with the element choices from the popup list.
 * Every request is added to mSubscriptions, and every reply is observed on the main thread.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dorvotia.greendao.SearchDoorDaoDao;
import com.dorvotia.greendao.SearchDoorDaoHeightDao;
import com.dorvotia.greendao.SearchDoorDaoThicknessDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.AdapterPop;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseApplication;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.DoorElement;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.bean.DoorPriceBean;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.GetDoorPriceBean;
import com.yh.sc_peddler.bean.PeddlerCartDisplay;
import com.yh.sc_peddler.bean.PeddlerPrice;
import com.yh.sc_peddler.bean.PeddlerTemplate;
import com.yh.sc_peddler.bean.SearchDoorDao;
import com.yh.sc_peddler.bean.SearchDoorDaoHeight;
import com.yh.sc_peddler.bean.SearchDoorDaoThickness;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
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
 * 门模板配置列表
 */
public class SearchDoorFragment extends BaseFragment {
    /**
     * Read from the "group_id" argument, which defaults to 0 when absent. It is sent with the
     * search, element, price and cart requests, and the price and cart requests also send it as
     * pptGroupId.
     */
    private long group_id;

    /**
     * Bound views are valid only between the ButterKnife bind in onCreateView and the unbind in
     * onDestroyView, which sets them back to null. Code reached after that must not use them.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.et_height)
    AppCompatEditText et_height;
    @BindView(R.id.et_width)
    AppCompatEditText et_width;
    @BindView(R.id.et_thickness)
    AppCompatEditText et_thickness;
    /**
     * Cover-flow list that shows peddlerTemplates_Current. Its selection callback drives
     * door_index and the cached template fields.
     */
    @BindView(R.id.recycleview)
    RecyclerCoverFlow recyclerview;
    @BindView(R.id.btn_checked)
    Button btnChecked;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.iv_none)
    ImageView iv_none;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    /**
     * Cart count label. makeObserver parses its text as an integer, so only plain digits may be
     * written to it.
     */
    @BindView(R.id.tv_good_fitting_num)
    TextView tv_good_fitting_num;
    @BindView(R.id.rl_goods_fits_car)
    RelativeLayout rl_goods_fits_car;
    @BindView(R.id.tv_kuan)
    TextView tv_kuan;
    @BindView(R.id.tv_gao)
    TextView tvGao;
    @BindView(R.id.tv_kx)
    TextView tvKx;
    @BindView(R.id.ll_draw)
    ScrollView llDraw;
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.mFlowLayout_door_style)
    FlowLayout mFlowLayout_door_style;
    @BindView(R.id.mFlowLayout_zahuoType)
    FlowLayout mFlowLayout_zahuoType;
    @BindView(R.id.mFlowLayout_color)
    FlowLayout mFlowLayout_color;
    @BindView(R.id.mFlowLayout_aluminium_material)
    FlowLayout mFlowLayoutAluminiumMaterial;
    @BindView(R.id.mFlowLayout_standard_door_level)
    FlowLayout mFlowLayoutStandardDoorLevel;
    @BindView(R.id.mFlowLayout_door_type)
    FlowLayout mFlowLayout_door_type;
    @BindView(R.id.mFlowLayout_frame_edge_wrap_type)
    FlowLayout mFlowLayout_frame_edge_wrap_type;
    @BindView(R.id.mFlowLayout_product_level)
    FlowLayout mFlowLayout_product_level;
    @BindView(R.id.mFlowLayout_middle_small_door_leaf_panel)
    FlowLayout mFlowLayout_middle_small_door_leaf_panel;
    @BindView(R.id.mFlowLayout_lchx)
    FlowLayout mFlowLayout_lchx;
    @BindView(R.id.mFlowLayout_wklchx)
    FlowLayout mFlowLayout_wklchx;
    @BindView(R.id.mFlowLayout_wkqmlchx)
    FlowLayout mFlowLayout_wkqmlchx;
    @BindView(R.id.mFlowLayout_nklchx)
    FlowLayout mFlowLayout_nklchx;
    @BindView(R.id.mFlowLayout_garden_door_style)
    FlowLayout mFlowLayout_garden_door_style;
    @BindView(R.id.mFlowLayout_marble_pillar)
    FlowLayout mFlowLayout_marble_pillar;
    @BindView(R.id.mFlowLayout_leaf_sheet_thickness)
    FlowLayout mFlowLayout_leaf_sheet_thickness;
    @BindView(R.id.mFlowLayout_out_open_leaf_panel_back)
    FlowLayout mFlowLayout_out_open_leaf_panel_back;
    /**
     * The three radio groups are shown only for XST, in place of the free-text size fields.
     */
    @BindView(R.id.rg_width)
    RadioGroup rgWidth;
    @BindView(R.id.rg_height)
    RadioGroup rgHeight;
    @BindView(R.id.rg_thickness)
    RadioGroup rgThickness;
    @BindView(R.id.btn_details)
    Button btnDetails;

    /**
     * The installation-size rows are shown only for XSN and XSNG, and only when the first search
     * result carries WHT data.
     */
    @BindView(R.id.installation_wide)
    TextView installation_wide;
    @BindView(R.id.linearlayout_wide)
    LinearLayout linearlayout_wide;

    @BindView(R.id.installation_high)
    TextView installation_high;
    @BindView(R.id.linearlayout_high)
    LinearLayout linearlayout_high;

    @BindView(R.id.installation_thickness)
    TextView installation_thickness;
    @BindView(R.id.linearlayout_thickness)
    LinearLayout linearlayout_thickness;

    @BindView(R.id.view_marble_pillar)
    View view_marble_pillar;
    @BindView(R.id.lin_marble_pillar)
    LinearLayout lin_marble_pillar;


    @BindView(R.id.view_leaf_sheet_thickness)
    View view_leaf_sheet_thickness;
    @BindView(R.id.lin_leaf_sheet_thickness)
    LinearLayout lin_leaf_sheet_thickness;


    @BindView(R.id.view_out_open_leaf_panel_back)
    View view_out_open_leaf_panel_back;
    @BindView(R.id.lin_out_open_leaf_panel_back)
    LinearLayout lin_out_open_leaf_panel_back;

    /**
     * Set in onCreateView and used in onDestroyView to release the view bindings.
     */
    Unbinder unbinder;
    // The requests in flight, cancelled when the view goes, so no late reply reaches unbound views.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.ll_colorview)
    View ll_colorview;
    @BindView(R.id.ll_door_type)
    LinearLayout ll_door_type;
    @BindView(R.id.ll_door_typeview)
    View ll_door_typeview;
    @BindView(R.id.ll_door_style)
    LinearLayout ll_door_style;
    @BindView(R.id.ll_door_styleview)
    View ll_door_styleview;
    @BindView(R.id.ll_garden_door_style)
    LinearLayout ll_garden_door_style;
    @BindView(R.id.ll_garden_door_styleview)
    View ll_garden_door_styleview;
    @BindView(R.id.ll_liang)
    LinearLayout ll_liang;
    @BindView(R.id.ll_liangview)
    View ll_liangview;
    @BindView(R.id.ll_liang_lchx)
    LinearLayout ll_liang_lchx;
    @BindView(R.id.ll_liang_lchxview)
    View ll_liang_lchxview;
    @BindView(R.id.ll_wklchx)
    LinearLayout ll_wklchx;
    @BindView(R.id.ll_wklchxview)
    View ll_wklchxview;
    @BindView(R.id.ll_wkqmlchx)
    LinearLayout ll_wkqmlchx;
    @BindView(R.id.ll_wkqmlchxview)
    View ll_wkqmlchxview;
    @BindView(R.id.ll_nklchx)
    LinearLayout ll_nklchx;
    @BindView(R.id.ll_nklchxview)
    View ll_nklchxview;
    @BindView(R.id.ll_product_level)
    LinearLayout ll_product_level;
    @BindView(R.id.ll_product_levelview)
    View ll_product_levelview;

    @BindView(R.id.ll_kx)
    LinearLayout llKx;
    @BindView(R.id.ll_standard_door_level)
    LinearLayout llStandardDoorLevel;
    @BindView(R.id.ll_standard_door_levelview)
    View llStandardDoorLevelview;
    @BindView(R.id.ll_frame_edge_wrap_type)
    LinearLayout ll_frame_edge_wrap_type;
    @BindView(R.id.frame_edge_wrap_type)
    View view_frame_edge_wrap_type;
    @BindView(R.id.ll_middle_small_door_leaf_panel)
    LinearLayout ll_middle_small_door_leaf_panel;
    @BindView(R.id.middle_small_door_leaf_panel)
    View view_middle_small_door_leaf_panel;
    @BindView(R.id.ll_aluminium_material)
    LinearLayout llAluminiumMaterial;
    @BindView(R.id.ll_aluminium_materialview)
    View llAluminiumMaterialview;


    @BindView(R.id.ll_zahuoType)
    LinearLayout llZahuoType;

    @BindView(R.id.v_zahuoType)
    View vZahuoType;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private boolean isShow = true;

    /**
     * These popup views are looked up again on every btn_add press. They stay null until the first
     * press, which is why the observers check them before use.
     */
    private ImageView iv_image;
    private AdapterPop mAdapterPop;
    private RecyclerView recycleviewPop;
    private TextView tv_name;
    private TextView tv_money;
    /**
     * Door type code from the arguments. It chooses the size rules in checkInput, the labels and
     * the thickness picker in initData, and the details page that btn_details opens.
     */
    private String door_type;

    /**
     * Parsed sizes, set by checkInput and by the restore in initData. Every search, price and cart
     * request sends them. For TY, a thickness of 0 stands for the placeholder text.
     */
    int height;//门高
    int width;//门宽
    int thickness;//框型

    /**
     * Visit fee of the selected template. It is sent only with the popup price request.
     */
    private String sfPrice;//上门费

    /**
     * History popup opened by PopupWindow. The history adapter closes it after a value is picked.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView mRecycleviewPop2;
    /**
     * Taken from the arguments. Buying is allowed only while it is empty.
     */
    private String test_buy;
    /**
     * Add-to-cart popup, created anew on each btn_add press. makeObserver closes it after a
     * successful save.
     */
    private TakePhotoPopWinSearch mTakePhotoPopWin;
    /**
     * Holds the DoorWay last built, either for the details page or for the cart entry.
     */
    DoorWay mDoorWay = null;

    /**
     * Element groups from the last non-empty element reply. Their checked flags decide which
     * element ids are sent with the price and cart requests.
     */
    private List<DoorElement> DoorElementResult;
    /**
     * Full list from the last search reply. It is the same list object the reply delivered, and
     * every filter pass starts from it.
     */
    List<PeddlerTemplate> peddlerTemplates_Org = new ArrayList<>();//原始数据
    /**
     * What the cover flow shows and what door_index indexes. It is only cleared and refilled,
     * never reassigned, so any adapter instance always reads the same list.
     */
    List<PeddlerTemplate> peddlerTemplates_Current = new ArrayList<>();//当前数据
    List<PeddlerTemplate> peddlerTemplates_3000 = new ArrayList<>();
    List<PeddlerTemplate> peddlerTemplates_5000 = new ArrayList<>();
    List<PeddlerTemplate> peddlerTemplates_8000 = new ArrayList<>();
    /**
     * Result of the last filter pass. It is cleared by a new search and by reset.
     */
    List<PeddlerTemplate> peddlerTemplates_ch = new ArrayList<>();
    /**
     * 门类型
     */
    Set<String> doorTypeSet = new HashSet<>();
    /**
     * 铝材质量
     */
    Set<String> aluminiumMateriaSet = new HashSet<>();
    /**
     * 产品级别
     */
    Set<String> productLevelSet = new HashSet<>();
    /**
     * 花园门样式
     */
    Set<String> gardenDoorStyleSet = new HashSet<>();
    /**
     * 标准水晶花角
     */
    Set<String> topTwindowSet = new HashSet<>();
    /**
     * 颜色
     */
    Set<String> colorSet = new HashSet<>();
    /**
     * 标准门等级
     */
    Set<String> standardDoorLevelSet = new HashSet<>();
    /**
     * 上窗花格类型
     */
    Set<String> topWindowFlowerTypeSet = new HashSet<>();
    /**
     * 外开叶花格盟面
     */
    Set<String> outOpenLeafFlowerPanelSet = new HashSet<>();
    /**
     * 外开叶前面色彩
     */
    Set<String> outOpenLeafPanelBeforeSet = new HashSet<>();
    /**
     * 内开叶前面色彩
     */
    Set<String> inOpenLeafPanelBeforeSet = new HashSet<>();
    /**
     * 门须式样
     */
    Set<String> doorHeadStyleSet = new HashSet<>();
    /**
     * 框边缠边型号
     */
    Set<String> frameEdgeWrapType = new HashSet<>();
    /**
     * 中小门叶盘型号
     */
    Set<String> middleSmallDoorLeafPanel = new HashSet<>();

    /**
     * Like the sets above, this holds the distinct non-empty values of one template attribute from
     * the last search. Its drawer group appears only when the set has two or more values.
     */
    Set<String> mFlowLayoutZahuoType = new HashSet<>();

    Set<String> marblePillar = new HashSet<>();//大理石柱
    Set<String> leafSheetThickness = new HashSet<>();//门扇厚度
    Set<String> outOpenLeafPanelBack = new HashSet<>();


    Set<String> tymys = new HashSet<>();

    private boolean isChange = false;//是否筛选
    /**
     * Id of the selected template, sent as id in the cart request. It is refreshed from the first
     * template after a search or filter, and from the card on each selection.
     */
    private long tempId = 0;//门模板id
    /**
     * Door template id of the selected template, sent as door_template_id when the popup asks for
     * a price.
     */
    private long doortempId = 0;//门模板Id
    /**
     * Every template's price text is set to "0" when a search reply loads and when a card price
     * arrives. So the value cached here, and sent as price with the cart entry, is "0" for
     * templates shown on this screen.
     */
    private String doorPrice = "0";//当前门编号价格
    private String vipPrice;//积分
    /**
     * Starts as the selected template's amount. The popup price reply and the per-card price reply
     * overwrite it, and btn_ok sends it as the cart amount.
     */
    private double doorAmounr = 0;//金额
    /**
     * Popup quantity, raised to at least 1. It is set when the cart entry is built and added to
     * the cart label on success.
     */
    private int currDoorcount;//数量
    /**
     * Extra amount of the selected template, sent with the price and cart requests.
     * getDoorPriceObserver refreshes it from the server.
     */
    private double add_amount = 0;//附加金额
    private double rebatePrice = 0;//返点
    private String template_code;//模板编号
    /**
     * Customer chosen through the picker that returns with request code 1. It stays 0 until one is
     * chosen and is sent as customerId when a non-zero activity is checked.
     */
    private long mId;//活动客户id
    /**
     * Id of the logged-in user, or 0 without a user. It is written into every history row.
     */
    private long mUserId;//服务人员ID
    private String mName;//活动客户姓名
    /**
     * Rule id of the selected template, sent as amount_rule_id with the cart entry.
     */
    private long amount_rule_id = 0;//规则id

    /**
     * Running counter used as the id of every filter chip this class builds. It rises by one per
     * chip and is not reset here, so chip ids do not repeat within the fragment.
     */
    private int i = 0;//页签id

    /**
     * True from the first non-idle scroll state until the list stops again. onItemSelected reads
     * it to decide whether to fetch a price.
     */
    private boolean isScroll;//recycleview滚动状态

    /**
     * The card that price replies, Down and Up act on, and that btn_add checks. It is set on each
     * selection and reset to 0 by refreshRecycleView.
     */
    private int door_index = 0;//当前角标
    private Subscription priceSubscription;//the price asked for the template at door_index

    /**
     * Set by Down and cleared by Up. Cards show the member price and points only while it is true.
     */
    private boolean isDown = false;

    /**
     * Replaced by refreshRecycleView on every list change. getDoorPriceObserver, Down and Up
     * notify whichever instance is current.
     */
    private Adapter mAdapter;

    /**
     * One progress dialog shared by all requests, with its message changed per request. It is null
     * until initView has created it.
     */
    private SpotsDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the layout. Binding must follow here so that the @BindView fields
        // are set from this view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound. clear() leaves the
        // composite usable if the view is created again.
        mSubscriptions.clear();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_door;
    }

    /**
     * 隐藏输入法
     *
     * @param context
     * @param view
     */
    private void hideInput(Context context, View view) {
        // Closes the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软件盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    @OnClick({2131296380, 2131296374, 2131296383, 2131297392, 2131297389, 2131297390, 2131297391, 2131297424,
            2131297497, 2131297196})
    public void onClick(View v) {
        // Each case matches one bound view. An id not handled falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_checked:
                hideInput(mActivity, et_thickness);
                if (checkInput()) {
                    // Sizes are saved only after validation passes. HEIGHT, WEIGHT (which holds
                    // the width) and thickness are what initData restores next time.
                    AppContext.getInstance().setProperty("HEIGHT", height + "");
                    AppContext.getInstance().setProperty("WEIGHT", width + "");

                    String temp;
                    // For TY, a thickness of 0 is stored back as the placeholder text, so that the
                    // field and the PRE copy match what the user sees.
                    if ("TY".equals(door_type) && thickness == 0) {
                        temp = "无";
                    } else {
                        temp = "" + thickness;
                    }
                    AppContext.getInstance().setProperty("thickness", temp);
                    // The PRE copies are what btn_add compares the fields against. They must
                    // therefore hold the same text the fields show.
                    AppContext.getInstance().setProperty("PREHEIGHT", height + "");
                    AppContext.getInstance().setProperty("PREthickness", temp + "");
                    AppContext.getInstance().setProperty("PREWEIGHT", width + "");

                    boolean falg = false;
                    boolean falgs = false;

                    // Each search records its width in a local history table that the width popup
                    // lists, unless that width is already stored.
                    SearchDoorDao searchDoorDao = new SearchDoorDao(null, mUserId, System.currentTimeMillis() + "", width);
                    SearchDoorDaoDao searchDoorDaoDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao();
                    List<SearchDoorDao> list = searchDoorDaoDao.queryBuilder().list();
                    if (list != null) {
                        if (list.size() != 0) {
                            // With exactly six stored rows and no row matching the new width, the
                            // first row returned is rewritten to the new width and the row at
                            // index four is deleted, leaving five. The next new width then takes
                            // the insert path and brings the table back to six. A width already
                            // stored changes nothing.
                            if (list.size() == 6) {

                                for (int j = 0; j < list.size(); j++) {
                                    int num = list.get(j).getNum();
                                    if (width == num) {
                                        falgs = true;
                                        break;
                                    }
                                }
                                if (!falgs) {
                                    SearchDoorDao searchDoorDao1 = list.get(0);
                                    searchDoorDao1.setNum(width);
                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao().update(searchDoorDao1);

                                    SearchDoorDao searchDoorDao2 = list.get(list.size() - 2);
                                    searchDoorDaoDao.delete(searchDoorDao2);
                                }
                            } else {
                                // With one to five rows, the width is inserted only when no stored
                                // row already has it, so repeating a width adds no row.
                                for (int j = 0; j < list.size(); j++) {
                                    int num = list.get(j).getNum();
                                    if (width == num) {
                                        falg = true;
                                        break;
                                    }
                                }
                                if (!falg) {
                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao().insert(searchDoorDao);
                                }
                            }
                        } else {
                            // An empty table simply receives the first row.
                            BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao().insert(searchDoorDao);
                        }


                    }

                    boolean falgHeight = false;
                    boolean falgsHeight = false;

                    // The height history follows the same six-row rules as the width history,
                    // comparing against getNumHeight.
                    SearchDoorDaoHeight searchDoorDaoHeight = new SearchDoorDaoHeight(null, mUserId, System.currentTimeMillis() + "", height);
                    SearchDoorDaoHeightDao searchDoorDaoHeightDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao();
                    List<SearchDoorDaoHeight> listHeight = searchDoorDaoHeightDao.queryBuilder().list();
                    if (listHeight != null) {


                        if (listHeight.size() != 0) {
                            if (listHeight.size() == 6) {

                                for (int j = 0; j < listHeight.size(); j++) {
                                    int num = listHeight.get(j).getNumHeight();
                                    if (height == num) {
                                        falgsHeight = true;
                                        break;
                                    }
                                }
                                if (!falgsHeight) {
                                    SearchDoorDaoHeight searchDoorDaoHeight1 = listHeight.get(0);
                                    searchDoorDaoHeight1.setNumHeight(height);
                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao().update(searchDoorDaoHeight1);
                                    searchDoorDaoHeightDao.delete(listHeight.get(listHeight.size() - 2));
                                }
                            } else {
                                for (int j = 0; j < listHeight.size(); j++) {
                                    int num = listHeight.get(j).getNumHeight();
                                    if (height == num) {
                                        falgHeight = true;
                                        break;
                                    }
                                }
                                if (!falgHeight) {
                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao().insert(searchDoorDaoHeight);
                                }
                            }
                        } else {
                            BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao().insert(searchDoorDaoHeight);

                        }
                    }

                    boolean falgThickness = false;
                    boolean falgsThickness = false;

                    // The thickness history follows the same rules. For TY with the placeholder,
                    // thickness is 0 at this point, so 0 is what gets recorded.
                    SearchDoorDaoThickness searchDoorDaoThickness = new SearchDoorDaoThickness(null, mUserId, System.currentTimeMillis() + "", thickness);
                    SearchDoorDaoThicknessDao searchDoorDaoThicknessDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao();
                    List<SearchDoorDaoThickness> thicknessList = searchDoorDaoThicknessDao.queryBuilder().list();

                    if (thicknessList != null) {
                        if (thicknessList.size() != 0) {
                            if (thicknessList.size() == 6) {

                                for (int j = 0; j < thicknessList.size(); j++) {
                                    int num = thicknessList.get(j).getNum();
                                    if (thickness == num) {
                                        falgsThickness = true;
                                        break;
                                    }
                                }
                                if (!falgsThickness) {
                                    SearchDoorDaoThickness searchDoorDaoThickness1 = thicknessList.get(0);
                                    searchDoorDaoThickness1.setNum(thickness);

                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao().update(searchDoorDaoThickness1);
                                    searchDoorDaoThicknessDao.delete(thicknessList.get(thicknessList.size() - 2));
                                }
                            } else {
                                for (int j = 0; j < thicknessList.size(); j++) {
                                    int num = thicknessList.get(j).getNum();
                                    if (thickness == num) {
                                        falgThickness = true;
                                        break;
                                    }
                                }
                                if (!falgThickness) {
                                    BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao().insert(searchDoorDaoThickness);

                                }

                            }
                        } else {
                            BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao().insert(searchDoorDaoThickness);

                        }
                    }


                    // The search sends the validated sizes, door_type and group_id. Its reply goes
                    // to observer, which replaces the whole template list and the filter drawer.
                    DoorWay doorWay = new DoorWay();
                    doorWay.setHight(height);
                    doorWay.setWidth(width);
                    doorWay.setThickness(thickness);
                    doorWay.setDoorType(door_type);
                    doorWay.setGroup_id(group_id);

                    if (mDialog != null) {
                        mDialog.show();
                        mDialog.setMessage("一键选门中...");
                    }

                    mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                            .getPeddlerList(doorWay)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer));
                }
                break;
            case R.id.btn_add:
                // An empty test_buy argument is required to buy. Any non-empty value shows the
                // no-permission toast instead.
                if (StringUtils.isEmpty(test_buy)) {
                    hideInput(mActivity, et_thickness);
                    if (checkInput()) {
                        // Buying needs a loaded list and a non-zero door price on the card at
                        // door_index, which is the last selected card, or card 0 after a refresh.
                        if (peddlerTemplates_Current == null || peddlerTemplates_Current.size() == 0
                                || peddlerTemplates_Current.get(door_index).getDoor_price() == 0) {
                            Snackbar.make(mActivity.getWindow().getDecorView(), "该模板价格异常,暂时不能购买！", Snackbar.LENGTH_SHORT).show();
                            break;
                        }
                        String preHight = AppContext.getInstance().getProperty("PREHEIGHT");
                        String preThickness = AppContext.getInstance().getProperty("PREthickness");
                        String preHWidth = AppContext.getInstance().getProperty("PREWEIGHT");

                        String currHeight = et_height.getText().toString().trim();
                        String currThickness = et_thickness.getText().toString().trim();
                        String currWidth = et_width.getText().toString().trim();
                        if (peddlerTemplates_Current.size() > 0) {
                            // The fields must still equal the PRE values saved by the last search,
                            // so the popup never prices sizes the list was not searched with.
                            // Example: search with height 2050, then type 2100; the strings differ
                            // and a toast asks for a new search.
                            if (currHeight.equals(preHight) && currThickness.equals(preThickness) && currWidth.equals(preHWidth)) {
                                // A new popup is created on each press. Its confirm button reaches
                                // onClickListener, and its views are looked up here so that the
                                // observers can fill them.
                                mTakePhotoPopWin = new TakePhotoPopWinSearch(mActivity, onClickListener);
                                //显示窗口
                                mTakePhotoPopWin.showAtLocation(v, Gravity.CENTER,
                                        0, 0); //设置layout在PopupWindow中显示的位置
                                View contentView = mTakePhotoPopWin.getContentView();
                                iv_image = (ImageView) contentView.findViewById(R.id.iv_image);
                                tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                                tv_money = (TextView) contentView.findViewById(R.id.tv_money);
                                recycleviewPop = (RecyclerView) contentView.findViewById(R.id.recycleview);
                                // The popup adapter is built for door_type and stays empty until
                                // the element reply arrives.
                                mAdapterPop = new AdapterPop(mActivity, door_type);
                                recycleviewPop.setLayoutManager(new LinearLayoutManager(mActivity));
                                recycleviewPop.setAdapter(mAdapterPop);

                                if (mDialog != null) {
                                    mDialog.show();
                                    mDialog.setMessage("正在获取配置列表...");
                                }

                                // Loads the element groups for the selected template code and
                                // height. DoorElementObserver stores them in DoorElementResult and
                                // feeds this adapter.
                                mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                                        .getDoorElement(template_code, height, door_type, group_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(DoorElementObserver));

                                mAdapterPop.setCheckInterface(new AdapterPop.CheckInterface() {
                                    @Override
                                    public void checkChild(long id) {
                                        // One fixed id only resets the customer label. Any other
                                        // id opens the customer picker, whose choice returns
                                        // through onActivityResult with request code 1 and fills
                                        // mId and mName.
                                        if (id == 988) {
                                            tv_name.setText("活动客户");
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "hdkh");
                                            bundle.putLong("id", id);
                                            UIHelper.showSimpleBackForResult(SearchDoorFragment.this, mActivity, 1, SimpleBackPage.CUST_PHEON, bundle, "活动客户");
                                        }
                                    }

                                    @Override
                                    public void checkMoneyChild(long id) {
                                        // Re-prices the popup selection. The map carries the
                                        // cached template fields plus the chosen element ids, and
                                        // the reply goes to observerPrice, which updates the price
                                        // label, vipPrice and doorAmounr.
                                        HashMap<String, Object> doorway = new HashMap<>();

                                        doorway.put("door_template_id", doortempId);
                                        doorway.put("hight", height);
                                        doorway.put("thickness", thickness);
                                        doorway.put("width", width);

                                        doorway.put("peddler_template_code", template_code);
                                        doorway.put("sfPrice", sfPrice);
                                        doorway.put("doorType", door_type);
                                        doorway.put("add_amount", add_amount);
                                        doorway.put("rebatePrice", rebatePrice);
                                        doorway.put("pptGroupId", group_id);


                                        // Only the first checked element of each group is taken;
                                        // setting k to the list size ends the inner loop. The
                                        // activity and locks groups get fixed keys, with locks
                                        // also sending the group's byPoint flag. Any other group
                                        // is keyed by Util.upperTable of its code_type.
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
                                                            doorway.put("byPointLocks", DoorElementResult.get(j).isByPoint());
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
                                // Shown when any field differs from the values of the last search.
                                // The list is not refetched automatically.
                                showToast("您已修改参数，请重新一键选门更新数据");
                            }
                        } else {
                            Snackbar.make(mActivity.getWindow().getDecorView(), "产品为空,无法加入购物车", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showToast("您好,您还没有购买权限!");
                }
                break;
            case R.id.tv_cz:
                // Each reset below is guarded by its set having more than one value, the same test
                // observer uses to decide whether that group is shown.
                if (doorTypeSet.size() > 1) {
                    mFlowLayout_door_type.clearViews();
                    mFlowLayout_door_type.initView();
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
                //上亮花格
                if (topWindowFlowerTypeSet.size() > 1) {
                    mFlowLayout_lchx.clearViews();
                    mFlowLayout_lchx.initView();
                }
                //外开叶花格盟面
                if (outOpenLeafFlowerPanelSet.size() > 1) {
                    mFlowLayout_wklchx.clearViews();
                    mFlowLayout_wklchx.initView();
                }
                if (outOpenLeafPanelBeforeSet.size() > 1) {
                    //外开叶前面色彩
                    mFlowLayout_wkqmlchx.clearViews();
                    mFlowLayout_wkqmlchx.initView();
                }

                if (inOpenLeafPanelBeforeSet.size() > 1) {
                    //内开叶前面色彩
                    mFlowLayout_nklchx.clearViews();
                    mFlowLayout_nklchx.initView();
                }
                //门须样式
                if (doorHeadStyleSet.size() > 1) {
                    mFlowLayout_door_style.clearViews();
                    mFlowLayout_door_style.initView();
                }
                if (mFlowLayoutZahuoType.size() > 1) {
                    mFlowLayout_zahuoType.clearViews();
                    mFlowLayout_zahuoType.initView();
                }

                if (marblePillar.size() > 1) {
                    mFlowLayout_marble_pillar.clearViews();
                    mFlowLayout_marble_pillar.initView();
                }

                //门扇厚度
                if (leafSheetThickness.size() > 1) {
                    mFlowLayout_leaf_sheet_thickness.clearViews();
                    mFlowLayout_leaf_sheet_thickness.initView();
                }
                if (outOpenLeafPanelBack.size() > 1) {
                    mFlowLayout_out_open_leaf_panel_back.clearViews();
                    mFlowLayout_out_open_leaf_panel_back.initView();
                }
                // Restores the unfiltered list and drops the last filter result.
                // refreshRecycleView then resets door_index and fetches the first card's price.
                peddlerTemplates_Current.clear();
                peddlerTemplates_Current.addAll(peddlerTemplates_Org);
                peddlerTemplates_ch.clear();
                refreshRecycleView();

                isChange = false;
                break;
            case R.id.tv_ok:
                // For each filter group, the names of the selected chips are collected. A group
                // with nothing selected yields an empty set and filters nothing.
                Set<String> colorSet_checked = new HashSet<>();
                if (mFlowLayout_color.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_color.isSelectedIndexs().size(); i++) {
                        colorSet_checked.add(mFlowLayout_color.getData().get(mFlowLayout_color.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> door_type_checked = new HashSet<>();
                if (mFlowLayout_door_type.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_door_type.isSelectedIndexs().size(); i++) {
                        door_type_checked.add(mFlowLayout_door_type.getData().get(mFlowLayout_door_type.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> product_level_checked = new HashSet<>();
                if (mFlowLayout_product_level.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_product_level.isSelectedIndexs().size(); i++) {
                        product_level_checked.add(mFlowLayout_product_level.getData().get(mFlowLayout_product_level.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> garden_door_style_checked = new HashSet<>();
                if (mFlowLayout_garden_door_style.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_garden_door_style.isSelectedIndexs().size(); i++) {
                        garden_door_style_checked.add(mFlowLayout_garden_door_style.getData().get(mFlowLayout_garden_door_style.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> garden_zahuo_type_checked = new HashSet<>();
                if (mFlowLayout_zahuoType.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_zahuoType.isSelectedIndexs().size(); i++) {
                        garden_zahuo_type_checked.add(mFlowLayout_zahuoType.getData().get(mFlowLayout_zahuoType.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> marble_pillar = new HashSet<>();
                if (mFlowLayout_marble_pillar.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_marble_pillar.isSelectedIndexs().size(); i++) {
                        marble_pillar.add(mFlowLayout_marble_pillar.getData().get(mFlowLayout_marble_pillar.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                //门扇厚度
                Set<String> leaf_sheet_thickness = new HashSet<>();
                if (mFlowLayout_leaf_sheet_thickness.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_leaf_sheet_thickness.isSelectedIndexs().size(); i++) {
                        leaf_sheet_thickness.add(mFlowLayout_leaf_sheet_thickness.getData().get(mFlowLayout_leaf_sheet_thickness.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> out_open_leaf_panel_back = new HashSet<>();
                if (mFlowLayout_out_open_leaf_panel_back.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_out_open_leaf_panel_back.isSelectedIndexs().size(); i++) {
                        out_open_leaf_panel_back.add(mFlowLayout_out_open_leaf_panel_back.getData().get(mFlowLayout_out_open_leaf_panel_back.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> door_style_checked = new HashSet<>();
                if (mFlowLayout_door_style.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_door_style.isSelectedIndexs().size(); i++) {
                        door_style_checked.add(mFlowLayout_door_style.getData().get(mFlowLayout_door_style.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> liang_checked = new HashSet<>();
                if (mFlowLayout.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout.isSelectedIndexs().size(); i++) {
                        liang_checked.add(mFlowLayout.getData().get(mFlowLayout.isSelectedIndexs().get(i)).getFlowName());
                    }
                }

                Set<String> liang_lchx_checked = new HashSet<>();
                if (mFlowLayout_lchx.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_lchx.isSelectedIndexs().size(); i++) {
                        liang_lchx_checked.add(mFlowLayout_lchx.getData().get(mFlowLayout_lchx.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                Set<String> wklchxSet_checked = new HashSet<>();
                if (mFlowLayout_wklchx.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_wklchx.isSelectedIndexs().size(); i++) {
                        wklchxSet_checked.add(mFlowLayout_wklchx.getData().get(mFlowLayout_wklchx.isSelectedIndexs().get(i)).getFlowName());
                    }
                }

                Set<String> wkqmlchxSet_checked = new HashSet<>();
                if (mFlowLayout_wkqmlchx.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_wkqmlchx.isSelectedIndexs().size(); i++) {
                        wkqmlchxSet_checked.add(mFlowLayout_wkqmlchx.getData().get(mFlowLayout_wkqmlchx.isSelectedIndexs().get(i)).getFlowName());
                    }
                }

                Set<String> nklchxSet_checked = new HashSet<>();
                if (mFlowLayout_nklchx.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_nklchx.isSelectedIndexs().size(); i++) {
                        nklchxSet_checked.add(mFlowLayout_nklchx.getData().get(mFlowLayout_nklchx.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                //框边缠边型号
                Set<String> frameEdgeWrapTypeChecked = new HashSet<>();
                if (mFlowLayout_frame_edge_wrap_type.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_frame_edge_wrap_type.isSelectedIndexs().size(); i++) {
                        frameEdgeWrapTypeChecked.add(mFlowLayout_frame_edge_wrap_type.getData().get(mFlowLayout_frame_edge_wrap_type.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                //中小门叶盘
                Set<String> middleSmallDoorLeafPanelChecked = new HashSet<>();
                if (mFlowLayout_middle_small_door_leaf_panel.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayout_middle_small_door_leaf_panel.isSelectedIndexs().size(); i++) {
                        middleSmallDoorLeafPanelChecked.add(mFlowLayout_middle_small_door_leaf_panel.getData().get(mFlowLayout_middle_small_door_leaf_panel.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                //标准门等级
                Set<String> mFlowLayoutStandardDoorLevelChecked = new HashSet<>();
                if (mFlowLayoutStandardDoorLevel.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayoutStandardDoorLevel.isSelectedIndexs().size(); i++) {
                        mFlowLayoutStandardDoorLevelChecked.add(mFlowLayoutStandardDoorLevel.getData().get(mFlowLayoutStandardDoorLevel.isSelectedIndexs().get(i)).getFlowName());
                    }
                }
                //铝材质量
                Set<String> aluminiumMaterialChecked = new HashSet<>();
                if (mFlowLayoutAluminiumMaterial.isSelectPosition()) {
                    for (int i = 0; i < mFlowLayoutAluminiumMaterial.isSelectedIndexs().size(); i++) {
                        aluminiumMaterialChecked.add(mFlowLayoutAluminiumMaterial.getData().get(mFlowLayoutAluminiumMaterial.isSelectedIndexs().get(i)).getFlowName());
                    }
                }

                // The amount bounds are fixed at 0 and Double.MAX_VALUE, so this check removes
                // only templates with a negative amount.
                double minD = 0.0d;
                double maxD = Double.MAX_VALUE;

                // Filtering always starts from peddlerTemplates_Org, so a new confirm replaces the
                // previous filter rather than narrowing it. A template is dropped when any group
                // that has a selection lacks its value: values within a group are alternatives,
                // and groups combine. Example: colour {A} with door type {X, Y} keeps only
                // templates whose colour is A and whose type is X or Y.
                List<PeddlerTemplate> tcs = new ArrayList<>();
                tcs.addAll(peddlerTemplates_Org);
                List<PeddlerTemplate> tcs_remove = new ArrayList<>();
                for (int i = 0; i < peddlerTemplates_Org.size(); i++) {
                    PeddlerTemplate peddlerTemplate = peddlerTemplates_Org.get(i);

                    Double va = peddlerTemplate.getAmount();
                    if (va > maxD || va < minD) {
                        tcs_remove.add(peddlerTemplate);
                    }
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

                    if (marble_pillar.size() > 0 && !marble_pillar.contains(peddlerTemplate.getMarble_pillar())) {
                        tcs_remove.add(peddlerTemplate);
                    }

                    if (leaf_sheet_thickness.size() > 0 && !leaf_sheet_thickness.contains(peddlerTemplate.getLeaf_sheet_thickness())) {
                        tcs_remove.add(peddlerTemplate);
                    }

                    if (out_open_leaf_panel_back.size() > 0 && !out_open_leaf_panel_back.contains(peddlerTemplate.getOut_open_leaf_panel_back())) {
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
                    if (aluminiumMaterialChecked.size() > 0 && !aluminiumMaterialChecked.contains(peddlerTemplate.getAluminium_material())) {
                        tcs_remove.add(peddlerTemplate);
                    }
                }
                // A template can be added to tcs_remove several times; removeAll drops it from tcs
                // either way.
                tcs.removeAll(tcs_remove);
                // With nothing left there is no card to bind, and the adapter's bind is what
                // otherwise closes the dialog.
                if (tcs.size() == 0 && mDialog != null) {
                    mDialog.dismiss();
                }
                peddlerTemplates_ch.clear();
                peddlerTemplates_ch.addAll(tcs);
                peddlerTemplates_Current.clear();
                peddlerTemplates_Current.addAll(peddlerTemplates_ch);

                // The first remaining template becomes the cached selection, matching the
                // door_index of 0 that refreshRecycleView sets.
                if (peddlerTemplates_Current.size() > 0) {//取第一个ID保存
                    tempId = peddlerTemplates_Current.get(0).getId();
                    template_code = peddlerTemplates_Current.get(0).getPeddler_template_code();
                    sfPrice = peddlerTemplates_Current.get(0).getSfPrice();//上门费
                    doortempId = peddlerTemplates_Current.get(0).getDoor_template_id();

                    doorPrice = peddlerTemplates_Current.get(0).getPrice();
                    doorAmounr = peddlerTemplates_Current.get(0).getAmount();

                    add_amount = peddlerTemplates_Current.get(0).getAdd_amount();//附加金额
                    rebatePrice = peddlerTemplates_Current.get(0).getRebatePrice();//返点
                    amount_rule_id = peddlerTemplates_Current.get(0).getAmount_rule_id();//规则id
                }
                refreshRecycleView();
                isChange = true;
                drawerLayout.closeDrawers();
                break;
            // Finishes the host activity, then broadcasts an intent with the QIEHUAN action.
            case R.id.rl_goods_fits_car://跳转购物车
                mActivity.finish();
                Intent intent = new Intent("QIEHUAN");
                mActivity.sendBroadcast(intent);
                break;
            case R.id.btn_details:
                // Details need a loaded list. The DoorWay passed on holds only door_type and the
                // selected template code, and it is also kept in mDoorWay.
                if (peddlerTemplates_Current.size() > 0) {
                    Bundle bundle = new Bundle();
                    mDoorWay = new DoorWay();
                    mDoorWay.setDoorType(door_type);
                    mDoorWay.setPeddler_template_code(template_code);
                    bundle.putSerializable("doorWay", mDoorWay);
                    // XST-XS, XSN-XS and XSN open the QUALITYDETAILS2 page. Every other type opens
                    // QUALITYDETAILS.
                    if (door_type.equals("XST-XS") || door_type.equals("XSN-XS") || door_type.equals("XSN")) {
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS2, bundle, "产品详情");

                    } else {
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.QUALITYDETAILS, bundle, "产品详情");

                    }
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "产品为空", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 检查输入是否正确
     *
     * @return
     */
    // A size that is not a whole number counts as -1, so the range checks below reject it.
    private static int toCount(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Validates all three fields in turn and, as a side effect, writes the parsed values to
     * height, width and thickness. Later fields are still checked after an earlier one fails, so
     * several errors can show at once and focus ends on the last failing field. Rules: height at
     * least 300, width at least 0, thickness at least 0, and at least 80 for XSN, SN, TL, XZH,
     * XSNG and XTLC. Example: height 250 fails, and width "abc" parses to -1 and fails.
     */
    private boolean checkInput() {
        boolean result = true;

        if (et_height.length() == 0) {
            et_height.setError("请输入门洞高度");
            et_height.requestFocus();
            result = false;
        } else {
            height = toCount(et_height.getText().toString());
            if (height < 300) {
                et_height.setError("请输入正确的值");
                et_height.requestFocus();
                result = false;
            }
        }
        if (et_width.length() == 0) {
            et_width.setError("请输入门洞宽度");
            et_width.requestFocus();
            result = false;
        } else {
            width = toCount(et_width.getText().toString());
            if (width < 0) {
                et_width.setError("请输入正确的值");
                et_width.requestFocus();
                result = false;
            }
        }
        if (et_thickness.length() == 0) {
            et_thickness.setError("请输入墙体厚度");
            et_thickness.requestFocus();
            result = false;
        } else {
            // For TY, the text 无 means a thickness of 0. The value 100 is refused with a snackbar
            // and an immediate false, while errors already set on height or width stay on screen.
            if ("TY".equals(door_type)) {
                String sss = et_thickness.getText().toString();
                if ("无".equals(sss)) {
                    thickness = Integer.valueOf("0");
                } else {
                    if ("100".equals(sss)) {
                        Snackbar.make(mActivity.getWindow().getDecorView(), "请输入正确框型", Snackbar.LENGTH_SHORT).show();
                        return false;
                    } else {
                        thickness = toCount(sss);
                    }
                }
            } else if ("TW".equals(door_type)) {
                // For TW, 130 is refused the same way. Any other text goes through toCount.
                String sss = et_thickness.getText().toString();
                if ("130".equals(sss)) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "请输入正确框型", Snackbar.LENGTH_SHORT).show();
                    return false;
                } else {
                    thickness = toCount(et_thickness.getText().toString());
                }
            } else {
                thickness = toCount(et_thickness.getText().toString());
            }

            // Non-numeric text reaches this point as -1. An example is the placeholder text for
            // any type other than TY.
            if (thickness < 0) {
                et_thickness.setError("请输入正确的值");
                et_thickness.requestFocus();
                result = false;
            } else {
                if ("XSN".equals(door_type) || "SN".equals(door_type)
                        || "TL".equals(door_type) || "XZH".equals(door_type) || "XSNG".equals(door_type) || "XTLC".equals(door_type)) {
                    if (thickness < 80) {
                        et_thickness.setError("请输入正确的值");
                        et_thickness.requestFocus();
                        result = false;
                    }
                }
            }

        }
        return result;
    }

    /**
     * Sets up the screen: it requests the cart count, installs the cover-flow adapter and its two
     * listeners, and creates mDialog last.
     */
    @Override
    public void initView(View view) {
        TDevice.hideSoftKeyboard(mActivity);
        setHasOptionsMenu(true);
        // mUserId stays 0 when no user is logged in.
        User currentUser = AppContext.getInstance().getCurrentUser();
        if (currentUser != null) {
            mUserId = currentUser.getId();
        }
        if (mDialog != null) {
            mDialog.show();
            mDialog.setMessage("正在获取购物车数量...");
        }
        // The cart reply is used only to sum item counts into tv_good_fitting_num.
        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                .getPeddlerCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartObserver));
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(mAdapter = new Adapter());
        // Tracks whether the cover flow is moving. State 0 is the idle state, and onItemSelected
        // uses the flag to skip price requests mid-scroll.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {//停止滑动
                    isScroll = false;
                } else {//拖动
                    isScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Each selection first cancels the pending price request, then caches the new card's
        // fields. A position past the end of the list leaves the cache untouched.
        recyclerview.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                door_index = position;//当前 角标
                if (priceSubscription != null) {//its reply would land on the new template
                    priceSubscription.unsubscribe();
                }
                if (peddlerTemplates_Current != null && peddlerTemplates_Current.size() > 0) {
                    if (peddlerTemplates_Current.size() > position) {
                        tempId = peddlerTemplates_Current.get(position).getId();
                        template_code = peddlerTemplates_Current.get(position).getPeddler_template_code();
                        sfPrice = peddlerTemplates_Current.get(position).getSfPrice();//上门费
                        doortempId = peddlerTemplates_Current.get(position).getDoor_template_id();

                        doorPrice = peddlerTemplates_Current.get(position).getPrice();
                        doorAmounr = peddlerTemplates_Current.get(position).getAmount();

                        add_amount = peddlerTemplates_Current.get(position).getAdd_amount();//附加金额
                        rebatePrice = peddlerTemplates_Current.get(position).getRebatePrice();
                        amount_rule_id = peddlerTemplates_Current.get(position).getAmount_rule_id();//规则id
                    }
                }

                // Only a selection reported while the list is idle asks for a fresh price.
                // Selections reported during a drag or fling update the cached fields but fetch
                // nothing.
                if (isScroll == false) {//停止滑动之后取接口值
                    DoorPriceBean dp = new DoorPriceBean();
                    dp.setDoor_template_id(peddlerTemplates_Current.get(position).getDoor_template_id());//模板id
                    dp.setDoorType(door_type);//门类型
                    dp.setPeddler_template_code(peddlerTemplates_Current.get(position).getPeddler_template_code());//模板编号
                    dp.setWidth(width);//宽
                    dp.setHight(height);//高
                    dp.setThickness(thickness);//厚度
                    mSubscriptions.add(priceSubscription = RetrofitSingleton.getApiService(mActivity)
                            .getDoorPrice(dp)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(getDoorPriceObserver));
                }
            }
        });

        // From here on mDialog exists. Observers that dismiss it without a null check assume
        // initView has run.
        mDialog = new SpotsDialog(mActivity);
    }

    @Override
    public void initData() {
        // Reads door_type, test_buy and group_id from the fragment arguments, which must be
        // present.
        Bundle bundle = getArguments();
        door_type = bundle.getString("door_type");
        test_buy = bundle.getString("test_buy");
        group_id = bundle.getLong("group_id");

        // Sizes from the last search are restored from AppContext. The WEIGHT key holds the width.
        String heights_ = AppContext.getInstance().getProperty("HEIGHT");
        String widths_ = AppContext.getInstance().getProperty("WEIGHT");
        String thicknesss_ = AppContext.getInstance().getProperty("thickness");


        // ZL, ZLM, XZLM and XZL have no thickness row: it is hidden and fixed at 100.
        if ("ZL".equals(door_type) || "ZLM".equals(door_type) ||
                "XZLM".equals(door_type) || "XZL".equals(door_type)) {
            llKx.setVisibility(View.GONE);
            thicknesss_ = "100";
            et_thickness.setText(thicknesss_);
        }

        // XST uses radio groups instead of text fields. Sizes start at 950 wide, 2050 high and 130
        // thick, and are written to both the current and the PRE properties, so btn_add's change
        // check passes right away.
        if ("XST".equals(door_type)) {
            rgHeight.setVisibility(View.VISIBLE);
            rgThickness.setVisibility(View.VISIBLE);
            rgWidth.setVisibility(View.VISIBLE);
            et_height.setVisibility(View.GONE);
            et_width.setVisibility(View.GONE);
            et_thickness.setVisibility(View.GONE);

            widths_ = "950";
            heights_ = "2050";
            thicknesss_ = "130";

            et_thickness.setText("130");
            et_width.setText("950");
            et_height.setText("2050");

            AppContext.getInstance().setProperty("HEIGHT", heights_);
            AppContext.getInstance().setProperty("WEIGHT", widths_);
            AppContext.getInstance().setProperty("thickness", "130");
            AppContext.getInstance().setProperty("PREHEIGHT", heights_);
            AppContext.getInstance().setProperty("PREthickness", "130");
            AppContext.getInstance().setProperty("PREWEIGHT", widths_);

            // In this method only the width group gets a listener; it switches the width between
            // 950 and 1180.
            rgWidth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_one:
                            et_width.setText("950");
                            AppContext.getInstance().setProperty("WEIGHT", "950");
                            break;
                        case R.id.rb_two:
                            et_width.setText("1180");
                            AppContext.getInstance().setProperty("WEIGHT", "1180");
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            rgHeight.setVisibility(View.GONE);
            rgThickness.setVisibility(View.GONE);
            rgWidth.setVisibility(View.GONE);
            et_height.setVisibility(View.VISIBLE);
            et_width.setVisibility(View.VISIBLE);
            et_thickness.setVisibility(View.VISIBLE);
        }
        // The restore runs only when all three stored values are non-empty. If the stored
        // thickness is the placeholder, TY maps it to 0; any other type clears it from both the
        // property and the field, leaving the thickness field unchanged.
        if (!StringUtils.isEmpty(heights_) && !StringUtils.isEmpty(widths_) && !StringUtils.isEmpty(thicknesss_)) {
            height = Integer.parseInt(heights_);
            width = Integer.parseInt(widths_);
            if ("TY".equals(door_type) && "无".equals(thicknesss_)) {
                thickness = 0;
            } else {
                if ("SN".equals(door_type)) {
                    if (!"无".equals(thicknesss_)) {
                        thickness = Integer.parseInt(thicknesss_);
                    } else {
                        AppContext.getInstance().setProperty("thickness", "");
                        thicknesss_ = "";
                    }
                } else {
                    if (!"无".equals(thicknesss_)) {
                        thickness = Integer.parseInt(thicknesss_);
                    } else {
                        AppContext.getInstance().setProperty("thickness", "");
                        thicknesss_ = "";
                    }
                }
            }
            et_height.setText(heights_);
            et_width.setText(widths_);
            et_width.setSelection(widths_.length());
            et_thickness.setText(thicknesss_);
        }
        // SN, TL and XSN label width and height as totals and thickness as board thickness. Every
        // other type labels the thickness row as frame type.
        if ("SN".equals(door_type) || "TL".equals(door_type) || "XSN".equals(door_type)) {
            tv_kuan.setText("总        宽 :");
            tvGao.setText("总        高 :");
            tvKx.setText("套板厚度 :");
        } else {
            tvKx.setText("框型 :");
        }
        //设置框型的可编辑状态和点击事件
        if ("SN".equals(door_type) || "TL".equals(door_type)
                || "XZH".equals(door_type) || "XTLC".equals(door_type) || "XSNG".equals(door_type)) {
            // SN, TL, XZH, XTLC, XSNG and XSN type the thickness freely. XST keeps its radio
            // defaults.
            et_thickness.setFocusable(true);//可编辑
        } else if ("XSN".equals(door_type)) {
            et_thickness.setFocusable(true);//可编辑
        } else if ("XST".equals(door_type)) {

        } else {
            // Every remaining type picks its thickness from a list dialog; the field itself cannot
            // be typed into.
            if (!"TY".equals(door_type)) {
                // For types other than TY, the stored thickness is forced to 100 unless it is
                // exactly the empty string. Example: a stored 120 becomes 100, while the empty
                // string left by the placeholder handling stays empty.
                if (!"".equals(AppContext.getInstance().getProperty("thickness"))) {
                    AppContext.getInstance().setProperty("thickness", "100");
                    et_thickness.setText("100");
                }
            }
            et_thickness.setFocusable(false);//不可编辑
            et_thickness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] mString;
                    if ("TY".equals(door_type)) {
                        mString = getResources().getStringArray(R.array.ty_array);
                    } else {
                        mString = getResources().getStringArray(R.array.kx_array);
                    }
                    // The current thickness is marked in the dialog. If it is not in the array, -1
                    // is passed; if it appears twice, the last match wins.
                    String s = AppContext.getInstance().getProperty("thickness");
                    int currPosition = -1;
                    for (int i = 0; i < mString.length; i++) {
                        if (mString[i].equals(s)) {
                            currPosition = i;
                        }
                    }
                    String[] finalMString = mString;
                    // Picking a value writes both the field and the thickness property; the field
                    // is what checkInput reads.
                    DialogHelp.getSingleChoiceDialog(mActivity, "请选择框型", mString, currPosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            et_thickness.setText(finalMString[i]);
                            AppContext.getInstance().setProperty("thickness", finalMString[i]);
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Reply to the popup price request. Member points are added to the label only when the reply
     * has a non-zero value; a reply without them clears vipPrice.
     */
    public Observer<PeddlerPrice> observerPrice = new Observer<PeddlerPrice>() {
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
            // A null reply leaves the label and the cached amount as they were.
            if (result != null) {
                if (StringUtils.isEmpty(result.getVipPointPrice()) || "0".equals(result.getVipPointPrice())) {
                    tv_money.setText("价格:￥" + result.getDoor_price());
                    vipPrice = null;
                } else {
                    tv_money.setText("价格:￥" + result.getDoor_price() + "  ," + result.getVipPointPrice() + "积分");
                    vipPrice = result.getVipPointPrice();
                }
                // The popup price replaces doorAmounr, which btn_ok later sends as the cart
                // amount.
                doorAmounr = result.getDoor_price();
            }
        }
    };

    /**
     * Shared by the first element load and onElementChange. A non-empty reply replaces
     * DoorElementResult and the popup list. An empty reply keeps the old list and only shows the
     * placeholder image and a toast.
     */
    Observer<List<DoorElement>> DoorElementObserver = new Observer<List<DoorElement>>() {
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
     * Handles replies exactly like DoorElementObserver.
     */
    Observer<List<DoorElement>> DoorElementChangeObserver = new Observer<List<DoorElement>>() {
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


    Observer<List<PeddlerCartDisplay>> cartObserver = new Observer<List<PeddlerCartDisplay>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        // On failure the cart label falls back to 0, so that makeObserver can still parse it.
        @Override
        public void onError(Throwable e) {
            dismisDialog();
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
            // Sums the counts of all cart entries; entries with counts 2 and 3 give 5. A null or
            // empty list gives 0.
            int count = 0;
            if (doorList != null && doorList.size() > 0) {
                for (int i1 = 0; i1 < doorList.size(); i1++) {
                    count = count + doorList.get(i1).getCount();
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
     * Reply to the search from btn_checked. It replaces the template lists, rebuilds the filter
     * sets and drawer groups, and refreshes the cover flow.
     */
    Observer<List<PeddlerTemplate>> observer = new Observer<List<PeddlerTemplate>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            mDialog.dismiss();
            isChange = true;
        }

        // On failure the lists and filters from the previous search stay in place.
        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            mDialog.dismiss();
            System.out.println("===" + errBody);
        }

        @Override
        public void onNext(List<PeddlerTemplate> doorList) {
            // Each search fills the filter sets anew.
            //门类型
            doorTypeSet.clear();
            //上亮水晶角
            topTwindowSet.clear();
            //颜色
            colorSet.clear();
            //上亮花格
            topWindowFlowerTypeSet.clear();
            //外开叶花格盟面
            outOpenLeafFlowerPanelSet.clear();
            //外开叶前面色彩
            outOpenLeafPanelBeforeSet.clear();
            //内开叶前面色彩
            inOpenLeafPanelBeforeSet.clear();
            //门须样式
            doorHeadStyleSet.clear();
            //框边缠边型号
            frameEdgeWrapType.clear();
            //中小门叶盘
            middleSmallDoorLeafPanel.clear();
            //产品级别
            productLevelSet.clear();
            //铝材质量
            aluminiumMateriaSet.clear();
            //花园门样式
            gardenDoorStyleSet.clear();
            //找货方式
            mFlowLayoutZahuoType.clear();
            //标准门等级
            standardDoorLevelSet.clear();
            //大理石柱
            marblePillar.clear();
            //门扇厚度
            leafSheetThickness.clear();
            outOpenLeafPanelBack.clear();
            // A non-empty reply becomes the new data set. An empty or null reply clears the lists
            // instead, so the empty image shows.
            if (doorList != null && doorList.size() > 0) {
                // XSN and XSNG also show installation hole sizes, taken from the first template
                // only and only when it carries WHT data.
                if ("XSN".equals(door_type) || "XSNG".equals(door_type)) {
                    if (doorList.get(0).getWHT() != null) {
                        linearlayout_wide.setVisibility(View.VISIBLE);
                        installation_wide.setText(doorList.get(0).getWHT().getHost_hole_width() + " 毫米");
                        linearlayout_high.setVisibility(View.VISIBLE);
                        installation_high.setText(doorList.get(0).getWHT().getHost_hole_height() + " 毫米");

                        linearlayout_thickness.setVisibility(View.VISIBLE);
                        installation_thickness.setText(doorList.get(0).getWHT().getHost_hole_thickness() + " 毫米");


                    }
                }
                recyclerview.setVisibility(View.VISIBLE);
                // The first template becomes the cached selection, matching the door_index of 0
                // that refreshRecycleView sets.
                tempId = doorList.get(0).getId();//取第一个ID保存
                template_code = doorList.get(0).getPeddler_template_code();
                sfPrice = doorList.get(0).getSfPrice();//上门费
                doortempId = doorList.get(0).getDoor_template_id();
                peddlerTemplates_ch.clear();
                // peddlerTemplates_Org now refers to the reply list itself, while
                // peddlerTemplates_Current gets its own copy of the entries, so a filter can clear
                // Current without losing the originals. The template objects are shared, so amount
                // changes made through Current also show in Org.
                peddlerTemplates_Org = doorList;
                peddlerTemplates_Current.clear();
                peddlerTemplates_Current.addAll(doorList);
                peddlerTemplates_3000.clear();
                peddlerTemplates_5000.clear();
                peddlerTemplates_8000.clear();
                peddlerTemplates_ch.clear();
                // Only non-empty attribute values become filter options. A template with an empty
                // value is still removed by any selection in that group, because the selected set
                // cannot contain it.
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

                    if (!StringUtils.isEmpty(p.getMarble_pillar())) {
                        marblePillar.add(p.getMarble_pillar());
                    }
                    //门扇厚度
                    if (!StringUtils.isEmpty(p.getLeaf_sheet_thickness())) {
                        leafSheetThickness.add(p.getLeaf_sheet_thickness());
                    }
                    if (!StringUtils.isEmpty(p.getOut_open_leaf_panel_back())) {
                        outOpenLeafPanelBack.add(p.getOut_open_leaf_panel_back());
                    }


                    String setValues = AppContext.getInstance().getProperty("SetValues");
                    if (setValues != null) {
                        Double.parseDouble(setValues);
                    }

                    // Every template's price text is set to 0 and its amount to its door price.
                    // Down and Up later derive the amount from these values.
                    p.setPrice("0");
                    p.setAmount(p.getDoor_price());
                }


                // Read after the loop, so doorPrice is the "0" just written and doorAmounr is the
                // first template's door price.
                doorPrice = doorList.get(0).getPrice();
                doorAmounr = doorList.get(0).getAmount();

                add_amount = doorList.get(0).getAdd_amount();
                rebatePrice = doorList.get(0).getRebatePrice();
                amount_rule_id = doorList.get(0).getAmount_rule_id();//规则id

                /*
                颜色
                 */
                if (colorSet.size() > 1) {
                    // A group with two or more distinct values gets a visible row and chips. A
                    // single value leaves nothing to choose, so the row and its divider are hidden
                    // and old chips removed. Every group below follows the same rule.
                    ll_color.setVisibility(View.VISIBLE);
                    ll_colorview.setVisibility(View.VISIBLE);
                    mFlowLayout_color.setFlowData(getColor());
                } else {
                    ll_color.setVisibility(View.GONE);
                    ll_colorview.setVisibility(View.GONE);
                    mFlowLayout_color.clearViews();
                }

                /*
                框边缠边型号
                 */
                if (frameEdgeWrapType.size() > 1) {
                    view_frame_edge_wrap_type.setVisibility(View.VISIBLE);
                    ll_frame_edge_wrap_type.setVisibility(View.VISIBLE);
                    // Chip ids come from the counter i, which keeps counting across groups and
                    // searches. Chip order follows HashSet iteration, not the order of the reply.
                    List<Flow> list = new ArrayList<>();
                    Iterator<String> sListIterator = frameEdgeWrapType.iterator();
                    while (sListIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayout_frame_edge_wrap_type.setFlowData(list);
                } else {
                    view_frame_edge_wrap_type.setVisibility(View.GONE);
                    ll_frame_edge_wrap_type.setVisibility(View.GONE);
                    mFlowLayout_frame_edge_wrap_type.clearViews();
                }

                /*
                标准门等级
                 */
                if (standardDoorLevelSet.size() > 1) {
                    llStandardDoorLevel.setVisibility(View.VISIBLE);
                    llStandardDoorLevelview.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>();
                    Iterator<String> sListIterator = standardDoorLevelSet.iterator();
                    while (sListIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayoutStandardDoorLevel.setFlowData(list);
                } else {
                    llStandardDoorLevel.setVisibility(View.GONE);
                    llStandardDoorLevelview.setVisibility(View.GONE);
                    mFlowLayoutStandardDoorLevel.clearViews();
                }
                /*
                中小门叶盘
                 */
                if (middleSmallDoorLeafPanel.size() > 1) {
                    view_middle_small_door_leaf_panel.setVisibility(View.VISIBLE);
                    ll_middle_small_door_leaf_panel.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>();
                    Iterator<String> sListIterator = middleSmallDoorLeafPanel.iterator();
                    while (sListIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayout_middle_small_door_leaf_panel.setFlowData(list);
                } else {
                    view_middle_small_door_leaf_panel.setVisibility(View.GONE);
                    ll_middle_small_door_leaf_panel.setVisibility(View.GONE);
                    mFlowLayout_middle_small_door_leaf_panel.clearViews();
                }
                /*
                门类型
                 */
                if (doorTypeSet.size() > 1) {
                    ll_door_type.setVisibility(View.VISIBLE);
                    ll_door_typeview.setVisibility(View.VISIBLE);
                    mFlowLayout_door_type.setFlowData(getDoorType());
                } else {
                    ll_door_type.setVisibility(View.GONE);
                    ll_door_typeview.setVisibility(View.GONE);
                    mFlowLayout_door_type.clearViews();
                }
                if (aluminiumMateriaSet.size() > 1) {
                    llAluminiumMaterial.setVisibility(View.VISIBLE);
                    llAluminiumMaterialview.setVisibility(View.VISIBLE);
                    List<Flow> plList = new ArrayList<>();
                    Iterator<String> columnIterator = aluminiumMateriaSet.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        plList.add(mFlow);
                        i++;
                    }
                    mFlowLayoutAluminiumMaterial.setFlowData(plList);
                } else {
                    llAluminiumMaterial.setVisibility(View.GONE);
                    llAluminiumMaterialview.setVisibility(View.GONE);
                    mFlowLayoutAluminiumMaterial.clearViews();
                }

                /*
                产品级别
                 */
                if (productLevelSet.size() > 1) {
                    ll_product_level.setVisibility(View.VISIBLE);
                    ll_product_levelview.setVisibility(View.VISIBLE);
                    List<Flow> plList = new ArrayList<>();
                    Iterator<String> columnIterator = productLevelSet.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        plList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_product_level.setFlowData(plList);
                } else {
                    ll_product_level.setVisibility(View.GONE);
                    ll_product_levelview.setVisibility(View.GONE);
                    mFlowLayout_product_level.clearViews();
                }
                /*
                    花园类型
                 */
                if (gardenDoorStyleSet.size() > 1) {
                    ll_garden_door_style.setVisibility(View.VISIBLE);
                    ll_garden_door_styleview.setVisibility(View.VISIBLE);
                    List<Flow> gdsList = new ArrayList<>();
                    Iterator<String> columnIterator = gardenDoorStyleSet.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        gdsList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_garden_door_style.setFlowData(gdsList);
                } else {
                    ll_garden_door_style.setVisibility(View.GONE);
                    ll_garden_door_styleview.setVisibility(View.GONE);
                    mFlowLayout_garden_door_style.clearViews();
                }
                // 找货方式
                if (mFlowLayoutZahuoType.size() > 1) {

                    vZahuoType.setVisibility(View.VISIBLE);
                    llZahuoType.setVisibility(View.VISIBLE);
                    List<Flow> gdsList = new ArrayList<>();
                    Iterator<String> columnIterator = mFlowLayoutZahuoType.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        gdsList.add(mFlow);
                        i++;
                    }
                    mFlowLayout_zahuoType.setFlowData(gdsList);
                } else {
                    vZahuoType.setVisibility(View.GONE);
                    llZahuoType.setVisibility(View.GONE);
                    mFlowLayout_zahuoType.clearViews();
                }

                //大理石柱
                if (marblePillar.size() > 1) {
                    view_marble_pillar.setVisibility(View.VISIBLE);
                    lin_marble_pillar.setVisibility(View.VISIBLE);
                    List<Flow> listnk = new ArrayList<>();
                    Iterator<String> columnIterator = marblePillar.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        listnk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_marble_pillar.setFlowData(listnk);
                } else {
                    view_marble_pillar.setVisibility(View.GONE);
                    lin_marble_pillar.setVisibility(View.GONE);
                    mFlowLayout_marble_pillar.clearViews();
                }

                //门扇厚度
                if (leafSheetThickness.size() > 1) {
                    view_leaf_sheet_thickness.setVisibility(View.VISIBLE);
                    lin_leaf_sheet_thickness.setVisibility(View.VISIBLE);
                    List<Flow> listnk = new ArrayList<>();
                    Iterator<String> columnIterator = leafSheetThickness.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        listnk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_leaf_sheet_thickness.setFlowData(listnk);
                } else {
                    view_leaf_sheet_thickness.setVisibility(View.GONE);
                    lin_leaf_sheet_thickness.setVisibility(View.GONE);
                    mFlowLayout_leaf_sheet_thickness.clearViews();
                }

                if (outOpenLeafPanelBack.size() > 1) {
                    view_out_open_leaf_panel_back.setVisibility(View.VISIBLE);
                    lin_out_open_leaf_panel_back.setVisibility(View.VISIBLE);
                    List<Flow> listnk = new ArrayList<>();
                    Iterator<String> columnIterator = outOpenLeafPanelBack.iterator();
                    while (columnIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, columnIterator.next());
                        listnk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_out_open_leaf_panel_back.setFlowData(listnk);
                } else {
                    view_out_open_leaf_panel_back.setVisibility(View.GONE);
                    lin_out_open_leaf_panel_back.setVisibility(View.GONE);
                    mFlowLayout_out_open_leaf_panel_back.clearViews();
                }

                /*
                上亮水晶角
                 */
                if (topTwindowSet.size() > 1) {
                    ll_liang.setVisibility(View.VISIBLE);
                    ll_liangview.setVisibility(View.VISIBLE);
                    List<Flow> list = new ArrayList<>();
                    Iterator<String> sListIterator = topTwindowSet.iterator();
                    while (sListIterator.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIterator.next());
                        list.add(mFlow);
                        i++;
                    }
                    mFlowLayout.setFlowData(list);
                } else {
                    ll_liang.setVisibility(View.GONE);
                    ll_liangview.setVisibility(View.GONE);
                    mFlowLayout.clearViews();
                }
                /*
                上亮花格
                 */
                if (topWindowFlowerTypeSet.size() > 1) {
                    ll_liang_lchx.setVisibility(View.VISIBLE);
                    ll_liang_lchxview.setVisibility(View.VISIBLE);
                    List<Flow> listLchx = new ArrayList<>();
                    Iterator<String> colorSetListIterator = topWindowFlowerTypeSet.iterator();
                    while (colorSetListIterator.hasNext()) {
                        Flow mFlowChx = new FlowEntity("" + i, colorSetListIterator.next());
                        listLchx.add(mFlowChx);
                        i++;
                    }
                    mFlowLayout_lchx.setFlowData(listLchx);
                } else {
                    ll_liang_lchx.setVisibility(View.GONE);
                    ll_liang_lchxview.setVisibility(View.GONE);
                    mFlowLayout_lchx.clearViews();
                }
                /*
                门头样式
                 */
                if (doorHeadStyleSet.size() > 1) {
                    ll_door_style.setVisibility(View.VISIBLE);
                    ll_door_styleview.setVisibility(View.VISIBLE);
                    List<Flow> listDoorStyle = new ArrayList<>();
                    Iterator<String> colorSetListIterator = doorHeadStyleSet.iterator();
                    while (colorSetListIterator.hasNext()) {
                        Flow mFlowChx = new FlowEntity("" + i, colorSetListIterator.next());
                        listDoorStyle.add(mFlowChx);
                        i++;
                    }
                    mFlowLayout_door_style.setFlowData(listDoorStyle);
                } else {
                    ll_door_style.setVisibility(View.GONE);
                    ll_door_styleview.setVisibility(View.GONE);
                    mFlowLayout_door_style.clearViews();
                }
                /*
                外开叶花格盟面
                 */
                if (outOpenLeafFlowerPanelSet.size() > 1) {
                    ll_wklchx.setVisibility(View.VISIBLE);
                    ll_wklchxview.setVisibility(View.VISIBLE);
                    List<Flow> listwk = new ArrayList<>();
                    Iterator<String> sListIter = outOpenLeafFlowerPanelSet.iterator();
                    while (sListIter.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIter.next());
                        listwk.add(mFlow);
                        i++;
                    }
                    mFlowLayout_wklchx.setFlowData(listwk);
                } else {
                    ll_wklchx.setVisibility(View.GONE);
                    ll_wklchxview.setVisibility(View.GONE);
                    mFlowLayout_wklchx.clearViews();
                }
                /*
                外开叶前面色彩
                 */
                if (outOpenLeafPanelBeforeSet.size() > 1) {
                    ll_wkqmlchx.setVisibility(View.VISIBLE);
                    ll_wkqmlchxview.setVisibility(View.VISIBLE);
                    List<Flow> mListwkqm = new ArrayList<>();
                    Iterator<String> sListIte = outOpenLeafPanelBeforeSet.iterator();
                    while (sListIte.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sListIte.next());
                        mListwkqm.add(mFlow);
                        i++;
                    }
                    mFlowLayout_wkqmlchx.setFlowData(mListwkqm);
                } else {
                    ll_wkqmlchx.setVisibility(View.GONE);
                    ll_wkqmlchxview.setVisibility(View.GONE);
                    mFlowLayout_wkqmlchx.clearViews();
                }
                /*
                内开叶前面色彩
                 */
                if (inOpenLeafPanelBeforeSet.size() > 1) {
                    ll_nklchx.setVisibility(View.VISIBLE);
                    ll_nklchxview.setVisibility(View.VISIBLE);
                    List<Flow> listnk = new ArrayList<>();
                    Iterator<String> sLiIter = inOpenLeafPanelBeforeSet.iterator();
                    while (sLiIter.hasNext()) {
                        Flow mFlow = new FlowEntity("" + i, sLiIter.next());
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
                // The clear empties the list that peddlerTemplates_Org refers to, which is the
                // previous reply list.
                showToast("请确认是否输入为正确值!");
                peddlerTemplates_Current.clear();

                peddlerTemplates_Org.clear();
                peddlerTemplates_3000.clear();
                peddlerTemplates_5000.clear();
                peddlerTemplates_8000.clear();
                peddlerTemplates_ch.clear();
            }

            // Runs for both outcomes. With an empty list it shows iv_none and sends no price
            // request.
            refreshRecycleView();
        }
    };

    /**
     * Writes a fresh price into the card at door_index and into the cached doorAmounr and
     * add_amount.
     */
    Observer<CommonResult2> getDoorPriceObserver = new Observer<CommonResult2>() {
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
            ErrorHandler.handle(e);

        }

        @Override
        public void onNext(CommonResult2 result) {
            if (result.isStatus()) {
                // The data is written to JSON with Gson and read back as GetDoorPriceBean, turning
                // whatever structure it arrived in into typed fields.
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                GetDoorPriceBean data = gson.fromJson(json, new TypeToken<GetDoorPriceBean>() {
                }.getType());
                doorAmounr = data.getDoor_price();//金额
                add_amount = data.getAdd_amount();//附加金额
                // Both door_price and amount take the new price, so a later Down subtracts
                // add_amount from the fresh value.
                if (peddlerTemplates_Current.size() > 0) {
                    PeddlerTemplate p = peddlerTemplates_Current.get(door_index);//取当前位置
                    p.setPrice("0");
                    p.setAmount(doorAmounr);
                    p.setDoor_price(doorAmounr);
                    p.setAdd_amount(add_amount);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // A false status leaves all prices untouched and shows the server message.
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Recycleview适配器
     */
    class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {
        /**
         * Cover-flow adapter over peddlerTemplates_Current. refreshRecycleView installs a new
         * instance each time the list changes.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final int fp = position;
            // Every bind dismisses mDialog, so the progress dialog closes as soon as cards are
            // drawn.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            PeddlerTemplate template = peddlerTemplates_Current.get(position);

            // img is a comma-separated list of file names. The first name is shown on the card,
            // and all of them are expanded under the same base path for the gallery; "a,b" gives
            // two gallery entries with "a" on the card. An empty value shows the default icon, and
            // tapping the card does nothing.
            String picU = template.getImg();
            if (!StringUtils.isEmpty(picU)) {
                String[] pics = picU.split(",");
                Glide.with(mActivity).load("http://img.example:8079/driverPic/peddlerPicture/" + pics[0]).error(R.mipmap.ic_icon).into(holder.adp_iv_pic);
                for (int i = 0; i < pics.length; i++) {
                    pics[i] = "http://img.example:8079/driverPic/peddlerPicture/" + pics[i];
                }
                holder.adp_iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageGalleryActivity.show(mActivity, pics, fp, false);
                    }
                });
            } else {
                Glide.with(mActivity).load(R.mipmap.ic_icon).error(R.mipmap.ic_icon).into(holder.adp_iv_pic);
            }

            // In the Down state, templates with a vip point price also show the member price and
            // points. Outside it, both extra labels are emptied.
            if (isDown) {
                if (!StringUtils.isEmpty(template.getVip_point_price())) {
                    holder.adp_tv_amount.setText(StringUtils.noStr("¥" + template.getAmount()));
                    holder.tvPrice.setText("会员价:    ¥" + template.getVip_door_price());
                    holder.tvPointPrice.setText(template.getVip_point_price() + " 积分");
                } else {
                    holder.adp_tv_amount.setText(StringUtils.noStr("¥" + template.getAmount()));
                }
            } else {
                holder.adp_tv_amount.setText(StringUtils.noStr("¥" + template.getAmount()));
                holder.tvPrice.setText("");
                holder.tvPointPrice.setText("");
            }

            //积分
            holder.tv_amount.setText(StringUtils.noStr(template.getTp_point() + ""));
            // The header shows the template code and the sales label shows the sale count.
            holder.adp_tv_header.setText(StringUtils.noStr(template.getPeddler_template_code()));
            holder.adp_tv_sale_sum.setText(template.getSale_count() + "");//销售量

            //点击右边和左边
            holder.iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each arrow scrolls the cover flow by one card. At either end a snackbar
                    // explains why nothing moves.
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
            return peddlerTemplates_Current.size();
        }

        /**
         * Returning the position gives every item its own view type, so RecyclerView reuses a
         * holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.adp_iv_pic)
            ImageView adp_iv_pic;
            @BindView(R.id.adp_tv_amount)
            TextView adp_tv_amount;
            @BindView(R.id.adp_tv_sale_sum)
            TextView adp_tv_sale_sum;

            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_point_price)
            TextView tvPointPrice;

            @BindView(R.id.tv_amount)
            TextView tv_amount;

            @BindView(R.id.adp_tv_header)
            TextView adp_tv_header;
            @BindView(R.id.iv_left)
            ImageView iv_left;
            @BindView(R.id.iv_right)
            ImageView iv_right;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 刷新Recycleview，在UI线程中执行
     */
    public void refreshRecycleView() {
        // The body runs through runOnUiThread, which executes at once when already on the UI
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (peddlerTemplates_Current.size() == 0) {
                    iv_none.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    // A refresh returns to the first card, so door_index drops to 0 and any price
                    // request for the old index is cancelled.
                    door_index = 0;//当前角标归零
                    if (priceSubscription != null) {//its reply would land on the new template
                        priceSubscription.unsubscribe();
                    }
                    iv_none.setVisibility(View.GONE);
                    // Installing a new Adapter rebinds every card from peddlerTemplates_Current.
                    if (recyclerview != null) {
                        recyclerview.setVisibility(View.VISIBLE);
                        int childCount = recyclerview.getChildCount();
                        int selectedPos = recyclerview.getSelectedPos();//点击当前位
                        if (selectedPos > childCount) {
                            recyclerview.setAdapter(mAdapter = new Adapter());
                        } else {
                            recyclerview.setAdapter(mAdapter = new Adapter());
                        }
                    }
                    // The price of card 0 is requested right away, and getDoorPriceObserver writes
                    // it into that template.
                    DoorPriceBean dp = new DoorPriceBean();
                    dp.setDoor_template_id(peddlerTemplates_Current.get(door_index).getDoor_template_id());//模板id
                    dp.setDoorType(door_type);//门类型
                    dp.setPeddler_template_code(peddlerTemplates_Current.get(door_index).getPeddler_template_code());//模板编号
                    dp.setWidth(width);//宽
                    dp.setHight(height);//高
                    dp.setThickness(thickness);//厚度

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
     * Handles the popup's confirm button. It builds the cart entry from the cached template
     * fields, the popup count and the checked elements, then saves it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok://确定按钮
                    DoorWay door = new DoorWay();
                    // A count below 1 is raised to 1. This is also the number makeObserver adds to
                    // the cart label.
                    currDoorcount = mTakePhotoPopWin.btnCount.getCount();
                    currDoorcount = (currDoorcount >= 1 ? currDoorcount : 1);
                    door.setCount(currDoorcount);
                    door.setHight(height);
                    door.setThickness(thickness);
                    door.setWidth(width);
                    door.setId(tempId);
                    door.setVipPointPrice(vipPrice);
                    door.setPrice(doorPrice);
                    door.setAmount(doorAmounr);

                    door.setDoorType(door_type);
                    door.setAmount_rule_id(amount_rule_id);
                    door.setGroup_id(group_id);
                    door.setAdd_amount(add_amount);
                    door.setRebatePrice(rebatePrice);

                    // The map, not the DoorWay, is what saveCart receives; the DoorWay only ends
                    // up in mDoorWay. group_id is sent under both group_id and pptGroupId.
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
                    doorway.put("rebatePrice", rebatePrice);
                    doorway.put("pptGroupId", group_id);


                    // Uses the same first-checked-per-group rule as checkMoneyChild. In the
                    // activity group, id 0 sends customerId 0, and any other activity sends mId,
                    // the customer chosen through the picker, or 0 if none was chosen.
                    if (DoorElementResult != null && DoorElementResult.size() > 0) {
                        for (int i = 0; i < DoorElementResult.size(); i++) {
                            List<DoorElementList> elementListList = DoorElementResult.get(i).getElementListList();
                            String code_type = DoorElementResult.get(i).getCode_type();
                            for (int j = 0; j < elementListList.size(); j++) {
                                if (elementListList.get(j).isChecks()) {
                                    long ids = elementListList.get(j).getId();
                                    if ("activity".equals(code_type)) {//活动id
                                        door.setActivityId(ids);
                                        doorway.put("activityId", ids);
                                        if (ids == 0) {
                                            door.setCustomerId(0);
                                            doorway.put("customerId", ids);
                                        } else {
                                            door.setCustomerId(mId);
                                            doorway.put("customerId", mId);
                                        }
                                    } else if ("locks".equals(code_type)) {
                                        boolean byPoint = DoorElementResult.get(i).isByPoint();
                                        door.setByPointLocks(byPoint);
                                        doorway.put("byPointLocks", byPoint);
                                        doorway.put("locks", ids);
                                    } else {
                                        doorway.put(Util.upperTable(code_type), ids);
                                    }
                                    j = elementListList.size();
                                }
                            }
                        }
                    }
                    if (mDialog != null) {
                        mDialog.show();
                        mDialog.setMessage("正在加入购物车...");
                    }
                    mDoorWay = door;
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

    //用于提交
    Observer<CommonResult> makeObserver = new Observer<CommonResult>() {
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
            ErrorHandler.handle(e);

        }

        @Override
        public void onNext(CommonResult result) {
            // On success the popup closes, the fly-to-cart animation starts at btnAdd, and the
            // cart label grows by currDoorcount; a label of 5 and a count of 2 become 7. On
            // failure only the message shows and the popup stays open.
            if (result.isFlag()) {
                if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
                    mTakePhotoPopWin.dismiss();
                }
                UpAnim(btnAdd);
                int count = Integer.parseInt(tv_good_fitting_num.getText().toString()) + currDoorcount;
                tv_good_fitting_num.setText(count + "");
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 获取颜色
     *
     * @return
     */
    public List<Flow> getColor() {
        // Builds colour chips for the drawer, with ids taken from the counter i and in HashSet
        // order.
        List<Flow> mListColor = new ArrayList<>();
        Iterator<String> colorSetListIterator = colorSet.iterator();
        while (colorSetListIterator.hasNext()) {
            Flow mFlow = new FlowEntity("" + i, colorSetListIterator.next());
            mListColor.add(mFlow);
            i++;
        }
        return mListColor;
    }

    /**
     * 获取门类型
     *
     * @return
     */
    public List<Flow> getDoorType() {
        // Builds door type chips the same way as getColor.
        List<Flow> listDoorType = new ArrayList<>();
        Iterator<String> doorTypeSetListIterator = doorTypeSet.iterator();
        while (doorTypeSetListIterator.hasNext()) {
            Flow mFlow = new FlowEntity("" + i, doorTypeSetListIterator.next());
            listDoorType.add(mFlow);
            i++;
        }
        return listDoorType;
    }


    //当前模板价格减去附加金额
    public void Down() {
        // Shows the selected card without its extra amount and switches the cards to the
        // member-price display; door price 3000 and add_amount 200 give an amount of 2800. Calling
        // it twice still gives 2800, because it always starts from door_price.
        if (peddlerTemplates_Current.size() > 0) {
            PeddlerTemplate p = peddlerTemplates_Current.get(door_index);//取当前位置
            p.setPrice("0");
            isDown = true;
            p.setAmount(p.getDoor_price() - p.getAdd_amount());
            mAdapter.notifyDataSetChanged();
        }
    }

    //当前模板价格恢复
    public void Up() {
        // Restores the selected card's amount to its door price and leaves the member-price
        // display. The rebind at the end runs even when the list is empty.
        if (peddlerTemplates_Current.size() > 0) {
            PeddlerTemplate p = peddlerTemplates_Current.get(door_index);//取当前位置
            isDown = false;
            p.setPrice("0");
            p.setAmount(p.getDoor_price());
        }
        mAdapter.notifyDataSetChanged();
    }

    // 抛物线的动画效果
    public void UpAnim(View v) {
        // The start point is the top-left corner of v and the end point that of the cart label,
        // both in window coordinates. The animating view is added to the decor view so it can
        // cross the whole window.
        final NXHooldeView nxHooldeView = new NXHooldeView(mActivity);
        //起点：按钮在窗口中的坐标
        int[] position = new int[2];
        v.getLocationInWindow(position);
        Point point = new Point(position[0], position[1]);
        nxHooldeView.setStartPosition(point);
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        rootView.addView(nxHooldeView);
        //终点：购物车数量在窗口中的坐标
        int[] location_total = new int[2];
        tv_good_fitting_num.getLocationInWindow(location_total);
        nxHooldeView.setEndPosition(new Point(location_total[0], location_total[1]));
        nxHooldeView.startBeizerAnimation();
    }

    public void onElementChange(String elementName, long elementValue, long elementId) {
        // Requests the element list again after one element changes, for the current template_code
        // and height. The reply goes through DoorElementObserver, which replaces DoorElementResult
        // and the popup list.
        mSubscriptions.add(RetrofitSingleton.getApiService(mActivity)
                .getDoorElementByEvent(template_code, height, elementName, elementValue, elementId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DoorElementObserver));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both by the customer picker and by the overlay settings screen in
        // PopupWindow. Only a result carrying a DoorElementList under "item" changes anything: it
        // sets mId, mName and the popup's customer label.
        if (data != null) {
            DoorElementList doorJieJing = (DoorElementList) data.getSerializableExtra("item");
            if (doorJieJing != null) {
                switch (requestCode) {
                    case 1:
                        mName = doorJieJing.getCode_desc();
                        mId = doorJieJing.getId();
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
     * 按类型（宽、高、厚度）弹出历史输入记录
     *
     * @param type
     */
    private void PopupWindow(String type) {
        // Shows the stored history values for one size under its field. type must be "width",
        // "height" or "thickness"; it picks both the content view and the anchor field.
        View contentView = null;
        if ("width".equals(type)) {
            contentView = getPopupWindowWidth();
        } else if ("height".equals(type)) {
            contentView = getPopupWindowHeight();
        } else if ("thickness".equals(type)) {
            contentView = getPopupWindowThickness();
        }
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //对话框背景色为透明色
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //使能够点击其他区域(除弹出框外)使框消失
        mPopupWindow.setOutsideTouchable(true);
        // From API 23 the popup uses the system alert window type, which needs overlay permission.
        // Without that permission the overlay settings screen opens instead and nothing is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            mPopupWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Measuring with 0 specs, which means UNSPECIFIED, gives the content's natural width
        // before it is shown, for the centring offset.
        contentView.measure(0, 0);
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(mActivity)) {
                if ("width".equals(type)) {
                    // Centres the popup under the field: a 400 px field and 300 px content give
                    // offsetX = 200 - 150 = 50.
                    int offsetX = et_width.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
                    mPopupWindow.showAsDropDown(et_width, offsetX, 0);
                } else if ("height".equals(type)) {
                    int offsetX = et_height.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
                    mPopupWindow.showAsDropDown(et_height, offsetX, 0);
                } else if ("thickness".equals(type)) {
                    int offsetX = et_thickness.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
                    mPopupWindow.showAsDropDown(et_thickness, offsetX, 0);
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 1);
            }
        } else if ("width".equals(type)) {
            // Below API 23 the popup is shown directly, with the same centring.
            int offsetX = et_width.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            mPopupWindow.showAsDropDown(et_width, offsetX, 0);
        } else if ("height".equals(type)) {
            int offsetX = et_height.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            mPopupWindow.showAsDropDown(et_height, offsetX, 0);
        } else if ("thickness".equals(type)) {
            int offsetX = et_thickness.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            mPopupWindow.showAsDropDown(et_thickness, offsetX, 0);
        }
    }

    /**
     * 获取PopupWindowWidth内容视图
     *
     * @return
     */
    private View getPopupWindowWidth() {
        // Width history rows are shown in a three-column grid. With no rows the grid gets no
        // adapter and the popup is empty.
        int layoutId = R.layout.popup_content_layout;
        View contentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        mRecycleviewPop2 = (RecyclerView) contentView.findViewById(R.id.recycleview);
        mRecycleviewPop2.setLayoutManager(new GridLayoutManager(mActivity, 3));
        SearchDoorDaoDao searchDoorDaoDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao();
        List<SearchDoorDao> list = searchDoorDaoDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mRecycleviewPop2.setAdapter(new mRecycleviewPop2Adapter(list));
            }
        }
        return contentView;
    }

    /**
     * 获取PopupWindowHeight内容视图
     *
     * @return
     */
    private View getPopupWindowHeight() {
        // Height history rows, shown in the same grid. The "height" marker selects the height mode
        // of the adapter.
        int layoutId = R.layout.popup_content_layout;
        View contentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        mRecycleviewPop2 = (RecyclerView) contentView.findViewById(R.id.recycleview);
        mRecycleviewPop2.setLayoutManager(new GridLayoutManager(mActivity, 3));
        SearchDoorDaoHeightDao searchDoorDaoHeightDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao();
        List<SearchDoorDaoHeight> list = searchDoorDaoHeightDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mRecycleviewPop2.setAdapter(new mRecycleviewPop2Adapter(list, "height"));
            }
        }

        return contentView;
    }

    /**
     * 获取PopupWindowThickness内容视图
     *
     * @return
     */
    private View getPopupWindowThickness() {
        // Thickness history rows. Passing the "thickness" marker as the third argument selects the
        // thickness mode of the adapter.
        int layoutId = R.layout.popup_content_layout;
        View contentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        mRecycleviewPop2 = (RecyclerView) contentView.findViewById(R.id.recycleview);
        mRecycleviewPop2.setLayoutManager(new GridLayoutManager(mActivity, 3));
        SearchDoorDaoThicknessDao searchDoorDaoThicknessDao = BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao();
        List<SearchDoorDaoThickness> list = searchDoorDaoThicknessDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mRecycleviewPop2.setAdapter(new mRecycleviewPop2Adapter(list, "", "thickness"));
            }
        }
        return contentView;
    }

    /**
     * One adapter class serves all three histories, and the constructor used decides the mode. The
     * height marker selects searchDoorDaoHeights, the thickness marker selects
     * searchDoorDaoThickness, and otherwise list holds widths.
     */
    class mRecycleviewPop2Adapter extends RecyclerView.Adapter<mRecycleviewPop2Adapter.MyViewHolder> {
        List<SearchDoorDao> list;
        List<SearchDoorDaoHeight> searchDoorDaoHeights;
        List<SearchDoorDaoThickness> searchDoorDaoThickness;

        String height;
        String thickness;

        /**
         * Width mode: height and thickness stay null, so both marker checks fall through to list.
         */
        public mRecycleviewPop2Adapter(List<SearchDoorDao> list) {
            this.list = list;
        }

        /**
         * Height mode: the second argument must equal "height" for onBindViewHolder and
         * getItemCount to use searchDoorDaoHeights.
         */
        public mRecycleviewPop2Adapter(List<SearchDoorDaoHeight> searchDoorDaoHeights, String height) {
            this.searchDoorDaoHeights = searchDoorDaoHeights;
            this.height = height;
        }

        /**
         * The second argument is not stored. The thickness mode depends on the third argument
         * equalling "thickness".
         */
        public mRecycleviewPop2Adapter(List<SearchDoorDaoThickness> searchDoorDaoThickness, String u, String thickness) {
            this.searchDoorDaoThickness = searchDoorDaoThickness;
            this.thickness = thickness;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_cust_phone, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Tapping a value fills the matching field and puts the cursor at its end. When the
            // history popup is showing, it also closes the popup and the keyboard.
            if ("height".equals(height)) {
                final int num = searchDoorDaoHeights.get(position).getNumHeight();
                holder.tv_phone.setText(num + "");
                holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_height.setText("");
                        et_height.setText(num + "");
                        et_height.setSelection(String.valueOf(num).length());
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            hideInput(mActivity, et_height);
                        }
                    }
                });
            } else if ("thickness".equals(thickness)) {
                final int num = searchDoorDaoThickness.get(position).getNum();
                holder.tv_phone.setText(num + "");
                holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_thickness.setText("");
                        et_thickness.setText(num + "");
                        et_thickness.setSelection(String.valueOf(num).length());
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            hideInput(mActivity, et_thickness);
                        }
                    }
                });
            } else {
                final int num = list.get(position).getNum();
                holder.tv_phone.setText(num + "");
                holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_width.setText("");
                        et_width.setText(num + "");
                        et_width.setSelection(String.valueOf(num).length());
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            hideInput(mActivity, et_width);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts from the list the constructor filled. The checks mirror onBindViewHolder, so
            // both always read the same list.
            return "height".equals(height) ? searchDoorDaoHeights.size() : "thickness".equals(thickness) ? searchDoorDaoThickness.size() : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_phone)
            TextView tv_phone;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }
}
