/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }

    /** A response that is not 2xx: its status and body make the message. */
    public ANError(int errorCode, String errorBody) {
        // Code and body live only in the message here; the library's ANError also returns them
        // through getErrorCode and getErrorBody.
        super("HTTP " + errorCode + ": " + errorBody);
    }
}
