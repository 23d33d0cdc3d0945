/*
 * Assigns every layout resource a distinct int identifier, numbered consecutively from 2130903040
 * through 2130903151 in alphabetical order of field name. The library abc_ layouts and the app's
 * own layouts share that one sequence. The fields are static final int constants, so Java copies
 * each value into every class that reads it, and they may serve as switch case labels. A changed
 * value reaches only the classes compiled against it.
 */
package de.calreria.vapertrack;

public final class R$layout {
	/**
	 * Base of the sequence: each later field equals 2130903040 plus its position, so
	 * abc_alert_dialog_material, nine entries after this one, is 2130903049.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int abc_screen_content_include = 2130903057;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int abc_screen_toolbar = 2130903060;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int abc_search_view = 2130903062;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_simple_dropdown_hint = 2130903064;
	/**
	 * about_dialog sits 25 places after the first field, giving 2130903040 + 25 = 2130903065,
	 * because the abc_ entries before it take the first 25 values.
	 */
	public static final int about_dialog = 2130903065;
	public static final int achievement_item = 2130903066;
	/**
	 * Each activity_ layout is an int that Activity.setContentView(int) accepts, and the values
	 * 2130903067 to 2130903074 run in name order only.
	 */
	public static final int activity_achievements = 2130903067;
	public static final int activity_backup = 2130903068;
	public static final int activity_config = 2130903069;
	public static final int activity_expenses = 2130903070;
	public static final int activity_flavors = 2130903071;
	public static final int activity_recipe_details = 2130903072;
	public static final int activity_recipes = 2130903073;
	public static final int activity_statistics = 2130903074;
	/**
	 * The calendar_date_picker_ and date_picker_ families are separate layouts with separate IDs,
	 * for example 2130903075 here against 2130903083 for date_picker_dialog, so passing one in
	 * place of the other inflates a different view tree.
	 */
	public static final int calendar_date_picker_dialog = 2130903075;
	public static final int calendar_date_picker_done_button = 2130903076;
	public static final int calendar_date_picker_header_view = 2130903077;
	public static final int calendar_date_picker_selected_date = 2130903078;
	public static final int calendar_date_picker_view_animator = 2130903079;
	public static final int calendar_year_label_text_view = 2130903080;
	public static final int config_item = 2130903081;
	public static final int config_settings_fragment = 2130903082;
	public static final int date_picker_dialog = 2130903083;
	public static final int date_picker_done_button = 2130903084;
	public static final int date_picker_header_view = 2130903085;
	public static final int date_picker_selected_date = 2130903086;
	public static final int date_picker_view = 2130903087;
	public static final int date_picker_view_animator = 2130903088;
	public static final int empty_time_zone_item = 2130903089;
	public static final int expense_edit = 2130903090;
	public static final int expense_item = 2130903091;
	public static final int expiration_picker_dialog = 2130903092;
	public static final int expiration_picker_view = 2130903093;
	public static final int flavor_edit = 2130903094;
	public static final int flavor_item = 2130903095;
	public static final int hms_picker_dialog = 2130903096;
	public static final int hms_picker_view = 2130903097;
	/**
	 * The six keyboard layouts take 2130903098 through 2130903103, and names that differ only by a
	 * _with_header suffix still resolve to unrelated resources.
	 */
	public static final int keyboard = 2130903098;
	public static final int keyboard_right_drawable = 2130903099;
	public static final int keyboard_right_drawable_with_header = 2130903100;
	public static final int keyboard_text = 2130903101;
	public static final int keyboard_text_with_header = 2130903102;
	public static final int keyboard_with_header = 2130903103;
	public static final int navdrawer = 2130903104;
	public static final int navdrawer_header = 2130903105;
	public static final int navdrawer_item = 2130903106;
	/**
	 * number_input and number_input_dialog_number_pad differ by one, 2130903107 and 2130903108,
	 * since the shorter name sorts first.
	 */
	public static final int number_input = 2130903107;
	public static final int number_input_dialog_number_pad = 2130903108;
	public static final int number_picker_dialog = 2130903109;
	public static final int number_picker_view = 2130903110;
	/**
	 * The onboarding layouts take 2130903111 to 2130903117 by name order, so their values say
	 * nothing about the sequence in which the steps are shown.
	 */
	public static final int onboard_activity = 2130903111;
	public static final int onboard_container = 2130903112;
	public static final int onboard_pack_cost_step = 2130903113;
	public static final int onboard_per_day_step = 2130903114;
	public static final int onboard_per_pack_step = 2130903115;
	public static final int onboard_quit_step = 2130903116;
	public static final int onboard_restore_step = 2130903117;
	public static final int price_input = 2130903118;
	public static final int radial_time_header_label = 2130903119;
	public static final int radial_time_picker_dialog = 2130903120;
	/**
	 * The recipe layouts occupy 2130903121 to 2130903126, and LayoutInflater.inflate(int,
	 * ViewGroup, boolean) accepts any of these IDs to build that layout's view tree.
	 */
	public static final int recipe_edit = 2130903121;
	public static final int recipe_ingredient_edit = 2130903122;
	public static final int recipe_ingredient_item = 2130903123;
	public static final int recipe_item = 2130903124;
	public static final int recipe_results = 2130903125;
	public static final int recipe_results_flavor_item = 2130903126;
	public static final int recurrencepicker = 2130903127;
	public static final int recurrencepicker_end_text = 2130903128;
	public static final int recurrencepicker_freq_item = 2130903129;
	public static final int sb__template = 2130903130;
	public static final int select_dialog_item_material = 2130903131;
	public static final int select_dialog_multichoice_material = 2130903132;
	public static final int select_dialog_singlechoice_material = 2130903133;
	public static final int statistics_health_fragment_item = 2130903134;
	public static final int support_simple_spinner_dropdown_item = 2130903135;
	public static final int tab_indicator = 2130903136;
	public static final int three_keys_view = 2130903137;
	public static final int three_keys_view_leftright = 2130903138;
	public static final int three_keys_view_right_drawable = 2130903139;
	public static final int three_keys_view_text = 2130903140;
	public static final int time_header_label = 2130903141;
	public static final int time_picker_dialog = 2130903142;
	public static final int time_picker_view = 2130903143;
	public static final int time_zone_filter_item = 2130903144;
	public static final int time_zone_item = 2130903145;
	public static final int timezonepickerview = 2130903146;
	public static final int toolbar = 2130903147;
	/**
	 * widget and widget_3x2 are distinct resources, 2130903148 and 2130903149, so the two names
	 * never resolve to the same layout.
	 */
	public static final int widget = 2130903148;
	public static final int widget_3x2 = 2130903149;
	public static final int wizard = 2130903150;
	/**
	 * Last field: 2130903151 is 111 past the base, so the class declares 112 layout IDs, a range
	 * that overlaps neither R$integer's 2131492864 to 2131492870 nor R$interpolator's values.
	 */
	public static final int year_label_text_view = 2130903151;
}
