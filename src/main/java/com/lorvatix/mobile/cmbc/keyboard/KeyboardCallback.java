/*
 * Hooks for keyboard events: inserting text, deleting, key presses, and hiding or showing the
 * keyboard.
 */
package com.lorvatix.mobile.cmbc.keyboard;

public interface KeyboardCallback {
    //插入一个字符串
    boolean onInsertCharacters(String characters);
    //删除一个字符
    boolean onDeleteCharacters();
    //点击键盘按钮
    void onClickDown();
    //隐藏键盘
    void onHideKeyboard();
    //显示键盘
    void onShowKeyboard();
}
