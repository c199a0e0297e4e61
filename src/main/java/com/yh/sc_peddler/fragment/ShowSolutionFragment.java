/*
 * Loads one solution from the API and fills a title, a text and a column of pictures. initData
 * reads "ID" and "TYPE" from the arguments, shows the wait dialog and subscribes observer. The
 * request runs on the io scheduler and its result arrives on the main thread. observer's onNext
 * writes the text views and builds one ImageView per picture path, and each image opens
 * ImageGalleryActivity on tap. The binder created in onCreateView is released in onDestroyView,
 * after which the bound views are null.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SolutionBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One solution: for a complaint ("TYPE" complain, "ID" its improvement id) or an installation plan
 * ("TYPE" install). Shows its title, text and pictures; a picture opens large on tap.
 */
public class ShowSolutionFragment extends BaseFragment {
    /**
     * Base prefix for picture paths that are not already full addresses; url applies it.
     */
    private static final String MEDIA = "http://media.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/";

    @BindView(R.id.tv_solution_title)
    TextView tvTitle;
    @BindView(R.id.tv_solution_content)
    TextView tvContent;
    @BindView(R.id.ll_solution_pics)
    LinearLayout llPics;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it must not be
     * unbound twice.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_show_solution;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments no request is made, and the views keep their layout defaults.
        if (bundle == null) {
            return;
        }
        // getLong gives 0 when "ID" is absent, and that 0 is sent to getSolution as is.
        long id = bundle.getLong("ID");
        String type = bundle.getString("TYPE");
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getSolution(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Turns a stored picture path into a loadable address, and path must not be null. Anything
     * starting with "http" (https included) is returned unchanged. Otherwise backslashes become
     * forward slashes and MEDIA goes in front, so dir\pic.jpg becomes MEDIA + "dir/pic.jpg".
     */
    static String url(String path) {
        return path.startsWith("http") ? path : MEDIA + path.replace("\\", "/");
    }

    Observer<SolutionBean> observer = new Observer<SolutionBean>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(SolutionBean bean) {
            hideWaitDialog();
            // tvTitle is null once onDestroyView has unbound the views, so a reply that arrives
            // after the view is gone is dropped here.
            if (bean == null || tvTitle == null) {
                return;
            }
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getContent());
            // Removes the pictures of an earlier reply so that repeated loads do not stack images.
            llPics.removeAllViews();
            if (!StringUtils.isEmpty(bean.getPicPath())) {
                // picPath is a comma-separated list, and blank entries are skipped, so "a.jpg,
                // ,b.jpg" yields exactly two images.
                for (String pic : bean.getPicPath().split(",")) {
                    if (StringUtils.isEmpty(pic.trim())) {
                        continue;
                    }
                    // Final so that the click listener created in this iteration keeps its own
                    // picture's address.
                    final String picUrl = url(pic.trim());
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The margin is in raw pixels; LayoutParams does not scale it for screen
                    // density.
                    lp.topMargin = 10;
                    llPics.addView(imageView, lp);
                    Glide.with(mActivity).load(picUrl).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.show(mActivity, picUrl, false);
                        }
                    });
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is what observer's onNext checks to drop late
        // replies.
        unbinder.unbind();
    }
}
