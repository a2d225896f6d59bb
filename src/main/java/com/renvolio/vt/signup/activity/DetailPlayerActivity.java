/*
 * Plays a video with an episode list and a paged comment section, and handles favorites, replies
 * and reply drafts. Loading starts in initView: the presenter first uploads stored play times,
 * then fetches the page, and onVideoPage builds the player and one shared `items` list. That list
 * holds the episodes first, then a single comment-title row, then comments added page by page.
 * Later UI changes arrive as presenter callbacks (the PlayerView methods). Playback stops when the
 * allowed play time is used up, and an event carrying new remaining time resumes it from the
 * position saved at the cut-off.
 */
package com.renvolio.vt.signup.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.cn.melrolio.view.footer.LoadMoreFooterView;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.adapter.CommentMultiTypeAdapter;
import com.renvolio.vt.signup.adapter.SubCommentAdapter;
import com.renvolio.vt.signup.bean.CommentInfo;
import com.renvolio.vt.signup.bean.CommentListInfo;
import com.renvolio.vt.signup.bean.CommentTitleInfo;
import com.renvolio.vt.signup.bean.RemainTimeInfo;
import com.renvolio.vt.signup.bean.ReplyListInfo;
import com.renvolio.vt.signup.bean.VideoPlayInfo;
import com.renvolio.vt.signup.bean.VideoPlayPageInfo;
import com.renvolio.vt.signup.fragment.CommentReplyDialog;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.callback.ActionCallback;
import com.renvolio.vt.signup.mvp.presenter.PlayerPresenter;
import com.renvolio.vt.signup.mvp.view.PlayerView;
import com.renvolio.vt.signup.util.ToastUtil;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.view.player.PlayUrlItem;
import com.renvolio.vt.signup.view.player.SmartPickVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailPlayerActivity extends BaseActivity implements OnLoadMoreListener, View.OnClickListener, ActionCallback, SmartPickVideo.OnExtraListener, PlayerView {
    private IRecyclerView recyclerView;
    private IRecyclerView replyRecyclerView;
    private ProgressBar progressBar;
    private SmartPickVideo videoPlayer;
    private TextView titleView;
    private TextView summaryView;
    private LinearLayout playlistPanel;
    private View commentEntry;
    private RelativeLayout replyPanel;
    private OrientationUtils orientationUtils;
    /**
     * Mixed, untyped rows backing commentAdapter: VideoPlayInfo entries, then one
     * CommentTitleInfo, then CommentInfo rows. Replaced with a new list on every populateContent.
     */
    private List items;
    /**
     * Count of episode rows at the front of `items`, which is also the index of the comment-title
     * row. With 3 episodes it is 3, the title sits at index 3, and comments start at index 4.
     */
    private int videoItemCount;
    private VideoPlayPageInfo pageInfo;
    private View retryView;
    private ImageLoader imageLoader;
    private CommentInfo currentComment;
    private TextView replyCountView;
    private List<CommentInfo.SubCommentInfo> subComments;
    private TextView commentTab;
    /**
     * Set when the progress listener cuts playback off. While true, tapping another episode only
     * updates currentVideoIndex and shows a toast. Cleared by the remaining-time event.
     */
    private boolean overdue = false;
    private String videoId;
    private SubCommentAdapter subCommentAdapter;
    /**
     * Playback position saved when play time ran out, reused by applyRemainTime to resume there.
     * Reset to 0 when a different episode is picked.
     */
    private long seekPosition;
    private PlayerPresenter presenter;
    private View replyHeader;
    private CommentTitleInfo commentTitle;
    private VideoPlayInfo currentVideo;
    private ImageView favoriteButton;
    private LinearSmoothScroller smoothScroller;
    /**
     * Unsent comment text keyed by target: a comment's key id for replies, or videoId for a
     * top-level comment. A HashMap, so a null key is accepted too.
     */
    private Map<String, String> replyDrafts;
    /**
     * Index in `items` of the episode last chosen, compared against tapped rows to ignore a repeat
     * tap on the same episode.
     */
    private int currentVideoIndex;
    private CommentMultiTypeAdapter commentAdapter;
    /**
     * Key id of the comment being replied to from the main list. Cleared when the reply panel
     * opens or the reply succeeds.
     */
    private String replyToKeyId;
    /**
     * Key id of the comment whose reply panel is open. Picks the draft slot while that panel is
     * visible.
     */
    private String activeReplyKey;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_player;
    }


    @Override
    protected void setListeners() {
        recyclerView.setOnLoadMoreListener(this);
        commentEntry.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        videoPlayer = findViewById(R.id.player);
        commentEntry = findViewById(R.id.comment_entry);
        titleView = findViewById(R.id.title);
        summaryView = findViewById(R.id.summary);
        playlistPanel = findViewById(R.id.playlist_panel);
        replyPanel = findViewById(R.id.reply_panel);
        replyHeader = findViewById(R.id.reply_header);
        replyRecyclerView = findViewById(R.id.reply_recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        retryView = findViewById(R.id.retry_view);
        // The `more` view is looked up but its click listener is never set in setListeners, so the
        // R.id.more case in onClick is reached only if something else registers it.
        TextView moreButton = findViewById(R.id.more);
        commentTab = findViewById(R.id.comment_tab);
        favoriteButton = findViewById(R.id.favorite);
    }


    @Override
    protected void initView() {
        replyDrafts = new HashMap<>();
        setStatusBarColor(android.R.color.black);
        // Without a video id nothing can be loaded, so the activity closes before registering with
        // EventBus or creating the presenter.
        videoId = getVideoId();
        if (videoId == null) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        presenter = new PlayerPresenter(this);
        hideKeyboard();
        // Scroller used by the comment tab. SNAP_TO_START puts the target row at the top of the
        // list instead of just bringing it into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        loadData(false);
    }

    @Override
    protected void loadData(boolean manual) {
        showLoading();
        presenter.uploadPlayTimes();
    }

    private void populateContent() {
        // The favorite icon mirrors the server flag, where "y" in any case means favorited.
        // onFavoriteSuccess and onUnfavoriteSuccess keep the two in sync afterwards.
        setLoading(true);
        if ("y".equalsIgnoreCase(pageInfo.getFavorite())) {
            favoriteButton.setImageResource(R.drawable.favorite);
        } else {
            favoriteButton.setImageResource(R.drawable.favorite_border);
        }
        // Order matters: setupPlayer and bindPageInfo read pageInfo, and initPlayList must fill
        // `items` before the adapter wraps it.
        items = new ArrayList();
        setupPlayer();
        bindPageInfo();
        initPlayList();
        IRecyclerViewUtil.setupRecyclerView(this, recyclerView, android.R.color.transparent, 0);
        commentAdapter = new CommentMultiTypeAdapter(this, items);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Adapter positions run 2 ahead of `items` indexes, so a tap at position 3 maps to
                // items[1]. Every index in this handler uses i - 2.
                Object item = items.get(i - 2);
                if (item instanceof VideoPlayInfo) {
                    if (currentVideoIndex == i - 2) {
                        return;
                    }
                    // The index is updated before the overdue check. An episode tapped while
                    // playback is blocked therefore counts as current, and tapping it again is
                    // ignored.
                    currentVideoIndex = i - 2;
                    if (overdue) {
                        ToastUtil.showShort("请兑换之后再进行观看！");
                        return;
                    }

                    boolean isTry = false;
                    int play = 0;
                    // In trial mode only the first episode (index 0) may play. Any other episode
                    // switches the player to overdue mode, and isTry forces the reset branch below
                    // instead of playback.
                    if (pageInfo.isTry() && (i - 2) != 0) {
                        videoPlayer.setTryTipVisible(false);
                        videoPlayer.setOverdueMode(true);
                        isTry = true;
                    } else if (pageInfo.isTry() && (i - 2) == 0) {
                        //是试看，并且是第一集
                        videoPlayer.setOverdueMode(false);
                        videoPlayer.showTryTip();
                    }

                    List<PlayUrlItem> list = new ArrayList<>();
                    // Only the leading VideoPlayInfo rows pass the cast. For the title and comment
                    // rows it throws ClassCastException, which the catch swallows so the loop goes
                    // on.
                    for (int k = 0; k < items.size(); k++) {
                        try {
                            VideoPlayInfo fileInfo = (VideoPlayInfo) items.get(k);
                            if (i - 2 == k) {
                                // An entry that is already checked leaves play at 0, so the code
                                // below resets the player rather than restarting the same episode.
                                if (!fileInfo.isChecked()) {
                                    play = 1;
                                    seekPosition = 0;
                                    fileInfo.setChecked(true);
                                    currentVideo = fileInfo;
                                    // Sources are added in a fixed order, SD first and then HD,
                                    // and only when their URL is non-null. An episode with neither
                                    // ends with an empty list and the error toast below.
                                    if (fileInfo.getPlayUrl() != null
                                            && fileInfo.getPlayUrl().getSD() != null) {
                                        PlayUrlItem sd = new PlayUrlItem(
                                                "标清", fileInfo.getPlayUrl()
                                                .getSD());
                                        list.add(sd);
                                    }
                                    if (fileInfo.getPlayUrl() != null
                                            && fileInfo.getPlayUrl().getHD() != null) {
                                        PlayUrlItem hd = new PlayUrlItem(
                                                "高清", fileInfo.getPlayUrl()
                                                .getHD());
                                        list.add(hd);
                                    }
                                }
                            } else {
                                fileInfo.setChecked(false);
                            }
                            commentAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Once the loop has marked the episodes, the selected one is set up and
                    // started, or the player is reset.
                    if (play == 1 && !isTry) {
                        if (ValidateUtil.isNotEmpty(list)) {
                            videoPlayer.setUp(list, false, pageInfo.getName());
                            videoPlayer.startPlayLogic();
                        } else {
                            videoPlayer.onVideoReset();
                            videoPlayer.setCoverVisible(false);
                            ToastUtil.showLong(getString(R.string.error_unknown));
                        }
                    } else {
                        videoPlayer.onVideoReset();
                        videoPlayer.setCoverVisible(false);
                    }
                } else if (item instanceof CommentInfo) {
                    CommentInfo info = (CommentInfo) item;
                    // Remembering the target makes getContent and onError use this comment's draft
                    // slot while the reply dialog is open from the main list.
                    replyToKeyId = info.getKeyId();
                    showCommentDialog("回复 " + info.getSenderName() + "：", info.getKeyId());
                }
            }
        });
        recyclerView.setIAdapter(commentAdapter);
        recyclerView.setRefreshing(false);
        // Load-more is turned off at first; the first page of comments is fetched here through
        // `onLoadMore`, and `IRecyclerViewUtil.updateLoadMoreState` re-enables paging from the
        // returned page.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        // Loads page one straight away, using the page number IRecyclerView reports after setup.
        onLoadMore();
    }

    private void initPlayList() {
        // Video entries must occupy the front of `items`. `videoItemCount` marks where the
        // comment-title row and the comments begin, and comment insertion and the comment-tab
        // scroll both depend on it.
        UiUtil.markListPositions(pageInfo.getPlayList());
        // The episode whose `current` flag is "y" starts out checked. If several are flagged, the
        // last one sets currentVideoIndex.
        for (int i = 0; i < pageInfo.getPlayList().size(); i++) {
            VideoPlayInfo info = pageInfo.getPlayList().get(i);
            info.setChecked("y".equalsIgnoreCase(info.getCurrent()));
            if (info.isChecked()) {
                currentVideoIndex = i;
            }
            items.add(info);
        }
        // Taken before the title row is added, so it counts only episodes.
        videoItemCount = items.size();
        commentTitle = new CommentTitleInfo();
        commentTitle.setNum(pageInfo.getCommentSize());
        items.add(commentTitle);
    }

    private void bindPageInfo() {
        titleView.setText(pageInfo.getName());
        summaryView.setText(pageInfo.getSummary());
    }

    private void setupPlayer() {
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Orientation handling stays disabled until playback has actually started (callback `onPrepared`
        // enables it). This stops rotation from going fullscreen over an empty player.
        orientationUtils.setEnable(false);
        // Player options and callbacks are bound to videoPlayer by build(). The sources are set up
        // afterwards with setUp, below.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setRotateWithSystem(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Two cut-off rules share one effect. In trial mode the current position
                        // is compared with the allowed time; otherwise the player's total play
                        // time is. Either way the position is kept in seekPosition so playback can
                        // resume there.
                        if (pageInfo.isTry() && currentPosition >= pageInfo.getRemainPlayTime()) {
                            seekPosition = currentPosition;
                            videoPlayer.getCurrentPlayer().onVideoReset();
                            videoPlayer.setOverdueMode(true);
                            overdue = true;
                        } else if (videoPlayer.getPlayTime() >= pageInfo.getRemainPlayTime()) {
                            seekPosition = currentPosition;
                            videoPlayer.getCurrentPlayer().onVideoReset();
                            videoPlayer.setOverdueMode(true);
                            overdue = true;
                        }
                    }
                })
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Fullscreen shows a separate full-window player. Its fullscreen button is
                        // rewired here so it also goes through orientationUtils, like the inline
                        // button set below.
                        videoPlayer.getCurrentPlayer().getFullWindowPlayer().getFullscreenButton()
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (orientationUtils != null) {
                                            orientationUtils.resolveByClick();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        FileUtil.logDebug("====退出全屏====");
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait after fullscreen ends and hides any
                            // cover left visible in the inline player.
                            orientationUtils.backToProtVideo();
                        }
                        if (videoPlayer.isCoverVisible()) {
                            videoPlayer.setCoverVisible(false);
                        }
                    }
                }).build(videoPlayer);
        List<PlayUrlItem> list = new ArrayList<>();
        // The first source comes from the page-level play URL, not from the checked episode. Null
        // SD or HD URLs are skipped, the same as for episode switches.
        if (pageInfo != null && pageInfo.getPlayUrl() != null) {
            String sdUrl = pageInfo.getPlayUrl().getSD();
            PlayUrlItem sd = new PlayUrlItem("标清", sdUrl);
            String hdUrl = pageInfo.getPlayUrl().getHD();
            PlayUrlItem hd = new PlayUrlItem("高清", hdUrl);
            if (sdUrl != null) {
                list.add(sd);
            }
            if (hdUrl != null) {
                list.add(hd);
            }
        }
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
            }
        });
        //返回按键的监听
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPlayer.setOnExtraListener(this);
        // The limit and initial state go to the player before setUp and startPlayLogic, so the
        // first playback already knows the allowed time.
        videoPlayer.setRemainTime(pageInfo.getRemainPlayTime());
        videoPlayer.initState();
        if (ValidateUtil.isNotEmpty(list)) {
            videoPlayer.setUp(list, false, pageInfo.getName());
            videoPlayer.startPlayLogic();
        } else {
            ToastUtil.showLong(getString(R.string.error_unknown));
        }
        if (pageInfo.isTry()) {
            videoPlayer.showTryTip();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            orientationUtils.resolveByClick();
            return;
        }
        if (playlistPanel.getVisibility() == android.view.View.VISIBLE) {
            hideKeyboard();
            playlistPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down));
            playlistPanel.setVisibility(View.GONE);
            return;
        }
        if (replyPanel.getVisibility() == android.view.View.VISIBLE) {
            hideKeyboard();
            replyPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down));
            replyPanel.setVisibility(View.GONE);
            return;
        }
        // The callbacks are detached before all videos are released, so none of the handlers above
        // runs during teardown.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();
    }

    private void showCommentDialog(String hint, String replyKeyId) {
        // checkLogin(true) gates the dialog. A null replyKeyId, as used by the `more` button,
        // means a new top-level comment.
        if (checkLogin(true)) {
            CommentReplyDialog dialogFragment = CommentReplyDialog.newInstance(hint, replyKeyId);
            dialogFragment.show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_entry:
                playlistPanel.setVisibility(View.VISIBLE);
                hideKeyboard();
                playlistPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up));
                break;
            case R.id.close_playlist_panel:
                hideKeyboard();
                playlistPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down));
                playlistPanel.setVisibility(View.GONE);
                break;
            case R.id.close_reply_panel:
                // Clearing the key switches getContent and onError back to the main-list slot
                // (replyToKeyId or videoId).
                activeReplyKey = null;
                hideKeyboard();
                replyPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down));
                replyPanel.setVisibility(View.GONE);
                break;
            case R.id.more:
                showCommentDialog(null, null);
                break;
            case R.id.favorite:
                if (checkLogin(true)) {
                    // The toggle direction comes from the cached flag, which is updated only by
                    // the success callbacks, so a failed request leaves the icon unchanged.
                    if ("y".equalsIgnoreCase(pageInfo.getFavorite())) {
                        presenter.unfavorite(videoId);
                    } else {
                        presenter.favorite(videoId);
                    }
                }
                break;
            case R.id.comment_tab:
                // Aims at the comment-title row: with 3 episodes the target is adapter position 5,
                // which is items[3] after the offset of 2.
                smoothScroller.setTargetPosition(videoItemCount + 2);
                recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onCommonEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 1004: {
                // Reopens this screen for the same video and closes the current one, so the page
                // is fully reloaded.
                navigateTo(videoId, DetailPlayerActivity.class);
                finish();
                break;
            }
            case 1006: {
                if (msg.getValue() != null) {
                    // The event value is cast without a type check. It must be a RemainTimeInfo
                    // whenever it is non-null.
                    RemainTimeInfo info = (RemainTimeInfo) msg.getValue();
                    overdue = false;
                    // The player gets the remaining time multiplied by 1000, while applyRemainTime
                    // stores the raw value in pageInfo.
                    videoPlayer.setRemainTime(info.getRemainPlayTime() * 1000);
                    applyRemainTime(info.getRemainPlayTime());
                }
                break;
            }
        }
    }

    private void applyRemainTime(long remainPlayTime) {
        // Hides both tip overlays and restarts playback from seekPosition, which was set at the
        // last cut-off or reset to 0 on an episode switch.
        pageInfo.setRemainPlayTime(remainPlayTime);
        videoPlayer.setTryTipVisible(false);
        videoPlayer.setExpiredTipVisible(false);
        videoPlayer.setSeekOnStart(seekPosition);
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayer.startWindowFullscreen(this, true, true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            GSYVideoManager.backFromWindowFull(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        //同步播放记录
        if (checkLogin(false) && videoPlayer.getPlayTime() > 0) {
            presenter.recordPlayTime(videoId, videoPlayer.getPlayTime());
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().onVideoPause();
            // Pausing also reports the play time so far, so it is recorded even if the activity is
            // never destroyed.
            presenter.recordPlayTime(videoId, videoPlayer.getPlayTime());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onExchangeClick() {
        if (checkLogin(true)) {
            openActivity(videoId, ExchangeActivity.class);
        }
    }

    @Override
    public void onBuyClick() {
        presenter.buyVideo(videoId);
    }

    @Override
    public void onCloseCover() {
        if (videoPlayer != null) {
            videoPlayer.dismissCover();
        }
    }

    @Override
    public void onLoadMore() {
        // IRecyclerView tracks the page number. updateLoadMoreState in onCommentList moves it on
        // after each page.
        presenter.loadComments(videoId, recyclerView.getCurrentPage());
    }

    @Override
    public void onCommentList(CommentListInfo data) {
        // New comments are appended after everything already in `items`, so each page follows the
        // previous one.
        items.addAll(data.getList());
        commentAdapter.notifyDataSetChanged();
        IRecyclerViewUtil.updateLoadMoreState(recyclerView, data.getPage());
    }

    @Override
    public void onCommentListError(int code, String message) {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void onPlayTimeError(int code, String message) {
        showErrorState(true);
    }

    @Override
    public String getContent() {
        // Recreated if missing, so a draft lookup never fails on the map itself.
        if (replyDrafts == null) {
            replyDrafts = new HashMap<>();
        }
        String draft;
        // Picks the draft slot in the same order that onError saves into. With the reply panel
        // open it uses activeReplyKey. Otherwise it uses replyToKeyId, or videoId when that is
        // null. A missing draft gives an empty string.
        if (replyPanel.getVisibility() == android.view.View.VISIBLE) {
            if (activeReplyKey != null) {
                draft = replyDrafts.get(activeReplyKey);
            } else {
                draft = null;
            }
        } else {
            if (replyToKeyId != null) {
                draft = replyDrafts.get(replyToKeyId);
            } else {
                draft = replyDrafts.get(videoId);
            }
        }
        return draft == null ? "" : draft;
    }

    @Override
    public void onError(String content) {
        //保存用户草稿
        if (replyPanel.getVisibility() == android.view.View.VISIBLE) {
            // With the reply panel visible the draft is stored under activeReplyKey, even when
            // that is null.
            replyDrafts.put(activeReplyKey, content);
        } else {
            // Saved under the key that getContent reads: the comment replied to from the list,
            // else `videoId`.
            replyDrafts.put(replyToKeyId != null ? replyToKeyId : videoId, content);
        }
    }

    @Override
    public void onCommentAdded(CommentInfo info) {
        hideLoading();
        // The shared count feeds both the comment tab label and the title row inside the list, and
        // both are updated.
        pageInfo.increaseCommentSize();
        commentTab.setText("评论" + pageInfo.getCommentSize());
        if (commentTitle != null) {
            commentTitle.setNum(pageInfo.getCommentSize());
        }
        // Inserted right after the title row (index videoItemCount), so the new comment shows
        // first. With 3 episodes it lands at index 4.
        items.add(videoItemCount + 1, info);
        commentAdapter.notifyDataSetChanged();
        ToastUtil.showShort("评论成功！");
    }

    @Override
    public void onResult(String content, String replyToId) {
        showLoading();
        if (replyToId != null) {
            // The text is saved as a draft before sending, so a failed request keeps it.
            // onSubCommentAdded removes the reply draft on success.
            replyDrafts.put(replyToId, content);
            presenter.replyComment(videoId, content, replyToId);
        } else {
            replyDrafts.put(videoId, content);
            presenter.addComment(videoId, content);
        }
    }

    @Override
    public void onAddCommentError(int code, String message) {
        hideLoading();
    }

    @Override
    public void onReplyError(int code, String message) {
        hideLoading();
        // A reply failure also stops the reply list's refresh indicator through the same handler
        // used for failed reply loads.
        onRepliesLoadFailed(code, message);
    }

    @Override
    public void onFavoriteError(int code, String message) {
        hideLoading();
    }

    @Override
    public void onVideoPageError(int code, String message) {
        showErrorState(true);
    }

    @Override
    public void onVideoPage(VideoPlayPageInfo data) {
        pageInfo = data;
        // Each successful page load rebuilds the player, lists and adapter from the new data.
        populateContent();
        setLoading(true);
    }

    @Override
    public void onSubCommentAdded(String replyToId, CommentInfo.SubCommentInfo reply) {
        hideLoading();
        // The draft for this target is dropped, and the reply targets are cleared only when they
        // still point at the comment just answered.
        replyDrafts.remove(replyToId);

        if (replyToId != null && replyToId.equals(replyToKeyId)) {
            replyToKeyId = null;
        }

        if (replyToId != null && replyToId.equals(activeReplyKey)) {
            activeReplyKey = null;
        }

        // `subComments` is non-null only after a comment detail has loaded. A reply to that
        // comment is prepended to the panel and the panel's count is bumped.
        if (subComments != null && currentComment.getKeyId().equals(replyToId)) {
            subComments.add(0, reply);
            subCommentAdapter.notifyDataSetChanged();
            currentComment.increaseReplySize();
            replyCountView.setText("相关回复（" + currentComment.getReplySize() + "）");
        }
        // Updates the matching comment in the main list: its reply count always grows by one.
        // Previews grow only while fewer than 3 exist, so with 2 previews it gets a third, and
        // with 3 only the count changes.
        for (Object item : items) {
            if (!(item instanceof CommentInfo)) {
                continue;
            }
            CommentInfo comment = (CommentInfo) item;
            FileUtil.logDebug("commentId:" + replyToId);
            if (!comment.getKeyId().equals(replyToId)) {
                continue;
            }

            FileUtil.logDebug("评论回复的这条：" + comment);
            comment.increaseReplySize();
            if (ValidateUtil.isNotEmpty(comment.getReplyList())) {
                if (comment.getReplyList().size() < 3) {
                    comment.getReplyList().add(0, reply);
                }
            } else {
                // An empty or missing preview list gets the reply as its first entry.
                if (comment.getReplyList() == null) {
                    comment.setReplyList(new ArrayList<CommentInfo.SubCommentInfo>());
                }
                comment.getReplyList().add(reply);
            }
            // Key ids are treated as unique, so the search stops at the first match.
            break;
        }
        commentAdapter.notifyDataSetChanged();
        ToastUtil.showShort("回复成功！");
    }

    //弹出回复界面显示相应的信息
    public void showSubComments(final CommentInfo comment) {
        // Switches the draft target from the main list to this comment's panel. This keeps
        // getContent and onError on the panel's slot.
        replyToKeyId = null;
        activeReplyKey = comment.getKeyId();
        // The reply pager starts from the beginning for each comment opened, and its load-more
        // listener is bound to this comment's key id.
        replyRecyclerView.resetPage();
        replyRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadReplies(videoId, comment.getKeyId(), replyRecyclerView.getCurrentPage());
            }
        });
        // Only the spinner shows until onCommentDetail or onCommentDetailError decides between
        // content and the retry view.
        replyHeader.setVisibility(View.GONE);
        replyRecyclerView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                presenter.loadCommentDetail(videoId, comment.getKeyId());
            }
        });
        hideKeyboard();
        IRecyclerViewUtil.setupRecyclerView(this, replyRecyclerView, android.R.color.transparent, 0);
        hideKeyboard();
        replyPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up));
        replyPanel.setVisibility(View.VISIBLE);
        // The first batch of replies comes with the comment detail. Later pages are loaded by the
        // pager listener above.
        presenter.loadCommentDetail(videoId, comment.getKeyId());
    }

    @Override
    public void onCommentDetail(CommentInfo info) {
        currentComment = info;
        replyHeader.setVisibility(View.VISIBLE);
        replyRecyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        // The image loader is created once and reused for later panels.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        imageLoader.display((ImageView) replyHeader.findViewById(R.id.avatar), info.getAvatar());
        TextView nameView = replyHeader.findViewById(R.id.name);
        TextView timeView = replyHeader.findViewById(R.id.time);
        TextView contentView = replyHeader.findViewById(R.id.content);
        replyCountView = replyHeader.findViewById(R.id.reply_count);
        nameView.setText(info.getSenderName());
        timeView.setText(info.getDate());
        contentView.setText(info.getContent());
        replyCountView.setText("相关回复（" + info.getReplySize() + "）");
        // The adapter is given the comment's own reply list, so onReplyList and onSubCommentAdded
        // change what it shows by editing subComments.
        subComments = info.getReplyList();
        subCommentAdapter = new SubCommentAdapter(this, subComments);
        replyRecyclerView.setIAdapter(subCommentAdapter);
        // The reply count arrives as a string and is parsed here. A non-numeric value throws
        // NumberFormatException.
        IRecyclerViewUtil.updateLoadMoreState(replyRecyclerView, Integer.parseInt(info.getReplySize()));
    }

    @Override
    public void onReplyList(ReplyListInfo data) {
        // Appends to the list the adapter holds, so later pages follow the replies already shown.
        // The reported total decides whether paging continues.
        subComments.addAll(data.getList());
        subCommentAdapter.notifyDataSetChanged();
        IRecyclerViewUtil.updateLoadMoreState(replyRecyclerView, data.getTotal());
    }

    public void onRepliesLoadFailed(int code, String message) {
        replyRecyclerView.setRefreshing(false);
    }

    @Override
    public void onUnfavoriteError(int code, String message) {
        hideLoading();
    }

    @Override
    public void onPlayTimeRecorded() {
    }

    // Stored play times are uploaded (or there were none), so the page loads now.
    @Override
    public void onLoginRequired() {
        presenter.loadVideoPage(videoId);
    }

    @Override
    public void onUnfavoriteSuccess() {
        hideLoading();
        // The flag changes only after the server confirms, keeping the next favorite click pointed
        // the right way.
        pageInfo.setFavorite("n");
        favoriteButton.setImageResource(R.drawable.favorite_border);
    }

    @Override
    public void onFavoriteSuccess() {
        hideLoading();
        pageInfo.setFavorite("y");
        favoriteButton.setImageResource(R.drawable.favorite);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCommentDetailError(int code, String message) {
        replyRecyclerView.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        replyRecyclerView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }
}
