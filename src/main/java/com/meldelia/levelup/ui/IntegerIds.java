/*
 * Gives each named integer entry an int constant that callers read directly. As compile-time
 * constants, these values are copied into the classes that read them, which must be recompiled
 * when a value changes.
 */
package com.meldelia.levelup.ui;

/**
 * Resources {@code int} IDs. Any integer resources are enumerated here.
 */
public final class IntegerIds {
    /**
     * The 19 fields use every value from 2131361792 to 2131361810 exactly once, but not in
     * declaration order. abc_max_action_buttons, declared third, holds the lowest value.
     */
    public static final int abc_config_activityDefaultDur = 2131361794;
    public static final int abc_config_activityShortDur = 2131361795;
    public static final int abc_max_action_buttons = 2131361792;
    public static final int snackbar_text_max_lines = 2131361793;

    public static final int status_bar_notification_info_maxnum = 2131361810;
    public static final int cancel_button_image_alpha = 2131361796;

    public static final int google_play_services_version = 2131361797;
    public static final int levelup_app_id = 2131361798;
    public static final int levelup_assimilation_campaign_id = 2131361799;

    public static final int levelup_locations_list_merchant_id = 2131361800;

    /**
     * Each value is an identifier above two billion, not the quantity its name describes. Read as
     * a length or a time, levelup_lock_pin_length gives 2131361801 and
     * levelup_security_timeout_millis gives 2131361806.
     */
    public static final int levelup_lock_pin_length = 2131361801;

    public static final int levelup_long_animation_time = 2131361802;

    public static final int levelup_order_ahead_suggested_orders_max_lines = 2131361803;

    public static final int levelup_qr_code_embedded_color_default = 2131361804;

    public static final int levelup_refer_a_friend_campaign_id = 2131361805;

    public static final int levelup_security_timeout_millis = 2131361806;

    public static final int levelup_short_animation_time = 2131361807;

    public static final int levelup_tip_us_cents_maximum_value = 2131361808;

    public static final int levelup_visit_based_loyalty_campaign_id = 2131361809;
}
