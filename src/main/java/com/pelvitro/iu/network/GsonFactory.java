/*
 * Converts Retrofit request and response bodies with one shared Gson instance, choosing a
 * converter for each declared type. Both factory methods test the type in the same order. Exactly
 * Object gets fixed empty handling, and exactly Void gets an empty body or null. Any other
 * non-Class type, such as a parameterized list, returns null so Retrofit asks its next factory.
 * Raw OkHttp body types pass through or are buffered, and every remaining class gets a Gson
 * converter. Gson converters fetch their TypeAdapter through TypeAdapterLazy, which looks it up on
 * the first conversion and reuses it afterwards.
 */
package com.pelvitro.iu.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson.
 */
public class GsonFactory extends Converter.Factory {

    /**
     * Media type given to every request body built here, including the empty ones.
     */
    public static final MediaType GSON = MediaType.parse("application/json");

    /**
     * Single shared instance returned for every response declared as Object; it carries no data
     * from the body.
     */
    public static final Object OBJECT = new Object();

    private final Gson gson;

    public GsonFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                                                            final Annotation[] annotations,
                                                            final Retrofit retrofit) {
        if (type == Object.class) {
            return new EmptyGsonConverterResponse();
        }

        if (type == Void.class) {
            return new VoidGsonConverterResponse();
        }

        // Returning null tells Retrofit this factory cannot handle the type, so generic types like
        // List<Foo> need another factory.
        if (!(type instanceof Class)) {
            return null;
        }

        // isAssignableFrom also covers subclasses; false means the body is read fully into memory
        // rather than streamed.
        if (ResponseBody.class.isAssignableFrom((Class<?>) type)) {
            return new OkHttpBodyConverterResponse(false);
        }

        return new GsonConverterResponse<>(
                new TypeAdapterLazy<>(gson, TypeToken.get(type))
        );
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type,
                                                          final Annotation[] parameterAnnotations,
                                                          final Annotation[] methodAnnotations,
                                                          final Retrofit retrofit) {
        if (type == Object.class) {
            return new EmptyGsonConverterRequest();
        }

        if (type == Void.class) {
            return new VoidGsonConverterRequest();
        }

        if (!(type instanceof Class)) {
            return null;
        }

        if (RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return new OkHttpBodyConverterRequest();
        }

        return new GsonConverterRequest<>(
                new TypeAdapterLazy<>(
                        gson,
                        TypeToken.get(type))
        );
    }

    @Override
    public Converter<?, String> stringConverter(final Type type,
                                                final Annotation[] annotations,
                                                final Retrofit retrofit) {
        // Defers to the base Converter.Factory, adding no string conversion of its own.
        return super.stringConverter(type, annotations, retrofit);
    }

    private static class GsonConverterRequest<T> implements Converter<T, RequestBody> {
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        @Nonnull
        private final Lazy<TypeAdapter<T>> typeAdapter;

        public GsonConverterRequest(@Nonnull Lazy<TypeAdapter<T>> typeAdapter) {
            this.typeAdapter = typeAdapter;
        }

        @Override
        public RequestBody convert(T value) {
            Buffer buffer = new Buffer();
            // OutputStreamWriter encodes the JSON as UTF-8 into the in-memory buffer; the flush
            // below is needed because the writer holds characters internally, and without it the
            // body could lose its tail.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            try {
                typeAdapter.get().toJson(writer, value);
                writer.flush();
            } catch (IOException e) {
                throw new AssertionError(e); // Writing to Buffer does no I/O.
            }
            // readByteString takes the buffer's whole content as the body bytes.
            return RequestBody.create(GSON, buffer.readByteString());
        }
    }

    private static class GsonConverterResponse<T> implements Converter<ResponseBody, T> {

        @Nonnull
        private final Lazy<TypeAdapter<T>> typeAdapter;

        public GsonConverterResponse(@Nonnull Lazy<TypeAdapter<T>> typeAdapter) {
            this.typeAdapter = typeAdapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The stream is closed in finally even when parsing throws; a failing close is ignored
            // so it cannot hide the parse result or error.
            Reader charStream = value.charStream();
            try {
                return typeAdapter.get().fromJson(charStream);
            } finally {
                try {
                    charStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static final class OkHttpBodyConverterResponse implements Converter<ResponseBody, ResponseBody> {
        private final boolean isStreaming;

        OkHttpBodyConverterResponse(boolean isStreaming) {
            this.isStreaming = isStreaming;
        }

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The factory above passes false, so its responses take the buffering path below.
            if (isStreaming) {
                return value;
            }
            try {
                // The copy is made first and the original closed afterwards in finally, so the
                // returned body stays readable after its source is released.
                return readBodyToBytesIfNecessary(value);
            } finally {
                closeQuietly(value);
            }
        }

        /**
         * Null gives null; otherwise the whole source is copied into a Buffer and wrapped in a new
         * body keeping the original content type and declared length.
         */
        static ResponseBody readBodyToBytesIfNecessary(ResponseBody body) throws IOException {
            if (body == null) {
                return null;
            }

            BufferedSource source = body.source();
            Buffer buffer = new Buffer();
            buffer.writeAll(source);
            source.close(); // We've read everything. This won't perform IO.

            return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
        }

        /**
         * Ignores null and swallows any IOException from close.
         */
        static void closeQuietly(Closeable closeable) {
            if (closeable == null) return;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    static final class OkHttpBodyConverterRequest implements Converter<RequestBody, RequestBody> {
        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    private class EmptyGsonConverterRequest implements Converter<Object, RequestBody> {
        @Override
        public RequestBody convert(Object value) {
            // The argument is ignored; every such request sends the JSON text {}.
            return RequestBody.create(GSON, "{}");
        }
    }

    /**
     * The body is closed unread and the result is always the shared OBJECT.
     */
    private class EmptyGsonConverterResponse implements Converter<ResponseBody, Object> {
        @Override
        public Object convert(ResponseBody value) throws IOException {
            // Closing without reading releases the underlying connection.
            value.close();
            return OBJECT;
        }
    }

    private class VoidGsonConverterRequest implements Converter<Void, RequestBody> {
        @Override
        public RequestBody convert(Void value) {
            // Sends an empty body that still carries the JSON media type.
            return RequestBody.create(GSON, "");
        }
    }

    /**
     * The body is closed unread; Void calls always yield null.
     */
    private class VoidGsonConverterResponse implements Converter<ResponseBody, Void> {
        @Override
        public Void convert(ResponseBody value) throws IOException {
            value.close();
            return null;
        }
    }

    /**
     * Defers the Gson adapter lookup until the first conversion, then returns the cached adapter.
     */
    private static class TypeAdapterLazy<T> implements Lazy<TypeAdapter<T>> {

        @Nullable
        private TypeAdapter<T> adapter;

        @Nonnull
        private final Gson gson;

        @Nonnull
        private final TypeToken<T> typeToken;

        public TypeAdapterLazy(@Nonnull Gson gson, @Nonnull TypeToken<T> typeToken) {
            this.gson = gson;
            this.typeToken = typeToken;
        }

        @Override
        public TypeAdapter<T> get() {
            // The lock makes concurrent first calls share one stored adapter; every later call
            // still takes the lock before returning it.
            synchronized (this) {
                if (adapter != null) {
                    return adapter;
                }

                adapter = gson.getAdapter(typeToken);

                return adapter;
            }
        }
    }
}
