// Stand-in for the maker's config server client: that server is not reachable from here, so
// every request answers as failed.
package com.raldator.zh.bafenyilib.request;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult listener) {
        listener.onResult(false, "");
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult listener) {
        listener.onResult(false);
    }
}
