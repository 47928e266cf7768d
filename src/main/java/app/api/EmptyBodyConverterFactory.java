package app.api;

import j.e0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Wraps whichever converter comes next for the same type, so it must be added before the Gson
 * factory.
 */
public class EmptyBodyConverterFactory extends Converter.Factory{

    @Override
    public Converter<e0, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<e0, ?> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<e0, Object>() {
            @Override
            public Object convert(e0 value) throws IOException {
                // An exact zero length returns null without reading the body. Empty replies then
                // parse as null instead of reaching Gson.
                if (value.contentLength() == 0) return null;
                return delegate.convert(value);
            }
        };
    }

}
