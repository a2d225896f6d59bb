/*
 * Receives a request's outcome: the response text, or an error code and message.
 */
package com.cn.belnotix.baselib.network;

/**
 * 请求结果回调
 */
public interface RequestCallback {
    void onSuccess(String result);//请求成功回调

    void onError(int errorCode, String errorMsg);//请求失败回调
}
