/*
 * Sets up a JZVideoPlayer from a URL read from the fragment arguments, or shows a toast when there
 * is none. Subclasses can change the argument key and the title through videoKey and title. Back
 * presses go to the player first, and players are released on pause, so playback stops when the
 * fragment leaves the foreground.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.utils.StringUtils;

/**
 * Plays a product video (产品介绍) named by the "VIDEOURL" argument (MetalsScreenFragment).
 */
public class PlayerFragment extends BaseFragment {
    @BindView(R.id.player_video)
    JZVideoPlayerStandard videoplayer;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // With no arguments videoUrl is null and meets the same check as a missing key.
        String videoUrl = bundle != null ? bundle.getString(videoKey()) : null;
        if (!StringUtils.isEmpty(videoUrl)) {
            videoplayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title());
        } else {
            showToast("暂无视频");
        }
    }

    /** The argument naming the video. */
    protected String videoKey() {
        return "VIDEOURL";
    }

    /** The title shown on the player. */
    protected String title() {
        return "产品介绍";
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onBackPressed() {
        // Leaves full screen first, like the player's own back handling.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A static call that releases all JZVideoPlayer players, not only videoplayer.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
