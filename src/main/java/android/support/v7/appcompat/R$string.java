package android.support.v7.appcompat;

/**
 * Each constant is a string resource ID for lookups such as getString. As compile-time constants,
 * their values are copied into every class that uses them, so those classes need recompiling
 * whenever an ID changes.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_home_description_format = 2131623937;
    public static final int abc_action_bar_home_subtitle_description_format = 2131623938;
    public static final int abc_action_bar_up_description = 2131623939;
    public static final int abc_action_menu_overflow_description = 2131623940;
    public static final int abc_action_mode_done = 2131623941;
    public static final int abc_activity_chooser_view_see_all = 2131623942;
    public static final int abc_activitychooserview_choose_application = 2131623943;
    public static final int abc_search_hint = 2131623944;
    public static final int abc_searchview_description_clear = 2131623945;
    public static final int abc_searchview_description_query = 2131623946;
    public static final int abc_searchview_description_search = 2131623947;
    public static final int abc_searchview_description_submit = 2131623948;
    public static final int abc_searchview_description_voice = 2131623949;
    public static final int abc_shareactionprovider_share_with = 2131623950;
    public static final int abc_shareactionprovider_share_with_application = 2131623951;
    public static final int abc_toolbar_collapse_description = 2131623952;

    /**
     * An instance holds no state; every member is static.
     */
    public R$string() {
    }
}
