/*
 * Fills ChangePwdFragment's three view fields from a root view and clears them again. The
 * constructor finds each id and casts it to the field's type, and unbind sets the same fields back
 * to null.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class ChangePwdFragment_ViewBinding implements Unbinder{
  private ChangePwdFragment target;
  
  @UiThread
  public ChangePwdFragment_ViewBinding(ChangePwdFragment target,View source) {
    this.target = target;
    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // appears in the error message.
    target.newText = Utils.findRequiredViewAsType(source,R.id.xiugaimima_new_et,"field 'newText'",EditText.class);
    target.newsureText = Utils.findRequiredViewAsType(source,R.id.xiugaimima_newsure_et,"field 'newsureText'",EditText.class);
    target.sureButton = Utils.findRequiredViewAsType(source,R.id.xiugaimima_sure_btn,"field 'sureButton'",Button.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.newText = null;
    target.newsureText = null;
    target.sureButton = null;
  }
}
