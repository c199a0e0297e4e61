package com.yh.sc_peddler.utils;

/**
 * File name helpers.
 */
public class FileUtils {

    /**
     * The extension after the last dot, without the dot; "" when there is none.
     */
    public static String getFileFormat(String fileName) {
        if (StringUtils.isEmpty(fileName))
            return "";
        int point = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        if (point < 0 || point < slash)
            return "";
        return fileName.substring(point + 1);
    }
}
