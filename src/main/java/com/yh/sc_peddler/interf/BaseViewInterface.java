/*
 * Contract for screens that set up their views and then load their data.
 */
package com.yh.sc_peddler.interf;

public interface BaseViewInterface {
    void initView();// 初始化View

    void initData();// 初始化数据
}
