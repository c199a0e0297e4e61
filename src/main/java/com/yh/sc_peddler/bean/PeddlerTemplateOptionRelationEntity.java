/*
 * Links a template to one open-direction option by id, with a text description and a flag marking
 * whether that option is chosen. The boxed Long ids are null until set, while select starts false.
 */
package com.yh.sc_peddler.bean;

public class PeddlerTemplateOptionRelationEntity
    extends Entity {

    private Long peddlerTemplateId;
    //开启方向
    private Long openDirection;
    private String openDirectionDesc;

    /**
     * Only this flag is meant to change during selection; setSelect overwrites it without
     * affecting the ids.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Long getPeddlerTemplateId() {
        return peddlerTemplateId;
    }

    public void setPeddlerTemplateId(Long peddlerTemplateId) {
        this.peddlerTemplateId = peddlerTemplateId;
    }

    public Long getOpenDirection() {
        return openDirection;
    }

    public void setOpenDirection(Long openDirection) {
        this.openDirection = openDirection;
    }

    public String getOpenDirectionDesc() {
        return openDirectionDesc;
    }

    public void setOpenDirectionDesc(String openDirectionDesc) {
        this.openDirectionDesc = openDirectionDesc;
    }
}
