/*
 * Wraps the next response converter so that a body whose declared length is zero gives null
 * instead of reaching the JSON parser, which would fail on empty input.
 */
package app.api;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EmptyBodyConverterFactory extends Converter.Factory{

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looks up the converter registered after this factory; because this factory never returns
        // null, it must come before Gson in the builder.
        final Converter<ResponseBody, ?> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // contentLength() is -1 when the length is unknown, as with chunked responses, so
                // such bodies still go to the delegate even if they turn out to be empty.
                if (value.contentLength() == 0) return null;
                return delegate.convert(value);
            }
        };
    }

}
