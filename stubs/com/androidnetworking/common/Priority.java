/* Working replacement for Fast Android Networking (com.androidnetworking), which no registry here serves: real HTTP through OkHttp, answers on the main thread. */
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only HIGH exists in this stub; the library also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
