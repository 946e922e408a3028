/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP request: runs on the worker thread, answers its listener on the main thread. Requests run
 * one at a time in the order they are sent, so their answers come in that order too.
 */
public class ANRequest<T extends ANRequest<T>> {
    /**
     * One worker thread runs every request in turn, unlike the library, which spreads requests
     * over a thread pool and orders them by priority.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String method;
    private final Map<String, String> query;
    private final Map<String, String> body;

    ANRequest(String url, String method, Map<String, String> query, Map<String, String> body) {
        this.url = url;
        this.method = method;
        this.query = query;
        this.body = body;
    }

    /** Turns a response body into what a listener takes. */
    private interface BodyParser<R> {
        R parse(String body) throws JSONException;
    }

    /** Sends the request on a worker thread; the parsed answer or the error comes on the main thread. */
    private <R> void execute(BodyParser<R> parser, Consumer<R> onResponse, Consumer<ANError> onError) {
        EXECUTOR.execute(() -> {
            HttpUrl.Builder urlBuilder = HttpUrl.get(AndroidNetworking.resolve(url)).newBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            Request.Builder request = new Request.Builder().url(urlBuilder.build());
            if ("POST".equals(method)) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : body.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                request.post(form.build());
            }
            try (Response response = AndroidNetworking.getClient().newCall(request.build()).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    ANError error = new ANError(response.code(), text);
                    MAIN.post(() -> onError.accept(error));
                    return;
                }
                // The body is parsed here on the main thread, unlike the library, which parses it
                // on its worker thread and only delivers the result on the main thread.
                MAIN.post(() -> {
                    R parsed;
                    try {
                        parsed = parser.parse(text);
                    } catch (JSONException | JsonParseException parseFailure) {
                        onError.accept(new ANError(parseFailure));
                        return;
                    }
                    onResponse.accept(parsed);
                });
            } catch (IOException | IllegalArgumentException e) {
                MAIN.post(() -> onError.accept(new ANError(e)));
            }
        });
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        execute(JSONArray::new, listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(JSONObject::new, listener::onResponse, listener::onError);
    }

    /** Parses the JSON array in the body into a list of {@code itemClass}, with the parser factory set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> void getAsObjectList(Class<E> itemClass, ParsedRequestListener listener) {
        execute(text -> AndroidNetworking.getParser().parse(text, TypeToken.getParameterized(List.class, itemClass).getType()),
                listener::onResponse, listener::onError);
    }

    /** What both builders keep: the URL and its parameters. */
    abstract static class RequestBuilder<T extends RequestBuilder<T>> {
        final String url;
        final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(String url) {
            this.url = url;
        }

        /** Requests keep the order they are sent in; no priority reorders them. */
        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            return (T) this;
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder<T>> extends RequestBuilder<T> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @SuppressWarnings("unchecked")
        public T addQueryParameter(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        @SuppressWarnings("rawtypes")
        public ANRequest build() {
            return new ANRequest(url, "GET", params, new LinkedHashMap<>());
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder<T>> extends RequestBuilder<T> {
        public PostRequestBuilder(String url) {
            super(url);
        }

        @SuppressWarnings("unchecked")
        public T addBodyParameter(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        @SuppressWarnings("rawtypes")
        public ANRequest build() {
            return new ANRequest(url, "POST", new LinkedHashMap<>(), params);
        }
    }
}
