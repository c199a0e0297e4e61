/*
 * Connects a SearchDoorFragment2 to its inflated layout by looking up each view by resource id
 * under a root view and storing it in the fragment's fields, which the assignments need to be
 * visible from this package rather than private. Thirteen of those views also get a click listener
 * that forwards every tap to the fragment's single onClick(View). The constructor does all lookups
 * and wiring at once, and unbind() is the one teardown step. It clears the fragment's fields, then
 * detaches every listener, and may run only once per binding.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.FlowLayout;

import recycler.coverflow.RecyclerCoverFlow;

/**
 * Holds the fragment being bound plus its own references to each clickable view. unbind() can then
 * detach the listeners even after the fragment's fields are cleared.
 */
public class SearchDoorFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value here marks this
   * binding as already torn down.
   */
  private SearchDoorFragment2 target;

  /**
   * Each of these thirteen fields holds the same view object that received a click listener. Four
   * of them, the tv_amount_* views, have no matching field on the fragment, so this class keeps
   * the only reference used to remove their listeners.
   */
  private View btnDiquView;
  private View chooseCommunityView;
  private View chooseFamilyView;
  private View rlGoodsFitsCarView;
  private View btnCheckedView;
  private View btnDetailsView;
  private View btnAddView;
  private View tvCzView;
  private View tvOkView;
  private View tvAmountAllView;
  private View tvAmount3000View;
  private View tvAmount5000View;
  private View tvAmount8000View;

  /**
   * Must run on the main thread, as the annotation states, because it reads and modifies views.
   * Each required lookup throws if no view with the given id exists under source or if the view is
   * not of the requested class. A layout missing any of these ids therefore fails here, not later
   * inside the fragment. The quoted description strings only appear in those error messages.
   */
  @UiThread
  public SearchDoorFragment2_ViewBinding(final SearchDoorFragment2 target, View source) {
    this.target = target;

    // Non-clickable views are fetched and cast in one call. The view is typed directly as the
    // class named in the fragment's field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Reused for each clickable view: lookup, cast into the fragment field, store the untyped view
    // here, then attach the listener, in that order for every such id below.
    View view;
    // Lookup and cast are done as two steps so the plain View can be kept in btnDiquView for
    // unbind(), while the fragment gets the Button-typed reference.
    view = Utils.findRequiredView(source, R.id.btnDiqu, "field 'btnDiqu' and method 'onClick'");
    target.btnDiqu = Utils.castView(view, R.id.btnDiqu, "field 'btnDiqu'", Button.class);
    btnDiquView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one on any of these
    // listeners, until the library re-enables them on the next main-thread message. A fast double
    // tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same fragment method. The fragment tells the sources
        // apart only from the View passed in, such as by its id, so a new clickable id needs a
        // matching case there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_community, "field 'choose_community' and method 'onClick'");
    target.choose_community = Utils.castView(view, R.id.choose_community, "field 'choose_community'", Button.class);
    chooseCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_family, "field 'choose_family' and method 'onClick'");
    target.choose_family = Utils.castView(view, R.id.choose_family, "field 'choose_family'", Button.class);
    chooseFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_fits_car, "field 'rl_goods_fits_car' and method 'onClick'");
    target.rl_goods_fits_car = Utils.castView(view, R.id.rl_goods_fits_car, "field 'rl_goods_fits_car'", RelativeLayout.class);
    rlGoodsFitsCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener. The fragment updates this text itself, and taps on it are not
    // routed to onClick.
    target.tv_good_fitting_num = Utils.findRequiredViewAsType(source, R.id.tv_good_fitting_num, "field 'tv_good_fitting_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_checked, "field 'btnChecked' and method 'onClick'");
    target.btnChecked = Utils.castView(view, R.id.btn_checked, "field 'btnChecked'", Button.class);
    btnCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    // The resource id is recycleview while the fragment field is recyclerview. Renaming either
    // side means keeping the id string here in step with the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerview'", RecyclerCoverFlow.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onClick'");
    target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", Button.class);
    btnDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", ScrollView.class);
    // Only the wrapper is typed as plain View, so the fragment can only use base View methods on
    // it, such as visibility, unless it casts.
    target.ll_door_typeview = Utils.findRequiredView(source, R.id.ll_door_typeview, "field 'll_door_typeview'");
    target.ll_door_type = Utils.findRequiredViewAsType(source, R.id.ll_door_type, "field 'll_door_type'", LinearLayout.class);
    target.mFlowLayout_door_type = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_door_type, "field 'mFlowLayout_door_type'", FlowLayout.class);
    target.view_frame_edge_wrap_type = Utils.findRequiredView(source, R.id.frame_edge_wrap_type, "field 'view_frame_edge_wrap_type'");
    target.ll_frame_edge_wrap_type = Utils.findRequiredViewAsType(source, R.id.ll_frame_edge_wrap_type, "field 'll_frame_edge_wrap_type'", LinearLayout.class);
    target.mFlowLayout_frame_edge_wrap_type = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_frame_edge_wrap_type, "field 'mFlowLayout_frame_edge_wrap_type'", FlowLayout.class);
    target.ll_colorview = Utils.findRequiredView(source, R.id.ll_colorview, "field 'll_colorview'");
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.mFlowLayout_color = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_color, "field 'mFlowLayout_color'", FlowLayout.class);
    target.llStandardDoorLevelview = Utils.findRequiredView(source, R.id.ll_standard_door_levelview, "field 'llStandardDoorLevelview'");
    target.llStandardDoorLevel = Utils.findRequiredViewAsType(source, R.id.ll_standard_door_level, "field 'llStandardDoorLevel'", LinearLayout.class);
    target.mFlowLayoutStandardDoorLevel = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_standard_door_level, "field 'mFlowLayoutStandardDoorLevel'", FlowLayout.class);
    target.ll_liangview = Utils.findRequiredView(source, R.id.ll_liangview, "field 'll_liangview'");
    target.ll_liang = Utils.findRequiredViewAsType(source, R.id.ll_liang, "field 'll_liang'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.ll_liang_lchxview = Utils.findRequiredView(source, R.id.ll_liang_lchxview, "field 'll_liang_lchxview'");
    target.ll_liang_lchx = Utils.findRequiredViewAsType(source, R.id.ll_liang_lchx, "field 'll_liang_lchx'", LinearLayout.class);
    target.mFlowLayout_lchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_lchx, "field 'mFlowLayout_lchx'", FlowLayout.class);
    target.view_middle_small_door_leaf_panel = Utils.findRequiredView(source, R.id.middle_small_door_leaf_panel, "field 'view_middle_small_door_leaf_panel'");
    target.ll_middle_small_door_leaf_panel = Utils.findRequiredViewAsType(source, R.id.ll_middle_small_door_leaf_panel, "field 'll_middle_small_door_leaf_panel'", LinearLayout.class);
    target.mFlowLayout_middle_small_door_leaf_panel = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_middle_small_door_leaf_panel, "field 'mFlowLayout_middle_small_door_leaf_panel'", FlowLayout.class);
    target.ll_wklchxview = Utils.findRequiredView(source, R.id.ll_wklchxview, "field 'll_wklchxview'");
    target.ll_wklchx = Utils.findRequiredViewAsType(source, R.id.ll_wklchx, "field 'll_wklchx'", LinearLayout.class);
    target.mFlowLayout_wklchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_wklchx, "field 'mFlowLayout_wklchx'", FlowLayout.class);
    target.ll_wkqmlchxview = Utils.findRequiredView(source, R.id.ll_wkqmlchxview, "field 'll_wkqmlchxview'");
    target.ll_wkqmlchx = Utils.findRequiredViewAsType(source, R.id.ll_wkqmlchx, "field 'll_wkqmlchx'", LinearLayout.class);
    target.mFlowLayout_wkqmlchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_wkqmlchx, "field 'mFlowLayout_wkqmlchx'", FlowLayout.class);
    target.llAluminiumMaterialview = Utils.findRequiredView(source, R.id.ll_aluminium_materialview, "field 'llAluminiumMaterialview'");
    target.llAluminiumMaterial = Utils.findRequiredViewAsType(source, R.id.ll_aluminium_material, "field 'llAluminiumMaterial'", LinearLayout.class);
    target.mFlowLayoutAluminiumMaterial = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_aluminium_material, "field 'mFlowLayoutAluminiumMaterial'", FlowLayout.class);
    target.ll_nklchxview = Utils.findRequiredView(source, R.id.ll_nklchxview, "field 'll_nklchxview'");
    target.ll_nklchx = Utils.findRequiredViewAsType(source, R.id.ll_nklchx, "field 'll_nklchx'", LinearLayout.class);
    target.mFlowLayout_nklchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_nklchx, "field 'mFlowLayout_nklchx'", FlowLayout.class);
    target.ll_door_styleview = Utils.findRequiredView(source, R.id.ll_door_styleview, "field 'll_door_styleview'");
    target.ll_door_style = Utils.findRequiredViewAsType(source, R.id.ll_door_style, "field 'll_door_style'", LinearLayout.class);
    target.mFlowLayout_door_style = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_door_style, "field 'mFlowLayout_door_style'", FlowLayout.class);
    target.ll_garden_door_styleview = Utils.findRequiredView(source, R.id.ll_garden_door_styleview, "field 'll_garden_door_styleview'");
    target.ll_garden_door_style = Utils.findRequiredViewAsType(source, R.id.ll_garden_door_style, "field 'll_garden_door_style'", LinearLayout.class);
    target.mFlowLayout_garden_door_style = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_garden_door_style, "field 'mFlowLayout_garden_door_style'", FlowLayout.class);
    target.ll_product_levelview = Utils.findRequiredView(source, R.id.ll_product_levelview, "field 'll_product_levelview'");
    target.ll_product_level = Utils.findRequiredViewAsType(source, R.id.ll_product_level, "field 'll_product_level'", LinearLayout.class);
    target.mFlowLayout_product_level = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_product_level, "field 'mFlowLayout_product_level'", FlowLayout.class);
    target.vZahuoType = Utils.findRequiredView(source, R.id.v_zahuoType, "field 'vZahuoType'");
    target.llZahuoType = Utils.findRequiredViewAsType(source, R.id.ll_zahuoType, "field 'llZahuoType'", LinearLayout.class);
    target.mFlowLayout_zahuoType = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_zahuoType, "field 'mFlowLayout_zahuoType'", FlowLayout.class);
    target.view_marble_pillar = Utils.findRequiredView(source, R.id.view_marble_pillar, "field 'view_marble_pillar'");
    target.lin_marble_pillar = Utils.findRequiredViewAsType(source, R.id.lin_marble_pillar, "field 'lin_marble_pillar'", LinearLayout.class);
    target.mFlowLayout_marble_pillar = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_marble_pillar, "field 'mFlowLayout_marble_pillar'", FlowLayout.class);
    target.view_leaf_sheet_thickness = Utils.findRequiredView(source, R.id.view_leaf_sheet_thickness, "field 'view_leaf_sheet_thickness'");
    target.lin_leaf_sheet_thickness = Utils.findRequiredViewAsType(source, R.id.lin_leaf_sheet_thickness, "field 'lin_leaf_sheet_thickness'", LinearLayout.class);
    target.mFlowLayout_leaf_sheet_thickness = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_leaf_sheet_thickness, "field 'mFlowLayout_leaf_sheet_thickness'", FlowLayout.class);
    // tvCz and tvOk are both stored on the fragment and click-wired, so they need entries both in
    // the field clearing and in the listener removal of unbind().
    view = Utils.findRequiredView(source, R.id.tv_cz, "field 'tvCz' and method 'onClick'");
    target.tvCz = Utils.castView(view, R.id.tv_cz, "field 'tvCz'", TextView.class);
    tvCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only a method, not a field: the fragment holds no reference to this
    // view. The private field below is how the listener is later removed. The three tv_amount_*
    // ids that follow work the same way.
    view = Utils.findRequiredView(source, R.id.tv_amount_all, "method 'onClick'");
    tvAmountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_3000, "method 'onClick'");
    tvAmount3000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_5000, "method 'onClick'");
    tvAmount5000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_8000, "method 'onClick'");
    tvAmount8000View = view;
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
    // Copied into a local first, so the fields can still be cleared through it after this.target
    // is set to null.
    SearchDoorFragment2 target = this.target;
    // A second call finds target null and throws. Callers must call unbind() exactly once, after
    // the constructor, for example once when the fragment's view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any re-entrant or repeated unbind() hits the check
    // above, not half-cleared state.
    this.target = null;

    // After these assignments every bound field on the fragment is null. Fragment code that
    // touches a view, for example from a callback arriving after unbind, will get a
    // NullPointerException, so such code must check for null or run only while bound.
    target.drawerLayout = null;
    target.ll = null;
    target.btnDiqu = null;
    target.choose_community = null;
    target.choose_family = null;
    target.rl_goods_fits_car = null;
    target.tv_good_fitting_num = null;
    target.btnChecked = null;
    target.iv_none = null;
    target.recyclerview = null;
    target.ll_bottom = null;
    target.btnDetails = null;
    target.btnAdd = null;
    target.llDraw = null;
    target.ll_door_typeview = null;
    target.ll_door_type = null;
    target.mFlowLayout_door_type = null;
    target.view_frame_edge_wrap_type = null;
    target.ll_frame_edge_wrap_type = null;
    target.mFlowLayout_frame_edge_wrap_type = null;
    target.ll_colorview = null;
    target.ll_color = null;
    target.mFlowLayout_color = null;
    target.llStandardDoorLevelview = null;
    target.llStandardDoorLevel = null;
    target.mFlowLayoutStandardDoorLevel = null;
    target.ll_liangview = null;
    target.ll_liang = null;
    target.mFlowLayout = null;
    target.ll_liang_lchxview = null;
    target.ll_liang_lchx = null;
    target.mFlowLayout_lchx = null;
    target.view_middle_small_door_leaf_panel = null;
    target.ll_middle_small_door_leaf_panel = null;
    target.mFlowLayout_middle_small_door_leaf_panel = null;
    target.ll_wklchxview = null;
    target.ll_wklchx = null;
    target.mFlowLayout_wklchx = null;
    target.ll_wkqmlchxview = null;
    target.ll_wkqmlchx = null;
    target.mFlowLayout_wkqmlchx = null;
    target.llAluminiumMaterialview = null;
    target.llAluminiumMaterial = null;
    target.mFlowLayoutAluminiumMaterial = null;
    target.ll_nklchxview = null;
    target.ll_nklchx = null;
    target.mFlowLayout_nklchx = null;
    target.ll_door_styleview = null;
    target.ll_door_style = null;
    target.mFlowLayout_door_style = null;
    target.ll_garden_door_styleview = null;
    target.ll_garden_door_style = null;
    target.mFlowLayout_garden_door_style = null;
    target.ll_product_levelview = null;
    target.ll_product_level = null;
    target.mFlowLayout_product_level = null;
    target.vZahuoType = null;
    target.llZahuoType = null;
    target.mFlowLayout_zahuoType = null;
    target.view_marble_pillar = null;
    target.lin_marble_pillar = null;
    target.mFlowLayout_marble_pillar = null;
    target.view_leaf_sheet_thickness = null;
    target.lin_leaf_sheet_thickness = null;
    target.mFlowLayout_leaf_sheet_thickness = null;
    target.tvCz = null;
    target.tvOk = null;

    // Listener removal uses this class's own view references, not the fragment fields just nulled.
    // Reading target.btnDiqu here would already give null. Removing the listener drops the
    // anonymous listener's reference to the fragment.
    btnDiquView.setOnClickListener(null);
    btnDiquView = null;
    chooseCommunityView.setOnClickListener(null);
    chooseCommunityView = null;
    chooseFamilyView.setOnClickListener(null);
    chooseFamilyView = null;
    rlGoodsFitsCarView.setOnClickListener(null);
    rlGoodsFitsCarView = null;
    btnCheckedView.setOnClickListener(null);
    btnCheckedView = null;
    btnDetailsView.setOnClickListener(null);
    btnDetailsView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvCzView.setOnClickListener(null);
    tvCzView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    // The four tv_amount_* views are reachable only through these fields. Skipping these lines
    // would leave their listeners holding the fragment after unbind().
    tvAmountAllView.setOnClickListener(null);
    tvAmountAllView = null;
    tvAmount3000View.setOnClickListener(null);
    tvAmount3000View = null;
    tvAmount5000View.setOnClickListener(null);
    tvAmount5000View = null;
    tvAmount8000View.setOnClickListener(null);
    tvAmount8000View = null;
  }
}
