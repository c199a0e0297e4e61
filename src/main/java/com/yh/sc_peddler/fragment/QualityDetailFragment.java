/*
 * Shows a door's production parameters. initData reads the serialized DoorWay argument, builds an
 * info line from its template code and the photo flag, then asks the server for the parameter list
 * on an IO thread and delivers it to the shared observer on the main thread. The observer fills
 * the list, loads the first entry's image with Glide, or reveals the empty text when there is no
 * door, no data or an error. Subclasses switch the point-lock request through byPointLocks, which
 * is read before the request is sent.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.QualityDetailAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.bean.QualityEntityBean;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 产品详情 of a door from the order lists (Fragment_Audit/No_Audit/YZF/YRK/YCK) and the door search:
 * the production parameters of the "doorWay" argument (getProductionParameter) in
 * QualityDetailAdapter, with the first quality image. The YRK/YCK lists also pass "DOORTYPE" and
 * the photo-upload flag "ISPHOTO".
 */
public class QualityDetailFragment extends BaseFragment {
    @BindView(R.id.iv_quality_image)
    ImageView ivImage;
    @BindView(R.id.tv_quality_info)
    TextView tvInfo;
    @BindView(R.id.quality_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_quality_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    private DoorWay mDoorWay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_product;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one onDestroyView releases; the bound view fields stay
        // null until this call returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // With nested scrolling off, the RecyclerView does not take part in nested scrolling with
        // an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // A missing argument bundle or a missing "doorWay" entry ends here with only the empty
        // text shown, and no request is made.
        mDoorWay = args != null ? (DoorWay) args.getSerializable("doorWay") : null;
        if (mDoorWay == null) {
            showEmpty();
            return;
        }
        StringBuilder info = new StringBuilder();
        // The template line is written only for a non-empty code, so the info text can end up
        // empty.
        if (!StringUtils.isEmpty(mDoorWay.getPeddler_template_code())) {
            info.append("模板编号: ").append(mDoorWay.getPeddler_template_code());
        }
        String photo = args.getString("ISPHOTO");
        // The photo line needs both a non-empty DOORTYPE and a present ISPHOTO; "true" or "1"
        // reads as uploaded and any other value as not uploaded. The newline is added only if the
        // template line was written, so code "T1" with ISPHOTO "0" gives two lines, and no code
        // gives one.
        if (!StringUtils.isEmpty(args.getString("DOORTYPE")) && photo != null) {
            info.append(info.length() > 0 ? "\n" : "").append("true".equals(photo) || "1".equals(photo) ? "满意照片: 已上传" : "满意照片: 未上传");
        }
        tvInfo.setText(info.toString());
        // The flag is set on the same DoorWay object that is passed to getProductionParameter, so
        // it must happen before the request below.
        if (byPointLocks()) {
            mDoorWay.setByPointLocks(true);
        }

        // Every observer callback calls dismisDialog, so the dialog closes on data, error or
        // completion.
        showDialog();
        RetrofitSingleton.getApiService(mActivity).getProductionParameter(mDoorWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** QualityDetailFragment2's door types are asked with point locks. */
    protected boolean byPointLocks() {
        // Default: the DoorWay is sent without the point-lock flag.
        return false;
    }

    private void showEmpty() {
        // tvEmpty is null once the views are unbound, which can happen before a late error or
        // empty result arrives.
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the fragment and reused by initData; each callback runs on the main thread
     * because of observeOn.
     */
    Observer<List<QualityEntityBean>> observer = new Observer<List<QualityEntityBean>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            showToast(ErrorHandler.handle(e));
            showEmpty();
        }

        @Override
        public void onNext(List<QualityEntityBean> result) {
            dismisDialog();
            // A result arriving after onDestroyView has unbound the views is dropped.
            if (mRecyclerView == null) {
                return;
            }
            if (result != null && result.size() > 0) {
                // The empty text is hidden only on a non-empty result; ivImage is made visible
                // only when the first entry has a non-empty image, and later entries' images are
                // never shown.
                tvEmpty.setVisibility(View.GONE);
                mRecyclerView.setAdapter(new QualityDetailAdapter(mActivity, result));
                String image = result.get(0).getQc_image();
                if (!StringUtils.isEmpty(image)) {
                    ivImage.setVisibility(View.VISIBLE);
                    // The white colour is used both while loading and when the image fails, so a
                    // broken image shows as a blank area.
                    Glide.with(mActivity).load(image).diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.color.white).error(R.color.white).into(ivImage);
                }
            } else {
                showEmpty();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
