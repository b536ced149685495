/*
 * Stand-in for the maker's network library (com.qualerel.netframe): the callback of a request.
 * Called on the main thread.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public abstract class b_2 {

    /** rspCode "0000" */
    public abstract void onSuccess(JsonResponse response, RequestInfo info);

    /** Any other rspCode. */
    public void onBizError(JsonResponse response, RequestInfo info) {
    }

    /** No reply that can be read: the connection failed, the HTTP status was not 200 or the text is no envelope. */
    public void onError(int code, String msg, RequestInfo info) {
    }
}
