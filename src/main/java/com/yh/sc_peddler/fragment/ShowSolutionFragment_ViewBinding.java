/*
 * Binds ShowSolutionFragment's title and content TextViews and its picture LinearLayout from the
 * inflated root, and fails at once if an id is missing from the layout or names a view of another
 * class. unbind nulls all three. The fragment's onNext relies on that null to ignore late replies.
 * A second unbind throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class ShowSolutionFragment_ViewBinding implements Unbinder {
  private ShowSolutionFragment target;

  @UiThread
  public ShowSolutionFragment_ViewBinding(final ShowSolutionFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_solution_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_solution_content, "field 'tvContent'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_solution_pics, "field 'llPics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSolutionFragment target = this.target;
    // Guards against unbinding twice; the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.llPics = null;
  }
}
