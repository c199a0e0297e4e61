/*
 * Binds the views of a recommendation layout to fields of a Page1RecommendFragment. Taps on all
 * twelve section images (iv31 to iv33, iv41 to iv43, iv51 to iv53 and iv61 to iv63) are routed to
 * the fragment's single onClick. The constructor resolves each field by resource id under the
 * given root and throws when a view is absent or of the wrong class. unbind reverses every
 * assignment and detaches each listener through its own stored view references. Create the binding
 * on the UI thread after inflation, and pair it with exactly one unbind call.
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

public class Page1RecommendFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run. A second unbind relies on that null to throw.
   */
  private Page1RecommendFragment target;

  /**
   * The first of twelve stored references to the clickable views, one per image. They outlive the
   * nulling of the fragment's fields in unbind, so the listeners can still be removed after those
   * fields are gone.
   */
  private View view31;

  private View view32;

  private View view33;

  private View view41;

  private View view42;

  private View view43;

  private View view51;

  private View view52;

  private View view53;

  private View view61;

  private View view62;

  private View view63;

  @UiThread
  public Page1RecommendFragment_ViewBinding(final Page1RecommendFragment target, View source) {
    this.target = target;

    // Holds each clickable view untyped while it is cast into the fragment field, stored in its
    // viewNN slot and given a listener.
    View view;
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    // Clickable views use findRequiredView followed by castView rather than the one-step typed
    // lookup, because the untyped View is needed for the listener. The description mentions the
    // method so an error points at the onClick binding too.
    view = Utils.findRequiredView(source, R.id.iv_3_1, "field 'iv31' and method 'onClick'");
    target.iv31 = Utils.castView(view, R.id.iv_3_1, "field 'iv31'", ImageView.class);
    view31 = view;
    // Debouncing is global across DebouncingOnClickListener instances, not per view. After one tap
    // is forwarded, a tap on any other bound image is ignored until the shared flag is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every image forwards to the same onClick. The fragment must branch on p0, for example
        // its id, to tell iv31 from iv63.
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
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    // Unlike the images in the earlier sections, the images here sit between their name and price
    // text views, which are bound as plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.iv_5_1, "field 'iv51' and method 'onClick'");
    target.iv51 = Utils.castView(view, R.id.iv_5_1, "field 'iv51'", ImageView.class);
    view51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the images are clickable in this section. The name and price views are bound for
    // display, and taps on them do not reach onClick through this binding.
    target.tvName51 = Utils.findRequiredViewAsType(source, R.id.tv_name5_1, "field 'tvName51'", TextView.class);
    target.tvPrice51 = Utils.findRequiredViewAsType(source, R.id.tv_price5_1, "field 'tvPrice51'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_5_2, "field 'iv52' and method 'onClick'");
    target.iv52 = Utils.castView(view, R.id.iv_5_2, "field 'iv52'", ImageView.class);
    view52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName52 = Utils.findRequiredViewAsType(source, R.id.tv_name5_2, "field 'tvName52'", TextView.class);
    target.tvPrice52 = Utils.findRequiredViewAsType(source, R.id.tv_price5_2, "field 'tvPrice52'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_5_3, "field 'iv53' and method 'onClick'");
    target.iv53 = Utils.castView(view, R.id.iv_5_3, "field 'iv53'", ImageView.class);
    view53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName53 = Utils.findRequiredViewAsType(source, R.id.tv_name5_3, "field 'tvName53'", TextView.class);
    target.tvPrice53 = Utils.findRequiredViewAsType(source, R.id.tv_price5_3, "field 'tvPrice53'", TextView.class);
    // Section six follows the same pattern as section five: a title, then three image, name and
    // price groups, with a listener on each image only.
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_6_1, "field 'iv61' and method 'onClick'");
    target.iv61 = Utils.castView(view, R.id.iv_6_1, "field 'iv61'", ImageView.class);
    view61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName61 = Utils.findRequiredViewAsType(source, R.id.tv_name6_1, "field 'tvName61'", TextView.class);
    target.tvPrice61 = Utils.findRequiredViewAsType(source, R.id.tv_price6_1, "field 'tvPrice61'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_6_2, "field 'iv62' and method 'onClick'");
    target.iv62 = Utils.castView(view, R.id.iv_6_2, "field 'iv62'", ImageView.class);
    view62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName62 = Utils.findRequiredViewAsType(source, R.id.tv_name6_2, "field 'tvName62'", TextView.class);
    target.tvPrice62 = Utils.findRequiredViewAsType(source, R.id.tv_price6_2, "field 'tvPrice62'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_6_3, "field 'iv63' and method 'onClick'");
    target.iv63 = Utils.castView(view, R.id.iv_6_3, "field 'iv63'", ImageView.class);
    view63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName63 = Utils.findRequiredViewAsType(source, R.id.tv_name6_3, "field 'tvName63'", TextView.class);
    target.tvPrice63 = Utils.findRequiredViewAsType(source, R.id.tv_price6_3, "field 'tvPrice63'", TextView.class);
    // The last lookup. If it fails, all twelve listeners are already attached even though
    // construction throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1RecommendFragment target = this.target;
    // Guards against a double unbind. After the first call, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared up front, and the local target keeps the fragment reachable while its
    // fields are nulled below.
    this.target = null;

    // Releasing these fields lets the discarded view hierarchy be collected even if the fragment
    // object itself stays alive.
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

    // Each anonymous listener captured the fragment. Clearing it from the view, and then dropping
    // the stored reference, breaks the chain from view to listener to fragment. All twelve slots
    // were set by a successful constructor, so none is null here.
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
    view51.setOnClickListener(null);
    view51 = null;
    view52.setOnClickListener(null);
    view52 = null;
    view53.setOnClickListener(null);
    view53 = null;
    view61.setOnClickListener(null);
    view61 = null;
    view62.setOnClickListener(null);
    view62 = null;
    view63.setOnClickListener(null);
    view63 = null;
  }
}
