/*
 * Binds CountyExcelFragment's views by id and routes search-button clicks to its onClick; unbind
 * clears both and can run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class CountyExcelFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CountyExcelFragment target;
  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvSearchView;

  @UiThread
  public CountyExcelFragment_ViewBinding(final CountyExcelFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout, naming the field in the message.
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
    // start one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyExcelFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCity = null;
    target.tvSearch = null;
    target.lvList = null;
    target.tvEmpty = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
