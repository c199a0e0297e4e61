/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in the given root view and stores the cast view in the
 * matching field of the target. unbind drops the target reference and sets every one of those
 * fields back to null, so it can succeed only once for each binding.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

/**
 * ButterKnife.bind(this, rootView) in the fragment creates this object and returns it as the
 * Unbinder that onDestroyView calls.
 */
public class ShowComplainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here also means the binding has already
   * been cleared.
   */
  private ShowComplainFragment target;

  /**
   * Runs on the UI thread after the layout is inflated. If an id is missing from source or belongs
   * to a view of another type, findRequiredViewAsType fails with the quoted field name in its
   * message, before the fragment ever uses the view.
   */
  @UiThread
  public ShowComplainFragment_ViewBinding(ShowComplainFragment target, View source) {
    this.target = target;

    // The quoted string serves only as the description in that failure message, and the class
    // argument sets the cast target; for example, recycler_images is taken as a
    // TweetPicturesPreviewer.
    target.ivReportState = Utils.findRequiredViewAsType(source, R.id.iv_report_state, "field 'ivReportState'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.atvContent = Utils.findRequiredViewAsType(source, R.id.atv_content, "field 'atvContent'", TextView.class);
    target.tvIeaIvVoiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'tvIeaIvVoiceLine'", ImageView.class);
    target.tvIeaLlSinger = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'tvIeaLlSinger'", LinearLayout.class);
    target.llReplayVoice = Utils.findRequiredViewAsType(source, R.id.ll_replay_voice, "field 'llReplayVoice'", LinearLayout.class);
    target.ivVideoScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_video_screenshot, "field 'ivVideoScreenshot'", ImageView.class);
    target.etSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'etSendContent'", TextView.class);
    target.mLayImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'mLayImages'", TweetPicturesPreviewer.class);
    target.llVideoview = Utils.findRequiredViewAsType(source, R.id.ll_videoview, "field 'llVideoview'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tvSerialNo'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDistributorName = Utils.findRequiredViewAsType(source, R.id.tv_distributorName, "field 'tvDistributorName'", TextView.class);
    target.tvLowerName = Utils.findRequiredViewAsType(source, R.id.tv_lowerName, "field 'tvLowerName'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvPptSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_pptSimpleName, "field 'tvPptSimpleName'", TextView.class);
    target.tvApprovalDate = Utils.findRequiredViewAsType(source, R.id.tv_approvalDate, "field 'tvApprovalDate'", TextView.class);
    target.tvTechImproveId = Utils.findRequiredViewAsType(source, R.id.tv_techImproveId, "field 'tvTechImproveId'", TextView.class);
    target.tvPicDes = Utils.findRequiredViewAsType(source, R.id.tv_pic_des, "field 'tvPicDes'", TextView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
  }

  /**
   * Any override must call through to this method, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowComplainFragment target = this.target;
    // A second call finds target already null and throws, so the fragment must call unbind exactly
    // once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the fragment even
    // though the loop below keeps a local copy.
    this.target = null;

    // After this, the fragment's view fields read null; its background callbacks, such as the
    // video thumbnail poster, check for that before touching a view.
    target.ivReportState = null;
    target.tvYz = null;
    target.llItem = null;
    target.llVideo = null;
    target.atvContent = null;
    target.tvIeaIvVoiceLine = null;
    target.tvIeaLlSinger = null;
    target.llReplayVoice = null;
    target.ivVideoScreenshot = null;
    target.etSendContent = null;
    target.mLayImages = null;
    target.llVideoview = null;
    target.etContent = null;
    target.tvBrand = null;
    target.tvSerialNo = null;
    target.tvRegion = null;
    target.tvDistributorName = null;
    target.tvLowerName = null;
    target.tvOrderType = null;
    target.tvPptSimpleName = null;
    target.tvApprovalDate = null;
    target.tvTechImproveId = null;
    target.tvPicDes = null;
    target.tvVoice = null;
    target.rlVoice = null;
  }
}
