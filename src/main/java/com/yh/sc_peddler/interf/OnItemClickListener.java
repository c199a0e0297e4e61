/*
 * Listener for a row click, with its view and position, and for a delete by position.
 */
package com.yh.sc_peddler.interf;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
