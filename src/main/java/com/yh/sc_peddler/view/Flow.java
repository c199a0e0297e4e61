package com.yh.sc_peddler.view;

/**
 * One tag of a FlowLayout: an id and the text shown on the tag.
 */
public interface Flow {

    String getFlowId();

    String getFlowName();
}
