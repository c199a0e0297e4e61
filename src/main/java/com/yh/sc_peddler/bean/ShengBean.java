/*
 * Holds a name that getPickerViewText hands to a picker as its display text, plus a list of Shi
 * entries, each with its own name and list of area strings.
 */
package com.yh.sc_peddler.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

// 省的实体类
public class ShengBean implements IPickerViewData {
    public String name;
    public List<Shi> city;

    @Override
    public String getPickerViewText() {
        return name;
    }


    public static class Shi {
        public String name;
        public List<String> area;
    }
}
