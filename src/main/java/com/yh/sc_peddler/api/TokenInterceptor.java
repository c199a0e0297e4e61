/*
 * Adds the stored login token as a request header on every call sent through the client, together
 * with Connection: close and the registration id when one is present. Both values are read fresh
 * from AppContext properties for each request, so a token saved later applies to the next call.
 * The observer field, when fed a CommonResult whose flag is set, saves its data as the login
 * token.
 */
package com.yh.sc_peddler.api;

import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observer;

public class TokenInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Response proceed;

    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
        }
        @Override
        public void onError(Throwable e) {
            ErrorHandler.handle(e);
        }
        @Override
        public void onNext(CommonResult commonResult) {
            if(commonResult != null) {
                if (commonResult.isFlag()) {
                    commonResult.getData();
                    AppContext.getInstance().saveLoginToken(commonResult.getData().toString());
                }
            }
        }
    };

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = AppContext.getInstance().getProperty("Authorization");
        String getRegistrationID = AppContext.getInstance().getProperty("RegistrationId");
        // With no token, the request goes on unchanged, even if a registration id is stored.
        Request authorised = request.newBuilder().build();
        // header() replaces any value of the same name, so an Authorization header set by the
        // caller is overwritten.
        if(!StringUtils.isEmpty(token)) {
            if (!StringUtils.isEmpty(getRegistrationID)) {
                //移除原来的“RegistrationID”加上新的
                authorised = request.newBuilder()
                        .header("Connection", "close")
                        .header("Authorization", token)
                        .header("RegistrationId", getRegistrationID)
                        .build();
            } else {
                authorised = request.newBuilder()
                        .header("Connection", "close")
                        .header("Authorization", token)
                        .build();
            }
        }
        Response proceed = null; // one per call: requests on other io threads share this interceptor
        try {
            proceed = chain.proceed(authorised);
        }catch (Exception e){
            // proceed declares only IOException, so anything else caught here is unchecked and the
            // cast holds; both kinds are rethrown as they were.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw (RuntimeException) e;
        }

        return proceed;
    }

}
