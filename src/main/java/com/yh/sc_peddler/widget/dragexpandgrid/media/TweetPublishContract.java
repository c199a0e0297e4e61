/*
 * Declares the two sides of a sending screen: the View exposes its text and picture paths and can
 * close itself, and the Operator is given the View once and may fill in its first text.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.media;

/**
 * The contract between a screen that collects text and pictures to send (View) and the object
 * that holds its logic (Operator).
 */
public interface TweetPublishContract {

    interface View {
        String getContent();

        void setContent(String content);

        String[] getImages();

        void setImages(String[] paths);

        void finish();

        Operator getOperator();
    }

    interface Operator {
        /**
         * Binds the screen; a non-empty defaultContent is put into it as its text.
         */
        void setDataView(View view, String defaultContent);
    }
}
