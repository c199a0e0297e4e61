/*
 * Value holder returned by every native call in SipCryptorJni. One object carries an error code
 * plus a slot for each kind of result. The Java caller checks the error code first and then reads
 * only the slot that its call fills.
 */
package com.lorvatix.mobile.cmbc.sipcryptor;

/**
 * JNI返回结果，用于将返回值转换成对象
 */
public class JniResult
{

    /**
     * Until set, each slot holds 0, false or null, so reading a slot the native side left unset
     * gives these defaults rather than an error.
     */
    private int intResult = 0;
    /**
     * Zero means success; SipCryptor throws CodeException for any other value.
     */
    private int errorCode = 0;
    /**
     * SipCryptor.createInstance reads this slot as the new native handle.
     */
    private long longResult = 0;
    private byte[] byteResult = null;
    private boolean boolResult = false;
    private String stringResult = null;
    /**
     * Filled by the password-strength call and returned unchanged by SipCryptor.getPassLevel.
     */
    private int[] intArrayResult = null;

    public static int counter = 0;

    public int getIntResult()
    {
        return intResult;
    }

    public void setIntResult(int intResult)
    {
        this.intResult = intResult;
    }

    public byte[] getByteResult()
    {
        return byteResult;
    }

    public void setByteResult(byte[] byteResult)
    {
        this.byteResult = byteResult;
    }

    public boolean getBoolResult()
    {
        return boolResult;
    }

    public void setBoolResult(boolean boolResult)
    {
        this.boolResult = boolResult;
    }

    public String getStringResult()
    {
        return stringResult;
    }

    public void setStringResult(String stringResult)
    {
        this.stringResult = stringResult;
    }

    public long getLongResult()
    {
        return longResult;
    }

    public void setLongResult(long longResult)
    {
        this.longResult = longResult;
    }

    public int[] getIntArrayResult()
    {
        return intArrayResult;
    }

    public void setIntArrayResult(int[] intArrayResult)
    {
        this.intArrayResult = intArrayResult;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
