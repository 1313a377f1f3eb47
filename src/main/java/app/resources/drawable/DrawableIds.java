/*
 * Maps each drawable-style name to a fixed int value. The values are kept as public static final
 * fields of one final class, so any code can read them through the class name. Every field except
 * ic_ad_small is initialized with a literal, which makes it a compile-time constant that javac
 * copies into each class reading it. ic_ad_small alone is set in the static block at the end. The
 * values rise strictly in declaration order but skip numbers in places, so no field's value can be
 * worked out from a neighbour's, and nothing changes after class initialization.
 */
package app.resources.drawable;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a default
 * one, but an instance would hold nothing because every field is static.
 */
public final class DrawableIds {

	/**
	 * This field is a constant variable, so a class that reads it stores 2131230749 in its own
	 * bytecode at compile time. Changing the value here has no effect on that class until it is
	 * recompiled too. The same holds for every literal-initialized field below.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230749;
	public static final int abc_action_bar_item_background_material = 2131230750;
	public static final int abc_btn_borderless_material = 2131230751;
	public static final int abc_btn_check_material = 2131230752;
	public static final int abc_btn_check_material_anim = 2131230753;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230754;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230755;
	public static final int abc_btn_colored_material = 2131230756;
	public static final int abc_btn_default_mtrl_shape = 2131230757;
	public static final int abc_btn_radio_material = 2131230758;
	public static final int abc_btn_radio_material_anim = 2131230759;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230760;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230761;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230762;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230763;
	public static final int abc_cab_background_internal_bg = 2131230764;
	public static final int abc_cab_background_top_material = 2131230765;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230766;
	public static final int abc_control_background_material = 2131230767;
	public static final int abc_dialog_material_background = 2131230768;
	public static final int abc_edit_text_material = 2131230769;
	/**
	 * The value jumps from 2131230769 on the line above to 2131230771 here, so 2131230770 has no
	 * name in this class. Computing an id as a neighbour plus one would give a number this table
	 * does not define.
	 */
	public static final int abc_ic_ab_back_material = 2131230771;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230772;
	public static final int abc_ic_clear_material = 2131230773;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230774;
	public static final int abc_ic_go_search_api_material = 2131230775;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230776;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230777;
	public static final int abc_ic_menu_overflow_material = 2131230778;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230779;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230780;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230781;
	public static final int abc_ic_search_api_material = 2131230782;
	public static final int abc_ic_voice_search_api_material = 2131230783;
	public static final int abc_item_background_holo_dark = 2131230784;
	public static final int abc_item_background_holo_light = 2131230785;
	public static final int abc_list_divider_material = 2131230787;
	public static final int abc_list_divider_mtrl_alpha = 2131230788;
	public static final int abc_list_focused_holo = 2131230789;
	public static final int abc_list_longpressed_holo = 2131230790;
	public static final int abc_list_pressed_holo_dark = 2131230791;
	public static final int abc_list_pressed_holo_light = 2131230792;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230793;
	public static final int abc_list_selector_background_transition_holo_light = 2131230794;
	public static final int abc_list_selector_disabled_holo_dark = 2131230795;
	public static final int abc_list_selector_disabled_holo_light = 2131230796;
	public static final int abc_list_selector_holo_dark = 2131230797;
	public static final int abc_list_selector_holo_light = 2131230798;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230799;
	public static final int abc_popup_background_mtrl_mult = 2131230800;
	public static final int abc_ratingbar_indicator_material = 2131230801;
	public static final int abc_ratingbar_material = 2131230802;
	public static final int abc_ratingbar_small_material = 2131230803;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230804;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230805;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230806;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230807;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230808;
	public static final int abc_seekbar_thumb_material = 2131230809;
	public static final int abc_seekbar_tick_mark_material = 2131230810;
	public static final int abc_seekbar_track_material = 2131230811;
	public static final int abc_spinner_mtrl_am_alpha = 2131230812;
	public static final int abc_spinner_textfield_background_material = 2131230813;
	/**
	 * abc_spinner_textfield_background_material is 2131230813 and this field is 2131230816, which
	 * leaves 2131230814 and 2131230815 unnamed.
	 */
	public static final int abc_switch_thumb_material = 2131230816;
	public static final int abc_switch_track_mtrl_alpha = 2131230817;
	public static final int abc_tab_indicator_material = 2131230818;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230819;
	public static final int abc_text_cursor_material = 2131230820;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230824;
	public static final int abc_textfield_default_mtrl_alpha = 2131230825;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230826;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230827;
	public static final int abc_textfield_search_material = 2131230828;
	public static final int abc_vector_test = 2131230829;
	/**
	 * The trailing underscore is part of the field name and must be spelled exactly by callers, as
	 * with empty_drawable_.
	 */
	public static final int ads_rect_ = 2131230832;
	public static final int avd_hide_password = 2131230848;
	public static final int avd_show_password = 2131230849;
	public static final int btn_checkbox_checked_mtrl = 2131230894;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230895;
	public static final int btn_checkbox_unchecked_mtrl = 2131230896;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230897;
	public static final int btn_radio_off_mtrl = 2131230898;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230899;
	public static final int btn_radio_on_mtrl = 2131230900;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230901;
	public static final int btn_rect = 2131230902;
	public static final int common_full_open_on_phone = 2131230911;
	public static final int common_google_signin_btn_icon_dark = 2131230912;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230913;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230914;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131230915;
	public static final int common_google_signin_btn_icon_disabled = 2131230916;
	public static final int common_google_signin_btn_icon_light = 2131230917;
	public static final int common_google_signin_btn_icon_light_focused = 2131230918;
	public static final int common_google_signin_btn_icon_light_normal = 2131230919;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131230920;
	public static final int common_google_signin_btn_text_dark = 2131230921;
	public static final int common_google_signin_btn_text_dark_focused = 2131230922;
	public static final int common_google_signin_btn_text_dark_normal = 2131230923;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131230924;
	public static final int common_google_signin_btn_text_disabled = 2131230925;
	public static final int common_google_signin_btn_text_light = 2131230926;
	public static final int common_google_signin_btn_text_light_focused = 2131230927;
	public static final int common_google_signin_btn_text_light_normal = 2131230928;
	public static final int common_google_signin_btn_text_light_normal_background = 2131230929;
	/**
	 * The line above ends a run of nineteen consecutive values, 2131230911 through 2131230929.
	 * This field restarts at 2131230938, skipping eight numbers.
	 */
	public static final int design_fab_background = 2131230938;
	public static final int design_ic_visibility = 2131230939;
	public static final int design_ic_visibility_off = 2131230940;
	public static final int design_password_eye = 2131230941;
	public static final int design_snackbar_background = 2131230942;
	/**
	 * This is the largest jump in the table, from 2131230942 on the line above to 2131231790, a
	 * difference of 848. Code that assumes these values fall within one small contiguous range
	 * breaks at this boundary.
	 */
	public static final int empty_drawable_ = 2131231790;
	public static final int googleg_disabled_color_18 = 2131231799;
	public static final int googleg_standard_color_18 = 2131231800;
	// Assigned in the static initializer, so it is not a compile-time constant
	public static final int ic_ad_small;
	/**
	 * ic_ad_small, declared just above, holds 2131231812 once the static block has run. That
	 * places it between googleg_standard_color_18 (2131231800) and this field (2131231829), so the
	 * ascending order still holds even though its value is not written on its declaration.
	 */
	public static final int ic_clock_black_24dp = 2131231829;
	public static final int ic_keyboard_black_24dp = 2131231864;
	public static final int ic_mtrl_checked_circle = 2131231871;
	public static final int ic_mtrl_chip_checked_black = 2131231872;
	public static final int ic_mtrl_chip_checked_circle = 2131231873;
	public static final int ic_mtrl_chip_close_circle = 2131231874;
	public static final int material_cursor_drawable = 2131231948;
	public static final int material_ic_calendar_black_24dp = 2131231949;
	public static final int material_ic_clear_black_24dp = 2131231950;
	public static final int material_ic_edit_black_24dp = 2131231951;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231952;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231953;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231954;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231955;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231956;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231957;
	public static final int mtrl_dialog_background = 2131231963;
	public static final int mtrl_dropdown_arrow = 2131231964;
	public static final int mtrl_ic_arrow_drop_down = 2131231965;
	public static final int mtrl_ic_arrow_drop_up = 2131231966;
	public static final int mtrl_ic_cancel = 2131231967;
	public static final int mtrl_ic_error = 2131231968;
	/**
	 * mtrl_ic_error is 2131231968 and this field is 2131231970, so 2131231969 is skipped.
	 */
	public static final int mtrl_popupmenu_background = 2131231970;
	public static final int mtrl_popupmenu_background_dark = 2131231971;
	public static final int mtrl_tabs_default_indicator = 2131231972;
	public static final int navigation_empty_icon = 2131231976;
	public static final int notification_action_background = 2131231982;
	public static final int notification_bg = 2131231983;
	public static final int notification_bg_low = 2131231984;
	public static final int notification_bg_low_normal = 2131231985;
	public static final int notification_bg_low_pressed = 2131231986;
	public static final int notification_bg_normal = 2131231987;
	public static final int notification_bg_normal_pressed = 2131231988;
	public static final int notification_icon_background = 2131231989;
	public static final int notification_template_icon_bg = 2131231990;
	public static final int notification_template_icon_low_bg = 2131231991;
	public static final int notification_tile_bg = 2131231992;
	public static final int notify_panel_notification_icon_bg = 2131231993;
	public static final int test_custom_background = 2131232060;
	public static final int tooltip_frame_dark = 2131232087;
	/**
	 * This is the highest value in the table, 2131232088. The class declares no lookup method, so
	 * finding the name for a given value means scanning these fields, for instance by reflection.
	 */
	public static final int tooltip_frame_light = 2131232088;

	static {
		// Runs once, when the class is first initialized. It must assign ic_ad_small exactly once
		// because that field is a blank final, so deleting this line is a compile error. Because
		// the value comes from here rather than from a constant expression, another class reading
		// ic_ad_small fetches it at run time and triggers initialization of this class. For the
		// same reason it cannot serve as a switch case label or an annotation element value,
		// unlike the literal-initialized fields.
		ic_ad_small = 2131231812;
	}
}
