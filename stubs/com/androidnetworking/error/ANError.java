/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;

    public ANError(Throwable cause) {
        super(cause);
        errorCode = 0;
        errorBody = null;
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return getCause() != null ? "connectionError" : "responseFromServerError";
    }
}
