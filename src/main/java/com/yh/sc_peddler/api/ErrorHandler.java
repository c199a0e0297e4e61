/*
 * Turns a failure into readable text. For an HTTP error it prefers the trimmed server error body.
 * Otherwise, or when that body is blank or cannot be read, it falls back to the exception's own
 * message, which may be null.
 */
package com.yh.sc_peddler.api;

import com.yh.sc_peddler.utils.StringUtils;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {


    /**
     * 错误 处理 提取原出错 信息
     * @param throwable
     * @return
     */
    public static String handle(Throwable throwable) {
        String errorMessage = null;
        if (throwable instanceof HttpException) {// http 异常
            HttpException httpException = (HttpException) throwable;
            try {
                String json = httpException.response().errorBody().string().toString();
                errorMessage = json.trim();
                if(StringUtils.isEmpty(errorMessage)){
                    errorMessage = throwable.getMessage();
                }
            } catch (IOException e) {
                errorMessage = throwable.getMessage();
            }
        } else {
            errorMessage = throwable.getMessage();
        }
        return errorMessage;
    }

}
