/*
 * Maps color resource names to int IDs, so code can name a color by field instead of by raw
 * number. The class holds only public static final int constants. It has no methods and no state,
 * so nothing depends on call order. Each value is an ID that Android's resource lookups resolve to
 * the color, not the color itself. White is 0x7f09008f, which is an identifier and not an ARGB
 * value. Because these are compile-time constants, Java copies each value into any class that
 * reads it, so a changed value only reaches such callers once they are recompiled.
 */
package de.calreria.vapertrack;

/**
 * All 165 constants share the upper half 0x7f09, and their low 16 bits run from 0x0000
 * (abc_input_method_navigation_guard) to 0x00a4 (switch_thumb_material_light). Fields are listed
 * in alphabetical order but numbered in two runs, so their position in the source says nothing
 * about their numeric order. Code must refer to a color by field, never by position or by
 * arithmetic on a neighbour's ID. Being constant expressions, the fields can also serve as switch
 * case labels.
 */
public final class R$color {

    /**
     * Worked example of the two runs. This field is 0x7f090090, while the entry two lines below,
     * abc_input_method_navigation_guard, is 0x7f090000. Entries numbered 0x0090 and above come
     * after the main alphabetical run, which ends at white (0x008f).
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f090090;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f090091;
    /**
     * The abc_ entries mix both runs. The navigation guard and the three
     * search_url_text_normal/pressed/selected entries take 0x0000 through 0x0003. The other abc_
     * names take 0x0090 through 0x0098.
     */
    public static final int abc_input_method_navigation_guard = 0x7f090000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f090092;
    public static final int abc_primary_text_disable_only_material_light = 0x7f090093;
    public static final int abc_primary_text_material_dark = 0x7f090094;
    public static final int abc_primary_text_material_light = 0x7f090095;
    public static final int abc_search_url_text = 0x7f090096;
    public static final int abc_search_url_text_normal = 0x7f090001;
    public static final int abc_search_url_text_pressed = 0x7f090002;
    public static final int abc_search_url_text_selected = 0x7f090003;
    public static final int abc_secondary_text_material_dark = 0x7f090097;
    public static final int abc_secondary_text_material_light = 0x7f090098;
    /**
     * From here the main run counts upward by one in source order. accent_material_dark is 0x0004
     * and accent_material_light is 0x0005, and the run goes on like this up to white at 0x008f.
     * Fields from the second run are skipped over along the way.
     */
    public static final int accent_material_dark = 0x7f090004;
    public static final int accent_material_light = 0x7f090005;
    public static final int ampm_text_color = 0x7f090006;
    public static final int app_background = 0x7f090007;
    public static final int background_floating_material_dark = 0x7f090008;
    public static final int background_floating_material_light = 0x7f090009;
    public static final int background_material_dark = 0x7f09000a;
    public static final int background_material_light = 0x7f09000b;
    public static final int blue = 0x7f09000c;
    public static final int blue_focused = 0x7f09000d;
    public static final int bright_foreground_disabled_material_dark = 0x7f09000e;
    public static final int bright_foreground_disabled_material_light = 0x7f09000f;
    public static final int bright_foreground_inverse_material_dark = 0x7f090010;
    public static final int bright_foreground_inverse_material_light = 0x7f090011;
    public static final int bright_foreground_material_dark = 0x7f090012;
    public static final int bright_foreground_material_light = 0x7f090013;
    public static final int button_material_dark = 0x7f090014;
    public static final int button_material_light = 0x7f090015;
    public static final int calendar_header = 0x7f090016;
    public static final int calendar_selected_date_text = 0x7f090017;
    public static final int cardview_dark_background = 0x7f090018;
    public static final int cardview_light_background = 0x7f090019;
    public static final int cardview_shadow_end_color = 0x7f09001a;
    public static final int cardview_shadow_start_color = 0x7f09001b;
    public static final int circle_background = 0x7f09001c;
    public static final int common_action_bar_splitter = 0x7f09001d;
    public static final int common_signin_btn_dark_text_default = 0x7f09001e;
    public static final int common_signin_btn_dark_text_disabled = 0x7f09001f;
    public static final int common_signin_btn_dark_text_focused = 0x7f090020;
    public static final int common_signin_btn_dark_text_pressed = 0x7f090021;
    public static final int common_signin_btn_default_background = 0x7f090022;
    public static final int common_signin_btn_light_text_default = 0x7f090023;
    public static final int common_signin_btn_light_text_disabled = 0x7f090024;
    public static final int common_signin_btn_light_text_focused = 0x7f090025;
    public static final int common_signin_btn_light_text_pressed = 0x7f090026;
    /**
     * The default, disabled, focused and pressed text variants above stay in the main run at
     * 0x001e to 0x0026. The two plain text_dark and text_light names jump to 0x0099 and 0x009a.
     * Moving or renaming a field in this file does not change its value.
     */
    public static final int common_signin_btn_text_dark = 0x7f090099;
    public static final int common_signin_btn_text_light = 0x7f09009a;
    public static final int cpb_default_color = 0x7f090027;
    public static final int dark_gray = 0x7f090028;
    public static final int darker_blue = 0x7f090029;
    public static final int date_picker_selector = 0x7f09009b;
    public static final int date_picker_text_disabled = 0x7f09002a;
    public static final int date_picker_text_normal = 0x7f09002b;
    public static final int date_picker_view_animator = 0x7f09002c;
    public static final int date_picker_year_selector = 0x7f09009c;
    public static final int default_button_background_dark = 0x7f09002d;
    public static final int default_button_background_light = 0x7f09002e;
    public static final int default_button_background_pressed_dark = 0x7f09002f;
    public static final int default_button_background_pressed_light = 0x7f090030;
    public static final int default_divider_color_dark = 0x7f090031;
    public static final int default_divider_color_light = 0x7f090032;
    public static final int default_keyboard_indicator_color_dark = 0x7f090033;
    public static final int default_keyboard_indicator_color_light = 0x7f090034;
    public static final int default_text_color_holo_dark = 0x7f090035;
    public static final int default_text_color_holo_dark_disabled = 0x7f090036;
    public static final int default_text_color_holo_light = 0x7f090037;
    public static final int default_text_color_holo_light_disabled = 0x7f090038;
    public static final int dialog_text_color_holo_dark = 0x7f09009d;
    public static final int dialog_text_color_holo_light = 0x7f09009e;
    public static final int dim_foreground_disabled_material_dark = 0x7f090039;
    public static final int dim_foreground_disabled_material_light = 0x7f09003a;
    public static final int dim_foreground_material_dark = 0x7f09003b;
    public static final int dim_foreground_material_light = 0x7f09003c;
    public static final int done_disabled_dark = 0x7f09003d;
    /**
     * done_text_color and done_text_color_dark take 0x009f and 0x00a0. The done_ disabled and
     * normal variants around them stay in the main run, at 0x003d for done_disabled_dark through
     * 0x0041 for done_text_color_normal.
     */
    public static final int done_text_color = 0x7f09009f;
    public static final int done_text_color_dark = 0x7f0900a0;
    public static final int done_text_color_dark_disabled = 0x7f09003e;
    public static final int done_text_color_dark_normal = 0x7f09003f;
    public static final int done_text_color_disabled = 0x7f090040;
    public static final int done_text_color_normal = 0x7f090041;
    public static final int expense_color_break_even = 0x7f090042;
    public static final int expense_color_normal = 0x7f090043;
    public static final int flavor_fab = 0x7f090044;
    public static final int flavor_fab_pressed = 0x7f090045;
    public static final int graph_color_cigs = 0x7f090046;
    public static final int graph_color_expenses = 0x7f090047;
    public static final int health_item_donut_finished = 0x7f090048;
    public static final int health_item_donut_unfinished = 0x7f090049;
    public static final int highlight = 0x7f09004a;
    public static final int highlight_light = 0x7f09004b;
    public static final int highlighted_text_material_dark = 0x7f09004c;
    public static final int highlighted_text_material_light = 0x7f09004d;
    public static final int hint_foreground_material_dark = 0x7f09004e;
    public static final int hint_foreground_material_light = 0x7f09004f;
    public static final int light_gray = 0x7f090050;
    public static final int line_background = 0x7f090051;
    public static final int line_dark = 0x7f090052;
    public static final int link_text_material_dark = 0x7f090053;
    public static final int link_text_material_light = 0x7f090054;
    public static final int list_background = 0x7f090055;
    public static final int material_blue_500 = 0x7f090056;
    public static final int material_blue_600 = 0x7f090057;
    public static final int material_blue_grey_800 = 0x7f090058;
    public static final int material_blue_grey_900 = 0x7f090059;
    public static final int material_blue_grey_950 = 0x7f09005a;
    public static final int material_deep_teal_200 = 0x7f09005b;
    public static final int material_deep_teal_500 = 0x7f09005c;
    public static final int navbar_header_background = 0x7f09005d;
    public static final int navdrawer_list_separator = 0x7f09005e;
    public static final int neutral_pressed = 0x7f09005f;
    public static final int numbers_text_color = 0x7f090060;
    public static final int onboard_background = 0x7f090061;
    public static final int onboard_button_bar = 0x7f090062;
    public static final int primary = 0x7f090063;
    public static final int primary_dark = 0x7f090064;
    public static final int primary_dark_material_dark = 0x7f090065;
    public static final int primary_dark_material_light = 0x7f090066;
    public static final int primary_material_dark = 0x7f090067;
    public static final int primary_material_light = 0x7f090068;
    public static final int primary_text_default_material_dark = 0x7f090069;
    public static final int primary_text_default_material_light = 0x7f09006a;
    public static final int primary_text_disabled_material_dark = 0x7f09006b;
    public static final int primary_text_disabled_material_light = 0x7f09006c;
    public static final int radio_button_selected_color = 0x7f09006d;
    public static final int radio_button_unselected_color = 0x7f09006e;
    public static final int recipe_editable_base_item_color = 0x7f09006f;
    public static final int recipe_editable_notes_color = 0x7f090070;
    public static final int recipe_editable_target_item_color = 0x7f090071;
    public static final int recipe_error_message_background = 0x7f090072;
    public static final int recipe_label = 0x7f090073;
    public static final int recipe_results_header_color = 0x7f090074;
    /**
     * Another split pair. The bubble and spinner text colors take 0x00a1 and 0x00a2, while
     * recurrence_bubble_text_normal and recurrence_picker_background sit in the main run at 0x0075
     * and 0x0076.
     */
    public static final int recurrence_bubble_text_color = 0x7f0900a1;
    public static final int recurrence_bubble_text_normal = 0x7f090075;
    public static final int recurrence_picker_background = 0x7f090076;
    public static final int recurrence_spinner_text_color = 0x7f0900a2;
    public static final int red = 0x7f090077;
    public static final int red_focused = 0x7f090078;
    public static final int ripple_material_dark = 0x7f090079;
    public static final int ripple_material_light = 0x7f09007a;
    public static final int sb__action_bg_color = 0x7f09007b;
    public static final int sb__action_text_color = 0x7f09007c;
    public static final int sb__background = 0x7f09007d;
    public static final int sb__text_color = 0x7f09007e;
    public static final int secondary_text_default_material_dark = 0x7f09007f;
    public static final int secondary_text_default_material_light = 0x7f090080;
    public static final int secondary_text_disabled_material_dark = 0x7f090081;
    public static final int secondary_text_disabled_material_light = 0x7f090082;
    public static final int stats_broken_even = 0x7f090083;
    public static final int stats_cigs_not_smoked = 0x7f090084;
    public static final int stats_money_saved = 0x7f090085;
    public static final int stats_not_spent = 0x7f090086;
    public static final int stats_smoke_free = 0x7f090087;
    public static final int switch_thumb_disabled_material_dark = 0x7f090088;
    public static final int switch_thumb_disabled_material_light = 0x7f090089;
    /**
     * These two hold the highest IDs in the class, 0x00a3 and 0x00a4. The normal and disabled
     * thumb entries beside them lie in the main run, from 0x0088 to 0x008b.
     */
    public static final int switch_thumb_material_dark = 0x7f0900a3;
    public static final int switch_thumb_material_light = 0x7f0900a4;
    public static final int switch_thumb_normal_material_dark = 0x7f09008a;
    public static final int switch_thumb_normal_material_light = 0x7f09008b;
    /**
     * transparent and transparent_black are IDs 0x008c and 0x008d, like every other field here.
     * Passing one of these ints straight to something that expects an ARGB color would not give a
     * transparent color.
     */
    public static final int transparent = 0x7f09008c;
    public static final int transparent_black = 0x7f09008d;
    public static final int vapertrack_green = 0x7f09008e;
    /**
     * white closes the main run at 0x7f09008f, one below
     * abc_background_cache_hint_selector_material_dark at 0x7f090090. The two runs therefore meet
     * with no gap between them.
     */
    public static final int white = 0x7f09008f;
}
