/*
 * A titled group of AppFirstPageEntity items. The list can be replaced through setDatas, while the
 * title is only read.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;
import java.util.List;

public class AppFirstPageBean implements Serializable {

    private String parentTitle;
    private List<AppFirstPageEntity> datas;

    public String getParentTitle() {
        return parentTitle;
    }

    public List<AppFirstPageEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<AppFirstPageEntity> datas) {
        this.datas = datas;
    }
}
