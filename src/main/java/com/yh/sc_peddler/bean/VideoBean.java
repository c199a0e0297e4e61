/*
 * Declares no fields or methods; it is an empty Serializable type.
 */
package com.yh.sc_peddler.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
}
