/*
 * Lets Retrofit turn JSON replies into the declared return type and @Body arguments into JSON,
 * using one Gson instance with default settings for both directions.
 */
package com.torvalor.day.http.body;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson转换器：@Body 以JSON发送，返回的JSON按接口声明的类型(BaseModel<T>)解析
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once, when the converter is created, not for each response; any
        // declared type works here, not only the wrapper.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return adapter.read(gson.newJsonReader(body.charStream()));
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serializing with the declared type keeps generic element types; the JSON is sent as
        // UTF-8, as the media type states.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
