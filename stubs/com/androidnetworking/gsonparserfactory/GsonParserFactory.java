/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.gsonparserfactory;

import com.androidnetworking.interfaces.Parser;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonParserFactory implements Parser {
    private final Gson gson;

    public GsonParserFactory() {
        this(new Gson());
    }

    public GsonParserFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object parse(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
