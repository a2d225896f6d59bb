/*
 * Holds int constants named after view identifiers and grouped in one final class that has no
 * other members. Entries are sorted by name, with upper-case names first, and their values rise
 * strictly in the same order. All values are therefore distinct. Every field is a compile-time
 * constant except tag_key_data and tag_key_position, which are blank finals set in the static
 * initializer.
 */
package com.donkingliang.labels;

/**
 * No constructor is declared, so Java supplies a public default one; the class holds nothing but
 * static fields, so an instance is never needed.
 */
public final class ViewIds {

    public final static int MULTI = 2131230736;
    /**
     * Java names are case-sensitive, so NONE and the lower-case none further down are separate
     * fields with different values.
     */
    public final static int NONE = 2131230737;
    public final static int SINGLE = 2131230743;
    public final static int SINGLE_IRREVOCABLY = 2131230744;
    public final static int action_bar = 2131230751;
    public final static int action_bar_activity_content = 2131230752;
    public final static int action_bar_container = 2131230753;
    public final static int action_bar_root = 2131230754;
    public final static int action_bar_spinner = 2131230755;
    public final static int action_bar_subtitle = 2131230756;
    public final static int action_bar_title = 2131230757;
    public final static int action_container = 2131230758;
    public final static int action_context_bar = 2131230759;
    public final static int action_divider = 2131230760;
    public final static int action_image = 2131230761;
    public final static int action_menu_divider = 2131230762;
    public final static int action_menu_presenter = 2131230763;
    public final static int action_mode_bar = 2131230764;
    public final static int action_mode_bar_stub = 2131230765;
    public final static int action_mode_close_button = 2131230766;
    public final static int action_text = 2131230767;
    public final static int actions = 2131230768;
    public final static int activity_chooser_view_content = 2131230769;
    public final static int add = 2131230774;
    public final static int alertTitle = 2131230775;
    public final static int always = 2131230777;
    public final static int beginning = 2131230792;
    public final static int bottom = 2131230795;
    public final static int buttonPanel = 2131230805;
    public final static int checkbox = 2131230811;
    public final static int chronometer = 2131230813;
    public final static int collapseActionView = 2131230817;
    public final static int contentPanel = 2131230820;
    public final static int custom = 2131230824;
    public final static int customPanel = 2131230825;
    public final static int decor_content_parent = 2131230826;
    public final static int default_activity_button = 2131230827;
    public final static int disableHome = 2131230829;
    public final static int edit_query = 2131230842;
    public final static int end = 2131230852;
    public final static int expand_activities_button = 2131230875;
    public final static int expanded_menu = 2131230876;
    public final static int home = 2131230897;
    public final static int homeAsUp = 2131230898;
    public final static int icon = 2131230900;
    public final static int icon_group = 2131230901;
    public final static int ifRoom = 2131230902;
    public final static int image = 2131230903;
    public final static int info = 2131230931;
    public final static int line1 = 2131230942;
    public final static int line3 = 2131230943;
    public final static int listMode = 2131230945;
    public final static int list_item = 2131230946;
    public final static int middle = 2131230971;
    public final static int multiply = 2131230974;
    public final static int never = 2131230976;
    /**
     * Kept distinct from NONE above; code that picks one by name must match the case exactly.
     */
    public final static int none = 2131230977;
    public final static int normal = 2131230978;
    public final static int notification_background = 2131230979;
    public final static int notification_main_column = 2131230980;
    public final static int notification_main_column_container = 2131230981;
    public final static int parentPanel = 2131230987;
    public final static int progress_circular = 2131230994;
    public final static int progress_horizontal = 2131230995;
    public final static int radio = 2131230997;
    public final static int right_icon = 2131231005;
    public final static int right_side = 2131231006;
    public final static int screen = 2131231028;
    public final static int scrollIndicatorDown = 2131231029;
    public final static int scrollIndicatorUp = 2131231030;
    public final static int scrollView = 2131231031;
    public final static int search_badge = 2131231034;
    public final static int search_bar = 2131231035;
    public final static int search_button = 2131231036;
    public final static int search_close_btn = 2131231037;
    public final static int search_edit_frame = 2131231038;
    public final static int search_go_btn = 2131231039;
    public final static int search_mag_icon = 2131231040;
    public final static int search_plate = 2131231041;
    public final static int search_src_text = 2131231042;
    public final static int search_voice_btn = 2131231043;
    public final static int select_dialog_listview = 2131231044;
    public final static int shortcut = 2131231046;
    public final static int showCustom = 2131231047;
    public final static int showHome = 2131231048;
    public final static int showTitle = 2131231049;
    public final static int spacer = 2131231053;
    public final static int split_action_bar = 2131231055;
    public final static int src_atop = 2131231056;
    public final static int src_in = 2131231057;
    public final static int src_over = 2131231058;
    public final static int submenuarrow = 2131231060;
    public final static int submit_area = 2131231061;
    public final static int tabMode = 2131231066;
    /**
     * Declared without a value and assigned in the static block, so this is not a compile-time
     * constant: other classes read it when ViewIds initializes rather than inlining it, and it
     * cannot appear as a switch case label.
     */
    public final static int tag_key_data;
    /**
     * Same as tag_key_data: a blank final, so it is not usable where Java requires a constant
     * expression.
     */
    public final static int tag_key_position;
    public final static int text = 2131231072;
    public final static int text2 = 2131231073;
    public final static int textSpacerNoButtons = 2131231074;
    public final static int textSpacerNoTitle = 2131231075;
    public final static int time = 2131231082;
    public final static int title = 2131231083;
    public final static int titleDividerNoCustom = 2131231085;
    public final static int title_template = 2131231086;
    public final static int top = 2131231090;
    public final static int topPanel = 2131231091;
    public final static int up = 2131231139;
    public final static int useLogo = 2131231140;
    public final static int withText = 2131231157;
    public final static int wrap_content = 2131231158;

    static {
        // Each blank final must be assigned exactly once here, or the class fails to compile. The
        // two values sit between tabMode and text, which keeps the rising order of the list.
        tag_key_data = 2131231067;
        tag_key_position = 2131231068;
    }
}
