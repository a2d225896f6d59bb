package recycler.refresh.res;

/**
 * Arrow animations of the refresh header, taken from the app's generated R.
 */
public final class AnimRes {
    public static final int rotate_up = com.renvolio.vt.signup.R.anim.rotate_up;
    public static final int rotate_down = com.renvolio.vt.signup.R.anim.rotate_down;
}
