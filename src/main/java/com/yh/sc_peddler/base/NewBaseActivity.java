/*
 * Gives each screen one wait dialog, made lazily and reused across calls. On destroy it tears down
 * the dialog, the subscription and the ButterKnife binding. The _isVisible flag is set in onCreate
 * and cleared in onDestroy, so the dialog is never shown once the screen is going away.
 */
package com.yh.sc_peddler.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yh.sc_peddler.dialog.DialogControl;
import com.yh.sc_peddler.dialog.DialogHelp;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Activity base that sets the layout of getLayoutId, binds its views with ButterKnife, then runs
 * initView and initData.
 */
public abstract class NewBaseActivity extends AppCompatActivity implements NewBaseViewInterface,
        DialogControl {

    private ProgressDialog _waitDialog;
    private boolean _isVisible;
    private Unbinder unbinder;
    /** A running subscription of the screen; unsubscribed when the screen is destroyed. */
    protected Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _isVisible = true;
        // A layout id of 0 skips setContentView, leaving the subclass to supply its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding runs before initView and initData, so the bound fields are ready when those run.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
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
        // The dialog is built on the first call only. Later calls reuse it and just swap the
        // message text.
        if (_waitDialog == null) {
            _waitDialog = DialogHelp.getWaitDialog(this, message);
        }
        _waitDialog.setMessage(message);
        // A dialog that is already showing is not shown twice, and none is shown after onDestroy.
        // The dialog is returned either way.
        if (_isVisible && !_waitDialog.isShowing()) {
            _waitDialog.show();
        }
        return _waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (_waitDialog != null) {
            // Dismiss errors are swallowed so that onDestroy still goes on to unsubscribe and
            // unbind.
            try {
                _waitDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so any showWaitDialog call during teardown cannot put the dialog on
        // screen.
        _isVisible = false;
        hideWaitDialog();
        // Dropping the reference means a later call builds a new dialog instead of reusing one
        // tied to this window.
        _waitDialog = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            // Nulling the unbinder means a second onDestroy will not unbind again.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
