/*
 * Generic envelope pairing a code and message with a typed data payload.
 */
package com.yh.sc_peddler.api;

public class BodyResponse<T>{
    private String code;
    private String message;
    private T data;
}
