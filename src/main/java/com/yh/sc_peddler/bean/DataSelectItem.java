package com.yh.sc_peddler.bean;

/**
 * Bundles an image, a name and a url as public string fields with no accessors, so callers read
 * and write them directly.
 */
public class DataSelectItem {

    public String img;
    public String name;
    public String url;

}
