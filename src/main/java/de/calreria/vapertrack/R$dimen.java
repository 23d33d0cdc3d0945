/*
 * Maps dimension resource names to int IDs, so code can name a size, margin, padding or text size
 * by field. Like the color table, it holds only static final int constants, with no methods, state
 * or call order. Each value is a resource ID resolved through Android's resources, not a length.
 * For example, 0x7f0b0045 for cpb_default_stroke_width is an identifier, not a width in pixels.
 * The values are compile-time constants, so Java inlines them into classes that read them, and
 * they can serve as switch case labels.
 */
package de.calreria.vapertrack;

/**
 * There are 148 constants, all with upper half 0x7f0b. Their low bits run from 0x0000
 * (abc_action_bar_content_inset_material) to 0x0093 (time_label_right_padding). A main
 * alphabetical run covers 0x0000 to 0x008c. Seven names numbered 0x008d to 0x0093 sit among them
 * in alphabetical place, so source order and numeric order differ.
 */
public final class R$dimen {

    /**
     * The abc_ entries form one unbroken block, 0x0000 through 0x003b, with none of the
     * interleaving that the abc_ colors show. abc_text_size_title_material_toolbar is the last of
     * them at 0x003b.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b0000;
    public static final int abc_action_bar_default_height_material = 0x7f0b0001;
    public static final int abc_action_bar_default_padding_material = 0x7f0b0002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b0003;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f0b0004;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b0005;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b0006;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b0007;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b0008;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b0009;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b000a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b000b;
    public static final int abc_action_button_min_height_material = 0x7f0b000c;
    public static final int abc_action_button_min_width_material = 0x7f0b000d;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b000e;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b000f;
    public static final int abc_button_inset_horizontal_material = 0x7f0b0010;
    public static final int abc_button_inset_vertical_material = 0x7f0b0011;
    public static final int abc_button_padding_horizontal_material = 0x7f0b0012;
    public static final int abc_button_padding_vertical_material = 0x7f0b0013;
    public static final int abc_config_prefDialogWidth = 0x7f0b0014;
    public static final int abc_control_corner_material = 0x7f0b0015;
    public static final int abc_control_inset_material = 0x7f0b0016;
    public static final int abc_control_padding_material = 0x7f0b0017;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b0018;
    public static final int abc_dialog_min_width_major = 0x7f0b0019;
    public static final int abc_dialog_min_width_minor = 0x7f0b001a;
    public static final int abc_dialog_padding_material = 0x7f0b001b;
    public static final int abc_dialog_padding_top_material = 0x7f0b001c;
    public static final int abc_disabled_alpha_material_dark = 0x7f0b001d;
    public static final int abc_disabled_alpha_material_light = 0x7f0b001e;
    public static final int abc_dropdownitem_icon_width = 0x7f0b001f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b0020;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b0021;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b0022;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b0023;
    public static final int abc_edit_text_inset_top_material = 0x7f0b0024;
    public static final int abc_floating_window_z = 0x7f0b0025;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b0026;
    public static final int abc_panel_menu_list_width = 0x7f0b0027;
    public static final int abc_search_view_preferred_width = 0x7f0b0028;
    public static final int abc_search_view_text_min_width = 0x7f0b0029;
    public static final int abc_switch_padding = 0x7f0b002a;
    public static final int abc_text_size_body_1_material = 0x7f0b002b;
    public static final int abc_text_size_body_2_material = 0x7f0b002c;
    public static final int abc_text_size_button_material = 0x7f0b002d;
    public static final int abc_text_size_caption_material = 0x7f0b002e;
    public static final int abc_text_size_display_1_material = 0x7f0b002f;
    public static final int abc_text_size_display_2_material = 0x7f0b0030;
    public static final int abc_text_size_display_3_material = 0x7f0b0031;
    public static final int abc_text_size_display_4_material = 0x7f0b0032;
    public static final int abc_text_size_headline_material = 0x7f0b0033;
    public static final int abc_text_size_large_material = 0x7f0b0034;
    public static final int abc_text_size_medium_material = 0x7f0b0035;
    public static final int abc_text_size_menu_material = 0x7f0b0036;
    public static final int abc_text_size_small_material = 0x7f0b0037;
    public static final int abc_text_size_subhead_material = 0x7f0b0038;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b0039;
    public static final int abc_text_size_title_material = 0x7f0b003a;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b003b;
    /**
     * The main run goes on directly after the abc_ block. This field is 0x003c, one above
     * abc_text_size_title_material_toolbar.
     */
    public static final int activity_horizontal_margin = 0x7f0b003c;
    public static final int ampm_label_size = 0x7f0b003d;
    public static final int ampm_left_padding = 0x7f0b003e;
    public static final int body_font_padding = 0x7f0b003f;
    public static final int bottom_ellipsis_height = 0x7f0b0040;
    public static final int bottom_text_size = 0x7f0b0041;
    public static final int cardview_compat_inset_shadow = 0x7f0b0042;
    public static final int cardview_default_elevation = 0x7f0b0043;
    public static final int cardview_default_radius = 0x7f0b0044;
    public static final int cpb_default_stroke_width = 0x7f0b0045;
    public static final int date_picker_component_width = 0x7f0b0046;
    public static final int date_picker_header_height = 0x7f0b0047;
    public static final int date_picker_header_text_size = 0x7f0b0048;
    public static final int date_picker_view_animator_height = 0x7f0b0049;
    public static final int date_viewpager_height = 0x7f0b004a;
    public static final int day_number_select_circle_radius = 0x7f0b004b;
    public static final int day_number_size = 0x7f0b004c;
    public static final int default_padding_bottom = 0x7f0b004d;
    public static final int default_padding_top = 0x7f0b004e;
    public static final int dialog_button_font_size = 0x7f0b004f;
    public static final int dialog_fixed_height_major = 0x7f0b0050;
    public static final int dialog_fixed_height_minor = 0x7f0b0051;
    public static final int dialog_fixed_width_major = 0x7f0b0052;
    public static final int dialog_fixed_width_minor = 0x7f0b0053;
    /**
     * First of the seven out-of-run names. dialog_height is 0x008d, while its alphabetical
     * neighbours dialog_fixed_width_minor and dialpad_font_size are 0x0053 and 0x0054. The main
     * run skips it and carries on without a gap.
     */
    public static final int dialog_height = 0x7f0b008d;
    public static final int dialpad_font_size = 0x7f0b0054;
    public static final int dialpad_font_size_ampm = 0x7f0b0055;
    public static final int disabled_alpha_material_dark = 0x7f0b0056;
    public static final int disabled_alpha_material_light = 0x7f0b0057;
    public static final int done_button_height = 0x7f0b0058;
    public static final int done_label_size = 0x7f0b0059;
    public static final int extra_time_label_margin = 0x7f0b005a;
    public static final int fab_elevation_lollipop = 0x7f0b005b;
    public static final int fab_scroll_threshold = 0x7f0b005c;
    public static final int fab_shadow_size = 0x7f0b005d;
    public static final int fab_size_mini = 0x7f0b005e;
    public static final int fab_size_normal = 0x7f0b005f;
    public static final int floating_label_text_size = 0x7f0b0060;
    public static final int footer_height = 0x7f0b0061;
    public static final int grid_padding = 0x7f0b0062;
    public static final int header_height = 0x7f0b0063;
    public static final int inner_components_spacing = 0x7f0b0064;
    public static final int inner_padding_left = 0x7f0b0065;
    public static final int inner_padding_right = 0x7f0b0066;
    public static final int label_font_size = 0x7f0b0067;
    /**
     * left_side_width is 0x008e. It sits between label_font_size (0x0067) and
     * medium_date_font_size (0x0068), which stay consecutive around it.
     */
    public static final int left_side_width = 0x7f0b008e;
    public static final int medium_date_font_size = 0x7f0b0068;
    public static final int medium_expiration_font_size = 0x7f0b0069;
    public static final int medium_font_padding = 0x7f0b006a;
    public static final int medium_font_size = 0x7f0b006b;
    public static final int medium_font_size_header = 0x7f0b006c;
    public static final int medium_font_size_hms = 0x7f0b006d;
    public static final int minimum_margin_sides = 0x7f0b006e;
    public static final int minimum_margin_top_bottom = 0x7f0b006f;
    public static final int month_day_label_text_size = 0x7f0b0070;
    public static final int month_label_size = 0x7f0b0071;
    public static final int month_list_item_header_height = 0x7f0b0072;
    /**
     * The padding and size entries take 0x0091 and 0x0092. month_list_item_header_height above is
     * 0x0072 and month_select_circle_radius below is 0x0073, so the main run steps straight over
     * this pair.
     */
    public static final int month_list_item_padding = 0x7f0b0091;
    public static final int month_list_item_size = 0x7f0b0092;
    public static final int month_select_circle_radius = 0x7f0b0073;
    public static final int navdrawer_width = 0x7f0b0074;
    public static final int number_input_text_size = 0x7f0b0075;
    public static final int number_pad_text_size = 0x7f0b0076;
    public static final int picker_dimen = 0x7f0b0077;
    public static final int radio_button_conner_radius = 0x7f0b0078;
    public static final int recurrence_picker_height = 0x7f0b0079;
    public static final int recurrence_picker_width = 0x7f0b007a;
    public static final int sb__bg_corner_radius = 0x7f0b007b;
    /**
     * Inside the sb__ block, only the max and min widths leave the main run, at 0x008f and 0x0090.
     * The other sb__ entries run 0x007b (sb__bg_corner_radius) through 0x0081 (sb__text_size).
     */
    public static final int sb__max_width = 0x7f0b008f;
    public static final int sb__min_width = 0x7f0b0090;
    public static final int sb__offset = 0x7f0b007c;
    public static final int sb__text_padding_bottom = 0x7f0b007d;
    public static final int sb__text_padding_left = 0x7f0b007e;
    public static final int sb__text_padding_right = 0x7f0b007f;
    public static final int sb__text_padding_top = 0x7f0b0080;
    public static final int sb__text_size = 0x7f0b0081;
    public static final int selected_calendar_layout_height = 0x7f0b0082;
    public static final int selected_date_day_size = 0x7f0b0083;
    public static final int selected_date_month_size = 0x7f0b0084;
    public static final int selected_date_year_size = 0x7f0b0085;
    public static final int separator_padding = 0x7f0b0086;
    public static final int tablet_dialpad_font_size = 0x7f0b0087;
    public static final int tablet_dialpad_font_size_ampm = 0x7f0b0088;
    /**
     * Highest ID in the class, 0x0093. The line after it, time_label_size, is 0x0089 in the main
     * run, so adjacent lines can be far apart in value.
     */
    public static final int time_label_right_padding = 0x7f0b0093;
    public static final int time_label_size = 0x7f0b0089;
    public static final int timer_padding_left = 0x7f0b008a;
    public static final int year_label_height = 0x7f0b008b;
    /**
     * Last field and end of the main run at 0x008c. The next value, 0x008d, belongs to
     * dialog_height far above. Looking up a dimension by adding one to this ID would therefore
     * land on an unrelated name.
     */
    public static final int year_label_text_size = 0x7f0b008c;
}
