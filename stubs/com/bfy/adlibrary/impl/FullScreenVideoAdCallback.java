// Stand-in for the ad SDK's full-screen video callback (the ad service is not rebuilt).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean isSuccess, String errorMessage, int code);

    void OnClose();
}
