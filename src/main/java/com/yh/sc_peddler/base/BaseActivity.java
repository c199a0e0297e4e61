/*
 * Base activity that drops the window title, runs initView then initData once the subclass's
 * onCreate has set its content, and keeps one reusable wait dialog per activity. _isVisible goes
 * false in onDestroy. A late showWaitDialog call then builds or updates a dialog without showing
 * it.
 */
package com.yh.sc_peddler.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.yh.sc_peddler.dialog.DialogControl;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.interf.BaseViewInterface;

/**
 * Activity base: the subclass sets its own content view in onCreate, with its own Toolbar as the
 * action bar (the window gets none); initView and initData run once onCreate has finished. Offers a wait dialog and a shared click handler.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseViewInterface,
        DialogControl, View.OnClickListener {

    private ProgressDialog _waitDialog;
    private boolean _isVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and the subclass's setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        _isVisible = true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate and onStart, so the views initView looks
        // up already exist.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        // The dialog is made once. Later calls only change its message and show it again if
        // hidden.
        if (_waitDialog == null) {
            _waitDialog = DialogHelp.getWaitDialog(this, message);
        }
        _waitDialog.setMessage(message);
        if (_isVisible && !_waitDialog.isShowing()) {
            _waitDialog.show();
        }
        return _waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            try {
                _waitDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone
            }
        }
    }

    @Override
    protected void onDestroy() {
        _isVisible = false;
        hideWaitDialog();
        // The reference is dropped so the dialog, bound to this activity's window, is not kept
        // after destruction.
        _waitDialog = null;
        super.onDestroy();
    }
}
