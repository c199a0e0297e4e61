/*
 * Connects a GenerateInstallationOrderFragment to the views of its layout. The constructor looks
 * up each required view in source by id, checks its type and stores it in the matching field of
 * target. Five of these views (is_image, text_address, ll_address, ll_date, confirm) also get a
 * debouncing click listener that forwards to target.onClick, and they are kept here as well.
 * unbind reverses all of this: it clears every field on the fragment, removes the five listeners
 * and drops the target, so a second call throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.R;

public class GenerateInstallationOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GenerateInstallationOrderFragment target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View isImageView;
  private View textAddressView;
  private View llAddressView;
  private View llDateView;
  private View confirmView;

  /**
   * Must run on the UI thread. If a view is missing from source or has another type, the Utils
   * lookups throw, and the quoted description names the field involved.
   */
  @UiThread
  public GenerateInstallationOrderFragment_ViewBinding(
      final GenerateInstallationOrderFragment target, View source) {
    this.target = target;

    // Holds a clickable view through its lookup, field assignment and listener setup.
    View view;
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", ListView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListView.class);
    target.ll_pick_up_the_goods_way = Utils.findRequiredViewAsType(source, R.id.ll_pick_up_the_goods_way, "field 'll_pick_up_the_goods_way'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tv_pick_up_the_goods_way = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_the_goods_way, "field 'tv_pick_up_the_goods_way'", TextView.class);
    // Clickable views are found first and cast separately, because the same View object is stored
    // in the field, kept in isImageView and given the listener.
    view = Utils.findRequiredView(source, R.id.is_image, "field 'is_image' and method 'onClick'");
    target.is_image = Utils.castView(view, R.id.is_image, "field 'is_image'", ImageView.class);
    isImageView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, which has to tell the views apart by
        // id.
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'text_address' and method 'onClick'");
    target.text_address = Utils.castView(view, R.id.text_address, "field 'text_address'", AppCompatTextView.class);
    textAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", AppCompatEditText.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'onClick'");
    target.ll_date = Utils.castView(view, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", AppCompatTextView.class);
    // tvVoice is an AudioRecordButton, and the type check applies to it just as it does to the
    // platform views.
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", AudioRecordButton.class);
    target.llReplayVoice = Utils.findRequiredViewAsType(source, R.id.ll_replay_voice, "field 'llReplayVoice'", LinearLayout.class);
    target.tvIeaIvVoiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'tvIeaIvVoiceLine'", ImageView.class);
    target.tvIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'tvIeaLlSinger'", LinearLayout.class);
    target.tvIeaTvVoicetime1 = Utils.findRequiredViewAsType(source, R.id.iea_tv_voicetime1, "field 'tvIeaTvVoicetime1'", TextView.class);
    // The field tvReplay is bound to the view with id tv_ok.
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvReplay'", TextView.class);
    target.et_instructions = Utils.findRequiredViewAsType(source, R.id.et_instructions, "field 'et_instructions'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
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
    GenerateInstallationOrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the rest of the method.
    this.target = null;

    // Nulling these drops the fragment's references to its layout views.
    target.listview1 = null;
    target.listview2 = null;
    target.ll_pick_up_the_goods_way = null;
    target.spinner = null;
    target.tv_pick_up_the_goods_way = null;
    target.is_image = null;
    target.et_name = null;
    target.et_phone = null;
    target.text_address = null;
    target.ll_address = null;
    target.et_address = null;
    target.textview = null;
    target.ll_date = null;
    target.tv_date = null;
    target.tvVoice = null;
    target.llReplayVoice = null;
    target.tvIeaIvVoiceLine = null;
    target.tvIeaLlSinger = null;
    target.tvIeaTvVoicetime1 = null;
    target.tvReplay = null;
    target.et_instructions = null;
    target.confirm = null;

    // Each listener captures target, so it is removed before its view reference is dropped.
    isImageView.setOnClickListener(null);
    isImageView = null;
    textAddressView.setOnClickListener(null);
    textAddressView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
