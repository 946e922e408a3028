/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.interfaces;

import java.lang.reflect.Type;

/** Turns a response body into objects of a type. */
public interface Parser {
    Object parse(String body, Type type);
}
