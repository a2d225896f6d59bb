package recycler.refresh.res;

/**
 * String ids of the refresh header, taken from the app's generated R.
 */
public final class StringRes {
    public static final int pull_to_refresh_done_label = com.renvolio.vt.signup.R.string.pull_to_refresh_done_label;
    public static final int pull_to_refresh_refreshing_label = com.renvolio.vt.signup.R.string.pull_to_refresh_refreshing_label;
    public static final int pull_to_refresh_pull_label = com.renvolio.vt.signup.R.string.pull_to_refresh_pull_label;
    public static final int pull_to_refresh_release_label = com.renvolio.vt.signup.R.string.pull_to_refresh_release_label;
}
