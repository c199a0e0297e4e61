/*
 * Ties the views of a BaseListFragment layout to the fragment's fields and later releases them.
 * The constructor looks up each view by resource id inside the given root view and writes it, cast
 * to the field's type, straight into the fragment. unbind then drops the fragment link and sets
 * each of those fields back to null. Construction is marked for the UI thread, and unbind works
 * only once: a second call throws.
 */
package com.yh.sc_peddler.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroria.springactionmenu.ActionMenu;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this lookup fails.
    target.et_earch = Utils.findRequiredViewAsType(source, R.id.et_earch, "field 'et_earch'", EditText.class);
    target.tv_cjname = Utils.findRequiredViewAsType(source, R.id.tv_cjname, "field 'tv_cjname'", TextView.class);
    target.tv_gylxname = Utils.findRequiredViewAsType(source, R.id.tv_gylxname, "field 'tv_gylxname'", TextView.class);
    target.tv_bzname = Utils.findRequiredViewAsType(source, R.id.tv_bzname, "field 'tv_bzname'", TextView.class);
    target.tvMbhContent = Utils.findRequiredViewAsType(source, R.id.tv_mbh_content, "field 'tvMbhContent'", TextView.class);
    target.tv_gxname = Utils.findRequiredViewAsType(source, R.id.tv_gxname, "field 'tv_gxname'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.img_shaixuan = Utils.findRequiredViewAsType(source, R.id.img_shaixuan, "field 'img_shaixuan'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.gv_ques = Utils.findRequiredViewAsType(source, R.id.gv_ques, "field 'gv_ques'", GridView.class);
    target.grid_list = Utils.findRequiredViewAsType(source, R.id.grid_list, "field 'grid_list'", LinearLayout.class);
    // The refresh container and the list are fetched like every other view, so a layout without
    // either one fails here rather than later in the fragment.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.etXdxh = Utils.findRequiredViewAsType(source, R.id.et_xdxh, "field 'etXdxh'", EditText.class);
    target.etMbh = Utils.findRequiredViewAsType(source, R.id.et_mbh, "field 'etMbh'", EditText.class);
    // The et_qsrq and et_jsrq views are fetched as TextView, so the fragment's etQsrq and etJsrq
    // fields must accept a TextView, not only an EditText.
    target.etQsrq = Utils.findRequiredViewAsType(source, R.id.et_qsrq, "field 'etQsrq'", TextView.class);
    target.llQsrq = Utils.findRequiredViewAsType(source, R.id.ll_qsrq, "field 'llQsrq'", LinearLayout.class);
    target.etJsrq = Utils.findRequiredViewAsType(source, R.id.et_jsrq, "field 'etJsrq'", TextView.class);
    target.llJsrq = Utils.findRequiredViewAsType(source, R.id.ll_jsrq, "field 'llJsrq'", LinearLayout.class);
    target.cz = Utils.findRequiredViewAsType(source, R.id.cz, "field 'cz'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", ScrollView.class);
    target.llSearchAndGrid = Utils.findRequiredViewAsType(source, R.id.ll_searchAndGrid, "field 'llSearchAndGrid'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvXdxh = Utils.findRequiredViewAsType(source, R.id.tv_xdxh, "field 'tvXdxh'", TextView.class);
    target.llXdxh = Utils.findRequiredViewAsType(source, R.id.ll_xdxh, "field 'llXdxh'", LinearLayout.class);
    target.tvMbh = Utils.findRequiredViewAsType(source, R.id.tv_mbh, "field 'tvMbh'", TextView.class);
    target.llMbh = Utils.findRequiredViewAsType(source, R.id.ll_mbh, "field 'llMbh'", LinearLayout.class);
    target.tvQsrq = Utils.findRequiredViewAsType(source, R.id.tv_qsrq, "field 'tvQsrq'", TextView.class);
    target.tvJsrq = Utils.findRequiredViewAsType(source, R.id.tv_jsrq, "field 'tvJsrq'", TextView.class);
    // actionMenuBottom is cast to a library view class, so the layout must declare that view with
    // the same class for the cast to pass.
    target.actionMenuBottom = Utils.findRequiredViewAsType(source, R.id.actionMenuBottom, "field 'actionMenuBottom'", ActionMenu.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.customer_service = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'customer_service'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first while the nulling below still reaches the
    // fragment.
    BaseListFragment target = this.target;
    // Repeated unbinding is rejected here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the fragment's references to the old view hierarchy; code that
    // reads these fields after unbind sees null.
    target.et_earch = null;
    target.tv_cjname = null;
    target.tv_gylxname = null;
    target.tv_bzname = null;
    target.tvMbhContent = null;
    target.tv_gxname = null;
    target.img_delete = null;
    target.ivSearch = null;
    target.img_shaixuan = null;
    target.ll_search = null;
    target.gv_ques = null;
    target.grid_list = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mErrorLayout = null;
    target.etXdxh = null;
    target.etMbh = null;
    target.etQsrq = null;
    target.llQsrq = null;
    target.etJsrq = null;
    target.llJsrq = null;
    target.cz = null;
    target.ok = null;
    target.llDraw = null;
    target.llSearchAndGrid = null;
    target.drawerLayout = null;
    target.tvXdxh = null;
    target.llXdxh = null;
    target.tvMbh = null;
    target.llMbh = null;
    target.tvQsrq = null;
    target.tvJsrq = null;
    target.actionMenuBottom = null;
    target.confirm = null;
    target.customer_service = null;
  }
}
