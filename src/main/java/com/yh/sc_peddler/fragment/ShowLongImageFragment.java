/*
 * Shows one image whose address arrives in the arguments under "detailImgUrl", loaded by Glide
 * into the single bound ImageView.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;

public class ShowLongImageFragment extends BaseFragment {
    private String detailImgUrl;
    @BindView(R.id.imageView)
    ImageView imageView;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_long_image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and the view keeps whatever the layout gives it.
        if (bundle != null) {
            detailImgUrl = bundle.getString("detailImgUrl");
            // Glide shows the app icon while the image loads and also when the load fails. The
            // RESULT strategy caches the transformed image on disk rather than the original
            // download.
            Glide.with(getActivity())
                    .load(detailImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .crossFade()
                    .placeholder(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .into(imageView);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which nulls the ImageView field together with
        // the destroyed view.
        unbinder.unbind();
    }
}
