/*
 * Holds a notice's message text in content, read through its getter.
 */
package com.yh.sc_peddler.bean;

public class SystemNotice extends Entity {

    protected String content; // 消息内容

    public String getContent() {
        return content;
    }
}
