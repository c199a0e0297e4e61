/*
 * Java wrapper around one native cipher-input object identified by a long handle. createInstance
 * asks the native side for a new handle, and each other method passes that handle with its
 * arguments to one SipCryptorJni function. Any nonzero error code in the returned JniResult
 * becomes a CodeException whose code is that number as a string. setPublicKey, setServerRandom and
 * setMatchReg configure the native object; insertCharacter, deleteCharacter and clearAllCharacters
 * edit the characters it holds. getEncryptedValue, checkCharactersMatchReg, checkInputValueMatch
 * and getPassLevel read from it. The native object is released at most once, through uninitialize
 * or finalization, after which handle is 0.
 */
package com.lorvatix.mobile.cmbc.sipcryptor;

import com.lorvatix.mobile.cmbc.log.MLog;

import java.io.Serializable;

public class SipCryptor implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 暗码产生器对象句柄，由本地代码分配
     */
    public long handle;

    /**
     * Private, so instances come only from createInstance, which sets handle from the native
     * result; a handle of 0 means no native object is held.
     */
    private SipCryptor()
    {
    }

    /**
     * 创建一个SipCryptor对象
     * 
     * @return SipCryptor SipCryptor对象
     * @throws CodeException
     */
    public static SipCryptor createInstance() throws CodeException
    {
        // No handle exists yet, so this native call takes no arguments; its longResult is the new
        // handle.
        JniResult jniResult = SipCryptorJni.c8cb935752cff430df880add9a44f264e668efd83768e3c10bad3f8a038246ab();
        // The check runs before the Java object is made, so on failure no SipCryptor exists and
        // there is nothing to release.
        if (jniResult.getErrorCode() != 0) {
            // For example, native error 5 becomes a CodeException with code "5" and message
            // "SipCryptor createInstance".
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor createInstance");
        }

        SipCryptor cryptor = new SipCryptor();
        cryptor.handle = jniResult.getLongResult();

        return cryptor;
    }

    /**
     * 根据对象获取句柄
     * 
     * @return 暗码产生器的句柄
     */
    public final long getHandle()
    {
        return this.handle;
    }

    /**
     * 设置公钥
     * 
     * @param iPkeyIndex 公钥索引
     * @param pkeyEncoded 编码后的公钥
     * @param inSalt 盐值
     * @throws CodeException
     */
    public final void setPublicKey(int iPkeyIndex, String pkeyEncoded, String inSalt)
            throws CodeException
    {
        // The index, encoded key and salt go to the native side unchanged; nothing is returned on
        // success.
        JniResult jniResult = SipCryptorJni._49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(this.handle,
                iPkeyIndex, pkeyEncoded, inSalt);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor setPublicKey");
        }
    }

    /**
     * 设置服务器端随机数
     * 
     * @param randomStr 服务器端随机数
     * @throws CodeException
     */
    public final void setServerRandom(String randomStr) throws CodeException
    {
        JniResult jniResult = SipCryptorJni.a78a16b72f4c99f92d21680b4b8ffe68f551788be76912a1814bbdb8363de8d7(this.handle,
                randomStr);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor SetServerRandom");
        }
    }

    /**
     * 为本次输入设置正则表达式
     * 
     * @param sReg 正则表达式
     * @throws CodeException
     */
    public final void setMatchReg(String sReg) throws CodeException
    {
        JniResult jniResult = SipCryptorJni._9da92f438d10ff6c622bf0825545f423bdd112a14185570f429e32403dc40c64(this.handle, sReg);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor SetMatchReg");
        }
    }

    
    
    /**
     * 插入字符
     * 
     * @param inputInfo 插入的字符信息
     * @throws CodeException
     */
    public final void insertCharacter(String inputInfo) throws CodeException
    {
        // The characters live only on the native side: this call, deleteCharacter and
        // clearAllCharacters each change them through the same handle, and no copy is kept in
        // Java.
        JniResult jniResult = SipCryptorJni._4aa694dadbe87a52e3b453fe1158ee9a466283bde74977faca8208cbb731e5fd(this.handle,
                inputInfo);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor InsertCharacter");
        }
    }

    /**
     * 删除一个字符
     * 
     * @throws CodeException
     */
    public final void deleteCharacter() throws CodeException
    {
        JniResult jniResult = SipCryptorJni._58b465754bf83b5d530dbe3a466f298b7468e548d1b2d4ae48068eb356703b38(this.handle);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor DeleteCharacter");
        }
    }

    /**
     * 清除所有输入的字符数据
     * 
     * @throws CodeException
     */
    public final void clearAllCharacters() throws CodeException
    {
        JniResult jniResult = SipCryptorJni
                ._6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(this.handle);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor ClearAllCharacters");
        }
    }

    /**
     * 获得该组暗码的暗码值
     * 
     * @return 该组暗码的暗码值
     * @throws CodeException
     */
    public final String getEncryptedValue() throws CodeException
    {
        // The string slot is read only after the error check; on success it is returned as is, and
        // it is null if the native side left it unset.
        JniResult jniResult = SipCryptorJni._7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(this.handle);
        
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor getEncryptedValue");
        }
        return jniResult.getStringResult();
    }

    /**
     * 检查输入是否符合设定的规则
     * 
     * @param str 输入的字符串
     * @return 是否符合规则的布尔值
     * @throws CodeException
     */
    public final boolean checkCharactersMatchReg(String str) throws CodeException
    {
        // Returns boolResult, which is false when the native side does not set it.
        JniResult jniResult = SipCryptorJni._61680c4c455b2450e411e6ed04275c091f69ba3c2f6e828e994eaf23b1a8e31c(
                this.handle, str);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor CheckCharactersMatchReg");
        }
        return jniResult.getBoolResult();
    }

    /**
     * 校验暗码是否与传入值匹配
     * 
     * @param inputValue 需要校验的值
     * @return 是否匹配的布尔值
     * @throws CodeException
     */
    public final boolean checkInputValueMatch(long inputValue) throws CodeException
    {
        // The long value is passed straight to the native side, and the answer comes back in
        // boolResult.
        JniResult jniResult = SipCryptorJni._9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(
                this.handle, inputValue);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor CheckInputValueMatch");
        }
        return jniResult.getBoolResult();
    }

    /**
     * 获得该组暗码中的密码强度参数
     * 
     * @param type 强度类型
     * @return 密码强度参数
     * @throws CodeException
     */
    public final int[] getPassLevel(int type) throws CodeException
    {
        // The array is returned as is, and it is null if the native side left the slot unset.
        JniResult jniResult = SipCryptorJni._049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(this.handle, type);
        if (jniResult.getErrorCode() != 0) {
            throw new CodeException("" + jniResult.getErrorCode(),
                    "SipCryptor GetPassLevel");
        }
        return jniResult.getIntArrayResult();
    }

    /**
     * 释放所有native内存空间
     * 
     * @throws Throwable
     */
    public final void uninitialize() throws Throwable
    {
        // Runs the same release path that finalization would run. Because finalize zeroes handle,
        // a later collection of this object skips the native release.
        this.finalize();
        MLog.traceInfo("[SipCryptor:uninitialize]end");
    }

    /**
     * 析构函数
     * 
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        MLog.traceInfo("[SipCryptor:finalize]handle is: "+handle);

        // Skipped once the handle has been released, for example through uninitialize.
        if (handle == 0)
        {
            return;
        }
        JniResult jniResult = SipCryptorJni._04bcfb86862e83c57e0d8f2b9b0c1a4e3630b01c02b747f520c64b3843b4840b(handle);
        // handle is zeroed whether or not the release succeeds, so a failed release is only logged
        // below and never retried.
        handle = 0;
        if (jniResult.getErrorCode() != 0)
        {
        	MLog.traceError("[SipCryptor:finalize]jniResult errorCode: "+jniResult.getErrorCode());
        }
    }

}
