/*
 * Connects ComplainFragment's 28 view fields to views in its layout and releases them again. The
 * constructor finds each view by resource id with Utils.findRequiredViewAsType and casts it to the
 * declared class. unbind sets the same fields to null and drops its reference to the fragment, so
 * each Unbinder can be released only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.MyLinearLayout2;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

public class ComplainFragment_ViewBinding implements Unbinder{
  private ComplainFragment target;
  
  @UiThread
  public ComplainFragment_ViewBinding(ComplainFragment target,View source) {
    // Every lookup is required: a missing id, or a view of a different class, stops the
    // constructor with an exception whose message names the field from the quoted string.
    this.target = target;
    // ivReportState is looked up as an EditText, so the layout view at iv_report_state must be an
    // EditText and the field's declared type must accept one.
    target.ivReportState = Utils.findRequiredViewAsType(source,R.id.iv_report_state,"field 'ivReportState'",EditText.class);
    target.tvYz = Utils.findRequiredViewAsType(source,R.id.tv_yz,"field 'tvYz'",TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source,R.id.ll_item,"field 'llItem'",LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source,R.id.ll_video,"field 'llVideo'",LinearLayout.class);
    target.atvContent = Utils.findRequiredViewAsType(source,R.id.atv_content,"field 'atvContent'",AutoCompleteTextView.class);
    // Field name and id differ here (mLayImages comes from recycler_images, and tvReplay below
    // comes from tv_ok), so search by id when changing the layout.
    target.mLayImages = Utils.findRequiredViewAsType(source,R.id.recycler_images,"field 'mLayImages'",TweetPicturesPreviewer.class);
    // tvVoice and llVoice are bound to the app's own classes AudioRecordButton and
    // MyLinearLayout2, so the layout must use those classes at these ids or the type check fails.
    target.tvVoice = Utils.findRequiredViewAsType(source,R.id.tv_voice,"field 'tvVoice'",AudioRecordButton.class);
    target.tvIeaIvVoiceLine = Utils.findRequiredViewAsType(source,R.id.iea_iv_voiceLine,"field 'tvIeaIvVoiceLine'",ImageView.class);
    target.ivVideoScreenshot = Utils.findRequiredViewAsType(source,R.id.iv_video_screenshot,"field 'ivVideoScreenshot'",ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source,R.id.iv_content,"field 'ivContent'",ImageView.class);
    target.tvIeaLlSinger = Utils.findRequiredViewAsType(source,R.id.iea_ll_singer,"field 'tvIeaLlSinger'",LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source,R.id.ll_content,"field 'llContent'",LinearLayout.class);
    target.tvIeaTvVoicetime1 = Utils.findRequiredViewAsType(source,R.id.iea_tv_voicetime1,"field 'tvIeaTvVoicetime1'",TextView.class);
    target.llReplayVoice = Utils.findRequiredViewAsType(source,R.id.ll_replay_voice,"field 'llReplayVoice'",LinearLayout.class);
    target.tvReplay = Utils.findRequiredViewAsType(source,R.id.tv_ok,"field 'tvReplay'",TextView.class);
    // etSendContent is looked up only as a TextView, unlike etContent, which must be an EditText.
    target.etSendContent = Utils.findRequiredViewAsType(source,R.id.et_send_content,"field 'etSendContent'",TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source,R.id.ll_voice,"field 'llVoice'",MyLinearLayout2.class);
    target.llVideoview = Utils.findRequiredViewAsType(source,R.id.ll_videoview,"field 'llVideoview'",LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'etContent'",EditText.class);
    target.tvBrand = Utils.findRequiredViewAsType(source,R.id.tv_brand,"field 'tvBrand'",TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source,R.id.tv_serialNo,"field 'tvSerialNo'",TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source,R.id.tv_region,"field 'tvRegion'",TextView.class);
    target.tvDistributorName = Utils.findRequiredViewAsType(source,R.id.tv_distributorName,"field 'tvDistributorName'",TextView.class);
    target.tvLowerName = Utils.findRequiredViewAsType(source,R.id.tv_lowerName,"field 'tvLowerName'",TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source,R.id.tv_orderType,"field 'tvOrderType'",TextView.class);
    target.tvPptSimpleName = Utils.findRequiredViewAsType(source,R.id.tv_pptSimpleName,"field 'tvPptSimpleName'",TextView.class);
    target.tvApprovalDate = Utils.findRequiredViewAsType(source,R.id.tv_approvalDate,"field 'tvApprovalDate'",TextView.class);
    // Lookups run in this order, so when several views are wrong, the first failing line decides
    // which field the exception names.
    target.tvTechImproveId = Utils.findRequiredViewAsType(source,R.id.tv_techImproveId,"field 'tvTechImproveId'",TextView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    ComplainFragment target = this.target;
    // The fragment reference is cleared before the fields, so calling unbind a second time fails
    // on this check instead of nulling the fields again.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After unbind, any code that reads these fields gets null until the fragment is bound again
    // with a new binding.
    target.ivReportState = null;
    target.tvYz = null;
    target.llItem = null;
    target.llVideo = null;
    target.atvContent = null;
    target.mLayImages = null;
    target.tvVoice = null;
    target.tvIeaIvVoiceLine = null;
    target.ivVideoScreenshot = null;
    target.ivContent = null;
    target.tvIeaLlSinger = null;
    target.llContent = null;
    target.tvIeaTvVoicetime1 = null;
    target.llReplayVoice = null;
    target.tvReplay = null;
    target.etSendContent = null;
    target.llVoice = null;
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
  }
}
