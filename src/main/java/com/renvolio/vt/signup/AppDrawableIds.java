/*
 * Holds 218 named int constants and nothing else: no methods, no instance state, no logic. Other
 * classes read an identifier by name, such as AppDrawableIds.lock, instead of writing the raw
 * number. The values run from 2131165184 to 2131165401 in steps of exactly one, in the same order
 * as the names, so every name has its own number and the range has no gaps. Each field is static
 * final with a constant initializer, so the compiler copies the number into every class that reads
 * it. A changed value reaches those classes only after they are recompiled.
 */
package com.renvolio.vt.signup;

/**
 * Declared final and given only a private constructor, so the type can be neither subclassed nor
 * instantiated; it is used purely as a namespace for the constants below.
 */
public final class AppDrawableIds
{
	/**
	 * The empty private constructor stops other classes from creating an instance. Since every
	 * member is static, an instance would carry no data.
	 */
	private AppDrawableIds()
	{

	}

	/**
	 * First and lowest value of the sequence. Each later constant is this number plus its
	 * zero-based position in the list. For example, position 84 gives 2131165184 + 84 =
	 * 2131165268, which is the value of bg_bar further down.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
	public static final int abc_action_bar_item_background_material = 2131165185;
	public static final int abc_btn_borderless_material = 2131165186;
	public static final int abc_btn_check_material = 2131165187;
	/**
	 * The 000 and 015 endings are only part of the names and bear no relation to the values; the
	 * two constants simply take the adjacent numbers 2131165188 and 2131165189.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
	public static final int abc_btn_colored_material = 2131165190;
	public static final int abc_btn_default_mtrl_shape = 2131165191;
	public static final int abc_btn_radio_material = 2131165192;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
	/**
	 * Names are ordered as text, not as numbers, so 00001 comes before 00012 by character
	 * comparison. The two values, 2131165195 and 2131165196, follow that order.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
	public static final int abc_cab_background_internal_bg = 2131165197;
	public static final int abc_cab_background_top_material = 2131165198;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
	public static final int abc_control_background_material = 2131165200;
	public static final int abc_dialog_material_background = 2131165201;
	public static final int abc_edit_text_material = 2131165202;
	public static final int abc_ic_ab_back_material = 2131165203;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
	public static final int abc_ic_clear_material = 2131165205;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
	public static final int abc_ic_go_search_api_material = 2131165207;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
	public static final int abc_ic_menu_overflow_material = 2131165210;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
	public static final int abc_ic_search_api_material = 2131165214;
	public static final int abc_ic_star_black_16dp = 2131165215;
	public static final int abc_ic_star_black_36dp = 2131165216;
	public static final int abc_ic_star_black_48dp = 2131165217;
	public static final int abc_ic_star_half_black_16dp = 2131165218;
	public static final int abc_ic_star_half_black_36dp = 2131165219;
	public static final int abc_ic_star_half_black_48dp = 2131165220;
	public static final int abc_ic_voice_search_api_material = 2131165221;
	public static final int abc_item_background_holo_dark = 2131165222;
	public static final int abc_item_background_holo_light = 2131165223;
	public static final int abc_list_divider_material = 2131165224;
	public static final int abc_list_divider_mtrl_alpha = 2131165225;
	public static final int abc_list_focused_holo = 2131165226;
	public static final int abc_list_longpressed_holo = 2131165227;
	public static final int abc_list_pressed_holo_dark = 2131165228;
	public static final int abc_list_pressed_holo_light = 2131165229;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165230;
	public static final int abc_list_selector_background_transition_holo_light = 2131165231;
	public static final int abc_list_selector_disabled_holo_dark = 2131165232;
	public static final int abc_list_selector_disabled_holo_light = 2131165233;
	public static final int abc_list_selector_holo_dark = 2131165234;
	public static final int abc_list_selector_holo_light = 2131165235;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165236;
	public static final int abc_popup_background_mtrl_mult = 2131165237;
	public static final int abc_ratingbar_indicator_material = 2131165238;
	public static final int abc_ratingbar_material = 2131165239;
	public static final int abc_ratingbar_small_material = 2131165240;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165241;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165242;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165243;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165244;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165245;
	public static final int abc_seekbar_thumb_material = 2131165246;
	public static final int abc_seekbar_tick_mark_material = 2131165247;
	public static final int abc_seekbar_track_material = 2131165248;
	public static final int abc_spinner_mtrl_am_alpha = 2131165249;
	public static final int abc_spinner_textfield_background_material = 2131165250;
	public static final int abc_switch_thumb_material = 2131165251;
	public static final int abc_switch_track_mtrl_alpha = 2131165252;
	public static final int abc_tab_indicator_material = 2131165253;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165254;
	/**
	 * Names beginning with abc_text_ come before those beginning with abc_textfield_ because the
	 * underscore character sorts before lowercase letters. Values keep rising by one across that
	 * boundary, from 2131165261 to 2131165262.
	 */
	public static final int abc_text_cursor_material = 2131165255;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165256;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165257;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165258;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165259;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165260;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165261;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165262;
	public static final int abc_textfield_default_mtrl_alpha = 2131165263;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165264;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165265;
	public static final int abc_textfield_search_material = 2131165266;
	/**
	 * Last of the 84 constants whose names start with abc_. Its value, 2131165267, is the base
	 * plus 83.
	 */
	public static final int abc_vector_test = 2131165267;
	/**
	 * Start of the 33 names beginning with bg_. The value 2131165268 continues the count directly
	 * from the previous constant, so name groups share one numbering with no break between them.
	 */
	public static final int bg_bar = 2131165268;
	public static final int bg_count_button_default = 2131165269;
	public static final int bg_float_comment = 2131165270;
	public static final int bg_gray_top_round = 2131165271;
	public static final int bg_item = 2131165272;
	public static final int bg_item_white_round = 2131165273;
	public static final int bg_item_white_round_bottom = 2131165274;
	public static final int bg_item_white_round_top = 2131165275;
	public static final int bg_left_round_primary_color = 2131165276;
	public static final int bg_light_blue_round = 2131165277;
	public static final int bg_light_gray_round_normal = 2131165278;
	public static final int bg_primary_round_big = 2131165279;
	public static final int bg_primary_round_normal = 2131165280;
	public static final int bg_primary_round_small = 2131165281;
	public static final int bg_rect_primary_color = 2131165282;
	public static final int bg_right_round_primary_color = 2131165283;
	public static final int bg_round_gray_border = 2131165284;
	public static final int bg_round_primary_border = 2131165285;
	/**
	 * Names that differ only by a trailing part, such as this one and the _big variant after it,
	 * still get separate consecutive values. Code that compares two of these ids therefore never
	 * sees a match between related variants.
	 */
	public static final int bg_round_primary_color = 2131165286;
	public static final int bg_round_primary_color_big = 2131165287;
	public static final int bg_round_white_color = 2131165288;
	public static final int bg_round_white_color_big = 2131165289;
	public static final int bg_round_white_color_pressed = 2131165290;
	public static final int bg_round_white_gray_big = 2131165291;
	public static final int bg_round_window_color = 2131165292;
	public static final int bg_search_title = 2131165293;
	public static final int bg_tag = 2131165294;
	public static final int bg_transparent_dark_blue = 2131165295;
	public static final int bg_white_bottom_round = 2131165296;
	public static final int bg_white_bottom_round_pressed = 2131165297;
	public static final int bg_white_top_round = 2131165298;
	public static final int bg_white_top_round_pressed = 2131165299;
	public static final int bg_window_color_round = 2131165300;
	/**
	 * Names outside any shared prefix sit between the groups in plain name order, here between the
	 * bg_ block and btn_home_center.
	 */
	public static final int black_background = 2131165301;
	public static final int btn_home_center = 2131165302;
	/**
	 * The double underscore after crop is part of each name as written. Java gives it no special
	 * meaning, and the values continue at 2131165303.
	 */
	public static final int crop__divider = 2131165303;
	public static final int crop__ic_cancel = 2131165304;
	public static final int crop__ic_done = 2131165305;
	public static final int crop__selectable_background = 2131165306;
	public static final int crop__texture = 2131165307;
	public static final int crop__tile = 2131165308;
	public static final int custom_enlarge = 2131165309;
	public static final int custom_shrink = 2131165310;
	public static final int default_image = 2131165311;
	public static final int divider = 2131165312;
	public static final int empty_drawable = 2131165313;
	/**
	 * Start of the 28 names beginning with exo_, covering values 2131165314 to 2131165341. Within
	 * the block, the controls, icon and notification names are each kept together by name order.
	 */
	public static final int exo_controls_fastforward = 2131165314;
	public static final int exo_controls_fullscreen_enter = 2131165315;
	public static final int exo_controls_fullscreen_exit = 2131165316;
	public static final int exo_controls_next = 2131165317;
	public static final int exo_controls_pause = 2131165318;
	public static final int exo_controls_play = 2131165319;
	public static final int exo_controls_previous = 2131165320;
	public static final int exo_controls_repeat_all = 2131165321;
	public static final int exo_controls_repeat_off = 2131165322;
	public static final int exo_controls_repeat_one = 2131165323;
	public static final int exo_controls_rewind = 2131165324;
	public static final int exo_controls_shuffle = 2131165325;
	public static final int exo_edit_mode_logo = 2131165326;
	public static final int exo_icon_fastforward = 2131165327;
	public static final int exo_icon_next = 2131165328;
	public static final int exo_icon_pause = 2131165329;
	public static final int exo_icon_play = 2131165330;
	public static final int exo_icon_previous = 2131165331;
	public static final int exo_icon_rewind = 2131165332;
	public static final int exo_icon_stop = 2131165333;
	public static final int exo_notification_fastforward = 2131165334;
	public static final int exo_notification_next = 2131165335;
	public static final int exo_notification_pause = 2131165336;
	public static final int exo_notification_play = 2131165337;
	public static final int exo_notification_previous = 2131165338;
	public static final int exo_notification_rewind = 2131165339;
	public static final int exo_notification_small_icon = 2131165340;
	public static final int exo_notification_stop = 2131165341;
	/**
	 * A single name between the exo_ and ic_ blocks. Its value, 2131165342, is one past
	 * exo_notification_stop.
	 */
	public static final int gray_radius = 2131165342;
	public static final int ic_arrow_back = 2131165343;
	public static final int ic_banner_default = 2131165344;
	public static final int ic_chk = 2131165345;
	public static final int ic_done_white = 2131165346;
	public static final int ic_send = 2131165347;
	public static final int image_placeholder = 2131165348;
	/**
	 * The lock and unlock constants are unrelated integers, 2131165349 here and 2131165370 below.
	 * Nothing in this class pairs them or derives one from the other.
	 */
	public static final int lock = 2131165349;
	/**
	 * Start of 11 names beginning with notification_, from 2131165350 to 2131165360. The notify_
	 * name after them sorts later because i comes before y.
	 */
	public static final int notification_action_background = 2131165350;
	public static final int notification_bg = 2131165351;
	public static final int notification_bg_low = 2131165352;
	public static final int notification_bg_low_normal = 2131165353;
	public static final int notification_bg_low_pressed = 2131165354;
	public static final int notification_bg_normal = 2131165355;
	public static final int notification_bg_normal_pressed = 2131165356;
	public static final int notification_icon_background = 2131165357;
	public static final int notification_template_icon_bg = 2131165358;
	public static final int notification_template_icon_low_bg = 2131165359;
	public static final int notification_tile_bg = 2131165360;
	public static final int notify_panel_notification_icon_bg = 2131165361;
	/**
	 * The three radio_btn_ names take consecutive values 2131165362, 2131165363 and 2131165364 in
	 * the order center, left, right. That is alphabetical order, not the left-to-right order of
	 * the words.
	 */
	public static final int radio_btn_center = 2131165362;
	public static final int radio_btn_left = 2131165363;
	public static final int radio_btn_right = 2131165364;
	public static final int sample_footer_loading = 2131165365;
	public static final int sample_footer_loading_progress = 2131165366;
	/**
	 * The selected_radius and unselected_radius constants are independent values four positions
	 * apart, 2131165367 and 2131165371. No arithmetic links one to the other.
	 */
	public static final int selected_radius = 2131165367;
	public static final int tooltip_frame_dark = 2131165368;
	public static final int tooltip_frame_light = 2131165369;
	public static final int unlock = 2131165370;
	public static final int unselected_radius = 2131165371;
	/**
	 * Start of the 29 names beginning with video_, from 2131165372 to 2131165400. Pairs such as
	 * _normal and _pressed are adjacent only because of name order; code that picks one from the
	 * other must name both constants explicitly.
	 */
	public static final int video_back = 2131165372;
	public static final int video_backward_icon = 2131165373;
	public static final int video_brightness_6_white_36dp = 2131165374;
	public static final int video_click_error_selector = 2131165375;
	public static final int video_click_pause_selector = 2131165376;
	public static final int video_click_play_selector = 2131165377;
	public static final int video_dialog_progress = 2131165378;
	public static final int video_dialog_progress_bg = 2131165379;
	public static final int video_enlarge = 2131165380;
	public static final int video_error_normal = 2131165381;
	public static final int video_error_pressed = 2131165382;
	public static final int video_forward_icon = 2131165383;
	public static final int video_jump_btn_bg = 2131165384;
	public static final int video_loading = 2131165385;
	public static final int video_loading_bg = 2131165386;
	public static final int video_pause_normal = 2131165387;
	public static final int video_pause_pressed = 2131165388;
	public static final int video_play_normal = 2131165389;
	public static final int video_play_pressed = 2131165390;
	public static final int video_progress = 2131165391;
	/**
	 * A shorter name sorts before every longer name that begins with it. So video_seek_thumb,
	 * 2131165393, comes just ahead of its _normal and _pressed forms, 2131165394 and 2131165395.
	 */
	public static final int video_seek_progress = 2131165392;
	public static final int video_seek_thumb = 2131165393;
	public static final int video_seek_thumb_normal = 2131165394;
	public static final int video_seek_thumb_pressed = 2131165395;
	public static final int video_shrink = 2131165396;
	public static final int video_small_close = 2131165397;
	public static final int video_title_bg = 2131165398;
	public static final int video_volume_icon = 2131165399;
	public static final int video_volume_progress_bg = 2131165400;
	/**
	 * Highest value in the class, 2131165401, which is the base plus 217, so the list holds 218
	 * constants. That is still 16318246 below the largest int, 2147483647, so the values are far
	 * from overflowing. Inserting a name anywhere above would shift the position-based arithmetic
	 * for every name after it, and each class that inlined the old numbers would keep them until
	 * recompiled.
	 */
	public static final int white_radius = 2131165401;
}
