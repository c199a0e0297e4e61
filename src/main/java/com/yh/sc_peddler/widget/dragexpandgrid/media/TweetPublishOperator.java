/*
 * Holds the View given to setDataView and sets its text only when the default text is neither null
 * nor empty; otherwise the screen's text is not touched.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.media;

import android.text.TextUtils;

/**
 * The Operator of a TweetPublishContract.View: it keeps the screen and gives it its default text.
 */
public class TweetPublishOperator implements TweetPublishContract.Operator {

    private TweetPublishContract.View mView;

    @Override
    public void setDataView(TweetPublishContract.View view, String defaultContent) {
        mView = view;
        if (!TextUtils.isEmpty(defaultContent)) {
            mView.setContent(defaultContent);
        }
    }
}
