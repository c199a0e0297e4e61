package com.yh.sc_peddler.view;

/**
 * A plain Flow holding the id and the text given to it.
 */
public class FlowEntity implements Flow {

    private final String flowId;
    private final String flowName;

    public FlowEntity(String flowId, String flowName) {
        this.flowId = flowId;
        this.flowName = flowName;
    }

    @Override
    public String getFlowId() {
        return flowId;
    }

    @Override
    public String getFlowName() {
        return flowName;
    }
}
