package recycler.refresh.res;

/**
 * View ids of the refresh header and load-more footer, taken from the app's generated R (pinned to
 * the same values as ViewIds).
 */
public final class IdRes {
    public static final int loadingView = com.renvolio.vt.signup.R.id.loadingView;
    public static final int errorView = com.renvolio.vt.signup.R.id.errorView;
    public static final int theEndView = com.renvolio.vt.signup.R.id.theEndView;
    public static final int tvRefresh = com.renvolio.vt.signup.R.id.tvRefresh;
    public static final int ivArrow = com.renvolio.vt.signup.R.id.ivArrow;
    public static final int ivSuccess = com.renvolio.vt.signup.R.id.ivSuccess;
    public static final int progressbar = com.renvolio.vt.signup.R.id.progressbar;
}
