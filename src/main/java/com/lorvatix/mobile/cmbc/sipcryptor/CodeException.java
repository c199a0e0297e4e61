/*
 * Checked exception that carries a string error code alongside the usual message and cause, and
 * passes the code, plus the message where there is one, to MLog.traceError as each instance is
 * built.
 */
package com.lorvatix.mobile.cmbc.sipcryptor;

import com.lorvatix.mobile.cmbc.log.MLog;

public class CodeException extends java.lang.Exception
{
    private static final long serialVersionUID = -4250114006581270822L;

    /**
     * Prefix placed before every traced line.
     */
    private final String traceHead = "[CodeException]";
    
    private static int errorCount = 0;
    private static int tracedCount = 0;

    /**
     * Set by every constructor; SipCryptor fills it with the native error code written as a
     * decimal string.
     */
    public String code;

    private CodeException(String code)
    {
        this.code = code;
        MLog.traceError(traceHead+"code: "+code);
    }

    /**
     * The only public constructor, so code outside this class always builds an instance with both
     * a code and a message.
     */
    public CodeException(String code, String msg)
    {
        super(msg);
        
        this.code = code;
        MLog.traceError(traceHead+"code: "+code+", "+msg);
    }

    private CodeException(String code, String msg, Throwable throwable)
    {
        super(msg, throwable);
        this.code = code;
        MLog.traceError(traceHead+"code: "+code+", "+msg);
    }
    
    private CodeException(String code, Throwable throwable)
    {
        super(throwable);
        this.code = code;
        MLog.traceError(traceHead+"code: "+code);
    }

    public final String getCode()
    {
        return code;
    }

}
