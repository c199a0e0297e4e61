/*
 * Contract for a wait dialog shown with no text, a message string or a string resource, and hidden
 * again.
 */
package com.yh.sc_peddler.dialog;

import android.app.ProgressDialog;

public interface DialogControl {

	public void hideWaitDialog();

	public ProgressDialog showWaitDialog();

	ProgressDialog showWaitDialog(String message);

	public ProgressDialog showWaitDialog(int resid);
	


}
