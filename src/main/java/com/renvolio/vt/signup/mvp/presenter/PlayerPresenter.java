/*
 * Drives the video detail screen: each public method issues one ApiService call, and its
 * ResponseCallback forwards the parsed result or the error to the PlayerView when the view is
 * non-null. Most calls go through the hosting DetailPlayerActivity's request method. Comment
 * detail and reply loading instead use HttpClientManager with a cancel key kept in lastRequestKey.
 * Play time is sent as soon as it is recorded; a failed send is kept in a per-user PrefsStore, and
 * uploadPlayTimes later drains that store one entry per round trip.
 */
package com.renvolio.vt.signup.mvp.presenter;

import com.cn.belnotix.baselib.network.HttpClientManager;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.mvp.view.PlayerView;
import com.renvolio.vt.signup.bean.CommentInfo;
import com.renvolio.vt.signup.bean.CommentListInfo;
import com.renvolio.vt.signup.bean.PlayTimeInfo;
import com.renvolio.vt.signup.bean.ReplyListInfo;
import com.renvolio.vt.signup.bean.VideoPlayPageInfo;
import com.renvolio.vt.signup.util.ValueUtil;
import com.renvolio.vt.signup.util.PrefsStore;
import com.renvolio.vt.signup.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

public class PlayerPresenter {
    private PlayerView view;
    private DetailPlayerActivity activity;
    private ApiService apiService;
    /**
     * Shared by loadCommentDetail and loadReplies, so starting either one cancels whichever of the
     * two is still pending.
     */
    private String lastRequestKey;

    public PlayerPresenter(PlayerView view) {
        this.view = view;
        // The view must be a DetailPlayerActivity; any other PlayerView fails this cast in the
        // constructor.
        this.activity = (DetailPlayerActivity) view;
        this.apiService = activity.getApi();
    }

    /**
     * Builds one store per user, named by key id (keyId 42 gives play_time42); it returns null
     * when logged out, so every caller checks login first.
     */
    private PrefsStore createPlayTimeStore() {
        if (activity.checkLogin(false))
            return new PrefsStore("play_time" + MyApp.getInstance().getUserInfo().getKeyId());
        return null;
    }

    /**
     * Uploads only the first stored entry; its success callback removes that entry and calls this
     * method again, so the store drains one request at a time, and a failure stops the chain with
     * the rest still stored.
     */
    public void uploadPlayTimes() {
        if (activity.checkLogin(false)) {
            List<PlayTimeInfo> times = createPlayTimeStore().getPlayTimes();
            if (ValueUtil.isNotEmpty(times)) {
                PlayTimeInfo info = times.get(0);
                uploadPlayTime(info.getId(), info.getPlayTime());
            } else {
                if (view != null) {
                    // The view gets onLoginRequired both here, when nothing is stored, and below,
                    // when logged out.
                    view.onLoginRequired();
                }
            }
        } else {
            if (view != null) {
                view.onLoginRequired();
            }
        }
    }

    public void unfavorite(final String productId) {
        activity.request(apiService.unfavorite(productId), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onUnfavoriteSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onUnfavoriteError(errorCode, errorMessage);
                }
            }
        });
    }

    private void uploadPlayTime(final String productId, long playTime) {
        // The stored value is divided here, not when it is saved; integer division turns 2500 into
        // 2.
        activity.request(apiService.addPlayTime(productId, playTime / 1000), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                // Login is checked again because the user may have logged out during the request,
                // and the store cannot be built then.
                if (activity.checkLogin(false)) {
                    createPlayTimeStore().removeKey(productId);
                }
                uploadPlayTimes();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onPlayTimeError(errorCode, errorMessage);
                }
            }
        });
    }

    public void loadVideoPage(final String productId) {
        activity.request(apiService.getProductById(productId), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onVideoPage(new Gson().fromJson(jsonResult, VideoPlayPageInfo.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onVideoPageError(errorCode, errorMessage);
                }
            }
        });
    }

    public void loadCommentDetail(String productId, String commentId) {
        if (lastRequestKey != null) {
            activity.cancelRequest(lastRequestKey);
        }

        // Key such as p1-c2; the request goes through HttpClientManager while the cancel goes
        // through activity.cancelRequest.
        lastRequestKey = productId + "-" + commentId;
        HttpClientManager.getInstance().request(apiService.getCommentDetail(productId, commentId), 
                lastRequestKey, new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onCommentDetail(new Gson().fromJson(jsonResult, CommentInfo.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onCommentDetailError(errorCode, errorMessage);
                }
            }
        });
    }

    public void recordPlayTime(final String productId, final long playTime) {
        if (activity.checkLogin(false)) {
            // A zero or negative time is dropped without being stored.
            if (playTime > 0) {
                activity.request(apiService.addPlayTime(productId, playTime / 1000), new ResponseCallback() {
                    @Override
                    public void onSuccessData(String jsonResult) {
                        if (activity.checkLogin(false)) {
                            // Clears the stored entry for this product, if any, since the store is
                            // keyed by productId.
                            createPlayTimeStore().removeKey(productId);
                            if (view != null) {
                                view.onPlayTimeRecorded();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        if (activity.checkLogin(false)) {
                            // The raw playTime is saved undivided; uploadPlayTime divides it when
                            // retrying.
                            createPlayTimeStore().savePlayTime(productId, playTime);
                        }
                    }
                });
            }
        }
    }

    /**
     * No purchase service exists: nothing is paid and nothing is granted, so the player stays in
     * overdue mode.
     */
    public void buyVideo(String productId) {
        ToastUtil.showShort("暂无法购买，未支付");
    }

    public void favorite(final String productId) {
        activity.request(apiService.favorite(productId), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onFavoriteSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onFavoriteError(errorCode, errorMessage);
                }
            }
        });
    }

    public void addComment(String productId, String content) {
        // A null toCommentId makes this a top-level comment; replyComment passes the parent id
        // instead.
        activity.request(apiService.addComment(productId, content, null), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    CommentInfo info = new Gson().fromJson(jsonResult, CommentInfo.class);
                    view.onCommentAdded(info);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onAddCommentError(errorCode, errorMessage);
                }
            }
        });
    }

    public void replyComment(String productId, String content, final String toCommentId) {
        activity.request(apiService.addComment(productId, content, toCommentId), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    // The reply is parsed as a SubCommentInfo and handed over with its parent id,
                    // so the view can place it.
                    view.onSubCommentAdded(toCommentId,
                            new Gson().fromJson(jsonResult, CommentInfo.SubCommentInfo.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onReplyError(errorCode, errorMessage);
                }
            }
        });
    }

    public void loadComments(String productId, int page) {
        activity.request(apiService.getCommentList(productId, page), new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onCommentList(new Gson().fromJson(jsonResult, CommentListInfo.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onCommentListError(errorCode, errorMessage);
                }
            }
        });
    }

    public void loadReplies(String productId, String commentId, int page) {
        if (lastRequestKey != null) {
            activity.cancelRequest(lastRequestKey);
        }

        // The page is part of the key, so each page of the same thread gets a distinct key.
        lastRequestKey = productId + "-" + commentId + "-" + page;
        HttpClientManager.getInstance().request(apiService.getReplyList(productId, commentId, page), 
                lastRequestKey, new ResponseCallback() {
            @Override
            public void onSuccessData(String jsonResult) {
                if (view != null) {
                    view.onReplyList(new Gson().fromJson(jsonResult, ReplyListInfo.class));
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Shares onReplyError with replyComment, so the view receives failures to load
                // replies and to send a reply through one method.
                if (view != null) {
                    view.onReplyError(errorCode, errorMessage);
                }
            }
        });
    }
}
