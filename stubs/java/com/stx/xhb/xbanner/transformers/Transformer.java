// Stand-in for XBanner's Transformer: the page change effects an XBanner can use.
package com.stx.xhb.xbanner.transformers;

/**
 * Only Zoom exists here; the library's enum lists many more effects.
 */
public enum Transformer {
    /** The pages beside the current one are drawn smaller. */
    Zoom
}
