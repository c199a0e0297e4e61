/*
 * Binds the views of the BaseRecycleViewFragment layout to its @BindView fields and clears them
 * again. The constructor looks up twenty views by id in the root view and writes them into the
 * fragment. unbind, reached through the unbinder the fragment stores, detaches the target and
 * nulls the same twenty fields. After that, the fragment's null checks on mErrorLayout and
 * smartrefreshlayout are what keep late callbacks from using them. Unbinding twice throws.
 */
package com.yh.sc_peddler.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class BaseRecycleViewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the second call tests this.
   */
  private BaseRecycleViewFragment target;

  @UiThread
  public BaseRecycleViewFragment_ViewBinding(BaseRecycleViewFragment target, View source) {
    this.target = target;

    // These first three are the views the fragment's refresh and error handling use directly.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.tvXdxh = Utils.findRequiredViewAsType(source, R.id.tv_xdxh, "field 'tvXdxh'", TextView.class);
    target.etXdxh = Utils.findRequiredViewAsType(source, R.id.et_xdxh, "field 'etXdxh'", EditText.class);
    target.llXdxh = Utils.findRequiredViewAsType(source, R.id.ll_xdxh, "field 'llXdxh'", LinearLayout.class);
    target.tvMbh = Utils.findRequiredViewAsType(source, R.id.tv_mbh, "field 'tvMbh'", TextView.class);
    target.etMbh = Utils.findRequiredViewAsType(source, R.id.et_mbh, "field 'etMbh'", EditText.class);
    target.tvMbhContent = Utils.findRequiredViewAsType(source, R.id.tv_mbh_content, "field 'tvMbhContent'", TextView.class);
    target.llMbh = Utils.findRequiredViewAsType(source, R.id.ll_mbh, "field 'llMbh'", LinearLayout.class);
    target.tvQsrq = Utils.findRequiredViewAsType(source, R.id.tv_qsrq, "field 'tvQsrq'", TextView.class);
    // et_qsrq and et_jsrq are fetched as TextView, matching the fragment's field types.
    target.etQsrq = Utils.findRequiredViewAsType(source, R.id.et_qsrq, "field 'etQsrq'", TextView.class);
    target.llQsrq = Utils.findRequiredViewAsType(source, R.id.ll_qsrq, "field 'llQsrq'", LinearLayout.class);
    target.tvJsrq = Utils.findRequiredViewAsType(source, R.id.tv_jsrq, "field 'tvJsrq'", TextView.class);
    target.etJsrq = Utils.findRequiredViewAsType(source, R.id.et_jsrq, "field 'etJsrq'", TextView.class);
    target.llJsrq = Utils.findRequiredViewAsType(source, R.id.ll_jsrq, "field 'llJsrq'", LinearLayout.class);
    target.cz = Utils.findRequiredViewAsType(source, R.id.cz, "field 'cz'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", ScrollView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecycleViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    // The same twenty fields are reset, so no bound field keeps a view from the destroyed
    // hierarchy.
    target.recycleview = null;
    target.smartrefreshlayout = null;
    target.mErrorLayout = null;
    target.tvXdxh = null;
    target.etXdxh = null;
    target.llXdxh = null;
    target.tvMbh = null;
    target.etMbh = null;
    target.tvMbhContent = null;
    target.llMbh = null;
    target.tvQsrq = null;
    target.etQsrq = null;
    target.llQsrq = null;
    target.tvJsrq = null;
    target.etJsrq = null;
    target.llJsrq = null;
    target.cz = null;
    target.ok = null;
    target.llDraw = null;
    target.drawerLayout = null;
  }
}
