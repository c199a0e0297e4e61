/*
 * Binds MyInfoDetailFragment's views and sends clicks on eight of them to the fragment's
 * onClick(View), which receives the clicked view and has to tell the sources apart itself. Each
 * clickable view is also kept in a private field of this class, because unbind needs the view to
 * remove its listener after the fragment's fields are nulled. The follower, following, stared,
 * watched and name text views are only bound and get no listener.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.CircleImageView;

public class MyInfoDetailFragment_ViewBinding implements Unbinder {
  private MyInfoDetailFragment target;
  /**
   * One field per clickable view, held only so unbind can detach its listener. Each is set in the
   * constructor and cleared in unbind.
   */
  private View ivPortraitView;
  private View llUserPortraitView;
  private View llUserNicknameView;
  private View llFollowersView;
  private View llStaredView;
  private View llFollowingView;
  private View llWatchedView;
  private View btnLogoutView;

  @UiThread
  public MyInfoDetailFragment_ViewBinding(final MyInfoDetailFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: findRequiredView gets the raw View, castView checks
    // its type for the fragment field, and the raw View is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_user_nickname, "field 'llUserNickname' and method 'onClick'");
    target.llUserNickname = Utils.castView(view, R.id.ll_user_nickname, "field 'llUserNickname'", LinearLayout.class);
    llUserNicknameView = view;
    // DebouncingOnClickListener ignores clicks until a runnable posted to the view re-enables it,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followers, "field 'llFollowers' and method 'onClick'");
    target.llFollowers = Utils.castView(view, R.id.ll_followers, "field 'llFollowers'", LinearLayout.class);
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following, "field 'llFollowing' and method 'onClick'");
    target.llFollowing = Utils.castView(view, R.id.ll_following, "field 'llFollowing'", LinearLayout.class);
    llFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stared, "field 'llStared' and method 'onClick'");
    target.llStared = Utils.castView(view, R.id.ll_stared, "field 'llStared'", LinearLayout.class);
    llStaredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watched, "field 'llWatched' and method 'onClick'");
    target.llWatched = Utils.castView(view, R.id.ll_watched, "field 'llWatched'", LinearLayout.class);
    llWatchedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onClick'");
    // iv_portrait must hold a CircleImageView; a view of any other type there makes the
    // constructor throw.
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    ivPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    target.tvStared = Utils.findRequiredViewAsType(source, R.id.tv_stared, "field 'tvStared'", TextView.class);
    target.tvWatched = Utils.findRequiredViewAsType(source, R.id.tv_watched, "field 'tvWatched'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_portrait, "field 'llUserPortrait' and method 'onClick'");
    target.llUserPortrait = Utils.castView(view, R.id.ll_user_portrait, "field 'llUserPortrait'", LinearLayout.class);
    llUserPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoDetailFragment target = this.target;
    // target is cleared first, so a second unbind throws. The eight private View fields below are
    // dereferenced without checks, so the constructor must have set them all.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserNickname = null;
    target.tvFollowers = null;
    target.llFollowers = null;
    target.llFollowing = null;
    target.llStared = null;
    target.llWatched = null;
    target.ivPortrait = null;
    target.tvFollowing = null;
    target.tvStared = null;
    target.tvWatched = null;
    target.btnLogout = null;
    target.tvName = null;
    target.llUserPortrait = null;

    // Each listener is an anonymous class that captures target, so it is removed before the view
    // reference is dropped.
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;

    llUserPortraitView.setOnClickListener(null);
    llUserPortraitView = null;

    llUserNicknameView.setOnClickListener(null);
    llUserNicknameView = null;

    llFollowersView.setOnClickListener(null);
    llFollowersView = null;

    llStaredView.setOnClickListener(null);
    llStaredView = null;

    llFollowingView.setOnClickListener(null);
    llFollowingView = null;

    llWatchedView.setOnClickListener(null);
    llWatchedView = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
