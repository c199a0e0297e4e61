/*
 * Holds one solution entry: a numeric id, a title, a text body and a picture path, each a plain
 * field with accessors.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class SolutionBean implements Serializable {

    private long id;
    private String title;
    private String content;
    private String picPath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * picPath has no setter, so it keeps its null default unless it is filled through
     * serialization or reflection.
     */
    public String getPicPath() {
        return picPath;
    }
}
