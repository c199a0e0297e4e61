/*
 * Looks up CustPhoneListFragment's search box, customer list and empty label, and nulls them on
 * unbind. The fragment's null checks in its observer rely on that clearing.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class CustPhoneListFragment_ViewBinding implements Unbinder {
  private CustPhoneListFragment target;

  @UiThread
  public CustPhoneListFragment_ViewBinding(final CustPhoneListFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if an id is absent or the view has another
    // class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_cust_search, "field 'etSearch'", EditText.class);
    target.lvCust = Utils.findRequiredViewAsType(source, R.id.lv_cust, "field 'lvCust'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_cust_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustPhoneListFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lvCust = null;
    target.tvEmpty = null;
  }
}
