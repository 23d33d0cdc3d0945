/*
 * Holds int resource identifiers for integer values, one public static final constant per entry,
 * with values rising by one from 2131492864 to 2131492870.
 */
package de.calreria.vapertrack;

public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131492864;
	public static final int abc_config_activityShortDur = 2131492865;
	public static final int abc_max_action_buttons = 2131492866;
	public static final int cpb_default_max_sweep_angle = 2131492867;
	public static final int cpb_default_min_sweep_angle = 2131492868;
	public static final int google_play_services_version = 2131492869;
	public static final int grid_cols = 2131492870;
}
