package com.renvolio.vt.signup.b.api;

import c.a.e_2;

import g.s.b_2;
import g.s.d_2;
import g.s.j;
import g.s.m;
import g.s.o;

import okhttp3.MultipartBody;

/**
 * ApiService
 * 接口定义
 */
public interface ApiService {
    //获取验证码
    @d_2
    @m("v1/user/get/mobile/vcode?appType=1")
    e_2<String> getMobileVcode(@b_2("mobile") String mobile);

    //注册验证码
    @d_2
    @m("v1/send/register/vcode?appType=1")
    e_2<String> sendRegisterVcode(@b_2("mobile") String mobile);

    //忘记密码验证码
    @d_2
    @m("v1/send/get/pwd/vcode?appType=1")
    e_2<String> sendPwdVcode(@b_2("mobile") String mobile);

    //注册
    @d_2
    @m("v1/register?appType=1")
    e_2<String> register(@b_2("name") String name, @b_2("mobile") String mobile, @b_2("vcode") String vcode,
                          @b_2("password") String password, @b_2("confirmPwd") String confirmPwd);

    //重置密码
    @d_2
    @m("v1/get/back/password?appType=1")
    e_2<String> resetPassword(@b_2("mobile") String mobile, @b_2("vcode") String vcode,
                               @b_2("password") String password, @b_2("confirmPwd") String confirmPwd);

    //登录
    @d_2
    @m("v1/login")
    e_2<String> login(@b_2("mobile") String mobile, @b_2("password") String password);

    //登出
    @m("v1/user/teacher/logout")
    e_2<String> logout();

    /**
     * Page size is fixed at 20 in the query string, so paging code has to assume 20 items per
     * page.
     */
    @d_2
    @m("v1/knowledge/home/page?pageSize=20")
    e_2<String> getHomeList(@b_2("page") int page);

    @d_2
    @m("v1/knowledge/active/list")
    e_2<String> getActiveList(@b_2("page") int page);

    @d_2
    @m("v1/knowledge/active/course")
    e_2<String> activateCourse(@b_2("productId") String productId, @b_2("code") String code);

    @m("v1/knowledge/condition/get")
    e_2<String> getFilter();

    @m("v1/knowledge/banner/wheelpic")
    e_2<String> getBannerList();

    /**
     * This search pages with pageNo, while the other list calls use page.
     */
    @d_2
    @m("v1/knowledge/product/bycondition/list")
    e_2<String> searchCourses(@b_2("pageNo") int pageNo, @b_2("year") String year,
                                        @b_2("quarter") String quarter, @b_2("learningSection") String learningSection,
                                        @b_2("cate") String cate);

    @d_2
    @m("v1/knowledge/product/bykeywords/list")
    e_2<String> searchByKeywords(@b_2("keywords") String keywords, @b_2("page") int page);

    @d_2
    @m("v1/knowledge/product/byfavorite/list")
    e_2<String> getFavoriteList(@b_2("page") int page);

    @d_2
    @m("v1/knowledge/play/history")
    e_2<String> getPlayHistory(@b_2("page") int page);

    /**
     * playTime is in seconds; the presenter divides milliseconds by 1000 before calling this.
     */
    @d_2
    @m("v1/knowledge/add/time")
    e_2<String> addPlayTime(@b_2("productId") String productId, @b_2("playTime") long playTime);

    /**
     * Unfavorite and favorite call the same path; only the favorite=n or favorite=y query value
     * differs.
     */
    @d_2
    @m("v1/knowledge/do/favorite?favorite=n")
    e_2<String> unfavorite(@b_2("productId") String productId);

    @d_2
    @m("v1/knowledge/do/favorite?favorite=y")
    e_2<String> favorite(@b_2("productId") String productId);

    /**
     * A null toCommentId posts a top-level comment; a comment id posts a reply to that comment.
     */
    @d_2
    @m("v1/knowledge/do/comment")
    e_2<String> addComment(@b_2("productId") String productId, @b_2("content") String content,
                            @b_2("toCommentId") String toCommentId);

    @d_2
    @m("v1/knowledge/comment/list")
    e_2<String> getCommentList(@b_2("productId") String productId, @b_2("page") int page);

    @d_2
    @m("v1/knowledge/comment/detail")
    e_2<String> getCommentDetail(@b_2("productId") String productId, @b_2("commentId") String commentId);

    @d_2
    @m("v1/knowledge/reply/list")
    e_2<String> getReplyList(@b_2("productId") String productId, @b_2("commentId") String commentId,
                              @b_2("page") int page);

    @d_2
    @m("v1/knowledge/product/byId/get")
    e_2<String> getProductById(@b_2("productId") String productId);

    @d_2
    @m("v1/knowledge/active/one")
    e_2<String> getActiveOne(@b_2("code") String code);

    @d_2
    @m("v1/user/get/back/password?appType=1")
    e_2<String> getBackPassword(@b_2("mobile") String mobile, @b_2("vcode") String vcode, @b_2("newPassword") String newPassword,@b_2("confirmPassword") String confirmPassword);

    @d_2
    @m("v1/user/save/mobile")
    e_2<String> saveMobile(@b_2("mobile") String mobile, @b_2("newMobile") String newMobile,@b_2("vcode") String vcode);

    @d_2
    @m("v1/user/get/new/mobile/vcode?appType=1")
    e_2<String> getNewMobileVcode(@b_2("mobile") String mobile);

    @d_2
    @m("v1/user/verify/mobile")
    e_2<String> verifyMobile(@b_2("mobile") String mobile,@b_2("vcode") String vcode);

    @d_2
    @m("v1/user/save/nickname")
    e_2<String> saveNickname(@b_2("nickname") String nickname);

    /**
     * Sent as a multipart body, unlike the form-encoded calls, so the avatar travels as a file
     * part.
     */
    @j
    @m("v1/user/save/avatar")
    e_2<String> saveAvatar(@o MultipartBody.Part multiPartFile);

    @d_2
    @m("v1/user/save/password")
    e_2<String> savePassword(@b_2("password") String password, @b_2("newPassword") String newPassword,
                              @b_2("confirmPassword") String confirmPassword);

    @d_2
    @m("v1/user/get/pwd/vcode?appType=1")
    e_2<String> getPwdVcode(@b_2("mobile") String mobile);
}
