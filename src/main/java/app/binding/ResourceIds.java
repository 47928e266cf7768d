/*
 * Holds named int constants in one final class with no methods. Most fields are compile-time
 * constants set where they are declared. The rest are blank finals that get their values in the
 * static block at the end. Declarations run in ASCII order of the field names, blank finals
 * included, and each value is greater than the one declared before it, so no two fields share a
 * value. The gaps between neighbours vary, so a name's value cannot be worked out from the one
 * above it.
 */
package app.binding;

public final class ResourceIds {
    /**
     * The numeric suffixes sort as text, not as numbers: _10 to _19 (2131296266 to 2131296275)
     * come before _2 (2131296276), and _9 closes the run at 2131296295.
     */
    public static final int accessibility_action_clickable_span = 2131296263;
    public static final int accessibility_custom_action_0 = 2131296264;
    public static final int accessibility_custom_action_1 = 2131296265;
    public static final int accessibility_custom_action_10 = 2131296266;
    public static final int accessibility_custom_action_11 = 2131296267;
    public static final int accessibility_custom_action_12 = 2131296268;
    public static final int accessibility_custom_action_13 = 2131296269;
    public static final int accessibility_custom_action_14 = 2131296270;
    public static final int accessibility_custom_action_15 = 2131296271;
    public static final int accessibility_custom_action_16 = 2131296272;
    public static final int accessibility_custom_action_17 = 2131296273;
    public static final int accessibility_custom_action_18 = 2131296274;
    public static final int accessibility_custom_action_19 = 2131296275;
    public static final int accessibility_custom_action_2 = 2131296276;
    public static final int accessibility_custom_action_20 = 2131296277;
    public static final int accessibility_custom_action_21 = 2131296278;
    public static final int accessibility_custom_action_22 = 2131296279;
    public static final int accessibility_custom_action_23 = 2131296280;
    public static final int accessibility_custom_action_24 = 2131296281;
    public static final int accessibility_custom_action_25 = 2131296282;
    public static final int accessibility_custom_action_26 = 2131296283;
    public static final int accessibility_custom_action_27 = 2131296284;
    public static final int accessibility_custom_action_28 = 2131296285;
    public static final int accessibility_custom_action_29 = 2131296286;
    public static final int accessibility_custom_action_3 = 2131296287;
    public static final int accessibility_custom_action_30 = 2131296288;
    public static final int accessibility_custom_action_31 = 2131296289;
    public static final int accessibility_custom_action_4 = 2131296290;
    public static final int accessibility_custom_action_5 = 2131296291;
    public static final int accessibility_custom_action_6 = 2131296292;
    public static final int accessibility_custom_action_7 = 2131296293;
    public static final int accessibility_custom_action_8 = 2131296294;
    public static final int accessibility_custom_action_9 = 2131296295;
    /**
     * action0 sorts before action_bar because the digit '0' is below '_' in ASCII, giving
     * 2131296296 then 2131296297.
     */
    public static final int action0 = 2131296296;
    public static final int action_bar = 2131296297;
    public static final int action_bar_activity_content = 2131296298;
    public static final int action_bar_container = 2131296299;
    public static final int action_bar_root = 2131296300;
    public static final int action_bar_spinner = 2131296301;
    public static final int action_bar_subtitle = 2131296302;
    public static final int action_bar_title = 2131296303;
    public static final int action_container = 2131296304;
    public static final int action_context_bar = 2131296305;
    public static final int action_divider = 2131296306;
    public static final int action_image = 2131296307;
    public static final int action_menu_divider = 2131296308;
    public static final int action_menu_presenter = 2131296309;
    public static final int action_mode_bar = 2131296310;
    public static final int action_mode_bar_stub = 2131296311;
    public static final int action_mode_close_button = 2131296312;
    public static final int action_text = 2131296313;
    /**
     * actions (2131296314) follows action_text (2131296313) because '_' is below 's'.
     */
    public static final int actions = 2131296314;
    public static final int activity_chooser_view_content = 2131296315;
    /**
     * The value jumps from 2131296315 to 2131296351 here, a gap of 36, so neighbouring names can
     * be far apart.
     */
    public static final int add = 2131296351;
    public static final int alertTitle = 2131296356;
    /**
     * As a blank final, app_bar is not a constant variable. A class that reads it loads it from
     * this class at run time, which triggers this class's static initialization, and it cannot be
     * a switch case label. Constant fields such as alertTitle are copied into referring classes at
     * compile time.
     */
    public static final int app_bar;
    public static final int async = 2131296366;
    public static final int auto = 2131296367;
    public static final int blocking = 2131296377;
    public static final int bottom = 2131296380;
    public static final int buttonPanel = 2131296404;
    public static final int calligraphy_tag_id = 2131296411;
    public static final int cancel_action = 2131296413;
    public static final int category_options = 2131296414;
    public static final int center = 2131296416;
    public static final int checkbox = 2131296420;
    public static final int checked = 2131296421;
    public static final int chronometer = 2131296422;
    public static final int container = 2131296428;
    public static final int content = 2131296429;
    public static final int contentPanel = 2131296430;
    public static final int coordinator = 2131296431;
    public static final int current_selection_textview = 2131296435;
    public static final int custom = 2131296436;
    public static final int customPanel = 2131296437;
    public static final int dataBinding = 2131296439;
    public static final int decor_content_parent = 2131296446;
    public static final int default_activity_button = 2131296447;
    public static final int design_bottom_sheet = 2131296448;
    public static final int design_menu_item_action_area = 2131296449;
    public static final int design_menu_item_action_area_stub = 2131296450;
    public static final int design_menu_item_text = 2131296451;
    public static final int design_navigation_view = 2131296452;
    public static final int dialog_button = 2131296453;
    public static final int edit_query = 2131296480;
    public static final int end = 2131296481;
    public static final int end_padder = 2131296482;
    /**
     * expand_activities_button (2131296486) precedes expanded_menu (2131296487) because '_' is
     * below 'e'.
     */
    public static final int expand_activities_button = 2131296486;
    public static final int expanded_menu = 2131296487;
    public static final int fill = 2131296495;
    public static final int filled = 2131296498;
    public static final int fixed = 2131296499;
    public static final int forever = 2131296500;
    /**
     * The static-block values of frame and fullscreen, 2131296501 and 2131296502, still fall
     * between forever (2131296500) and ghost_view (2131296508).
     */
    public static final int frame;
    public static final int fullscreen;
    public static final int ghost_view = 2131296508;
    public static final int group_divider = 2131296509;
    /**
     * help_description gets 2131296519 and help_title 2131296521, so 2131296520 belongs to no
     * field here.
     */
    public static final int help_arrow;
    public static final int help_component_content;
    public static final int help_description;
    public static final int help_title;
    public static final int home = 2131296522;
    public static final int icon = 2131296527;
    public static final int icon_group = 2131296528;
    public static final int image = 2131296531;
    public static final int info = 2131296562;
    public static final int info_label_textview = 2131296563;
    public static final int info_value_textview = 2131296564;
    public static final int italic = 2131296565;
    public static final int item_switch = 2131296576;
    public static final int item_touch_helper_previous_elevation = 2131296577;
    public static final int labeled = 2131296580;
    public static final int largeLabel = 2131296581;
    public static final int left = 2131296634;
    /**
     * line1 and line3 are exactly one apart (2131296636, 2131296637), so no value lies between
     * them in this class.
     */
    public static final int line1 = 2131296636;
    public static final int line3 = 2131296637;
    /**
     * listMode sorts before list_item because uppercase 'M' (77) is below '_' (95); the order is
     * by character code, not case-insensitive.
     */
    public static final int listMode = 2131296644;
    public static final int list_item = 2131296645;
    public static final int loading_view;
    public static final int masked = 2131296651;
    public static final int media_actions = 2131296652;
    public static final int message = 2131296664;
    public static final int mini = 2131296667;
    public static final int mtrl_child_content_container = 2131296671;
    public static final int mtrl_internal_children_alpha_tag = 2131296672;
    public static final int multiply = 2131296674;
    /**
     * mute is assigned 2131296675 in the static block, directly after multiply's 2131296674.
     */
    public static final int mute;
    public static final int navigation_header_container = 2131296678;
    public static final int none = 2131296683;
    public static final int normal = 2131296684;
    public static final int notification_background = 2131296685;
    public static final int notification_main_column = 2131296686;
    public static final int notification_main_column_container = 2131296687;
    public static final int off = 2131296688;
    public static final int on = 2131296690;
    /**
     * A name that is a prefix of another sorts first: on (2131296690) comes before
     * onAttachStateChangeListener (2131296691).
     */
    public static final int onAttachStateChangeListener = 2131296691;
    public static final int onDateChanged = 2131296692;
    public static final int outline = 2131296693;
    public static final int parallax = 2131296695;
    public static final int parentPanel = 2131296696;
    public static final int parent_matrix = 2131296697;
    public static final int pause;
    public static final int pin = 2131296701;
    public static final int play;
    /**
     * play_icon (2131296703) follows play (2131296702), another prefix-first case among the blank
     * finals.
     */
    public static final int play_icon;
    public static final int poster = 2131296706;
    public static final int progress;
    public static final int progress_bar;
    public static final int progress_bar_layout;
    /**
     * Blank and constant fields share one sequence: progress_bar_layout gets 2131296712 in the
     * static block and progress_circular follows at 2131296713.
     */
    public static final int progress_circular = 2131296713;
    public static final int progress_horizontal = 2131296714;
    public static final int question_holder = 2131296718;
    public static final int radio = 2131296719;
    public static final int right = 2131296742;
    public static final int right_icon = 2131296743;
    public static final int right_side = 2131296744;
    public static final int save_image_matrix = 2131296746;
    public static final int save_non_transition_alpha = 2131296747;
    public static final int save_scale_type = 2131296748;
    public static final int screen = 2131296749;
    /**
     * Uppercase sorts before lowercase: scrollIndicatorDown (2131296751) and scrollView
     * (2131296753) come before scrollable (2131296756).
     */
    public static final int scrollIndicatorDown = 2131296751;
    public static final int scrollIndicatorUp = 2131296752;
    public static final int scrollView = 2131296753;
    public static final int scrollable = 2131296756;
    public static final int search_badge = 2131296758;
    public static final int search_bar = 2131296759;
    public static final int search_button = 2131296760;
    public static final int search_close_btn = 2131296761;
    public static final int search_edit_frame = 2131296762;
    public static final int search_go_btn = 2131296763;
    public static final int search_mag_icon = 2131296764;
    public static final int search_plate = 2131296765;
    /**
     * search_src_text (2131296770) is five above search_plate (2131296765), another uneven gap.
     */
    public static final int search_src_text = 2131296770;
    public static final int search_voice_btn = 2131296772;
    public static final int select_dialog_listview = 2131296775;
    public static final int selected = 2131296777;
    public static final int setting_description = 2131296793;
    public static final int setting_title = 2131296794;
    public static final int shortcut = 2131296795;
    /**
     * shutter's static value 2131296799 sits between shortcut (2131296795) and smallLabel
     * (2131296815).
     */
    public static final int shutter;
    public static final int smallLabel = 2131296815;
    public static final int snackbar_action = 2131296816;
    public static final int snackbar_text = 2131296817;
    public static final int spacer = 2131296820;
    public static final int split_action_bar = 2131296821;
    public static final int src_atop = 2131296822;
    public static final int src_in = 2131296823;
    public static final int src_over = 2131296824;
    /**
     * start (2131296827) precedes status_bar_latest_event_content (2131296829) because 'r' is
     * below 't'.
     */
    public static final int start = 2131296827;
    public static final int status_bar_latest_event_content = 2131296829;
    public static final int stretch = 2131296830;
    public static final int submenuarrow = 2131296831;
    public static final int submit_area = 2131296832;
    public static final int surface;
    public static final int tabMode = 2131296839;
    public static final int tag_accessibility_actions = 2131296843;
    public static final int tag_accessibility_clickable_spans = 2131296844;
    public static final int tag_accessibility_heading = 2131296845;
    public static final int tag_accessibility_pane_title = 2131296846;
    public static final int tag_screen_reader_focusable = 2131296847;
    public static final int tag_transition_group = 2131296848;
    public static final int tag_unhandled_key_event_manager = 2131296849;
    public static final int tag_unhandled_key_listeners = 2131296850;
    public static final int text = 2131296852;
    public static final int text2 = 2131296853;
    public static final int textSpacerNoButtons = 2131296854;
    public static final int textSpacerNoTitle = 2131296855;
    public static final int textWatcher = 2131296857;
    /**
     * text_input_password_toggle (2131296888) sits between textWatcher (2131296857) and
     * textinput_counter (2131296933) because '_' sorts after 'W' but before 'i'.
     */
    public static final int text_input_password_toggle = 2131296888;
    public static final int textinput_counter = 2131296933;
    public static final int textinput_error = 2131296934;
    public static final int textinput_helper_text = 2131296935;
    public static final int time = 2131296937;
    /**
     * time_current is given 2131296938, one above time.
     */
    public static final int time_current;
    public static final int title = 2131296945;
    public static final int titleDividerNoCustom = 2131296946;
    public static final int title_template = 2131296947;
    /**
     * toolbar's value 2131296948 falls between title_template (2131296947) and top (2131296950).
     */
    public static final int toolbar;
    public static final int top = 2131296950;
    public static final int topPanel = 2131296951;
    public static final int touch_outside = 2131296953;
    public static final int transition_current_scene = 2131296954;
    public static final int transition_layout_save = 2131296955;
    public static final int transition_position = 2131296956;
    public static final int transition_scene_layoutid_cache = 2131296957;
    public static final int transition_transform = 2131296958;
    public static final int unchecked = 2131296963;
    public static final int uniform = 2131296964;
    public static final int unlabeled = 2131296965;
    public static final int up = 2131296966;
    public static final int videoView = 2131296969;
    public static final int view_offset_helper = 2131296980;
    public static final int viewpump_layout_res = 2131296986;
    public static final int viewpump_tag_id = 2131296987;
    public static final int visible = 2131296988;
    public static final int webview;
    public static final int webview_holder;
    /**
     * wrap_content (2131296998) sorts before wrapped_loadingview because '_' is below 'p'.
     */
    public static final int wrap_content = 2131296998;
    public static final int wrapped_loadingview;
    /**
     * wrapped_webview ends the class with its largest value, 2131297001, assigned last in the
     * static block.
     */
    public static final int wrapped_webview;

    static {
        app_bar = 2131296364;
        frame = 2131296501;
        fullscreen = 2131296502;
        help_arrow = 2131296517;
        help_component_content = 2131296518;
        help_description = 2131296519;
        help_title = 2131296521;
        loading_view = 2131296648;
        mute = 2131296675;
        pause = 2131296698;
        play = 2131296702;
        play_icon = 2131296703;
        progress = 2131296710;
        progress_bar = 2131296711;
        progress_bar_layout = 2131296712;
        shutter = 2131296799;
        surface = 2131296834;
        time_current = 2131296938;
        toolbar = 2131296948;
        // webview and webview_holder take consecutive values, 2131296991 and 2131296992, just as
        // their declarations are adjacent.
        webview = 2131296991;
        webview_holder = 2131296992;
        wrapped_loadingview = 2131297000;
        wrapped_webview = 2131297001;
    }
}
