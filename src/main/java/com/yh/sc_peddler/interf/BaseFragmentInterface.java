/*
 * Contract for fragments that set up views from a given root view, then load data.
 */
package com.yh.sc_peddler.interf;

import android.view.View;

public interface BaseFragmentInterface {
    void initView(View view);// 初始化View

    void initData();// 初始化数据
}
