// Stand-in for SmartRefreshLayout 1.1's RefreshFooter: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Called with one of RefreshHeader's STATE_* values when the gesture or the load changes. */
    void onStateChanged(int state);
}
