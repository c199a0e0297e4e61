package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.utils.StringUtils;

/**
 * description ：手机端介绍
 */
public class VideoFragment extends BaseFragment  {

    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        String videourl= bundle.getString("VIDEOURL");
        if(!StringUtils.isEmpty(videourl)){
            videoplayer.setUp(videourl, JZVideoPlayer.SCREEN_WINDOW_NORMAL,
                    "介绍");
        }else{
            videoplayer.setUp("http://video.example:8090/user_guide_video/user_guide.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL,
                    "讲解");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
