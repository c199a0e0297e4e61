/*
 * Supplies PlayerFragment with the argument key and title used for installation videos; all
 * playback comes from the parent class.
 */
package com.yh.sc_peddler.fragment;

/**
 * Plays an installation's video (安装视频) named by the "videoUrl" argument
 * (Installation_Progress4_Adapter); otherwise the product video player.
 */
public class InstallVideoFragment extends PlayerFragment {

    @Override
    protected String videoKey() {
        return "videoUrl";
    }

    @Override
    protected String title() {
        return "安装视频";
    }
}
