/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface JSONArrayRequestListener {
    void onResponse(org.json.JSONArray response);

    void onError(ANError anError);
}
