/*
 * Connects AboutSCFragment's eight view fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor must get the layout root as source. A missing id,
 * or a view of another class, fails at once with an exception that names the field. No click
 * listeners are set here, so these views are wired for clicks elsewhere.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class AboutSCFragment_ViewBinding implements Unbinder {
  private AboutSCFragment target;

  @UiThread
  public AboutSCFragment_ViewBinding(final AboutSCFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", RelativeLayout.class);
    target.opinion = Utils.findRequiredViewAsType(source, R.id.opinion, "field 'opinion'", RelativeLayout.class);
    target.tvOscsite = Utils.findRequiredViewAsType(source, R.id.tv_oscsite, "field 'tvOscsite'", TextView.class);
    target.tvKnowmore = Utils.findRequiredViewAsType(source, R.id.tv_knowmore, "field 'tvKnowmore'", TextView.class);
    target.setting_tv_clear_memory = Utils.findRequiredViewAsType(source, R.id.setting_tv_clear_memory, "field 'setting_tv_clear_memory'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSCFragment target = this.target;
    // target was set to null by the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views once its view is destroyed.
    target.img = null;
    target.tvVersionName = null;
    target.check = null;
    target.opinion = null;
    target.tvOscsite = null;
    target.tvKnowmore = null;
    target.setting_tv_clear_memory = null;
    target.clear = null;
  }
}
