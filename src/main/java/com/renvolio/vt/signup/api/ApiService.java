/*
 * Declares the HTTP endpoints as a Retrofit interface in which every method returns an RxJava
 * Observable<String> holding the raw response body, which callers such as PlayerPresenter pass to
 * a ResponseCallback for envelope parsing. Form endpoints send their arguments as url-encoded
 * fields. Fixed flags such as appType sit in the path's query string and cannot change per call.
 * No header is declared here; the jtoken header is added by TokenInterceptor. logout, getFilter
 * and getBannerList send no fields, and saveAvatar alone is multipart.
 */
package com.renvolio.vt.signup.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

/**
 * ApiService
 * 接口定义
 */
public interface ApiService {
    //获取验证码
    @FormUrlEncoded
    @POST("v1/user/get/mobile/vcode?appType=1")
    Observable<String> getMobileVcode(@Field("mobile") String mobile);

    //注册验证码
    @FormUrlEncoded
    @POST("v1/send/register/vcode?appType=1")
    Observable<String> sendRegisterVcode(@Field("mobile") String mobile);

    //忘记密码验证码
    @FormUrlEncoded
    @POST("v1/send/get/pwd/vcode?appType=1")
    Observable<String> sendPwdVcode(@Field("mobile") String mobile);

    //注册
    @FormUrlEncoded
    @POST("v1/register?appType=1")
    Observable<String> register(@Field("name") String name, @Field("mobile") String mobile, @Field("vcode") String vcode,
                          @Field("password") String password, @Field("confirmPwd") String confirmPwd);

    //重置密码
    @FormUrlEncoded
    @POST("v1/get/back/password?appType=1")
    Observable<String> resetPassword(@Field("mobile") String mobile, @Field("vcode") String vcode,
                               @Field("password") String password, @Field("confirmPwd") String confirmPwd);

    //登录
    @FormUrlEncoded
    @POST("v1/login")
    Observable<String> login(@Field("mobile") String mobile, @Field("password") String password);

    //登出
    @POST("v1/user/teacher/logout")
    Observable<String> logout();

    /**
     * Page size is fixed at 20 in the query string; only the page number varies per call.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/home/page?pageSize=20")
    Observable<String> getHomeList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/active/list")
    Observable<String> getActiveList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/active/course")
    Observable<String> activateCourse(@Field("productId") String productId, @Field("code") String code);

    @POST("v1/knowledge/condition/get")
    Observable<String> getFilter();

    @POST("v1/knowledge/banner/wheelpic")
    Observable<String> getBannerList();

    /**
     * The page field is named pageNo here, unlike the page field of the other paged calls; year,
     * quarter, learningSection and cate are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/product/bycondition/list")
    Observable<String> searchCourses(@Field("pageNo") int pageNo, @Field("year") String year,
                                        @Field("quarter") String quarter, @Field("learningSection") String learningSection,
                                        @Field("cate") String cate);

    @FormUrlEncoded
    @POST("v1/knowledge/product/bykeywords/list")
    Observable<String> searchByKeywords(@Field("keywords") String keywords, @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/product/byfavorite/list")
    Observable<String> getFavoriteList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/play/history")
    Observable<String> getPlayHistory(@Field("page") int page);

    /**
     * PlayerPresenter passes playTime already divided by 1000 with integer division.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/add/time")
    Observable<String> addPlayTime(@Field("productId") String productId, @Field("playTime") long playTime);

    /**
     * Shares its path with favorite; only the favorite query value, n here and y there, tells the
     * two calls apart.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/do/favorite?favorite=n")
    Observable<String> unfavorite(@Field("productId") String productId);

    @FormUrlEncoded
    @POST("v1/knowledge/do/favorite?favorite=y")
    Observable<String> favorite(@Field("productId") String productId);

    /**
     * PlayerPresenter passes null toCommentId for a top-level comment and the parent comment's id
     * for a reply.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/do/comment")
    Observable<String> addComment(@Field("productId") String productId, @Field("content") String content,
                            @Field("toCommentId") String toCommentId);

    @FormUrlEncoded
    @POST("v1/knowledge/comment/list")
    Observable<String> getCommentList(@Field("productId") String productId, @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/comment/detail")
    Observable<String> getCommentDetail(@Field("productId") String productId, @Field("commentId") String commentId);

    /**
     * Replies are paged per comment within one product.
     */
    @FormUrlEncoded
    @POST("v1/knowledge/reply/list")
    Observable<String> getReplyList(@Field("productId") String productId, @Field("commentId") String commentId,
                              @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/knowledge/product/byId/get")
    Observable<String> getProductById(@Field("productId") String productId);

    @FormUrlEncoded
    @POST("v1/knowledge/active/one")
    Observable<String> getActiveOne(@Field("code") String code);

    /**
     * Unlike resetPassword, this path names its fields newPassword and confirmPassword.
     */
    @FormUrlEncoded
    @POST("v1/user/get/back/password?appType=1")
    Observable<String> getBackPassword(@Field("mobile") String mobile, @Field("vcode") String vcode, @Field("newPassword") String newPassword,@Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("v1/user/save/mobile")
    Observable<String> saveMobile(@Field("mobile") String mobile, @Field("newMobile") String newMobile,@Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("v1/user/get/new/mobile/vcode?appType=1")
    Observable<String> getNewMobileVcode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/user/verify/mobile")
    Observable<String> verifyMobile(@Field("mobile") String mobile,@Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("v1/user/save/nickname")
    Observable<String> saveNickname(@Field("nickname") String nickname);

    /**
     * Multipart upload; the caller builds the part with its form name and file content.
     */
    @Multipart
    @POST("v1/user/save/avatar")
    Observable<String> saveAvatar(@Part MultipartBody.Part multiPartFile);

    /**
     * Sends the current password together with the new one and its confirmation.
     */
    @FormUrlEncoded
    @POST("v1/user/save/password")
    Observable<String> savePassword(@Field("password") String password, @Field("newPassword") String newPassword,
                              @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("v1/user/get/pwd/vcode?appType=1")
    Observable<String> getPwdVcode(@Field("mobile") String mobile);
}
