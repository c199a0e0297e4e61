/*
 * Binds the views of a recommendation layout to fields of a Page1RecommendFragment2 and routes
 * taps on six image views (iv31 to iv33 and iv41 to iv43) to the fragment's onClick. The
 * constructor looks up each field by resource id under the given root view and fails fast when a
 * view is missing or has the wrong class. unbind undoes this by nulling the fragment's fields and
 * detaching the listeners. Build one binding per inflated layout on the UI thread, and call unbind
 * only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.yh.sc_peddler.R;

public class Page1RecommendFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private Page1RecommendFragment2 target;

  /**
   * The clickable views are kept here as well as in the fragment. unbind nulls the fragment's
   * fields before it removes the listeners, and each listener captures the fragment as target, so
   * these references are the only way left to detach them.
   */
  private View view31;

  private View view32;

  private View view33;

  private View view41;

  private View view42;

  private View view43;

  @UiThread
  public Page1RecommendFragment2_ViewBinding(final Page1RecommendFragment2 target, View source) {
    this.target = target;

    // A temporary reused for each clickable view. The raw View is needed for the listener and the
    // kept reference, as well as for the cast into the typed fragment field.
    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    // The description names both the field and the method, so a lookup error names both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_3_1, "field 'iv31' and method 'onClick'");
    target.iv31 = Utils.castView(view, R.id.iv_3_1, "field 'iv31'", ImageView.class);
    view31 = view;
    // The debounce state is shared by all DebouncingOnClickListener instances. A second tap on any
    // of these views before the pending re-enable runs is dropped instead of reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six image views call the same onClick, so the fragment has to tell them apart by p0,
        // for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3_2, "field 'iv32' and method 'onClick'");
    target.iv32 = Utils.castView(view, R.id.iv_3_2, "field 'iv32'", ImageView.class);
    view32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3_3, "field 'iv33' and method 'onClick'");
    target.iv33 = Utils.castView(view, R.id.iv_3_3, "field 'iv33'", ImageView.class);
    view33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_4_1, "field 'iv41' and method 'onClick'");
    target.iv41 = Utils.castView(view, R.id.iv_4_1, "field 'iv41'", ImageView.class);
    view41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4_2, "field 'iv42' and method 'onClick'");
    target.iv42 = Utils.castView(view, R.id.iv_4_2, "field 'iv42'", ImageView.class);
    view42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4_3, "field 'iv43' and method 'onClick'");
    target.iv43 = Utils.castView(view, R.id.iv_4_3, "field 'iv43'", ImageView.class);
    view43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fifth and sixth sections, including their images iv51 to iv63, are bound without
    // listeners. Taps on them never reach onClick through this binding.
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.iv51 = Utils.findRequiredViewAsType(source, R.id.iv_5_1, "field 'iv51'", ImageView.class);
    target.tvName51 = Utils.findRequiredViewAsType(source, R.id.tv_name5_1, "field 'tvName51'", TextView.class);
    target.tvPrice51 = Utils.findRequiredViewAsType(source, R.id.tv_price5_1, "field 'tvPrice51'", TextView.class);
    target.iv52 = Utils.findRequiredViewAsType(source, R.id.iv_5_2, "field 'iv52'", ImageView.class);
    target.tvName52 = Utils.findRequiredViewAsType(source, R.id.tv_name5_2, "field 'tvName52'", TextView.class);
    target.tvPrice52 = Utils.findRequiredViewAsType(source, R.id.tv_price5_2, "field 'tvPrice52'", TextView.class);
    target.iv53 = Utils.findRequiredViewAsType(source, R.id.iv_5_3, "field 'iv53'", ImageView.class);
    target.tvName53 = Utils.findRequiredViewAsType(source, R.id.tv_name5_3, "field 'tvName53'", TextView.class);
    target.tvPrice53 = Utils.findRequiredViewAsType(source, R.id.tv_price5_3, "field 'tvPrice53'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
    target.iv61 = Utils.findRequiredViewAsType(source, R.id.iv_6_1, "field 'iv61'", ImageView.class);
    target.tvName61 = Utils.findRequiredViewAsType(source, R.id.tv_name6_1, "field 'tvName61'", TextView.class);
    target.tvPrice61 = Utils.findRequiredViewAsType(source, R.id.tv_price6_1, "field 'tvPrice61'", TextView.class);
    target.iv62 = Utils.findRequiredViewAsType(source, R.id.iv_6_2, "field 'iv62'", ImageView.class);
    target.tvName62 = Utils.findRequiredViewAsType(source, R.id.tv_name6_2, "field 'tvName62'", TextView.class);
    target.tvPrice62 = Utils.findRequiredViewAsType(source, R.id.tv_price6_2, "field 'tvPrice62'", TextView.class);
    target.iv63 = Utils.findRequiredViewAsType(source, R.id.iv_6_3, "field 'iv63'", ImageView.class);
    target.tvName63 = Utils.findRequiredViewAsType(source, R.id.tv_name6_3, "field 'tvName63'", TextView.class);
    target.tvPrice63 = Utils.findRequiredViewAsType(source, R.id.tv_price6_3, "field 'tvPrice63'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1RecommendFragment2 target = this.target;
    // A repeated call finds target already null and throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, and the local copy keeps the fragment reachable
    // for the nulling that follows.
    this.target = null;

    // Nulling these fields stops the fragment from holding the old view hierarchy once unbind
    // returns.
    target.smartrefreshlayout = null;
    target.xbanner = null;
    target.tvTitle3 = null;
    target.iv31 = null;
    target.iv32 = null;
    target.iv33 = null;
    target.tvTitle4 = null;
    target.iv41 = null;
    target.iv42 = null;
    target.iv43 = null;
    target.tvTitle5 = null;
    target.iv51 = null;
    target.tvName51 = null;
    target.tvPrice51 = null;
    target.iv52 = null;
    target.tvName52 = null;
    target.tvPrice52 = null;
    target.iv53 = null;
    target.tvName53 = null;
    target.tvPrice53 = null;
    target.tvTitle6 = null;
    target.iv61 = null;
    target.tvName61 = null;
    target.tvPrice61 = null;
    target.iv62 = null;
    target.tvName62 = null;
    target.tvPrice62 = null;
    target.iv63 = null;
    target.tvName63 = null;
    target.tvPrice63 = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous listener, and with it the captured fragment, from
    // the view, and then the kept reference is released. Each viewNN was set in the constructor,
    // so none is null here unless construction threw.
    view31.setOnClickListener(null);
    view31 = null;
    view32.setOnClickListener(null);
    view32 = null;
    view33.setOnClickListener(null);
    view33 = null;
    view41.setOnClickListener(null);
    view41 = null;
    view42.setOnClickListener(null);
    view42 = null;
    view43.setOnClickListener(null);
    view43 = null;
  }
}
