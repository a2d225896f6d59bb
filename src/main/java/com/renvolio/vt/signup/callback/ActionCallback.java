package com.renvolio.vt.signup.callback;

/**
 * 请求结果回调接口
 */
public interface ActionCallback {
    /**
     * 请求成功结果回调
     *
     * @param content   返回内容
     * @param replyToId 回复的评论Id
     */
    void onResult(String content, String replyToId);

    /**
     * 请求失败结果回调
     *
     * @param errorString 返回内容
     */
    void onError(String errorString);

    /**
     * 获取请求到的内容
     *
     * @return 返回的内容
     */
    String getContent();
}
