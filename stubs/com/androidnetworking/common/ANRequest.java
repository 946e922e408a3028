/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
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
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** One HTTP request: runs on a worker thread, answers its listener on the main thread. */
public class ANRequest<T extends ANRequest<T>> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String method;
    private final Map<String, String> query;
    private final Map<String, String> body;
    private final Priority priority;

    ANRequest(String url, String method, Map<String, String> query, Map<String, String> body, Priority priority) {
        this.url = url;
        this.method = method;
        this.query = query;
        this.body = body;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    private interface Handling {
        void onBody(String text) throws JSONException;

        void onError(ANError error);
    }

    private void execute(Handling handling) {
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
                    MAIN.post(() -> handling.onError(error));
                    return;
                }
                MAIN.post(() -> {
                    try {
                        handling.onBody(text);
                    } catch (JSONException | JsonParseException parseFailure) {
                        handling.onError(new ANError(parseFailure));
                    }
                });
            } catch (IOException | IllegalArgumentException e) {
                MAIN.post(() -> handling.onError(new ANError(e)));
            }
        });
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(String text) throws JSONException {
                JSONArray array = new JSONArray(text);
                listener.onResponse(array);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(String text) throws JSONException {
                JSONObject object = new JSONObject(text);
                listener.onResponse(object);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsString(StringRequestListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(String text) {
                listener.onResponse(text);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** Parses the JSON array in the body into a list of {@code itemClass}, with the parser factory set. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> void getAsObjectList(Class<E> itemClass, ParsedRequestListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(String text) {
                Object list = AndroidNetworking.getParser().parse(text, TypeToken.getParameterized(List.class, itemClass).getType());
                listener.onResponse(list);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** What both builders keep: the URL, its parameters and the priority. */
    abstract static class RequestBuilder<T extends RequestBuilder<T>> {
        final String url;
        final Map<String, String> params = new LinkedHashMap<>();
        Priority priority = Priority.MEDIUM;

        RequestBuilder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            this.priority = priority;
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
            return new ANRequest(url, "GET", params, new LinkedHashMap<>(), priority);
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
            return new ANRequest(url, "POST", new LinkedHashMap<>(), params, priority);
        }
    }
}
