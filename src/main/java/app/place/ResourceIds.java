/*
 * Integer resource identifiers, one per named entry, with values rising by one in declaration
 * order. Callers refer to these names rather than to the literal numbers.
 */
package app.place;

public final class ResourceIds {
   public static final int abc_action_bar_embed_tabs = 2130968576;
   public static final int abc_allow_stacked_button_bar = 2130968577;
   public static final int abc_config_actionMenuItemAllCaps = 2130968578;
   public static final int enable_nearby_search = 2130968579;
   public static final int mtrl_btn_textappearance_all_caps = 2130968580;
   public static final int show_card_search = 2130968581;
   public static final int show_confirmation_map = 2130968582;
   public static final int show_confirmation_photo = 2130968583;
}
