package recycler.refresh.res;

/**
 * Layout ids of the refresh header and load-more footer, taken from the app's generated R.
 */
public final class LayoutRes {
    public static final int layout_irecyclerview_load_more_footer_view = com.renvolio.vt.signup.R.layout.layout_irecyclerview_load_more_footer_view;
    public static final int layout_irecyclerview_classic_refresh_header_view = com.renvolio.vt.signup.R.layout.layout_irecyclerview_classic_refresh_header_view;
}
