/*
 * Connects Work_PoiSearchFragment's keyword box, suggestion list and empty-text view to the
 * inflated layout, and unbind nulls them again; the fragment's tips listener checks lvPoi for null
 * to notice this.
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

public class Work_PoiSearchFragment_ViewBinding implements Unbinder {
  private Work_PoiSearchFragment target;

  @UiThread
  public Work_PoiSearchFragment_ViewBinding(final Work_PoiSearchFragment target, View source) {
    this.target = target;

    // Each id must exist with the stated view type, or construction throws.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_poi_keyword, "field 'etKeyword'", EditText.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_poi_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Work_PoiSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws rather than running twice.
    this.target = null;

    target.etKeyword = null;
    target.lvPoi = null;
    target.tvEmpty = null;
  }
}
