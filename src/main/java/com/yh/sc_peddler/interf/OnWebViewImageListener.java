/*
 * Callback that receives an image URL so it can be shown in a preview.
 */
package com.yh.sc_peddler.interf;

public interface OnWebViewImageListener {

    void showImagePreview(String img_url);   
}
