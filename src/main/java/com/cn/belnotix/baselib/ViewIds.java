/*
 * Maps names to fixed int ids for code that needs a view or tag id as a number. Fields are ordered
 * by ASCII name, so the capitalised names come before all lower-case ones, and the values rise
 * strictly with that order from 2131230721 to 2131231158, which keeps every id distinct. Most
 * fields carry literal initializers and are compile-time constants; nineteen are blank finals that
 * the static block fills in when the class is initialized. Those nineteen are read at run time, so
 * a change to them reaches callers without recompiling them, while a change to a literal does not.
 */
package com.cn.belnotix.baselib;

public final class ViewIds {
    /**
     * The four BaseQuickAdapter ids take 2131230721 to 2131230724 and come first because
     * upper-case letters sort before lower-case in ASCII; 2131230725 is skipped before
     * ChasingDots.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    /**
     * The capitalised entries skip some values, for example 2131230730 between DoubleBounce and
     * FadingCircle, so an id is not simply a position in this list.
     */
    public static final int ChasingDots = 2131230726;
    public static final int Circle = 2131230727;
    public static final int CubeGrid = 2131230728;
    public static final int DoubleBounce = 2131230729;
    public static final int FadingCircle = 2131230731;
    public static final int FoldingCube = 2131230733;
    public static final int Pulse = 2131230739;
    public static final int RotatingPlane = 2131230741;
    public static final int ThreeBounce = 2131230748;
    public static final int WanderingCubes = 2131230749;
    public static final int Wave = 2131230750;
    /**
     * First lower-case name; its value 2131230751 is one above Wave's, so the ascending order
     * continues across the change of case.
     */
    public static final int action_bar = 2131230751;
    public static final int action_bar_activity_content = 2131230752;
    public static final int action_bar_container = 2131230753;
    public static final int action_bar_root = 2131230754;
    public static final int action_bar_spinner = 2131230755;
    public static final int action_bar_subtitle = 2131230756;
    public static final int action_bar_title = 2131230757;
    public static final int action_container = 2131230758;
    public static final int action_context_bar = 2131230759;
    public static final int action_divider = 2131230760;
    public static final int action_image = 2131230761;
    public static final int action_menu_divider = 2131230762;
    public static final int action_menu_presenter = 2131230763;
    public static final int action_mode_bar = 2131230764;
    public static final int action_mode_bar_stub = 2131230765;
    public static final int action_mode_close_button = 2131230766;
    public static final int action_text = 2131230767;
    public static final int actions = 2131230768;
    public static final int activity_chooser_view_content = 2131230769;
    /**
     * Jumps five from activity_chooser_view_content's 2131230769, leaving 2131230770 to 2131230773
     * unnamed in this class.
     */
    public static final int add = 2131230774;
    public static final int alertTitle = 2131230775;
    public static final int arc = 2131230781;
    public static final int async = 2131230785;
    public static final int bg = 2131230793;
    public static final int blocking = 2131230794;
    public static final int bottom = 2131230795;
    /**
     * Blank final, given 2131230798 in the static block, which fits between bottom (2131230795)
     * and buttonPanel (2131230805); as a non-constant it cannot appear as a switch case label.
     */
    public static final int btnLogin;
    public static final int buttonPanel = 2131230805;
    public static final int checkbox = 2131230811;
    public static final int chronometer = 2131230813;
    public static final int circle = 2131230814;
    public static final int content = 2131230819;
    public static final int contentPanel = 2131230820;
    public static final int custom = 2131230824;
    public static final int customPanel = 2131230825;
    public static final int decor_content_parent = 2131230826;
    public static final int default_activity_button = 2131230827;
    public static final int edit_query = 2131230842;
    public static final int end = 2131230852;
    public static final int errorView = 2131230853;
    public static final int expand_activities_button = 2131230875;
    public static final int expanded_menu = 2131230876;
    public static final int fltContent;
    public static final int forever = 2131230887;
    public static final int group_divider = 2131230895;
    public static final int home = 2131230897;
    public static final int icon = 2131230900;
    public static final int icon_group = 2131230901;
    public static final int image = 2131230903;
    public static final int img = 2131230907;
    public static final int imgChecked = 2131230913;
    /**
     * imgEmpty, imgLeft and imgRight sit among literal fields yet are still assigned in the static
     * block; the assignments there follow declaration order, though Java only requires each to be
     * set once.
     */
    public static final int imgEmpty;
    public static final int imgIcon = 2131230920;
    public static final int imgLeft;
    public static final int imgNetError = 2131230925;
    public static final int imgRight;
    public static final int includeToolbar;
    public static final int info = 2131230931;
    public static final int italic = 2131230932;
    public static final int item_touch_helper_previous_elevation = 2131230933;
    public static final int ivArrow = 2131230934;
    public static final int ivSuccess = 2131230935;
    /**
     * lViFilter precedes left because 'V' sorts before 'e' in ASCII, and its value 2131230937 is
     * likewise below left's 2131230941.
     */
    public static final int lViFilter = 2131230937;
    public static final int left = 2131230941;
    public static final int line1 = 2131230942;
    public static final int line3 = 2131230943;
    public static final int listMode = 2131230945;
    public static final int list_item = 2131230946;
    public static final int lltCtrl;
    public static final int load_more_load_end_view = 2131230961;
    public static final int load_more_load_fail_view = 2131230962;
    public static final int load_more_loading_view = 2131230963;
    public static final int loadingView = 2131230965;
    public static final int loading_progress = 2131230966;
    public static final int loading_text = 2131230967;
    public static final int message = 2131230970;
    public static final int multiply = 2131230974;
    public static final int none = 2131230977;
    public static final int normal = 2131230978;
    public static final int notification_background = 2131230979;
    public static final int notification_main_column = 2131230980;
    public static final int notification_main_column_container = 2131230981;
    public static final int parentPanel = 2131230987;
    public static final int progressBar = 2131230990;
    public static final int progress_circular = 2131230994;
    public static final int progress_horizontal = 2131230995;
    public static final int progressbar = 2131230996;
    public static final int radio = 2131230997;
    public static final int rectangle = 2131230998;
    public static final int right = 2131231004;
    public static final int right_icon = 2131231005;
    public static final int right_side = 2131231006;
    /**
     * Set to 2131231009 in the static block, between right_side's 2131231006 and screen's
     * 2131231028.
     */
    public static final int rltBase;
    public static final int screen = 2131231028;
    public static final int scrollIndicatorDown = 2131231029;
    public static final int scrollIndicatorUp = 2131231030;
    public static final int scrollView = 2131231031;
    public static final int search_badge = 2131231034;
    public static final int search_bar = 2131231035;
    public static final int search_button = 2131231036;
    public static final int search_close_btn = 2131231037;
    public static final int search_edit_frame = 2131231038;
    public static final int search_go_btn = 2131231039;
    public static final int search_mag_icon = 2131231040;
    public static final int search_plate = 2131231041;
    public static final int search_src_text = 2131231042;
    public static final int search_voice_btn = 2131231043;
    public static final int select_dialog_listview = 2131231044;
    public static final int shortcut = 2131231046;
    public static final int spacer = 2131231053;
    public static final int spinKitView = 2131231054;
    public static final int split_action_bar = 2131231055;
    public static final int src_atop = 2131231056;
    public static final int src_in = 2131231057;
    public static final int src_over = 2131231058;
    public static final int start = 2131231059;
    public static final int submenuarrow = 2131231060;
    public static final int submit_area = 2131231061;
    public static final int tabMode = 2131231066;
    public static final int tag_transition_group = 2131231069;
    public static final int tag_unhandled_key_event_manager = 2131231070;
    public static final int tag_unhandled_key_listeners = 2131231071;
    public static final int text = 2131231072;
    /**
     * text2 sorts before textSpacerNoButtons because '2' comes before 'S', and text2 and the two
     * spacer names take the consecutive values 2131231073 to 2131231075.
     */
    public static final int text2 = 2131231073;
    public static final int textSpacerNoButtons = 2131231074;
    public static final int textSpacerNoTitle = 2131231075;
    public static final int theEndView = 2131231080;
    public static final int time = 2131231082;
    public static final int title = 2131231083;
    /**
     * Set to 2131231084 in the static block, so title, titleCutLine and titleDividerNoCustom hold
     * consecutive values.
     */
    public static final int titleCutLine;
    public static final int titleDividerNoCustom = 2131231085;
    public static final int title_template = 2131231086;
    public static final int toolBar;
    public static final int top = 2131231090;
    public static final int topPanel = 2131231091;
    /**
     * tvError and tvTheEnd sort ahead of tv_prompt because capitals precede '_' in ASCII, and
     * their values, 2131231097 and 2131231099, stay below tv_prompt's 2131231102.
     */
    public static final int tvError = 2131231097;
    public static final int tvRefresh = 2131231098;
    public static final int tvTheEnd = 2131231099;
    public static final int tv_prompt = 2131231102;
    public static final int txtCancel;
    public static final int txtDesc = 2131231109;
    public static final int txtEmpty;
    public static final int txtHintTop = 2131231117;
    /**
     * txtTitle, txtTitleLeft and txtTitleRight receive the consecutive values 2131231132 to
     * 2131231134 from the static block.
     */
    public static final int txtTitle;
    public static final int txtTitleLeft;
    public static final int txtTitleRight;
    public static final int uniform = 2131231138;
    public static final int up = 2131231139;
    public static final int viewBlack = 2131231142;
    public static final int viewEmpty;
    public static final int viewLogin;
    public static final int viewNetError;
    public static final int viewSpace;
    /**
     * Highest id in the class, 2131231158, nine above viewSpace's 2131231149.
     */
    public static final int wrap_content = 2131231158;

    static {
        // Runs once when the class is initialized and must assign each of the nineteen blank
        // finals exactly once; a missing or repeated assignment is a compile error. Reading only a
        // literal constant from this class does not run this block, because javac inlines those
        // values.
        btnLogin = 2131230798;
        fltContent = 2131230886;
        imgEmpty = 2131230916;
        imgLeft = 2131230921;
        imgRight = 2131230927;
        includeToolbar = 2131230929;
        lltCtrl = 2131230950;
        rltBase = 2131231009;
        titleCutLine = 2131231084;
        toolBar = 2131231088;
        txtCancel = 2131231105;
        txtEmpty = 2131231110;
        txtTitle = 2131231132;
        txtTitleLeft = 2131231133;
        txtTitleRight = 2131231134;
        viewEmpty = 2131231145;
        viewLogin = 2131231147;
        viewNetError = 2131231148;
        // Last blank final, 2131231149; each value set in this block fits the ascending order of
        // the declarations above.
        viewSpace = 2131231149;
    }
}
