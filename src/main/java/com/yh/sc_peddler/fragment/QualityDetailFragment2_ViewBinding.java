package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class QualityDetailFragment2_ViewBinding implements Unbinder {
  private QualityDetailFragment2 target;

  @UiThread
  public QualityDetailFragment2_ViewBinding(final QualityDetailFragment2 target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_quality_image, "field 'ivImage'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_quality_info, "field 'tvInfo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.quality_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_quality_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityDetailFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvInfo = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;
  }
}
