/*
 * Wraps a single JZVideoPlayerStandard: onCreate sets up the video and starts it, back presses go
 * to the player first, and all videos are released whenever the activity pauses.
 */
package com.yh.sc_peddler.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yh.sc_peddler.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Plays the video whose URL comes in the "path" extra, starting at once.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_player);
        String path = getIntent().getStringExtra("path");
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) findViewById(R.id.jz_video_player);
        // Without a path the player stays idle with nothing set up.
        if (path != null) {
            player.setUp(path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            player.startVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // True when the player itself consumed the press.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the activity leaves the foreground, and coming back does not restart
        // it, since onCreate does not run again.
        JZVideoPlayer.releaseAllVideos();
    }
}
