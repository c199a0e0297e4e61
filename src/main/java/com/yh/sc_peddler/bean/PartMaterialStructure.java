/*
 * Holds the display and structure data of one part model on top of Entity: image URLs for the
 * model and its parts, a status, a short name, column and priority values, and a type. Every field
 * is a string that is read and written directly, so any ordering or status check is left to the
 * caller.
 */
package com.yh.sc_peddler.bean;

public class PartMaterialStructure extends Entity {

    private String imgsUrl;
    private String status;
    private String simpleName;
    private String modelColumn;
    /**
     * Kept as text, so sorting on it compares strings unless the caller parses it; as text, "10"
     * sorts before "9".
     */
    private String modelPrio;
    private String pmType;
    private String partImgsUrl;

    public String getPartImgsUrl() {
        return partImgsUrl;
    }

    public void setPartImgsUrl(String partImgsUrl) {
        this.partImgsUrl = partImgsUrl;
    }

    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public String getModelColumn() {
        return modelColumn;
    }

    public void setModelColumn(String modelColumn) {
        this.modelColumn = modelColumn;
    }

    public String getModelPrio() {
        return modelPrio;
    }

    public void setModelPrio(String modelPrio) {
        this.modelPrio = modelPrio;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }

    public void setImgsUrl(String imgsUrl) {
        this.imgsUrl = imgsUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
}
