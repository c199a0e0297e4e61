/*
 * Declares the native entry points for the cipher-input object. Each one returns a JniResult, and
 * all but the creating call take the object's handle as their first argument. The static
 * initializer loads the native library the first time this class is initialized. If the library is
 * missing, the failure therefore surfaces at SipCryptor's first native call.
 */
package com.lorvatix.mobile.cmbc.sipcryptor;

/**
 * 暗码本地库的JNI接口
 */
public final class SipCryptorJni
{

    /**
     * A bare library name; System.loadLibrary maps it to the platform file name, such as
     * libSipCryptorCMBC.so on Android.
     */
    private static String libraryName = "SipCryptorCMBC";

    static
    {
        // Runs once per class loader before any native method here can be called; if loading
        // fails, class initialization fails and every native call in this class fails with it.
        System.loadLibrary(libraryName);
    }

    // 获取密码强度参数
    static public native JniResult _049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(long handle, int type);

    // 释放本地对象
    static public native JniResult _04bcfb86862e83c57e0d8f2b9b0c1a4e3630b01c02b747f520c64b3843b4840b(long handle);

    // 设置公钥
    static public native JniResult _49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(long handle,
            int iPkeyIndex, String pkeyEncoded, String inSalt);

    // 插入字符
    static public native JniResult _4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(long handle,
            String inputInfo);

    // 删除一个字符
    static public native JniResult _58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(long handle);

    // 清除所有字符
    static public native JniResult _6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(long handle);

    // 检查输入是否符合正则表达式
    static public native JniResult _61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(long handle,
            String str);

    // 获取暗码值
    static public native JniResult _7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(long handle);

    // 校验暗码是否与传入值匹配
    static public native JniResult _9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(long handle,
            long inputValue);

    // 设置正则表达式
    static public native JniResult _9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(long handle,
            String sReg);

    // 设置服务器端随机数
    static public native JniResult a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(long handle,
            String randomStr);

    // 创建本地对象
    static public native JniResult c8cb935752cff430df880add9a44f264e668efd83768e3c10bad3f8a038246ab();
}
