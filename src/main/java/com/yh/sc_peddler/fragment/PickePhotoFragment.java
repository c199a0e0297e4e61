/*
 * Lets the user collect pictures in a TweetPicturesPreviewer and hands the selection back through
 * the hosting activity's result. initView configures the previewer and the OK button; onClick
 * reads the paths and finishes the activity, or shows a toast when there are none.
 */
package com.yh.sc_peddler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

/**
 * Picks up to "MAX" pictures (9 by default) and returns their file paths to the caller as the
 * String array "PATHS" with RESULT_OK.
 */
public class PickePhotoFragment extends BaseFragment {

    @BindView(R.id.recycler_images)
    TweetPicturesPreviewer mLayImages;
    @BindView(R.id.btn_ok)
    Button btnOk;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_picke_photo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // getInt falls back to 9 when the bundle lacks MAX; for example MAX=3 passes 3 to
        // showDelete.
        int max = getArguments() != null ? getArguments().getInt("MAX", 9) : 9;
        mLayImages.setType("picker");
        mLayImages.showDelete(true, max, "add", null);
        // The fragment itself is the listener; onClick below checks the id.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_ok) {
            String[] paths = mLayImages.getPaths();
            // Only a null array counts as no selection; the toast asks the user to pick pictures.
            if (paths == null) {
                Toast.makeText(mActivity, "请选择图片", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("PATHS", paths);
            // The result is set before finish so the caller receives RESULT_OK with the PATHS
            // extra.
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
