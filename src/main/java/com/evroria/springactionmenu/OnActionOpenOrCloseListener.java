/*
 * Callback contract with one call for when an action menu opens and one for when it closes.
 */
package com.evroria.springactionmenu;

public interface OnActionOpenOrCloseListener {
    void onOpen();
    void onClose();
}
