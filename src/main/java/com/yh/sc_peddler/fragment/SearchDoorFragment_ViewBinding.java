/*
 * Binds SearchDoorFragment to its inflated layout. The constructor looks up each required view in
 * source by id, stores it in a fragment field, and gives ten views a debounced click listener that
 * forwards every click to the fragment's single onClick(View). Ten private View fields keep those
 * clickable views, so unbind() can still detach their listeners after it has nulled the fragment's
 * fields. Construction must happen on the UI thread after the layout exists. A missing id or a
 * view of the wrong class makes it throw, so the layout and the fragment's fields must change
 * together. unbind() may run only once; a second call throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
 * Implements Unbinder so the fragment can hold this object and release every view reference with
 * one unbind() call.
 */
public class SearchDoorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it stays non-null from construction until unbind(), and
   * unbind() uses null here to detect a repeated call.
   */
  private SearchDoorFragment target;

  /**
   * Each private View field below holds one view that received a click listener, whether or not
   * the fragment also has a field for it; these fields are the only way unbind() reaches those
   * views.
   */
  private View rlGoodsFitsCarView;

  private View btnCheckedView;

  private View btnDetailsView;

  private View btnAddView;

  private View tvCzView;

  private View tvOkView;

  private View tvAmountAllView;

  /**
   * The three tv_amount_* views and tv_amount_all have no fragment field at all, so these private
   * fields are their sole reference here.
   */
  private View tvAmount3000View;

  private View tvAmount5000View;

  private View tvAmount8000View;

  /**
   * Runs on the UI thread because it reads and mutates views. source is the root to search by id,
   * which is normally the fragment's inflated view.
   */
  @UiThread
  public SearchDoorFragment_ViewBinding(final SearchDoorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class,
    // throwing if the view is absent or of another type. The quoted string only names the field in
    // that exception's message.
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", AppCompatEditText.class);
    target.et_width = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'et_width'", AppCompatEditText.class);
    target.et_thickness = Utils.findRequiredViewAsType(source, R.id.et_thickness, "field 'et_thickness'", AppCompatEditText.class);
    // The layout id is recycleview while the fragment field is recyclerview; any rename must keep
    // this id-to-field pairing intact.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerview'", RecyclerCoverFlow.class);
    // Views that need both a field and a click handler are looked up once as plain View, so the
    // same instance can be cast for the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.rl_goods_fits_car, "field 'rl_goods_fits_car' and method 'onClick'");
    // castView applies the RelativeLayout type check separately from the lookup, so a wrong widget
    // class fails here with the field name in the message.
    target.rl_goods_fits_car = Utils.castView(view, R.id.rl_goods_fits_car, "field 'rl_goods_fits_car'", RelativeLayout.class);
    // Kept so unbind() can remove the listener even after target.rl_goods_fits_car has been set to
    // null.
    rlGoodsFitsCarView = view;
    // The listener is an anonymous class that captures target, so the view keeps the fragment
    // reachable until unbind() removes it. The debouncing base class drops a further click
    // arriving before it re-enables itself on the main thread, which avoids double actions from
    // fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same target.onClick, so the fragment has
        // to tell them apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    // Field-only bindings like this one get no listener and no private copy; unbind() clears them
    // only through the target.
    target.tv_good_fitting_num = Utils.findRequiredViewAsType(source, R.id.tv_good_fitting_num, "field 'tv_good_fitting_num'", TextView.class);
    target.tv_kuan = Utils.findRequiredViewAsType(source, R.id.tv_kuan, "field 'tv_kuan'", TextView.class);
    target.tvGao = Utils.findRequiredViewAsType(source, R.id.tv_gao, "field 'tvGao'", TextView.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    // btn_checked follows the same lookup, cast, keep and listen sequence as rl_goods_fits_car,
    // and all click bindings below repeat it.
    view = Utils.findRequiredView(source, R.id.btn_checked, "field 'btnChecked' and method 'onClick'");
    target.btnChecked = Utils.castView(view, R.id.btn_checked, "field 'btnChecked'", Button.class);
    btnCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ll field must be a LinearLayout in the layout; any other class throws at this lookup.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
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
    target.tvKx = Utils.findRequiredViewAsType(source, R.id.tv_kx, "field 'tvKx'", TextView.class);
    target.ll_door_type = Utils.findRequiredViewAsType(source, R.id.ll_door_type, "field 'll_door_type'", LinearLayout.class);
    target.llZahuoType = Utils.findRequiredViewAsType(source, R.id.ll_zahuoType, "field 'llZahuoType'", LinearLayout.class);
    // Fields bound with plain findRequiredView are typed View, so no cast is done and any widget
    // class with this id is accepted, but the id must still exist.
    target.ll_door_typeview = Utils.findRequiredView(source, R.id.ll_door_typeview, "field 'll_door_typeview'");
    target.vZahuoType = Utils.findRequiredView(source, R.id.v_zahuoType, "field 'vZahuoType'");
    target.ll_liang = Utils.findRequiredViewAsType(source, R.id.ll_liang, "field 'll_liang'", LinearLayout.class);
    target.ll_liangview = Utils.findRequiredView(source, R.id.ll_liangview, "field 'll_liangview'");
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.ll_colorview = Utils.findRequiredView(source, R.id.ll_colorview, "field 'll_colorview'");
    target.ll_liang_lchx = Utils.findRequiredViewAsType(source, R.id.ll_liang_lchx, "field 'll_liang_lchx'", LinearLayout.class);
    target.ll_liang_lchxview = Utils.findRequiredView(source, R.id.ll_liang_lchxview, "field 'll_liang_lchxview'");
    target.ll_door_style = Utils.findRequiredViewAsType(source, R.id.ll_door_style, "field 'll_door_style'", LinearLayout.class);
    target.ll_door_styleview = Utils.findRequiredView(source, R.id.ll_door_styleview, "field 'll_door_styleview'");
    target.ll_garden_door_style = Utils.findRequiredViewAsType(source, R.id.ll_garden_door_style, "field 'll_garden_door_style'", LinearLayout.class);
    target.ll_garden_door_styleview = Utils.findRequiredView(source, R.id.ll_garden_door_styleview, "field 'll_garden_door_styleview'");
    target.ll_product_level = Utils.findRequiredViewAsType(source, R.id.ll_product_level, "field 'll_product_level'", LinearLayout.class);
    // ll_kx is looked up among the product-level views; order here does not matter, because each
    // lookup is independent and reads only source.
    target.llKx = Utils.findRequiredViewAsType(source, R.id.ll_kx, "field 'llKx'", LinearLayout.class);
    target.ll_product_levelview = Utils.findRequiredView(source, R.id.ll_product_levelview, "field 'll_product_levelview'");
    target.ll_nklchx = Utils.findRequiredViewAsType(source, R.id.ll_nklchx, "field 'll_nklchx'", LinearLayout.class);
    target.ll_nklchxview = Utils.findRequiredView(source, R.id.ll_nklchxview, "field 'll_nklchxview'");
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_wkqmlchx = Utils.findRequiredViewAsType(source, R.id.ll_wkqmlchx, "field 'll_wkqmlchx'", LinearLayout.class);
    target.ll_frame_edge_wrap_type = Utils.findRequiredViewAsType(source, R.id.ll_frame_edge_wrap_type, "field 'll_frame_edge_wrap_type'", LinearLayout.class);
    target.ll_middle_small_door_leaf_panel = Utils.findRequiredViewAsType(source, R.id.ll_middle_small_door_leaf_panel, "field 'll_middle_small_door_leaf_panel'", LinearLayout.class);
    target.ll_wkqmlchxview = Utils.findRequiredView(source, R.id.ll_wkqmlchxview, "field 'll_wkqmlchxview'");
    // The layout id middle_small_door_leaf_panel maps to the field
    // view_middle_small_door_leaf_panel; the two names differ, so search for the id, not the field
    // name, when editing the layout.
    target.view_middle_small_door_leaf_panel = Utils.findRequiredView(source, R.id.middle_small_door_leaf_panel, "field 'view_middle_small_door_leaf_panel'");
    target.ll_wklchx = Utils.findRequiredViewAsType(source, R.id.ll_wklchx, "field 'll_wklchx'", LinearLayout.class);
    target.ll_wklchxview = Utils.findRequiredView(source, R.id.ll_wklchxview, "field 'll_wklchxview'");
    // Likewise the id frame_edge_wrap_type fills the field view_frame_edge_wrap_type.
    target.view_frame_edge_wrap_type = Utils.findRequiredView(source, R.id.frame_edge_wrap_type, "field 'view_frame_edge_wrap_type'");
    // tv_cz and tv_ok are TextViews that get both a field and the shared onClick, so their clicks
    // reach the same handler as the buttons.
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
    // llDraw is checked as a ScrollView, so the element with id ll_draw must be a ScrollView or a
    // subclass of one.
    target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", ScrollView.class);
    // drawerLayout must be a support-library DrawerLayout; a framework or other drawer class with
    // this id fails the cast.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // FlowLayout is the app's own view class, and each mFlowLayout_* field requires exactly that
    // class or a subclass at its id.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mFlowLayout_nklchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_nklchx, "field 'mFlowLayout_nklchx'", FlowLayout.class);
    target.mFlowLayout_wklchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_wklchx, "field 'mFlowLayout_wklchx'", FlowLayout.class);
    target.mFlowLayout_wkqmlchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_wkqmlchx, "field 'mFlowLayout_wkqmlchx'", FlowLayout.class);
    target.mFlowLayout_door_type = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_door_type, "field 'mFlowLayout_door_type'", FlowLayout.class);
    target.mFlowLayout_lchx = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_lchx, "field 'mFlowLayout_lchx'", FlowLayout.class);
    target.mFlowLayout_color = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_color, "field 'mFlowLayout_color'", FlowLayout.class);
    target.mFlowLayout_door_style = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_door_style, "field 'mFlowLayout_door_style'", FlowLayout.class);
    target.mFlowLayout_product_level = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_product_level, "field 'mFlowLayout_product_level'", FlowLayout.class);
    target.mFlowLayout_garden_door_style = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_garden_door_style, "field 'mFlowLayout_garden_door_style'", FlowLayout.class);
    target.mFlowLayout_frame_edge_wrap_type = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_frame_edge_wrap_type, "field 'mFlowLayout_frame_edge_wrap_type'", FlowLayout.class);
    target.mFlowLayout_middle_small_door_leaf_panel = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_middle_small_door_leaf_panel, "field 'mFlowLayout_middle_small_door_leaf_panel'", FlowLayout.class);
    target.mFlowLayout_zahuoType = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_zahuoType, "field 'mFlowLayout_zahuoType'", FlowLayout.class);
    // Each optional section below comes as a bare View, a FlowLayout and a LinearLayout, all
    // required; hiding a section in the layout still needs all three ids present.
    target.llAluminiumMaterialview = Utils.findRequiredView(source, R.id.ll_aluminium_materialview, "field 'llAluminiumMaterialview'");
    target.mFlowLayoutAluminiumMaterial = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_aluminium_material, "field 'mFlowLayoutAluminiumMaterial'", FlowLayout.class);
    target.llAluminiumMaterial = Utils.findRequiredViewAsType(source, R.id.ll_aluminium_material, "field 'llAluminiumMaterial'", LinearLayout.class);
    target.llStandardDoorLevelview = Utils.findRequiredView(source, R.id.ll_standard_door_levelview, "field 'llStandardDoorLevelview'");
    target.mFlowLayoutStandardDoorLevel = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_standard_door_level, "field 'mFlowLayoutStandardDoorLevel'", FlowLayout.class);
    target.llStandardDoorLevel = Utils.findRequiredViewAsType(source, R.id.ll_standard_door_level, "field 'llStandardDoorLevel'", LinearLayout.class);
    // The three RadioGroups for width, height and thickness are bound as fields only; any change
    // listeners on them have to be set by the fragment itself.
    target.rgWidth = Utils.findRequiredViewAsType(source, R.id.rg_width, "field 'rgWidth'", RadioGroup.class);
    target.rgHeight = Utils.findRequiredViewAsType(source, R.id.rg_height, "field 'rgHeight'", RadioGroup.class);
    target.rgThickness = Utils.findRequiredViewAsType(source, R.id.rg_thickness, "field 'rgThickness'", RadioGroup.class);
    target.linearlayout_wide = Utils.findRequiredViewAsType(source, R.id.linearlayout_wide, "field 'linearlayout_wide'", LinearLayout.class);
    target.installation_wide = Utils.findRequiredViewAsType(source, R.id.installation_wide, "field 'installation_wide'", TextView.class);
    target.linearlayout_high = Utils.findRequiredViewAsType(source, R.id.linearlayout_high, "field 'linearlayout_high'", LinearLayout.class);
    target.installation_high = Utils.findRequiredViewAsType(source, R.id.installation_high, "field 'installation_high'", TextView.class);
    target.linearlayout_thickness = Utils.findRequiredViewAsType(source, R.id.linearlayout_thickness, "field 'linearlayout_thickness'", LinearLayout.class);
    target.installation_thickness = Utils.findRequiredViewAsType(source, R.id.installation_thickness, "field 'installation_thickness'", TextView.class);
    // The marble pillar, leaf sheet thickness and out-open leaf panel back sections use the same
    // bare View, LinearLayout and FlowLayout triple as the sections above.
    target.view_marble_pillar = Utils.findRequiredView(source, R.id.view_marble_pillar, "field 'view_marble_pillar'");
    target.lin_marble_pillar = Utils.findRequiredViewAsType(source, R.id.lin_marble_pillar, "field 'lin_marble_pillar'", LinearLayout.class);
    target.mFlowLayout_marble_pillar = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_marble_pillar, "field 'mFlowLayout_marble_pillar'", FlowLayout.class);
    target.view_leaf_sheet_thickness = Utils.findRequiredView(source, R.id.view_leaf_sheet_thickness, "field 'view_leaf_sheet_thickness'");
    target.lin_leaf_sheet_thickness = Utils.findRequiredViewAsType(source, R.id.lin_leaf_sheet_thickness, "field 'lin_leaf_sheet_thickness'", LinearLayout.class);
    target.mFlowLayout_leaf_sheet_thickness = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_leaf_sheet_thickness, "field 'mFlowLayout_leaf_sheet_thickness'", FlowLayout.class);
    target.view_out_open_leaf_panel_back = Utils.findRequiredView(source, R.id.view_out_open_leaf_panel_back, "field 'view_out_open_leaf_panel_back'");
    target.lin_out_open_leaf_panel_back = Utils.findRequiredViewAsType(source, R.id.lin_out_open_leaf_panel_back, "field 'lin_out_open_leaf_panel_back'", LinearLayout.class);
    target.mFlowLayout_out_open_leaf_panel_back = Utils.findRequiredViewAsType(source, R.id.mFlowLayout_out_open_leaf_panel_back, "field 'mFlowLayout_out_open_leaf_panel_back'", FlowLayout.class);
    // The amount options are bound for clicks only; the message mentions just the method, because
    // no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_amount_all, "method 'onClick'");
    // Stored here because nothing else in this object or the fragment keeps a reference for
    // unbind() to clear.
    tvAmountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_amount_3000 is also bound for clicks only and reaches the same onClick, so the handler
    // has to tell it from tv_amount_all by the view it receives.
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
    // Last click binding; unbind() must detach all ten listeners set in this constructor, and it
    // clears them in the same order.
    view = Utils.findRequiredView(source, R.id.tv_amount_8000, "method 'onClick'");
    tvAmount8000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind() have to call super, because only this method clears the
   * listeners and fragment fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the clearing starts, while the code
    // below still reaches the fragment.
    SearchDoorFragment target = this.target;
    // A null target means unbind() already ran; failing loudly keeps a double unbind from passing
    // silently, since the private views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a call that re-enters or repeats during clearing hits the check above.
    this.target = null;

    // Nulling every fragment field drops its references to views, so the old view tree is not held
    // through the fragment once the view is gone; code in the fragment that reads these fields
    // after unbind() gets null.
    target.et_height = null;
    target.et_width = null;
    target.et_thickness = null;
    target.recyclerview = null;
    target.rl_goods_fits_car = null;
    target.tv_good_fitting_num = null;
    target.tv_kuan = null;
    target.tvGao = null;
    target.iv_none = null;
    target.btnChecked = null;
    target.ll = null;
    target.btnDetails = null;
    target.btnAdd = null;
    target.tvKx = null;
    target.ll_door_type = null;
    target.llZahuoType = null;
    target.ll_door_typeview = null;
    target.vZahuoType = null;
    target.ll_liang = null;
    target.ll_liangview = null;
    target.ll_color = null;
    target.ll_colorview = null;
    target.ll_liang_lchx = null;
    target.ll_liang_lchxview = null;
    target.ll_door_style = null;
    target.ll_door_styleview = null;
    target.ll_garden_door_style = null;
    target.ll_garden_door_styleview = null;
    target.ll_product_level = null;
    target.llKx = null;
    target.ll_product_levelview = null;
    target.ll_nklchx = null;
    target.ll_nklchxview = null;
    target.ll_bottom = null;
    target.ll_wkqmlchx = null;
    target.ll_frame_edge_wrap_type = null;
    target.ll_middle_small_door_leaf_panel = null;
    target.ll_wkqmlchxview = null;
    target.view_middle_small_door_leaf_panel = null;
    target.ll_wklchx = null;
    target.ll_wklchxview = null;
    target.view_frame_edge_wrap_type = null;
    target.tvCz = null;
    target.tvOk = null;
    target.llDraw = null;
    target.drawerLayout = null;
    target.mFlowLayout = null;
    target.mFlowLayout_nklchx = null;
    target.mFlowLayout_wklchx = null;
    target.mFlowLayout_wkqmlchx = null;
    target.mFlowLayout_door_type = null;
    target.mFlowLayout_lchx = null;
    target.mFlowLayout_color = null;
    target.mFlowLayout_door_style = null;
    target.mFlowLayout_product_level = null;
    target.mFlowLayout_garden_door_style = null;
    target.mFlowLayout_frame_edge_wrap_type = null;
    target.mFlowLayout_middle_small_door_leaf_panel = null;
    target.mFlowLayout_zahuoType = null;
    target.llAluminiumMaterialview = null;
    target.mFlowLayoutAluminiumMaterial = null;
    target.llAluminiumMaterial = null;
    target.llStandardDoorLevelview = null;
    target.mFlowLayoutStandardDoorLevel = null;
    target.llStandardDoorLevel = null;
    target.rgWidth = null;
    target.rgHeight = null;
    target.rgThickness = null;
    target.linearlayout_wide = null;
    target.installation_wide = null;
    target.linearlayout_high = null;
    target.installation_high = null;
    target.linearlayout_thickness = null;
    target.installation_thickness = null;
    target.view_marble_pillar = null;
    target.lin_marble_pillar = null;
    target.mFlowLayout_marble_pillar = null;
    target.view_leaf_sheet_thickness = null;
    target.lin_leaf_sheet_thickness = null;
    target.mFlowLayout_leaf_sheet_thickness = null;
    target.view_out_open_leaf_panel_back = null;
    target.lin_out_open_leaf_panel_back = null;
    target.mFlowLayout_out_open_leaf_panel_back = null;

    // Removing each listener breaks the view-to-fragment link that the anonymous listener's
    // captured target created; nulling the private field afterwards drops this object's own
    // reference.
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
    // The amount views have no fragment field to clear, so detaching here is the only cleanup they
    // get.
    tvAmountAllView.setOnClickListener(null);
    tvAmountAllView = null;
    tvAmount3000View.setOnClickListener(null);
    tvAmount3000View = null;
    tvAmount5000View.setOnClickListener(null);
    tvAmount5000View = null;
    // After this final pair, every reference taken in the constructor is released and this object
    // is unusable; a second unbind() throws at the target check.
    tvAmount8000View.setOnClickListener(null);
    tvAmount8000View = null;
  }
}
