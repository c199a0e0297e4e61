// Stand-in for SmartRefreshLayout 1.1's RefreshHeader: the view shown above the content while pulling down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /**
     * In the library, header and footer states arrive as RefreshState enum values, not these ints.
     */
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE = 2;
    int STATE_WORKING = 3;

    View getView();

    /** Called with one of the STATE_* values when the gesture or the refresh changes. */
    void onStateChanged(int state);
}
