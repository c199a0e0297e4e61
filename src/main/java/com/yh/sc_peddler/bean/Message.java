/*
 * Pairs a content string with a type string; both have setters and start out null.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class Message implements Serializable {

    private String content;
    /**
     * The type is free text, so matching it means comparing strings.
     */
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
