/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.Parser;

import okhttp3.OkHttpClient;

/**
 * Entry point. The system property {@value #BACKEND_PROPERTY} (for example
 * http://127.0.0.1:8080) sends every request to that server, keeping path and query; without it
 * the URLs the app names are used as they are.
 */
public class AndroidNetworking {
    public static final String BACKEND_PROPERTY = "homefinder.backend";

    static OkHttpClient client = new OkHttpClient();
    static Parser parser = new GsonParserFactory();

    /**
     * Does nothing in this stub, unlike the library, which sets up its request queue from the
     * context here; requests work without calling it.
     */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setParserFactory(Parser parserFactory) {
        parser = parserFactory;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static Parser getParser() {
        return parser;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** The URL to call: the app's own, or the same path and query on the configured server. */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int slash = start < 0 ? -1 : url.indexOf('/', start + 3);
        // A URL with no path after the host, or with no scheme at all, maps to the root path of
        // the configured server.
        String rest = slash < 0 ? "/" : url.substring(slash);
        return backend.replaceAll("/+$", "") + rest;
    }
}
