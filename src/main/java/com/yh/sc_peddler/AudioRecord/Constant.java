/*
 * Groups storage path constants; RECORD_PATH joins the two parts into "wxr/record/", a relative
 * path that needs a base directory in front of it.
 */
package com.yh.sc_peddler.AudioRecord;

public class Constant {

    public static class FilePath{
        /**
         * 根路径
         */
        public static final String ROOT_PATH = "wxr/";
        /**
         * 录音路径
         */
        public static final String RECORD_DIR = "record/";
        /**
         * 录音保存路径
         */
        public static final String RECORD_PATH = ROOT_PATH + RECORD_DIR;
    }

}
