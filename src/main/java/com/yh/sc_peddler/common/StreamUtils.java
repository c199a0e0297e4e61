/*
 * Static byte-stream helpers: close shuts any number of Closeables, and copyFile copies one file
 * through buffered streams, then uses close to release both streams whether or not copying failed.
 */
package com.yh.sc_peddler.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamUtils {

    /**
     * 关闭流
     * <p>
     * closeables 可变参数实际上就是个数组。
     */
    public static void close(Closeable... closeables) {

        // A call with no arguments arrives as an empty array, and an explicit null array arrives
        // as null; both return at once.
        if (closeables == null || closeables.length == 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            // Null entries are skipped, so copyFile can pass streams that never opened; a failing
            // close is printed and the rest still close.
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制文件
     *
     * @param srcFile  源文件
     * @param saveFile 目标文件
     */
    public static boolean copyFile(File srcFile, File saveFile) {

        // 获取目标文件的父目录
        File parentFile = saveFile.getParentFile();

        // 如果父类目录文件不存在，那么创建父类目录。
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }

        boolean success = true;

        // 使用 IO 流的形式进行复制
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // 数据源 IO 流
            bis = new BufferedInputStream(new FileInputStream(srcFile));

            // 目标文件 IO 流
            bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            byte[] buffer = new byte[4096];

            int len;

            // 从数据源流中读取数据，然后写入到保存流中
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }

            // 刷新输出缓冲流
            bos.flush();
        } catch (IOException e) {
            // Any open, read or write failure makes the result false; a partly written target file
            // is left in place.
            success = false;
            e.printStackTrace();
        } finally {
            // 关闭流
            close(bis, bos);
        }

        return success;
    }
}
