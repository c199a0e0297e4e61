/*
 * Shows the quality image for one door template and links to its full product details. initData
 * reads the template fields from the fragment arguments into a DoorWay with point locks on and
 * requests production parameters on an IO thread. The observer shows the first returned image on
 * the main thread, and a spinner dialog stays up from the request until onCompleted or onError.
 * The details button builds a second DoorWay with point locks off and opens the details page with
 * it and the stored size. Tapping the top image scrolls the page back to the top.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.PeddlerTemplateDetail;
import com.yh.sc_peddler.bean.QualityEntityBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import dmax.dialog.SpotsDialog;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1DetailsFragment2 extends BaseFragment {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_details)
    Button btn_details;
    protected String id;
    protected String code;
    protected String doorType;

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Replaced on each request and on each details click, so it holds whichever DoorWay was built
     * last.
     */
    DoorWay mDoorWay =null;
    private PeddlerTemplateDetail results;
    /**
     * Filled from the "width" and "height" arguments, then passed on unchanged to the details
     * page; a missing key reads as 0.
     */
    private long out_width = 0;
    private long out_height = 0;
    private SpotsDialog mDialog;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_detail2;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        // The dialog needs the host activity, so it is created here rather than in a field
        // initializer.
        mDialog=new SpotsDialog(mActivity);
        ivTop.setOnClickListener(this);
        btn_details.setOnClickListener(this);
    }

    private long cartId=0l;
    @Override
    public void initData() {
        // The dialog is shown before the request starts; the observer's onCompleted or onError
        // dismisses it, so it stays up for the whole request.
        showDialog();
        // Missing string keys read as null and missing long keys as 0, and these values go
        // straight into the DoorWay.
        Bundle args = getArguments();
        id = args.getString("id");
        code = args.getString("code");
        doorType = args.getString("door_type");
        out_width = args.getLong("width");
        out_height = args.getLong("height");
        cartId=args.getLong("cartId");
        mDoorWay = new DoorWay();
        mDoorWay.setDoorType(doorType);
        mDoorWay.setPeddler_template_code(code);
        mDoorWay.setCartId(cartId);
        mDoorWay.setByPointLocks(true);
        // The request runs on the IO scheduler, and the results come back on the main thread
        // because the observer changes views.
        RetrofitSingleton.getApiService(mActivity).getProductionParameter(mDoorWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( ProductionParameterObserver);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_details:
                Bundle args = new Bundle();

                // The details page gets a new object with point locks off rather than the one
                // built in initData with point locks on.
                mDoorWay = new DoorWay();
                mDoorWay.setDoorType(doorType);
                mDoorWay.setPeddler_template_code(code);
                mDoorWay.setCartId(cartId);
                mDoorWay.setByPointLocks(false);
                args.putLong("height", out_height);
                args.putLong("width", out_width);
                args.putSerializable("doorWay", mDoorWay);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DETAILSPAGE,args,"产品详情");
                break;
            case R.id.iv_top:
                scrollview.scrollTo(0, 0);
                scrollview.smoothScrollBy(0, 0);
                break;
        }
    }
    /**
     * In RxJava 1 a stream ends with either onCompleted or onError, never both, so each branch
     * dismisses the dialog on its own.
     */
    Observer<List<QualityEntityBean>> ProductionParameterObserver=new Observer<List<QualityEntityBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            // ErrorHandler turns the throwable into text, and the Snackbar on the window's decor
            // view shows it to the user.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" +errBody, Snackbar.LENGTH_SHORT).show();
            dismisDialog();
        }

        @Override
        public void onNext(List<QualityEntityBean> qualityList) {
            // An empty or null list leaves the image unset; only the first entry's image is shown,
            // later entries are ignored. A reply after the view is unbound is dropped.
            if(imageView!=null&&qualityList!=null&&qualityList.size()>0){
                Glide.with(getActivity()).load(qualityList.get(0).getQc_image())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade()
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(imageView);
            }
        }
    };

    /**
     * Hides the soft keyboard attached to the window that holds the given view.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
