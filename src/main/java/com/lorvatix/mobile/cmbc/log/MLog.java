/*
 * A static front end for a native logging library, in which each public method forwards its
 * arguments to one native method in MLogJni. Overloads that take a caller Class pass its
 * getName(), so the native side can keep separate log state per caller. getAllLog first reads
 * optional static getVersion and getLogPath methods from the caller by reflection, then asks the
 * native side for the log text, and saveLogToFile writes that text to a file.
 */
package com.lorvatix.mobile.cmbc.log;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;

public class MLog {
    private static final String DEFAULT_VERSION = "unknown";

    public static void loadMLogLibrary() {
        // Touching MLogJni runs its static initializer, which already loads the library;
        // System.loadLibrary does nothing for a library that is already loaded.
        MLogJni.loadMLogLibrary();
    }

	/*
     * MLog初始化
	 */
    public static void init(String prefix, int level) {
        MLogJni.e1578d9e0333dbb6eff72ff74e50e571d4a4969405c36ecc35bdfcd8e2f277c7(prefix, level);
    }
	
    /*
	 * MLog销毁
	 */
    public static void fini() {
        MLogJni.f680e964714ada5458d39d4de1a7c4a52e41da5ba15fbd07ed602755630c7e23();
    }

    public static void init(String prefix, int level, Class<?> callerClass) {
        // Caller-scoped calls identify the caller by Class.getName(), for example
        // "a.b.Outer$Inner" for a nested class.
        MLogJni._02eb6a1970946c97f3b0a3a869badbc5d3b73da4bce1b438fcb2c1bcc127ff3a(prefix, level, callerClass.getName());
    }

    public static void fini(Class<?> callerClass) {
        MLogJni._998787642f601af60e688ef2514bd7e458cd8986aa05c26288bf7645ea9f873d(callerClass.getName());
    }

	/*
	 * 输出基础信息
	 */
    public static void traceInfo(String info) {
        MLogJni._6ebbd8a391e16bf817175fe8e429a969902425a5b0f31f22cb625f6c0c1158ba(info);
    }

    public static void traceInfo(byte[] info) {
        MLogJni.b8633575f027404fc805bba9b694e1ca2ec70996d878a542d70b22f34bbccc24(info);
    }

    public static void traceInfo(String info, Class<?> callerClass) {
        MLogJni._0bfc24a346f9110bcbe2e7831541b8feae412451c0d138a86fbd58528e3d4050(info, callerClass.getName());
    }

    public static void traceInfo(byte[] info, Class<?> callerClass) {
        MLogJni._45f372e9834c83a78d4d5c37349a075e0cc32d0d25ef790168dc9608f1da7bf3(info, callerClass.getName());
    }

	/*
	 * 输出错误数据信息
	 */
    public static void traceError(String error) {
        MLogJni._834468d64a20907aeaf79a86a14c4a0294ed282f1f0730ebaa3372962dca5236(error);
    }
	
	public static void traceError(byte[] error) {
        MLogJni.bb8b10ee8f4b63c8093f9bc2f6e293742cdb81e9ce47744c6333e2f54ea882d1(error);
	}

    public static void traceError(String error, Class<?> callerClass) {
        MLogJni._99c8c977a2e286c55e964450db7137620bd566d0308c2a52fcd8aa58f79e8d60(error, callerClass.getName());
    }

    public static void traceError(byte[] error, Class<?> callerClass) {
        MLogJni.be60ef867c122c126d19fe6cf35d1bfa2e87fc0fa9b0cd795786a1f89b2fc0cf(error, callerClass.getName());
    }

    /**
     * These four strategy codes are the only values setStrategy forwards.
     */
    public static final int CFCALOG_STRATEGY_ANY = 0x0005;
    public static final int CFCALOG_STRATEGY_DEFAULT = 0x0004;
    public static final int CFCALOG_STRATEGY_PRINT = 0x0003;
    public static final int CFCALOG_STRATEGY_DISABLE = 0x0006;

    public static void setEnabled(boolean enabled) {
        MLogJni._1fc7641e8a626e7c57e769ed34ce393e24137dac115c0deb015a7b283a4939ee(enabled);
    }

    public static void setMLogClose(boolean enabled) {
        MLogJni.a91e30a4c9f8cc17dcdfd5162102cab9a2d47e7f7092c70c48711118778c51c6(enabled);
    }

	/*
	 *异常抓取
	 */
    public static void traceCrash(String reason, byte[] callStackSymbols) {
        MLogJni.c894c768d2800dd67e155b9de4fcc82f8e7b245ad863746e1d947c861484369a(reason, callStackSymbols);
    }

    public static void setStrategy(int strategy) {
        // Any other value is ignored without error; for example, setStrategy(7) does nothing.
        if (strategy == CFCALOG_STRATEGY_PRINT
                || strategy == CFCALOG_STRATEGY_ANY
                || strategy == CFCALOG_STRATEGY_DEFAULT
                || strategy == CFCALOG_STRATEGY_DISABLE) {
            MLogJni._8e4d51abed1390aef99918606c2a24e410462249dcd5f16425a057e14bb59cf8(strategy);
        }
    }

    public static String getAllLog(Class<?> callerClass) {
        String callerClassName = callerClass.getName();
        // Both lookups are optional: a caller without them yields the version "unknown" and a null
        // log path.
        String version = readVersion(callerClass);
        String logPath = readLogPath(callerClass);
        return MLogJni.fa42f15b9c544c8d9d86189f89f7074ebcc9cde2de05c05ad96c5a59195d4cd3(callerClassName, version, logPath);
    }

    public static void saveLogToFile(String filename, Class<?> callerClass)
            throws IOException {
        // FileWriter truncates an existing file and uses the platform default charset. The finally
        // block closes it even if getAllLog or write throws.
        FileWriter fw = new FileWriter(filename);
        try {
            String allLog = getAllLog(callerClass);
            fw.write(allLog);
        } finally {
            fw.close();
        }
    }

    public static String getVersion() {
        // This is the library's own fixed version, not the caller's, which readVersion fetches.
        return "3.0";
    }

    private static String readVersion(Class<?> callerClass) {
        String version = DEFAULT_VERSION;
        try {
            // getMethod finds only public methods, including inherited ones. invoke(null) works
            // only for a static method, so an instance method, a missing method, or a non-String
            // result all fall to the catch. A method that returns null yields null.
            Method getVersionMethod = callerClass
                    .getMethod("getVersion");
            Object o = getVersionMethod.invoke(null);
            version = (String) o;
        } catch (Exception e) {
            // caller offers no version; keep the default
        }
        return version;
    }

    private static String readLogPath(Class<?> callerClass) {
        String logPath = null;
        try {
            // Uses the same reflective lookup as readVersion; every failure leaves the path null.
            Method getLogPathMethod = callerClass
                    .getMethod("getLogPath");
            Object o = getLogPathMethod.invoke(null);
            logPath = (String) o;
        } catch (Exception e) {
            // caller offers no log path; leave it null
        }
        return logPath;
    }
}
