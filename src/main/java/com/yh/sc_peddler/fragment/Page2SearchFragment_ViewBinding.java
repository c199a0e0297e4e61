/*
 * Looks up the search field and the button by id for Page2SearchFragment, and nulls both in
 * unbind. The Unbinder held by that fragment is an instance of this class.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class Page2SearchFragment_ViewBinding implements Unbinder {
  private Page2SearchFragment target;

  @UiThread
  public Page2SearchFragment_ViewBinding(final Page2SearchFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page2SearchFragment target = this.target;
    // Unbinding twice throws here, which is why the fragment unbinds only once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnSearch = null;
  }
}
