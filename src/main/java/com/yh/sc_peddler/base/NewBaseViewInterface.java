/*
 * Declares a layout id supplier and hooks to set up views and data.
 */
package com.yh.sc_peddler.base;

public interface NewBaseViewInterface {

    int getLayoutId();

    void initView();

    void initData();
}
