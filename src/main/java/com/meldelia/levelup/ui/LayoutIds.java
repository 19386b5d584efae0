/*
 * Holds integer layout resource ids as static final fields of one non-instantiable-by-subclass
 * class, so code can refer to a layout by field name instead of by number. Some fields get their
 * value in the declaration; the rest are declared blank and receive their value in the static
 * block at the end. The two kinds behave differently: an initialized field is a compile-time
 * constant that the Java compiler copies into every class that reads it, while a blank field is
 * read at run time after this class has been initialized. Taken together, the 219 fields cover
 * every integer from 2130903040 to 2130903258 exactly once.
 */
package com.meldelia.levelup.ui;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

    /**
     * Blank final with no initializer, so it is not a constant variable. It cannot be used as a
     * switch case label or an annotation element. Other classes read its value at run time, which
     * triggers initialization of this class and runs the static block first. Changing its value
     * therefore needs no recompilation of the classes that read it.
     */
    public static final int levelup_activity_add_credit_card;
    public static final int levelup_activity_add_sprint_billing;
    public static final int levelup_activity_assimilation;
    public static final int levelup_activity_attributions;
    public static final int levelup_activity_cafeteria_mode_rewards;
    public static final int levelup_activity_claim_failure;
    public static final int levelup_activity_claim_success;
    public static final int levelup_activity_code;
    public static final int levelup_activity_create_lock;
    public static final int levelup_activity_deep_link;
    public static final int levelup_activity_edit_credit_cards;
    public static final int levelup_activity_forgot_password;
    public static final int levelup_activity_full_location_details;
    public static final int levelup_activity_gift_card_order;
    public static final int levelup_activity_interstitial;
    public static final int levelup_activity_location_details;
    public static final int levelup_activity_locations_list;
    public static final int levelup_activity_lock;
    public static final int levelup_activity_logged_out_landing;
    public static final int levelup_activity_logout;
    public static final int levelup_activity_menu;
    public static final int levelup_activity_not_payment_eligible;
    public static final int levelup_activity_order_ahead;
    public static final int levelup_activity_payment_method_detail;
    public static final int levelup_activity_permissions_request;
    /**
     * Initialized here rather than in the static block. The value 2130903099 fills the gap between
     * the permissions request activity id (2130903098) and the receipt activity id (2130903100),
     * which are both assigned below. Any new id must avoid every value already used, whichever of
     * the two places holds it.
     */
    public static final int levelup_activity_preseed_locations = 2130903099;
    public static final int levelup_activity_receipt;
    public static final int levelup_activity_refer_a_friend;
    public static final int levelup_activity_registration_flow;
    public static final int levelup_activity_registration_flow_favorite_location;
    public static final int levelup_activity_rewards;
    public static final int levelup_activity_scan;
    public static final int levelup_activity_select_payment_preference;
    public static final int levelup_activity_select_payment_type;
    public static final int levelup_activity_settings;
    public static final int levelup_activity_support_ticket;
    public static final int levelup_activity_transaction_history;
    public static final int levelup_activity_user_profile;
    public static final int levelup_activity_user_profile_favorite_location;
    /**
     * 2130903113 sits between the user profile favorite location activity id (2130903112) and the
     * add credit card fragment id (2130903114), both of which are assigned in the static block.
     */
    public static final int levelup_activity_webview = 2130903113;
    /**
     * The fragment ids take consecutive values from 2130903114 up to 2130903182 in the order they
     * are declared. All of them are assigned in the static block.
     */
    public static final int levelup_fragment_add_credit_card;
    public static final int levelup_fragment_add_sprint_billing;
    public static final int levelup_fragment_assimilation;
    public static final int levelup_fragment_cafeteria_mode_locations_list;
    public static final int levelup_fragment_cafeteria_mode_rewards;
    public static final int levelup_fragment_claim_interstitial;
    public static final int levelup_fragment_claim_success;
    public static final int levelup_fragment_code;
    public static final int levelup_fragment_connected_apps_permissions;
    public static final int levelup_fragment_date_of_birth_picker;
    public static final int levelup_fragment_deep_link;
    public static final int levelup_fragment_delivery_address_add;
    public static final int levelup_fragment_delivery_address_picker;
    public static final int levelup_fragment_edit_credit_cards;
    public static final int levelup_fragment_expiration_date_picker;
    public static final int levelup_fragment_expiration_date_spinner;
    public static final int levelup_fragment_feedback_interstitial;
    public static final int levelup_fragment_forgot_password;
    public static final int levelup_fragment_gift_card_order;
    public static final int levelup_fragment_gift_card_order_confirmation;
    public static final int levelup_fragment_gift_card_order_success;
    public static final int levelup_fragment_interstitial;
    public static final int levelup_fragment_keypad_tip_selector;
    public static final int levelup_fragment_location_details;
    public static final int levelup_fragment_location_full_details;
    public static final int levelup_fragment_location_picker;
    public static final int levelup_fragment_locations_list;
    public static final int levelup_fragment_locations_map;
    public static final int levelup_fragment_lock;
    public static final int levelup_fragment_login;
    public static final int levelup_fragment_login_or_register_chooser;
    public static final int levelup_fragment_loyalty_progress;
    public static final int levelup_fragment_navigation_create_lock;
    public static final int levelup_fragment_navigation_credit;
    public static final int levelup_fragment_navigation_gift_card_order;
    public static final int levelup_fragment_navigation_payment_method;
    public static final int levelup_fragment_not_payment_eligible;
    public static final int levelup_fragment_optional_user_info;
    public static final int levelup_fragment_optional_user_info_favorite_location;
    public static final int levelup_fragment_order_ahead_menu;
    public static final int levelup_fragment_order_ahead_menu_category_grid;
    public static final int levelup_fragment_order_ahead_menu_item_detail;
    public static final int levelup_fragment_order_ahead_review_order;
    public static final int levelup_fragment_order_ahead_suggested_orders_grid;
    public static final int levelup_fragment_payment_method_detail;
    public static final int levelup_fragment_payment_method_detail_item;
    public static final int levelup_fragment_payment_method_detail_summary_item;
    public static final int levelup_fragment_receipt;
    public static final int levelup_fragment_refer_a_friend;
    public static final int levelup_fragment_refer_a_friend_code;
    public static final int levelup_fragment_registration;
    public static final int levelup_fragment_rewards_progress;
    public static final int levelup_fragment_scan;
    public static final int levelup_fragment_seekbar_tip_selector;
    public static final int levelup_fragment_select_payment_preference;
    public static final int levelup_fragment_select_payment_type;
    public static final int levelup_fragment_setting_create_lock;
    public static final int levelup_fragment_setting_gift_card_order;
    public static final int levelup_fragment_share_interstitial;
    public static final int levelup_fragment_sign_up;
    public static final int levelup_fragment_support_ticket;
    public static final int levelup_fragment_tip_selector;
    public static final int levelup_fragment_transaction_history;
    public static final int levelup_fragment_url_interstitial;
    public static final int levelup_fragment_user_profile;
    public static final int levelup_fragment_user_profile_favorite_location;
    public static final int levelup_fragment_visit_based_loyalty_progress;
    public static final int levelup_fragment_visit_based_loyalty_steps;
    public static final int levelup_fragment_webview_loading;
    /**
     * Constant 2130903183 separates the last fragment id (2130903182) from the first list item id
     * (2130903184). Because it is a constant variable, classes that use it keep the copied number
     * until they are recompiled.
     */
    public static final int levelup_keypad = 2130903183;
    public static final int levelup_list_item_credit_card;
    public static final int levelup_list_item_header;
    public static final int levelup_list_item_location_all_locations;
    public static final int levelup_list_item_locations_categories_item;
    public static final int levelup_list_item_order;
    public static final int levelup_list_item_permissions_request_permission;
    public static final int levelup_list_item_single_row;
    public static final int levelup_location_full_details_web_link_row;
    /**
     * From here down to the wipe view, the ids run 2130903192 to 2130903199. Every one of them is
     * a constant except the progress bar view, which is blank.
     */
    public static final int levelup_lock_content = 2130903192;
    public static final int levelup_lock_display = 2130903193;
    public static final int levelup_lock_keypad = 2130903194;
    public static final int levelup_loyalty_img_progress_view = 2130903195;
    /**
     * The only blank field in this run of constants. Its value 2130903196 is set in the static
     * block and fills the gap between the image progress view (2130903195) and the content view
     * (2130903197).
     */
    public static final int levelup_loyalty_progress_bar_view;
    public static final int levelup_loyalty_progress_content_view = 2130903197;
    public static final int levelup_loyalty_progress_view = 2130903198;
    public static final int levelup_loyalty_progress_wipe_view = 2130903199;
    /**
     * This field and the navigation drawer get 2130903200 and 2130903201 from the static block.
     * The drawer contents id that follows is the constant 2130903202.
     */
    public static final int levelup_merge_loyalty_section;
    public static final int levelup_navigation_drawer;
    public static final int levelup_navigation_drawer_contents = 2130903202;
    public static final int levelup_oauth_dialog = 2130903203;
    /**
     * 2130903204 is the constant just before the category grid item id (2130903205). That grid
     * item id opens a run of seventeen blank ids ending at 2130903221.
     */
    public static final int levelup_optional_user_info_custom_attributes = 2130903204;
    public static final int levelup_order_ahead_category_grid_item;
    public static final int levelup_order_ahead_list_item_delivery_address;
    public static final int levelup_order_ahead_list_item_location;
    public static final int levelup_order_ahead_menu_item_image;
    public static final int levelup_order_ahead_more;
    public static final int levelup_order_ahead_option_group;
    public static final int levelup_order_ahead_option_multiple_item;
    public static final int levelup_order_ahead_option_single_item;
    public static final int levelup_order_ahead_quanity;
    public static final int levelup_order_ahead_review_order_cart_item;
    public static final int levelup_order_ahead_review_order_header;
    public static final int levelup_order_ahead_review_order_location;
    public static final int levelup_order_ahead_review_order_special_instructions;
    public static final int levelup_order_ahead_review_order_summary_line;
    public static final int levelup_order_ahead_review_order_summary_tip;
    public static final int levelup_order_ahead_special_instructions;
    public static final int levelup_order_ahead_suggested_order_grid_item;
    public static final int levelup_places_list_featured;
    public static final int levelup_places_list_loading_footer;
    /**
     * Constant 2130903224 lies between the places list loading footer (2130903223) and the rewards
     * progress view (2130903225).
     */
    public static final int levelup_powered_logo = 2130903224;
    /**
     * The rewards and seekbar label ids take 2130903225 through 2130903232 from the static block,
     * in declaration order.
     */
    public static final int levelup_rewards_progress_view;
    public static final int levelup_rewards_spend_based_loyalty;
    public static final int levelup_rewards_spend_based_status;
    public static final int levelup_rewards_spend_based_status_step;
    public static final int levelup_rewards_visit_based_loyalty;
    public static final int levelup_rewards_visit_based_status;
    public static final int levelup_rewards_visit_based_status_step;
    public static final int levelup_seekbar_label_text_view;
    /**
     * Constant 2130903233. The skip row id declared next is blank and gets the following value,
     * 2130903234.
     */
    public static final int levelup_select_payment_type_remove_row = 2130903233;
    public static final int levelup_select_payment_type_skip_row;
    public static final int levelup_ticket_category_item;
    /**
     * The constants 2130903236 and 2130903238 alternate with the blank ids 2130903235, 2130903237
     * and 2130903239 in this stretch.
     */
    public static final int levelup_user_profile_custom_attributes = 2130903236;
    public static final int levelup_view_empty;
    public static final int levelup_view_loading_large = 2130903238;
    public static final int levelup_viewpager_featured_places;
    /**
     * Constant 2130903240, then the blank ids 2130903241 through 2130903244 follow it.
     */
    public static final int levelup_visit_based_loyalty_progress_content_view = 2130903240;
    public static final int levelup_visit_based_loyalty_progress_img_view;
    public static final int levelup_web_image_view_with_overlay;
    public static final int levelup_web_image_view_with_summary_overlay;
    public static final int levelup_whitelabel_list_item_location;
    /**
     * This id and the splash id (2130903246) are the highest values among the fields declared from
     * the first field down to here, which together cover 2130903074 to 2130903246.
     */
    public static final int levelup_whitelabel_logo = 2130903245;
    public static final int levelup_whitelabel_splash = 2130903246;
    /**
     * The ids from here on are all constants. This group starts at the lowest value in the class,
     * 2130903040, and counts up by one per field to 2130903064. As a result, every value below
     * 2130903074 belongs to this group or the design and layout ids that follow.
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

    /**
     * Continues the group above without a break: 2130903060 follows the 2130903059 of the previous
     * field.
     */
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * The design navigation ids use 2130903065 to 2130903069, directly after the last abc_ id.
     */
    public static final int design_navigation_item = 2130903065;
    public static final int design_navigation_item_header = 2130903066;
    public static final int design_navigation_item_separator = 2130903067;
    public static final int design_navigation_item_subheader = 2130903068;
    public static final int design_navigation_menu = 2130903069;
    /**
     * The snackbar and tab layout ids end this low block at 2130903073, one below the first blank
     * id assigned in the static block.
     */
    public static final int layout_snackbar = 2130903070;
    public static final int layout_snackbar_include = 2130903071;
    public static final int layout_tab_icon = 2130903072;
    public static final int layout_tab_text = 2130903073;
    /**
     * The numbering resumes here at 2130903247, one above the splash id (2130903246). It skips the
     * whole block that the earlier fields declared above use.
     */
    public static final int notification_media_action = 2130903247;
    public static final int notification_media_cancel_action = 2130903248;
    public static final int notification_template_big_media = 2130903249;
    public static final int notification_template_big_media_narrow = 2130903250;
    public static final int notification_template_lines = 2130903251;
    public static final int notification_template_media = 2130903252;
    public static final int notification_template_part_chronometer = 2130903253;
    public static final int notification_template_part_time = 2130903254;
    /**
     * The select dialog ids take 2130903255 to 2130903257. No field assigned in the static block
     * reaches this range.
     */
    public static final int select_dialog_item_material = 2130903255;
    public static final int select_dialog_multichoice_material = 2130903256;
    public static final int select_dialog_singlechoice_material = 2130903257;
    /**
     * 2130903258 is the highest value in the class. Together with 2130903040 it bounds the 219
     * consecutive values the fields use.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903258;

    static {
        // Java requires each blank static final above to be assigned exactly once in a static
        // initializer. Dropping an assignment here, or repeating one, is a compile error. The
        // block runs during class initialization, so code outside this class only sees the blank
        // ids after every assignment has run.
        levelup_activity_add_credit_card = 2130903074;
        levelup_activity_add_sprint_billing = 2130903075;
        levelup_activity_assimilation = 2130903076;
        levelup_activity_attributions = 2130903077;
        levelup_activity_cafeteria_mode_rewards = 2130903078;
        levelup_activity_claim_failure = 2130903079;
        levelup_activity_claim_success = 2130903080;
        levelup_activity_code = 2130903081;
        levelup_activity_create_lock = 2130903082;
        levelup_activity_deep_link = 2130903083;
        levelup_activity_edit_credit_cards = 2130903084;
        levelup_activity_forgot_password = 2130903085;
        levelup_activity_full_location_details = 2130903086;
        levelup_activity_gift_card_order = 2130903087;
        levelup_activity_interstitial = 2130903088;
        levelup_activity_location_details = 2130903089;
        levelup_activity_locations_list = 2130903090;
        levelup_activity_lock = 2130903091;
        levelup_activity_logged_out_landing = 2130903092;
        levelup_activity_logout = 2130903093;
        levelup_activity_menu = 2130903094;
        levelup_activity_not_payment_eligible = 2130903095;
        levelup_activity_order_ahead = 2130903096;
        levelup_activity_payment_method_detail = 2130903097;
        levelup_activity_permissions_request = 2130903098;
        // Jumps from 2130903098 to 2130903100 because 2130903099 is taken by the preseed locations
        // constant declared above.
        levelup_activity_receipt = 2130903100;
        levelup_activity_refer_a_friend = 2130903101;
        levelup_activity_registration_flow = 2130903102;
        levelup_activity_registration_flow_favorite_location = 2130903103;
        levelup_activity_rewards = 2130903104;
        levelup_activity_scan = 2130903105;
        levelup_activity_select_payment_preference = 2130903106;
        levelup_activity_select_payment_type = 2130903107;
        levelup_activity_settings = 2130903108;
        levelup_activity_support_ticket = 2130903109;
        levelup_activity_transaction_history = 2130903110;
        levelup_activity_user_profile = 2130903111;
        levelup_activity_user_profile_favorite_location = 2130903112;
        // Starts at 2130903114; the value before it, 2130903113, belongs to the webview activity
        // constant.
        levelup_fragment_add_credit_card = 2130903114;
        levelup_fragment_add_sprint_billing = 2130903115;
        levelup_fragment_assimilation = 2130903116;
        levelup_fragment_cafeteria_mode_locations_list = 2130903117;
        levelup_fragment_cafeteria_mode_rewards = 2130903118;
        levelup_fragment_claim_interstitial = 2130903119;
        levelup_fragment_claim_success = 2130903120;
        levelup_fragment_code = 2130903121;
        levelup_fragment_connected_apps_permissions = 2130903122;
        levelup_fragment_date_of_birth_picker = 2130903123;
        levelup_fragment_deep_link = 2130903124;
        levelup_fragment_delivery_address_add = 2130903125;
        levelup_fragment_delivery_address_picker = 2130903126;
        levelup_fragment_edit_credit_cards = 2130903127;
        levelup_fragment_expiration_date_picker = 2130903128;
        levelup_fragment_expiration_date_spinner = 2130903129;
        levelup_fragment_feedback_interstitial = 2130903130;
        levelup_fragment_forgot_password = 2130903131;
        levelup_fragment_gift_card_order = 2130903132;
        levelup_fragment_gift_card_order_confirmation = 2130903133;
        levelup_fragment_gift_card_order_success = 2130903134;
        levelup_fragment_interstitial = 2130903135;
        levelup_fragment_keypad_tip_selector = 2130903136;
        levelup_fragment_location_details = 2130903137;
        levelup_fragment_location_full_details = 2130903138;
        levelup_fragment_location_picker = 2130903139;
        levelup_fragment_locations_list = 2130903140;
        levelup_fragment_locations_map = 2130903141;
        levelup_fragment_lock = 2130903142;
        levelup_fragment_login = 2130903143;
        levelup_fragment_login_or_register_chooser = 2130903144;
        levelup_fragment_loyalty_progress = 2130903145;
        levelup_fragment_navigation_create_lock = 2130903146;
        levelup_fragment_navigation_credit = 2130903147;
        levelup_fragment_navigation_gift_card_order = 2130903148;
        levelup_fragment_navigation_payment_method = 2130903149;
        levelup_fragment_not_payment_eligible = 2130903150;
        levelup_fragment_optional_user_info = 2130903151;
        levelup_fragment_optional_user_info_favorite_location = 2130903152;
        levelup_fragment_order_ahead_menu = 2130903153;
        levelup_fragment_order_ahead_menu_category_grid = 2130903154;
        levelup_fragment_order_ahead_menu_item_detail = 2130903155;
        levelup_fragment_order_ahead_review_order = 2130903156;
        levelup_fragment_order_ahead_suggested_orders_grid = 2130903157;
        levelup_fragment_payment_method_detail = 2130903158;
        levelup_fragment_payment_method_detail_item = 2130903159;
        levelup_fragment_payment_method_detail_summary_item = 2130903160;
        levelup_fragment_receipt = 2130903161;
        levelup_fragment_refer_a_friend = 2130903162;
        levelup_fragment_refer_a_friend_code = 2130903163;
        levelup_fragment_registration = 2130903164;
        levelup_fragment_rewards_progress = 2130903165;
        levelup_fragment_scan = 2130903166;
        levelup_fragment_seekbar_tip_selector = 2130903167;
        levelup_fragment_select_payment_preference = 2130903168;
        levelup_fragment_select_payment_type = 2130903169;
        levelup_fragment_setting_create_lock = 2130903170;
        levelup_fragment_setting_gift_card_order = 2130903171;
        levelup_fragment_share_interstitial = 2130903172;
        levelup_fragment_sign_up = 2130903173;
        levelup_fragment_support_ticket = 2130903174;
        levelup_fragment_tip_selector = 2130903175;
        levelup_fragment_transaction_history = 2130903176;
        levelup_fragment_url_interstitial = 2130903177;
        levelup_fragment_user_profile = 2130903178;
        levelup_fragment_user_profile_favorite_location = 2130903179;
        levelup_fragment_visit_based_loyalty_progress = 2130903180;
        levelup_fragment_visit_based_loyalty_steps = 2130903181;
        levelup_fragment_webview_loading = 2130903182;
        // Resumes at 2130903184 after the keypad constant 2130903183. The eight list item ids run
        // to 2130903191.
        levelup_list_item_credit_card = 2130903184;
        levelup_list_item_header = 2130903185;
        levelup_list_item_location_all_locations = 2130903186;
        levelup_list_item_locations_categories_item = 2130903187;
        levelup_list_item_order = 2130903188;
        levelup_list_item_permissions_request_permission = 2130903189;
        levelup_list_item_single_row = 2130903190;
        levelup_location_full_details_web_link_row = 2130903191;
        // Single value 2130903196, between the constants 2130903195 and 2130903197 used by the
        // neighbouring loyalty progress views.
        levelup_loyalty_progress_bar_view = 2130903196;
        // 2130903200 and 2130903201. The drawer contents, dialog and custom attributes ids take
        // 2130903202 to 2130903204 as constants.
        levelup_merge_loyalty_section = 2130903200;
        levelup_navigation_drawer = 2130903201;
        // Seventeen consecutive values from 2130903205 to 2130903221, following the declaration
        // order of the order-ahead ids.
        levelup_order_ahead_category_grid_item = 2130903205;
        levelup_order_ahead_list_item_delivery_address = 2130903206;
        levelup_order_ahead_list_item_location = 2130903207;
        levelup_order_ahead_menu_item_image = 2130903208;
        levelup_order_ahead_more = 2130903209;
        levelup_order_ahead_option_group = 2130903210;
        levelup_order_ahead_option_multiple_item = 2130903211;
        levelup_order_ahead_option_single_item = 2130903212;
        levelup_order_ahead_quanity = 2130903213;
        levelup_order_ahead_review_order_cart_item = 2130903214;
        levelup_order_ahead_review_order_header = 2130903215;
        levelup_order_ahead_review_order_location = 2130903216;
        levelup_order_ahead_review_order_special_instructions = 2130903217;
        levelup_order_ahead_review_order_summary_line = 2130903218;
        levelup_order_ahead_review_order_summary_tip = 2130903219;
        levelup_order_ahead_special_instructions = 2130903220;
        levelup_order_ahead_suggested_order_grid_item = 2130903221;
        // 2130903222 and 2130903223. The next value, 2130903224, is the powered logo constant.
        levelup_places_list_featured = 2130903222;
        levelup_places_list_loading_footer = 2130903223;
        // Runs 2130903225 to 2130903232 without a gap.
        levelup_rewards_progress_view = 2130903225;
        levelup_rewards_spend_based_loyalty = 2130903226;
        levelup_rewards_spend_based_status = 2130903227;
        levelup_rewards_spend_based_status_step = 2130903228;
        levelup_rewards_visit_based_loyalty = 2130903229;
        levelup_rewards_visit_based_status = 2130903230;
        levelup_rewards_visit_based_status_step = 2130903231;
        levelup_seekbar_label_text_view = 2130903232;
        // 2130903234 directly follows the remove row constant 2130903233.
        levelup_select_payment_type_skip_row = 2130903234;
        levelup_ticket_category_item = 2130903235;
        // 2130903237 sits between the constants 2130903236 and 2130903238.
        levelup_view_empty = 2130903237;
        // 2130903239 precedes the constant 2130903240.
        levelup_viewpager_featured_places = 2130903239;
        // The final assignments use 2130903241 to 2130903244. The two constants 2130903245 and
        // 2130903246 complete the block.
        levelup_visit_based_loyalty_progress_img_view = 2130903241;
        levelup_web_image_view_with_overlay = 2130903242;
        levelup_web_image_view_with_summary_overlay = 2130903243;
        levelup_whitelabel_list_item_location = 2130903244;
    }
}
