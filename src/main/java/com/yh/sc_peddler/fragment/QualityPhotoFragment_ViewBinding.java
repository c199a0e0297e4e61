package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

public class QualityPhotoFragment_ViewBinding implements Unbinder {
  private QualityPhotoFragment target;

  @UiThread
  public QualityPhotoFragment_ViewBinding(final QualityPhotoFragment target, View source) {
    this.target = target;

    target.etDoorId = Utils.findRequiredViewAsType(source, R.id.et_door_id, "field 'etDoorId'", EditText.class);
    target.mLayImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'mLayImages'", TweetPicturesPreviewer.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDoorId = null;
    target.mLayImages = null;
    target.btnUpload = null;
  }
}
