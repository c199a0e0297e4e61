/*
 * Binds SolutionListFragment's ListView and its empty-state TextView from the inflated root, and
 * nulls both on unbind. The fragment's onNext tests lvSolution for null to drop replies that
 * arrive after that. Calling unbind a second time throws IllegalStateException.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class SolutionListFragment_ViewBinding implements Unbinder {
  private SolutionListFragment target;

  @UiThread
  public SolutionListFragment_ViewBinding(final SolutionListFragment target, View source) {
    this.target = target;

    target.lvSolution = Utils.findRequiredViewAsType(source, R.id.lv_solution, "field 'lvSolution'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_solution_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSolution = null;
    target.tvEmpty = null;
  }
}
