/*
 * Holds named int identifiers as public static final fields, with no methods or instances needed;
 * callers read them directly as DialogIds.name. Most fields are compile-time constants, while five
 * are blank finals that the static block fills in when the class initializes. Being final, no
 * field can be reassigned after that.
 */
package app.ui.dialog;

public final class DialogIds {
   /**
    * A field given a literal initializer like this is a compile-time constant, so other classes
    * copy the number into their own bytecode when they compile. Changing a value here means those
    * classes must be recompiled to see it, and reading such a field does not initialize this
    * class.
    */
   public static final int action_bar = 2131296309;
   public static final int action_bar_activity_content = 2131296310;
   public static final int action_bar_container = 2131296311;
   public static final int action_bar_root = 2131296312;
   public static final int action_bar_spinner = 2131296313;
   public static final int action_bar_subtitle = 2131296314;
   public static final int action_bar_title = 2131296315;
   public static final int action_container = 2131296316;
   public static final int action_context_bar = 2131296317;
   public static final int action_divider = 2131296318;
   public static final int action_image = 2131296319;
   public static final int action_menu_divider = 2131296320;
   public static final int action_menu_presenter = 2131296321;
   public static final int action_mode_bar = 2131296322;
   public static final int action_mode_bar_stub = 2131296323;
   public static final int action_mode_close_button = 2131296324;
   public static final int action_text = 2131296328;
   public static final int actions = 2131296329;
   public static final int activity_chooser_view_content = 2131296330;
   public static final int add = 2131296331;
   public static final int alertTitle = 2131296335;
   public static final int async = 2131296345;
   public static final int blocking = 2131296355;
   public static final int bottom = 2131296357;
   public static final int buttonPanel = 2131296361;
   public static final int checkbox = 2131296373;
   public static final int chronometer = 2131296377;
   public static final int contentPanel = 2131296388;
   public static final int custom = 2131296391;
   public static final int customPanel = 2131296392;
   public static final int decor_content_parent = 2131296402;
   public static final int default_activity_button = 2131296403;
   public static final int edit_query = 2131296428;
   public static final int end = 2131296431;
   public static final int expand_activities_button = 2131296437;
   public static final int expanded_menu = 2131296438;
   public static final int forever = 2131296453;
   /**
    * Declared without a value, this blank final must be assigned exactly once in the static block
    * below, or the class does not compile.
    */
   public static final int gifImageView;
   public static final int home = 2131296476;
   public static final int icon = 2131296480;
   public static final int icon_group = 2131296481;
   public static final int image = 2131296486;
   public static final int info = 2131296490;
   public static final int italic = 2131296492;
   public static final int left = 2131296506;
   public static final int line1 = 2131296508;
   public static final int line3 = 2131296509;
   public static final int listMode = 2131296513;
   public static final int list_item = 2131296514;
   /**
    * Another blank final set in the static block; it is not a constant expression, so it cannot
    * serve as a switch case label in other code.
    */
   public static final int message;
   public static final int multiply = 2131296555;
   /**
    * Also a blank final, so another class reads it at run time through the field, and that first
    * read triggers this class's static initialization.
    */
   public static final int negativeBtn;
   public static final int none = 2131296564;
   public static final int normal = 2131296565;
   public static final int notification_background = 2131296568;
   public static final int notification_main_column = 2131296569;
   public static final int notification_main_column_container = 2131296570;
   public static final int parentPanel = 2131296582;
   /**
    * Blank final like negativeBtn, assigned in the static block rather than here, so the same
    * run-time read and switch limits apply.
    */
   public static final int positiveBtn;
   public static final int progress_circular = 2131296631;
   public static final int progress_horizontal = 2131296632;
   public static final int radio = 2131296634;
   public static final int relativelayout1 = 2131296641;
   public static final int right = 2131296646;
   public static final int right_icon = 2131296647;
   public static final int right_side = 2131296648;
   public static final int screen = 2131296658;
   public static final int scrollIndicatorDown = 2131296660;
   public static final int scrollIndicatorUp = 2131296661;
   public static final int scrollView = 2131296662;
   public static final int search_badge = 2131296664;
   public static final int search_bar = 2131296665;
   public static final int search_button = 2131296666;
   public static final int search_close_btn = 2131296667;
   public static final int search_edit_frame = 2131296668;
   public static final int search_go_btn = 2131296669;
   public static final int search_mag_icon = 2131296670;
   public static final int search_plate = 2131296671;
   public static final int search_src_text = 2131296672;
   public static final int search_voice_btn = 2131296673;
   public static final int select_dialog_listview = 2131296674;
   public static final int shortcut = 2131296678;
   public static final int spacer = 2131296691;
   public static final int split_action_bar = 2131296693;
   public static final int src_atop = 2131296697;
   public static final int src_in = 2131296698;
   public static final int src_over = 2131296699;
   public static final int start = 2131296701;
   public static final int submenuarrow = 2131296710;
   public static final int submit_area = 2131296712;
   public static final int tabMode = 2131296715;
   public static final int tag_transition_group = 2131296721;
   public static final int text = 2131296733;
   public static final int text2 = 2131296734;
   public static final int textSpacerNoButtons = 2131296736;
   public static final int textSpacerNoTitle = 2131296737;
   public static final int time = 2131296751;
   /**
    * Blank final, although its neighbours titleDividerNoCustom and title_template, which share the
    * prefix, are ordinary compile-time constants.
    */
   public static final int title;
   public static final int titleDividerNoCustom = 2131296754;
   public static final int title_template = 2131296755;
   public static final int top = 2131296759;
   public static final int topPanel = 2131296760;
   public static final int uniform = 2131296777;
   public static final int up = 2131296779;
   public static final int wrap_content = 2131296795;

   // these ids are set at class load instead of being compile-time constants
   static {
      // These assignments run once, in source order, when the class is first initialized. There
      // must be exactly one assignment for each of the five blank finals declared above, and none
      // for the fields that already have initializers.
      gifImageView = 2131296463;
      message = 2131296521;
      negativeBtn = 2131296560;
      positiveBtn = 2131296621;
      title = 2131296753;
   }
}
