/*
 * Looks up the picture previewer and the OK button in the PickePhotoFragment layout and stores
 * them in the fragment; unbind clears both, and a second unbind throws.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

public class PickePhotoFragment_ViewBinding implements Unbinder {
  private PickePhotoFragment target;

  @UiThread
  public PickePhotoFragment_ViewBinding(final PickePhotoFragment target, View source) {
    this.target = target;

    // Throws if recycler_images is missing or not a TweetPicturesPreviewer, with the field name in
    // the message.
    target.mLayImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'mLayImages'", TweetPicturesPreviewer.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayImages = null;
    target.btnOk = null;
  }
}
