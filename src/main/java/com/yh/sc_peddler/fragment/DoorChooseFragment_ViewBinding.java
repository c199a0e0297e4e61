/*
 * Connects DoorChooseFragment's fields to views inside a given root and sends clicks on the
 * next-step button and the error layout to its onClick. The constructor looks up each view by id
 * and casts it to the field's type. The two clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the target's fields and listeners, and it can succeed only
 * once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.view.DeleteRecyclerView;

public class DoorChooseFragment_ViewBinding implements Unbinder {
  private DoorChooseFragment target;

  /**
   * The next_step view, kept so unbind can remove its listener.
   */
  private View view2131297057;

  private View view2131296569;

  @UiThread
  public DoorChooseFragment_ViewBinding(final DoorChooseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that exception's message.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", DeleteRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", Button.class);
    view2131297057 = view;
    // A debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onClick'");
    target.mErrorLayout = Utils.castView(view, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    view2131296569 = view;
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
    DoorChooseFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the fragment's null checks see its view as gone.
    target.smartrefreshlayout = null;
    target.mRecyclerView = null;
    target.next_step = null;
    target.mErrorLayout = null;

    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
