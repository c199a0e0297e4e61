/*
 * Shows one full-size image at a time from a list of file names passed in the arguments under
 * "Imgs". Each name is appended to a fixed image-server path and loaded with Glide, using a
 * default image as both placeholder and error image, and a "current/total" counter is shown beside
 * it. initView reads the list, and initData shows the first image and adds a touch listener. A
 * horizontal swipe of more than 50 pixels moves to the next or previous image.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.yh.sc_peddler.base.BaseFragment;

import java.util.ArrayList;

public class LargerVersionFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Stays null when there are no arguments; initData needs it non-null and non-empty, because it
     * calls size() and get(0).
     */
    private ArrayList<String> Imgs;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * The zero-based position of the shown image, kept between 0 and Imgs.size() - 1 by the swipe
     * checks.
     */
    int index;
    /**
     * x1 is the x position where the finger went down and x2 where it lifted; their difference
     * decides the swipe direction.
     */
    float x1 = 0;
    float x2 = 0;

    @Override
    public int getLayoutId() {
        return R.layout.larger_version_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Imgs = arguments.getStringArrayList("Imgs");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The counter is one-based, so a list of 4 names starts at "1/4".
        textView.setText("1/" + Imgs.size());
        Glide.with(mActivity)
                .load("http://images.example:8079/installOrder/" + Imgs.get(0))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_default_image) //设置占位图
                .error(R.mipmap.ic_default_image) //设置错误图片
                .into(imageView);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    // A finger moving left gives the next image: down at 300 and up at 200 gives
                    // 100, which is more than 50. A move of 50 pixels or less either way changes
                    // nothing.
                    if (x1 - x2 > 50) {
                        // On the last image a further left swipe is ignored rather than wrapping
                        // around.
                        if (index < Imgs.size() - 1) {
                            index++;
                            Glide.with(mActivity)
                                    .load("http://images.example:8079/installOrder/" + Imgs.get(index))
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_default_image) //设置占位图
                                    .error(R.mipmap.ic_default_image) //设置错误图片
                                    .into(imageView);

                            // This prints index + 1, so index 2 of 5 names shows "3/5".
                            textView.setText((index + 1) + "/" + Imgs.size());
                        }

                    } else if (x2 - x1 > 50) {
                        // On the first image a right swipe is ignored.
                        if (index > 0) {
                            index--;
                            Glide.with(mActivity)
                                    .load("http://images.example:8079/installOrder/" + Imgs.get(index))
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .crossFade()
                                    .placeholder(R.mipmap.ic_default_image) //设置占位图
                                    .error(R.mipmap.ic_default_image) //设置错误图片
                                    .into(imageView);

                            textView.setText((index + 1) + "/" + Imgs.size());
                        }

                    }

                }

                // Returning true consumes every touch, so the view keeps receiving the ACTION_UP
                // that follows each ACTION_DOWN.
                return true;
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ImageView and TextView references that were bound in onCreateView.
        unbinder.unbind();
    }
}
