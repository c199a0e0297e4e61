/*
 * Turns a response body with no bytes into a null result instead of passing it to the next
 * converter. Any other body is read once and rebuilt from the buffered bytes for the converter
 * registered after this factory.
 */
package com.yh.sc_peddler.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Added before the Gson converter: a response with an empty body converts to null instead of
 * failing in Gson; any other body goes on to the next converter.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate is looked up once per type, skipping this factory, so non-empty bodies
        // reach whichever converter follows in Retrofit's list.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // Read whole: a chunked body reports no length up front.
                byte[] bytes = body.bytes();
                if (bytes.length == 0) {
                    return null;
                }
                // bytes() has consumed the original stream, so a new body with the same content
                // type wraps the buffered bytes for the delegate.
                return delegate.convert(ResponseBody.create(body.contentType(), bytes));
            }
        };
    }
}
