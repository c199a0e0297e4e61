/*
 * Callback for when an already selected tab is selected again.
 */
package com.yh.sc_peddler.interf;

public interface OnTabReselectListener {
    void onTabReselect();
}
