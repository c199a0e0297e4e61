/*
 * Fills VillageExcelFragment's county spinner, dealer list and empty-text view from the inflated
 * layout, and unbind nulls them so the fragment's observers see null and skip updating.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class VillageExcelFragment_ViewBinding implements Unbinder {
  private VillageExcelFragment target;

  @UiThread
  public VillageExcelFragment_ViewBinding(final VillageExcelFragment target, View source) {
    this.target = target;

    target.spCounty = Utils.findRequiredViewAsType(source, R.id.sp_county, "field 'spCounty'", Spinner.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // The fragment shows tvEmpty only as the list's empty view, but it must still exist in the
    // layout or this lookup throws.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageExcelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spCounty = null;
    target.lvList = null;
    target.tvEmpty = null;
  }
}
