/*
 * Shows one product template: a cover-flow of its images, its name and description, and an HTML
 * body in a WebView. initView wires the click listeners and WebView settings. initData reads the
 * id, code, door type, size and cart id from the arguments and requests the template. The template
 * observer fills the views and keeps the response in results. The details button later turns
 * results and the stored arguments into a DoorWay bundle for the details page. Two further
 * observers, an activity-result handler and a back-press override work with a popup window and
 * element data held in fields.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.AdapterPop;
import com.yh.sc_peddler.adapter.DetailAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DoorElement;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.PeddlerTemplateDetail;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.FontSizeUtils;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.ScrollViewContainer;
import com.yh.sc_peddler.view.TakePhotoPopWin;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import recycler.coverflow.RecyclerCoverFlow;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1DetailsFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerCoverFlow mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.svc)
    ScrollViewContainer svc;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_details)
    Button btn_details;
    Unbinder unbinder;

    private int i = 0;
    private DetailAdapter mAdapter;
    /**
     * Filled from the arguments in initData; all three go to templateInfo, and code also goes into
     * the DoorWay built by the details button.
     */
    protected String id;
    protected String code;
    protected String doorType;
    private PeddlerTemplateDetail results;
    private SpotsDialog mDialog;
    /**
     * makeObserver closes this popup on a successful result, and onBackPressed closes it instead
     * of leaving the screen.
     */
    private TakePhotoPopWin mTakePhotoPopWin;
    private RecyclerView recycleviewPop;
    private TextView tv_name;
    private TextView tv_height;
    private TextView tv_thickness;
    private TextView tv_weight;
    private ImageView iv_image;
    private AppCompatEditText mEtHeight;
    private AppCompatEditText etWidth;
    private AppCompatEditText etThickness;
    private AdapterPop mAdapterPop;

    /**
     * Replaced by DoorElementObserver only when the server returns a non-empty list.
     */
    private List<DoorElement> DoorElementResult;
    /**
     * mId and mName are set from the item returned in onActivityResult with request code 1.
     */
    private long mId;
    private String mName;

    String height_da = null;
    String height_xiao = null;
    String width_da = null;
    String width_xiao = null;
    String carityThickness_da = null;
    String carityThickness_xiao = null;

    /**
     * Read from the arguments with getLong, so a missing key gives 0; width and height are
     * forwarded unchanged by the details button.
     */
    private long out_width = 0;
    private long out_height = 0;
    private long cartId = 0;

    @BindView(R.id.dt_tv)
    TextView dtTv;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private String getWebViewBody(PeddlerTemplateDetail result) {
        StringBuffer body = new StringBuffer();
        String bodyStr;
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/detail_page.js\"></script>" +
                "<script type=\"text/javascript\">SyntaxHighlighter.all();</script>" +
                "<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shThemeDefault.css\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shCore.css\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">")
                .append("<script type=\"text/javascript\"> " +
                        "var allImgUrls = getAllImgSrc(document.body.innerHTML);" +
                        "</script>");
        // htmlEncode makes markup characters in the title display as text rather than parse as
        // tags.
        body.append(String.format("<div class='title'>%s</div>", TextUtils.htmlEncode(String.valueOf(result.getTitle()))));
        bodyStr = UIHelper.setHtmlCotentSupportImagePreview(result.getInfo());
        body.append(bodyStr);
        body.append("</div></body>");
        return body.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_detail;
    }

    @Override
    public void initView(View view) {
        // The fragment itself is the click listener for the top, add and details buttons, so
        // onClick below dispatches on view id.
        setHasOptionsMenu(true);
        mDialog = new SpotsDialog(mActivity);
        ivTop.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btn_details.setOnClickListener(this);

        UIHelper.initWebView(mWebView);
        UIHelper.addWebImageShow(mActivity, mWebView);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the scripts embedded by getWebViewBody to run.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 启用内置缩放装置
        // Wide viewport together with overview mode makes the page fit the screen width on first
        // load.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

    }

    @Override
    public void initData() {
        // The dialog opened here is closed by every callback of observer.
        showDialog();
        mAdapter = new DetailAdapter(mActivity);

        mRecyclerView.setAdapter(mAdapter);
        // initData calls getString on this bundle directly, so the fragment expects arguments to
        // be set.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        code = bundle.getString("code");
        doorType = bundle.getString("door_type");
        out_width = bundle.getLong("width");
        out_height = bundle.getLong("height");
        cartId = bundle.getLong("cartId");
        // ids stays 0 when the id argument is empty; a non-empty, non-numeric id makes
        // Long.parseLong throw.
        long ids = 0;
        if (!StringUtils.isEmpty(id)) {
            ids = Long.parseLong(id);

        }
        btnAdd.setVisibility(View.GONE);
        // Runs on the io scheduler and delivers on the main thread, where observer fills the
        // views.
        RetrofitSingleton.getApiService(mActivity).templateInfo(ids, code, cartId,doorType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_details:

                Bundle bundle = new Bundle();
                DoorWay mDoorWay = new DoorWay();
                // results is only set in onNext, so this button does nothing until the template
                // has loaded.
                if (results == null) {
                    break;
                }
                // Combines the loaded template's door type with the code and cart id from the
                // arguments; width and height are the values received at start.
                mDoorWay.setDoorType(results.getDoor_type());
                mDoorWay.setPeddler_template_code(code);
                mDoorWay.setCartId(cartId);
                bundle.putLong("height", out_height);
                bundle.putLong("width", out_width);
                bundle.putSerializable("doorWay", mDoorWay);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DETAILSPAGE, bundle, "产品详情");
                break;
            // Returns each scrolling part to the top: the two-part container, the WebView and the
            // outer ScrollView.
            case R.id.iv_top:
                svc.setTop();
                mWebView.scrollTo(0, 0);
                scrollview.scrollTo(0,0);
                scrollview.smoothScrollBy(0,0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with a non-null DoorElementList under "item"; it stores the
        // name and id, and updates tv_name only if that popup view has been created.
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
                }
            }
        }
    }


    /**
     * Closes both the SpotsDialog and the base-class dialog on completion or error. On a result it
     * shows the server message either way, and closes the popup only when the success flag is set.
     */
    Observer<CommonResult> makeObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String errBody = ErrorHandler.handle(e);
            showToast("" + errBody);
        }

        @Override
        public void onNext(CommonResult result) {
            if (result.isFlag()) {
                if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
                    mTakePhotoPopWin.dismiss();
                }
                Snackbar.make(mActivity.getWindow().getDecorView(),
                        result.getMsg(), Snackbar.LENGTH_SHORT)
                        .show();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(),
                        result.getMsg(), Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * Keeps a non-empty element list in DoorElementResult; an empty or null list leaves the old
     * value and shows a retry toast instead.
     */
    Observer<List<DoorElement>> DoorElementObserver = new Observer<List<DoorElement>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<DoorElement> result) {
            dismisDialog();
            if (result != null && result.size() > 0) {
                DoorElementResult = result;

            } else {
                showToast("没有获取到数据，请稍后重试!");
            }
        }
    };


    /**
     * Hides the soft keyboard attached to the window that token belongs to.
     */
    private void hideInput(Context context, View token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
    }

    /**
     * Consumes the back press while the popup is showing by closing it; otherwise the base class
     * decides.
     */
    @Override
    public boolean onBackPressed() {
        boolean isBack = false;
        if (mTakePhotoPopWin != null && mTakePhotoPopWin.isShowing()) {
            mTakePhotoPopWin.dismiss();
            isBack = true;
        } else {
            isBack = super.onBackPressed();
        }
        return isBack;
    }

    /**
     * Delivers the template requested in initData; results is set here and read by the details
     * button.
     */
    public Observer<PeddlerTemplateDetail> observer = new Observer<PeddlerTemplateDetail>() {
        @Override
        public void onCompleted() {
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            // On failure, the cover flow gets the placeholder adapter, which shows one default
            // image.
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(new myAdapter());
            }
            Toast.makeText(mActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            dismisDialog();

        }

        @Override
        public void onNext(PeddlerTemplateDetail result) {
            dismisDialog();
            // The view check skips the update once onDestroyView has unbound the views.
            if (result != null && mWebView != null) {
                mWebView.loadDataWithBaseURL("", getWebViewBody(result), "text/html", "UTF-8", "");
                // Loads the URL returned by FontSizeUtils.getSaveFontSize into the same WebView
                // after the body.
                mWebView.loadUrl(FontSizeUtils.getSaveFontSize());
                results = result;
                tvName.setText("名称: " + StringUtils.noStr(result.getTitle()));
                tvDesc.setText("介绍: " + StringUtils.noStr(result.getDesc()));
                String markupPrice = AppContext.getInstance().getProperty("SetValues");
                if (markupPrice != null) {
                    Double.parseDouble(markupPrice);
                }
                // The price label gets fixed text, whatever the SetValues property holds.
                tvPrice.setText("价格: " + "无");

                // img is a comma-separated list of image URLs: "a.jpg,b.jpg" splits into two
                // entries, and the adapter receives that list. With no img, the placeholder
                // adapter replaces DetailAdapter.
                String mRes = result.getImg();
                if (mRes != null) {
                    String[] SpW = mRes.split(",");
                    List<String> sCardUrl = new ArrayList<>();
                    int i;
                    for (i = 0; i < SpW.length; i++) {
                        sCardUrl.add(SpW[i]);
                    }
                    for (i = 0; i < sCardUrl.size(); i++) {
                        mAdapter.setPeddlerTemplate(sCardUrl);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mRecyclerView.setAdapter(new myAdapter());
                }
            }

        }
    };

    /**
     * Placeholder adapter with exactly one item that shows a fixed caption and the app icon. Its
     * tv_name and iv_image fields shadow the fragment's fields of the same names. The holder
     * constructor fills them, so onBindViewHolder relies on onCreateViewHolder having run first
     * for the single item.
     */
    class myAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        TextView tv_name;
        ImageView iv_image;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_page1_details, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            tv_name.setText("暂无图片");
            Glide.with(mActivity).load(R.mipmap.ic_icon).error(R.mipmap.ic_icon).into(iv_image);

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each position its own view type; with one item this is
            // always 0.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View itemView) {
                super(itemView);
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

}
