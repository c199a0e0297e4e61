/*
 * Shows a product picker for one product family whose name arrives in the fragment arguments, then
 * adds the chosen product to the order cart. initData reads the name and banner images and
 * requests the whole part tree. infoObserver keeps only the subtree under that name and fills the
 * first of five FlowLayout rows. Each row's select listener reads the map kept for its level: if
 * the tapped entry turns into a MetalsFinalBean with a non-empty K3Fnumber, it becomes currBean
 * and its price and image are shown; otherwise the entry's submap is stored for the next row,
 * which is shown and filled. onClick reads currBean, payType and the counter to post the cart
 * order, or to open the product video.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mcxtzhang.lib.AnimShopButton;
import com.stx.xhb.xbanner.XBanner;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.MetalsFinalBean;
import com.yh.sc_peddler.bean.PartMaterialBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.Flow;
import com.yh.sc_peddler.view.FlowEntity;
import com.yh.sc_peddler.view.FlowLayout;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MetalsScreenFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; the bound views below are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.rb_money)
    RadioButton rbMoney;
    @BindView(R.id.rb_point)
    RadioButton rbPoint;
    @BindView(R.id.rb_vip)
    RadioButton rbVip;
    @BindView(R.id.rb_content)
    RadioGroup rbContent;
    @BindView(R.id.et_note)
    AppCompatEditText et_note;
    @BindView(R.id.note)
    LinearLayout note;
    @BindView(R.id.mFlowLayout_level1)
    FlowLayout mFlowLayoutLevel1;
    @BindView(R.id.mFlowLayout_level2)
    FlowLayout mFlowLayoutLevel2;
    @BindView(R.id.mFlowLayout_level3)
    FlowLayout mFlowLayoutLevel3;
    @BindView(R.id.mFlowLayout_level4)
    FlowLayout mFlowLayoutLevel4;
    @BindView(R.id.mFlowLayout_level5)
    FlowLayout mFlowLayoutLevel5;
    @BindView(R.id.ll_level2)
    LinearLayout llLevel2;
    @BindView(R.id.ll_level3)
    LinearLayout llLevel3;
    @BindView(R.id.ll_level4)
    LinearLayout llLevel4;
    @BindView(R.id.ll_level5)
    LinearLayout llLevel5;
    @BindView(R.id.ll_product_levelview)
    View llProductLevelview;
    @BindView(R.id.btn_count)
    AnimShopButton btnCount;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btnpay)
    TextView btnpay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.iv_metals)
    ImageView ivMetals;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.xbanner)
    XBanner xbanner;


    /**
     * Each field holds the map whose keys are shown in the matching row; result1 comes from
     * infoObserver, and each result(N+1) is written by row N's listener before it fills row N+1.
     */
    private Map<String, Map> result1;
    private Map<String, Map> result2;
    private Map<String, Map> result3;
    private Map<String, Map> result4;
    private Map<String, Map> result5;
    private String name;
    private String bannerUrl;
    private int payType;//0 对应 rb_money，1 对应 rb_point，2 对应 rb_vip
    /**
     * The product reached at a leaf of the tree; stays null until a leaf is reached, and the pay
     * and video actions do nothing useful without it.
     */
    private MetalsFinalBean currBean;
    /**
     * Kept only so onDestroyView can cancel the part-tree request; the cart request is not stored.
     */
    private Subscription infoSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_metals_screen2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife then fills the @BindView fields from
        // that root view.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Starts on 0, matching rb_money; initData switches it to 1 for names containing 套餐.
        payType = 0;

        // All three views route their taps to this fragment's onClick, which dispatches on the
        // view id.
        btnpay.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        llVideo.setOnClickListener(this);

        // Keeps payType in step with the checked button; an id outside the three cases leaves
        // payType unchanged.
        rbContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_money:
                        payType = 0;
                        break;
                    case R.id.rb_point:
                        payType = 1;
                        break;
                    case R.id.rb_vip:
                        payType = 2;
                        break;
                }


            }
        });

        mFlowLayoutLevel1.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // Leaf test for level 1: the tapped key's value is turned back into JSON and read
                // as MetalsFinalBean; a non-empty K3Fnumber means this level holds products,
                // otherwise the selected key's map becomes the next level's data.
                if (result1.containsKey(name)) {
                    Set<String> keys3 = result1.keySet();
                    List<String> keys5s = new ArrayList<String>(keys3);
                    Map<String, Map> map1 = result1.get(name);
                    Gson gson = new Gson();
                    String tempString = gson.toJson(map1);
                    final MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;

                        // With salePrice 120, the price line reads "¥120"; the point line below,
                        // with vipPrice 100 and pointPrice 50, reads "¥100+50 积分".
                        tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                        tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");

                        // The image path is the fixed image base path plus this url; an empty url
                        // skips the load, so the previous product's image stays on screen.
                        final String url = metalsFinalBean.getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            Glide
                                    .with(mActivity)
                                    .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_icon)
                                    .error(R.mipmap.ic_icon)
                                    .into(ivMetals);

                        }
                        ivMetals.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageGalleryActivity.show(
                                        mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                        , false);
                            }
                        });

                    } else {
                        // result2 is assigned before row 2 gets its data, so any selection in row
                        // 2 reads this new submap and not one left from an earlier pick.
                        llLevel2.setVisibility(View.VISIBLE);
                        Map<String, Map> pName2 = result1.get(name);
                        result2 = pName2;
                        Set<String> keys = result2.keySet();
                        List<String> keys5 = new ArrayList<String>(keys);

                        List<Flow> mDataList = new ArrayList<Flow>();
                        // Row entries follow the map's key order; each FlowEntity gets its index
                        // as a string id ("0", "1", ...) and the key as its label, and that label
                        // is the name later passed to onSelect.
                        for (int i = 0; i < keys5.size(); i++) {
                            Flow mFlow = new FlowEntity("" + i, keys5.get(i));
                            mDataList.add(mFlow);
                        }
                        mFlowLayoutLevel2.setFlowData(mDataList);
                        // The first entry of the new row is preselected.
                        mFlowLayoutLevel2.setDefaultSelect(0, true);

                    }

                }

            }
        });
        // Row 2 follows the same leaf test on result2, filling and showing row 3 for entries
        // without a K3Fnumber.
        mFlowLayoutLevel2.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // A name that is not a key of result2 is ignored, so currBean and the rows below
                // stay as they were.
                if (result2.containsKey(name)) {
                    Set<String> keys3 = result2.keySet();
                    List<String> keys5s = new ArrayList<String>(keys3);
                    Map<String, Map> map1 = result2.get(name);
                    Gson gson = new Gson();
                    String tempString = gson.toJson(map1);
                    final MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;

                        tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                        tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");

                        final String url = metalsFinalBean.getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            Glide
                                    .with(mActivity)
                                    .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_icon)
                                    .error(R.mipmap.ic_icon)
                                    .into(ivMetals);

                        }
                        ivMetals.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageGalleryActivity.show(
                                        mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                        , false);
                            }
                        });

                    } else {
                        // result3 is written before row 3 is filled, so row 3's listener reads the
                        // map of the entry just tapped in row 2.
                        llLevel3.setVisibility(View.VISIBLE);
                        Map<String, Map> pName3 = result2.get(name);
                        result3 = pName3;
                        Set<String> keys = result3.keySet();
                        List<String> keys5 = new ArrayList<String>(keys);

                        List<Flow> mDataList = new ArrayList<Flow>();
                        for (int i = 0; i < keys5.size(); i++) {
                            Flow mFlow = new FlowEntity("" + i, keys5.get(i));
                            mDataList.add(mFlow);
                        }
                        mFlowLayoutLevel3.setFlowData(mDataList);
                        mFlowLayoutLevel3.setDefaultSelect(0, true);

                    }
                }

            }

        });
        mFlowLayoutLevel3.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // Level 3 repeats the pattern on result3, refilling level 4 when the tapped entry
                // has no K3Fnumber.
                if (result3.containsKey(name)) {
                    Set<String> keys3 = result3.keySet();
                    List<String> keys5s = new ArrayList<String>(keys3);
                    Map<String, Map> map1 = result3.get(name);
                    Gson gson = new Gson();
                    String tempString = gson.toJson(map1);
                    final MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;

                        tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                        tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");

                        final String url = metalsFinalBean.getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            Glide
                                    .with(mActivity)
                                    .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_icon)
                                    .error(R.mipmap.ic_icon)
                                    .into(ivMetals);

                        }
                        ivMetals.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageGalleryActivity.show(
                                        mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                        , false);
                            }
                        });

                    } else {
                        llLevel4.setVisibility(View.VISIBLE);
                        Map<String, Map> pName3 = result3.get(name);
                        result4 = pName3;
                        Set<String> keys = result4.keySet();
                        List<String> keys5 = new ArrayList<String>(keys);

                        List<Flow> mDataList = new ArrayList<Flow>();
                        for (int i = 0; i < keys5.size(); i++) {
                            Flow mFlow = new FlowEntity("" + i, keys5.get(i));
                            mDataList.add(mFlow);
                        }
                        mFlowLayoutLevel4.setFlowData(mDataList);
                        mFlowLayoutLevel4.setDefaultSelect(0, true);

                    }
                }

            }
        });
        // Row 4 applies the same test on result4; a non-leaf entry shows and fills row 5, the last
        // level.
        mFlowLayoutLevel4.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                if (result4.containsKey(name)) {
                    Set<String> keys3 = result4.keySet();
                    List<String> keys5s = new ArrayList<String>(keys3);
                    Map<String, Map> map1 = result4.get(name);
                    Gson gson = new Gson();
                    String tempString = gson.toJson(map1);
                    final MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                    if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                        currBean = metalsFinalBean;

                        tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                        tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");

                        final String url = metalsFinalBean.getUrl();
                        if (!StringUtils.isEmpty(url)) {
                            Glide
                                    .with(mActivity)
                                    .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_icon)
                                    .error(R.mipmap.ic_icon)
                                    .into(ivMetals);

                        }
                        ivMetals.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageGalleryActivity.show(
                                        mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                        , false);
                            }
                        });


                    } else {
                        // result5 must be set before row 5 is filled and preselected, because row
                        // 5's listener looks names up only in result5.
                        llLevel5.setVisibility(View.VISIBLE);
                        Map<String, Map> pName3 = result4.get(name);
                        result5 = pName3;
                        Set<String> keys = result5.keySet();
                        List<String> keys5 = new ArrayList<String>(keys);

                        List<Flow> mDataList = new ArrayList<Flow>();
                        for (int i = 0; i < keys5.size(); i++) {
                            currBean = metalsFinalBean;
                            Flow mFlow = new FlowEntity("" + i, keys5.get(i));
                            mDataList.add(mFlow);


                        }
                        mFlowLayoutLevel5.setFlowData(mDataList);
                        mFlowLayoutLevel5.setDefaultSelect(0, true);

                    }
                }

            }
        });
        mFlowLayoutLevel5.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelect(int position, String name) {
                // Level 5 has no non-leaf branch: if the tapped entry lacks a K3Fnumber, nothing
                // changes and currBean keeps its earlier value, as on a deselect (null name).
                if (!result5.containsKey(name)) {
                    return;
                }
                Set<String> keys5 = result5.keySet();
                List<String> keys5s = new ArrayList<String>(keys5);
                Map<String, Map> map1 = result5.get(name);
                Gson gson = new Gson();
                String tempString = gson.toJson(map1);
                final MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                    currBean = metalsFinalBean;

                    tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                    tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");

                    final String url = metalsFinalBean.getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        Glide
                                .with(mActivity)
                                .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .crossFade()
                                .placeholder(R.mipmap.ic_icon)
                                .error(R.mipmap.ic_icon)
                                .into(ivMetals);

                    }
                    ivMetals.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.show(
                                    mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                    , false);
                        }
                    });

                }

            }

        });


    }

    /**
     * Handles taps on cancel, pay and the video area; other ids fall through with only the base
     * class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel closes the whole host activity, not only this fragment.
                mActivity.finish();
                break;
            case R.id.btnpay:
                // Paying needs both a chosen product and a stored user id; if either is missing
                // the tap does nothing and shows no message.
                if (currBean != null) {

                    String userId = AppContext.getInstance().getProperty("user.id");

                    if (!StringUtils.isEmpty(userId)) {
                        PartMaterialBean bean = new PartMaterialBean();
                        // The quantity comes from the counter button at the time of the tap, and
                        // the pay type from the radio group.
                        bean.setCount(btnCount.getCount());
                        bean.setK3Fnumber(currBean.getK3Fnumber());
                        bean.setPayType(payType);
                        // The note is sent only for names containing 套餐, the same case in which
                        // initData makes the note field visible.
                        if (name.contains("套餐")) {
                            bean.setNote(et_note.getText().toString());
                        }

                        // The wait dialog is hidden by saveobserver on its first callback, on
                        // success or on error.
                        showWaitDialog();

                        // Long.parseLong needs the stored user id to be a decimal number; the
                        // request runs on the io scheduler and saveobserver is called on the main
                        // thread.
                        RetrofitSingleton.getApiService(mActivity)
                                .savePMOrderCart(bean, Long.parseLong(userId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(saveobserver);


                    }
                }


                break;
            case R.id.ll_video:
                // Opens the player page only when the current product has a video path; otherwise,
                // or with no product chosen yet, a toast is shown.
                if (currBean != null && !StringUtils.isEmpty(currBean.getVideoPath())) {
                    Bundle bundle = new Bundle();
                    // The player page reads the video address from the bundle key VIDEOURL.
                    bundle.putString("VIDEOURL", currBean.getVideoPath());
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.PLAYER, bundle, "产品介绍");

                } else {
                    showToast("暂无视频");
                }

                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must include NAME, since name is read directly below and later used to
        // pick the subtree and to decide about the note.
        Bundle args = getArguments();
        name = args.getString("NAME");
        bannerUrl = args.getString("BANNERURL");

        // Names containing 套餐 hide the money option, show the note field and select points:
        // payType becomes 1 and rbPoint is checked.
        if (name.contains("套餐")) {
            note.setVisibility(View.VISIBLE);
            rbMoney.setVisibility(View.GONE);
            payType = 1;
            rbPoint.setChecked(true);
        } else if (!name.contains("套餐")) {
            note.setVisibility(View.GONE);
            rbMoney.setVisibility(View.VISIBLE);

        }

        // Banner images come from a comma-separated list: "a.jpg,b.jpg" gives two entries, each
        // prefixed with the image base path; String.split drops trailing empty pieces.
        if (!StringUtils.isEmpty(bannerUrl)) {
            String eachImageUrl[] = bannerUrl.split(",");
            final List<String> strings = Arrays.asList(eachImageUrl);
            final ArrayList<String> tempImages = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                tempImages.add("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + strings.get(i));
            }

            // The adapter loads each slide by position from tempImages, the same list handed to
            // setData, so the slide count and the image list line up.
            xbanner.setData(R.layout.xbanner_item_image, tempImages, null);
            xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(getActivity())
                            .load(tempImages.get(position))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade()
                            .placeholder(R.mipmap.ic_icon)
                            .error(R.mipmap.ic_icon)
                            .into((ImageView) view);
                }
            });
            // Tapping a slide opens that slide's image in the gallery.
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    ImageGalleryActivity.show(
                            mActivity,
                            tempImages.get(position)
                            , false);

                }
            });
        }

        // The dialog stays up until infoObserver gets onNext, onError or onCompleted, each of
        // which hides it.
        showWaitDialog();

        // getPartInfo returns the whole part tree; infoObserver keeps only the branch under name.
        infoSubscription = RetrofitSingleton.getApiService(mActivity).getPartInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infoObserver);

    }

    /**
     * Receives the part tree on the main thread, fills row 1 and, when the first entry is already
     * a product, sets it as the current product.
     */
    Observer<Map<String, Map>> infoObserver = new Observer<Map<String, Map>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");


        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged, so the rows stay empty and currBean stays null.
            hideWaitDialog();
            String tip = ErrorHandler.handle(e);
            PLog.d("zh", tip + "");

        }

        @Override
        public void onNext(Map<String, Map> result) {
            hideWaitDialog();

            // If the tree has no branch for name, nothing is shown and payment stays impossible.
            if (result.containsKey(name)) {
                Map<String, Map> pName2 = result.get(name);
                result1 = pName2;
                Set<String> keys = result1.keySet();
                List<String> keys5 = new ArrayList<String>(keys);

                List<Flow> mDataList = new ArrayList<Flow>();
                for (int i = 0; i < keys5.size(); i++) {
                    Flow mFlow = new FlowEntity("" + i, keys5.get(i));
                    mDataList.add(mFlow);
                }
                // Row 1 lists the keys of the selected branch in map order; keys5.get(0) below
                // requires that branch to have at least one key.
                mFlowLayoutLevel1.setFlowData(mDataList);
                // 首个子项带 K3Fnumber 时视为末级商品，否则继续展开下一级
                Map<String, Map> map1 = result1.get(keys5.get(0));
                Gson gson = new Gson();
                String tempString = gson.toJson(map1);
                MetalsFinalBean metalsFinalBean = gson.fromJson(tempString, MetalsFinalBean.class);
                if (!StringUtils.isEmpty(metalsFinalBean.getK3Fnumber())) {
                    mFlowLayoutLevel1.setDefaultSelect(0);
                    currBean = metalsFinalBean;

                    tvPrice.setText("¥" + metalsFinalBean.getSalePrice());
                    tvPoint.setText("¥" + metalsFinalBean.getVipPrice() + "+" + metalsFinalBean.getPointPrice() + " 积分");
                    final String url = metalsFinalBean.getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        Glide
                                .with(mActivity)
                                .load("http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .crossFade()
                                .placeholder(R.mipmap.ic_icon)
                                .error(R.mipmap.ic_icon)
                                .into(ivMetals);

                    }
                    ivMetals.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.show(
                                    mActivity, "http://www.parts-images.example:8079/driverPic/peddlerPicture/partMaterialImage/" + url
                                    , false);
                        }
                    });


                } else {

                    mFlowLayoutLevel1.setDefaultSelect(0, true);
                }


            }


        }
    };

    /**
     * Banner auto-play runs only while the fragment is resumed and is stopped again in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        xbanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xbanner.stopAutoPlay();
    }

    /**
     * Handles the cart-save reply: the dialog is hidden and the server's message is shown as a
     * Snackbar.
     */
    Observer<CommonResult> saveobserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();

        }

        @Override
        public void onError(Throwable e) {
            // Errors are turned into a tip by ErrorHandler and shown to the user.
            String tip = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), tip + "", Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            // The server message is shown whatever the flag says; a null result shows nothing.
            if (result != null) {
                if (result.isFlag()) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();

                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();

                }
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the part-tree request before unbinding keeps infoObserver from touching views
        // after unbind.
        if (infoSubscription != null && !infoSubscription.isUnsubscribed()) {
            infoSubscription.unsubscribe();
        }
        unbinder.unbind();

    }
}
