/*
 * Maps each color resource name to an integer resource identifier, so Java code can name a color
 * with a compile-time constant instead of a string. Only public static final int fields appear
 * here, with no methods and no state that changes. A caller passes a field such as R$color.white
 * to an Android resource lookup like Resources.getColor, which returns the actual color. All
 * values share the upper half 0x7f06, and the lower 16 bits rise by exactly one per field, from
 * 0x0000 to 0x01d6, as the names advance in ASCII order. That gives 471 distinct identifiers.
 */
package com.qualevio.evidence.app;

/**
 * Final and made only of constants, so nothing here is meant to be subclassed or changed at run
 * time. Each field is a static final int set from a constant expression, so Java copies the
 * literal value into any class that reads it when that class is compiled. A caller compiled
 * against one set of values keeps those numbers until it is compiled again. Because the fields are
 * constant expressions, they can also serve as case labels in a switch.
 */
public final class R$color {
    /**
     * Index 0x0000, the first entry. It sorts ahead of every lowercase name because uppercase 'C'
     * (0x43) is lower than 'a' (0x61) in ASCII. The number is an identifier for a lookup, not a
     * packed ARGB color. Drawing with it directly would give a meaningless color.
     */
    public static final int C_white = 0x7f060000;
    /**
     * The names starting "ab_face_" come next, with indices 0x0001 to 0x0007. They sort before the
     * "abc_" names because '_' (0x5F) is lower than 'c' (0x63). After "ab_face_color_" the order
     * goes alpha40white, c_white, red, white, since '4'-led "alpha" sorts before 'c', 'r' and 'w'.
     */
    public static final int ab_face_color_alpha40white = 0x7f060001;
    public static final int ab_face_color_c_white = 0x7f060002;
    public static final int ab_face_color_red = 0x7f060003;
    public static final int ab_face_color_white = 0x7f060004;
    public static final int ab_face_dialog_content = 0x7f060005;
    public static final int ab_face_dialog_negative = 0x7f060006;
    public static final int ab_face_dialog_positive = 0x7f060007;
    /**
     * The "abc_" entries fill indices 0x0008 through 0x001f: 0x1f minus 0x08 plus one gives 24
     * consecutive identifiers. Many names here come in _dark/_light pairs. Each half of a pair has
     * its own identifier one apart, for example 0x7f060008 and 0x7f060009, so code that picks a
     * variant must choose the field explicitly.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060008;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060009;
    public static final int abc_btn_colored_borderless_text_material = 0x7f06000a;
    public static final int abc_btn_colored_text_material = 0x7f06000b;
    public static final int abc_color_highlight_material = 0x7f06000c;
    public static final int abc_hint_foreground_material_dark = 0x7f06000d;
    public static final int abc_hint_foreground_material_light = 0x7f06000e;
    public static final int abc_input_method_navigation_guard = 0x7f06000f;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060010;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060011;
    public static final int abc_primary_text_material_dark = 0x7f060012;
    public static final int abc_primary_text_material_light = 0x7f060013;
    /**
     * Four related names sit together in order: the bare "abc_search_url_text" at 0x0014, then
     * _normal, _pressed and _selected at 0x0015 to 0x0017. The shorter name comes first because a
     * prefix sorts before any longer name that extends it.
     */
    public static final int abc_search_url_text = 0x7f060014;
    public static final int abc_search_url_text_normal = 0x7f060015;
    public static final int abc_search_url_text_pressed = 0x7f060016;
    public static final int abc_search_url_text_selected = 0x7f060017;
    public static final int abc_secondary_text_material_dark = 0x7f060018;
    public static final int abc_secondary_text_material_light = 0x7f060019;
    public static final int abc_tint_btn_checkable = 0x7f06001a;
    public static final int abc_tint_default = 0x7f06001b;
    public static final int abc_tint_edittext = 0x7f06001c;
    public static final int abc_tint_seek_thumb = 0x7f06001d;
    public static final int abc_tint_spinner = 0x7f06001e;
    public static final int abc_tint_switch_track = 0x7f06001f;
    public static final int accent_material_dark = 0x7f060020;
    public static final int accent_material_light = 0x7f060021;
    /**
     * Plain named colors begin to mix in with the prefixed groups because the whole list follows
     * one ASCII ordering. "aliceblue" (0x0022) lands between "accent_material_light" (0x0021) and
     * "alpha40white" (0x0023) purely by spelling.
     */
    public static final int aliceblue = 0x7f060022;
    public static final int alpha40white = 0x7f060023;
    public static final int antiquewhite = 0x7f060024;
    public static final int aqua = 0x7f060025;
    public static final int aquamarine = 0x7f060026;
    public static final int azure = 0x7f060027;
    public static final int back_number_text = 0x7f060028;
    public static final int background_floating_material_dark = 0x7f060029;
    public static final int background_floating_material_light = 0x7f06002a;
    public static final int background_material_dark = 0x7f06002b;
    public static final int background_material_light = 0x7f06002c;
    /**
     * Three theme names follow the unsuffixed "base_theme_color" at 0x002d. "_1" and "_2" come
     * before "_dark" because the digits '1' and '2' are lower in ASCII than 'd'.
     */
    public static final int base_theme_color = 0x7f06002d;
    public static final int base_theme_color_1 = 0x7f06002e;
    public static final int base_theme_color_2 = 0x7f06002f;
    public static final int base_theme_color_dark = 0x7f060030;
    public static final int beige = 0x7f060031;
    public static final int bg_gray = 0x7f060032;
    public static final int bisque = 0x7f060033;
    /**
     * "black" at 0x0034 sorts before every "black_..." name that extends it. Those eight run from
     * 0x0035 to 0x003c. "black_bule_text" keeps its spelling and sits after "black_big_text"
     * because 'u' follows 'i'.
     */
    public static final int black = 0x7f060034;
    public static final int black_app_hit_text = 0x7f060035;
    public static final int black_app_normal_text = 0x7f060036;
    public static final int black_big_text = 0x7f060037;
    public static final int black_bule_text = 0x7f060038;
    public static final int black_hint_text = 0x7f060039;
    public static final int black_line_color = 0x7f06003a;
    public static final int black_normal_text = 0x7f06003b;
    public static final int black_small_text = 0x7f06003c;
    public static final int blanchedalmond = 0x7f06003d;
    public static final int blue = 0x7f06003e;
    public static final int blue_normal_text = 0x7f06003f;
    public static final int blueviolet = 0x7f060040;
    public static final int bright_foreground_disabled_material_dark = 0x7f060041;
    public static final int bright_foreground_disabled_material_light = 0x7f060042;
    public static final int bright_foreground_inverse_material_dark = 0x7f060043;
    public static final int bright_foreground_inverse_material_light = 0x7f060044;
    public static final int bright_foreground_material_dark = 0x7f060045;
    public static final int bright_foreground_material_light = 0x7f060046;
    public static final int brown = 0x7f060047;
    public static final int btn_common_end = 0x7f060048;
    public static final int btn_common_start = 0x7f060049;
    /**
     * Each name is a separate entry even when two look alike. "bule_foret" and "bule_project_list"
     * get their own identifiers, 0x004a and 0x004b, distinct from any "blue" name.
     */
    public static final int bule_foret = 0x7f06004a;
    public static final int bule_project_list = 0x7f06004b;
    public static final int burlywood = 0x7f06004c;
    public static final int button_material_dark = 0x7f06004d;
    public static final int button_material_light = 0x7f06004e;
    public static final int cadetblue = 0x7f06004f;
    public static final int cardview_dark_background = 0x7f060050;
    public static final int cardview_light_background = 0x7f060051;
    public static final int cardview_shadow_end_color = 0x7f060052;
    public static final int cardview_shadow_start_color = 0x7f060053;
    public static final int chartreuse = 0x7f060054;
    public static final int checkbox_color = 0x7f060055;
    public static final int checkbox_themeable_attribute_color = 0x7f060056;
    public static final int checkbox_unchecked_color = 0x7f060057;
    public static final int chocolate = 0x7f060058;
    /**
     * Entries 0x0059 to 0x005b sort before "color_1" at 0x005c because uppercase 'A' and 'P'
     * (0x41, 0x50) are lower than '_' (0x5F). The mixed-case names therefore land ahead of the
     * numbered series.
     */
    public static final int colorAccent = 0x7f060059;
    public static final int colorPrimary = 0x7f06005a;
    public static final int colorPrimaryDark = 0x7f06005b;
    /**
     * The numbered series color_1 to color_5 takes indices 0x005c to 0x0060. The digit suffix
     * matches the index order only because single digits sort the same way they count. A tenth
     * entry spelled "color_10" would sort between color_1 and color_2.
     */
    public static final int color_1 = 0x7f06005c;
    public static final int color_2 = 0x7f06005d;
    public static final int color_3 = 0x7f06005e;
    public static final int color_4 = 0x7f06005f;
    public static final int color_5 = 0x7f060060;
    public static final int common_province_background = 0x7f060061;
    public static final int common_selection_item_bar = 0x7f060062;
    public static final int common_text_light_dark_color = 0x7f060063;
    public static final int common_white_button_pressed = 0x7f060064;
    public static final int common_white_color = 0x7f060065;
    public static final int coral = 0x7f060066;
    public static final int cornflowerblue = 0x7f060067;
    public static final int cornsilk = 0x7f060068;
    public static final int crimson = 0x7f060069;
    public static final int cyan = 0x7f06006a;
    public static final int darkblue = 0x7f06006b;
    public static final int darkcyan = 0x7f06006c;
    public static final int darkgoldenrod = 0x7f06006d;
    /**
     * "darkgray" (0x006e), "darkgreen" (0x006f) and "darkgrey" (0x0070) are three different
     * identifiers. Alternate spellings such as gray/grey are not merged, and the -green entry
     * falls between them because "gre" follows "gra" but "gree" comes before "grey".
     */
    public static final int darkgray = 0x7f06006e;
    public static final int darkgreen = 0x7f06006f;
    public static final int darkgrey = 0x7f060070;
    public static final int darkkhaki = 0x7f060071;
    public static final int darkmagenta = 0x7f060072;
    public static final int darkolivegreen = 0x7f060073;
    public static final int darkorange = 0x7f060074;
    public static final int darkorchid = 0x7f060075;
    public static final int darkred = 0x7f060076;
    public static final int darksalmon = 0x7f060077;
    public static final int darkseagreen = 0x7f060078;
    public static final int darkslateblue = 0x7f060079;
    public static final int darkslategray = 0x7f06007a;
    public static final int darkslategrey = 0x7f06007b;
    public static final int darkturquoise = 0x7f06007c;
    public static final int darkviolet = 0x7f06007d;
    public static final int deeppink = 0x7f06007e;
    public static final int deepskyblue = 0x7f06007f;
    /**
     * Indices 0x0080 to 0x00a5 hold the "design_" names. Within them "design_dark_default_..."
     * comes before "design_default_..." because 'a' is lower than 'e' after "design_d". Changing a
     * light default therefore means finding the second block, not the neighbouring entry.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f060080;
    public static final int design_box_stroke_color = 0x7f060081;
    public static final int design_dark_default_color_background = 0x7f060082;
    public static final int design_dark_default_color_error = 0x7f060083;
    public static final int design_dark_default_color_on_background = 0x7f060084;
    public static final int design_dark_default_color_on_error = 0x7f060085;
    public static final int design_dark_default_color_on_primary = 0x7f060086;
    public static final int design_dark_default_color_on_secondary = 0x7f060087;
    public static final int design_dark_default_color_on_surface = 0x7f060088;
    public static final int design_dark_default_color_primary = 0x7f060089;
    public static final int design_dark_default_color_primary_dark = 0x7f06008a;
    public static final int design_dark_default_color_primary_variant = 0x7f06008b;
    public static final int design_dark_default_color_secondary = 0x7f06008c;
    public static final int design_dark_default_color_secondary_variant = 0x7f06008d;
    public static final int design_dark_default_color_surface = 0x7f06008e;
    /**
     * The light-side defaults start here at 0x008f and mirror the thirteen dark-side names above,
     * 0x0082 to 0x008e, in the same order. Fourteen entries separate each matching pair, so
     * design_dark_default_color_error is 0x0083 and design_default_color_error is 0x0090.
     */
    public static final int design_default_color_background = 0x7f06008f;
    public static final int design_default_color_error = 0x7f060090;
    public static final int design_default_color_on_background = 0x7f060091;
    public static final int design_default_color_on_error = 0x7f060092;
    public static final int design_default_color_on_primary = 0x7f060093;
    public static final int design_default_color_on_secondary = 0x7f060094;
    public static final int design_default_color_on_surface = 0x7f060095;
    public static final int design_default_color_primary = 0x7f060096;
    public static final int design_default_color_primary_dark = 0x7f060097;
    public static final int design_default_color_primary_variant = 0x7f060098;
    public static final int design_default_color_secondary = 0x7f060099;
    public static final int design_default_color_secondary_variant = 0x7f06009a;
    public static final int design_default_color_surface = 0x7f06009b;
    public static final int design_error = 0x7f06009c;
    public static final int design_fab_shadow_end_color = 0x7f06009d;
    public static final int design_fab_shadow_mid_color = 0x7f06009e;
    public static final int design_fab_shadow_start_color = 0x7f06009f;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600a0;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600a1;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600a2;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600a3;
    public static final int design_icon_tint = 0x7f0600a4;
    public static final int design_snackbar_background_color = 0x7f0600a5;
    /**
     * Two names keep the spelling "detile_" and sort between "design_snackbar_background_color"
     * and "dim_foreground_..." on that spelling alone, taking 0x00a6 and 0x00a7.
     */
    public static final int detile_parent_normalbg = 0x7f0600a6;
    public static final int detile_parent_rp_upperbodybg = 0x7f0600a7;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600a8;
    public static final int dim_foreground_disabled_material_light = 0x7f0600a9;
    public static final int dim_foreground_material_dark = 0x7f0600aa;
    public static final int dim_foreground_material_light = 0x7f0600ab;
    public static final int dimgray = 0x7f0600ac;
    public static final int dimgrey = 0x7f0600ad;
    public static final int dodgerblue = 0x7f0600ae;
    /**
     * A group of 23 names with the "dracula_" prefix fills 0x00af to 0x00c5. Its suffixes largely
     * repeat the group at the end of the class, but each field has its own identifier, so the two
     * sets never resolve to the same resource.
     */
    public static final int dracula_album_dropdown_count_text = 0x7f0600af;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 0x7f0600b0;
    public static final int dracula_album_dropdown_title_text = 0x7f0600b1;
    public static final int dracula_album_empty_view = 0x7f0600b2;
    public static final int dracula_album_popup_bg = 0x7f0600b3;
    public static final int dracula_bottom_toolbar_apply = 0x7f0600b4;
    public static final int dracula_bottom_toolbar_apply_text = 0x7f0600b5;
    public static final int dracula_bottom_toolbar_apply_text_disable = 0x7f0600b6;
    public static final int dracula_bottom_toolbar_bg = 0x7f0600b7;
    public static final int dracula_bottom_toolbar_preview = 0x7f0600b8;
    public static final int dracula_bottom_toolbar_preview_text = 0x7f0600b9;
    public static final int dracula_bottom_toolbar_preview_text_disable = 0x7f0600ba;
    public static final int dracula_capture = 0x7f0600bb;
    /**
     * The camel-case part "checkCircle" does not change the ordering of the group. Comparison
     * stops at "item_c" versus "item_p", and 'c' is lower than 'p', so these two entries come
     * before "dracula_item_placeholder" at 0x00be.
     */
    public static final int dracula_item_checkCircle_backgroundColor = 0x7f0600bc;
    public static final int dracula_item_checkCircle_borderColor = 0x7f0600bd;
    public static final int dracula_item_placeholder = 0x7f0600be;
    public static final int dracula_page_bg = 0x7f0600bf;
    public static final int dracula_preview_bottom_toolbar_apply = 0x7f0600c0;
    public static final int dracula_preview_bottom_toolbar_apply_text = 0x7f0600c1;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 0x7f0600c2;
    public static final int dracula_preview_bottom_toolbar_back_text = 0x7f0600c3;
    public static final int dracula_primary = 0x7f0600c4;
    public static final int dracula_primary_dark = 0x7f0600c5;
    public static final int error_color_material_dark = 0x7f0600c6;
    public static final int error_color_material_light = 0x7f0600c7;
    /**
     * Within these two, the exact name sorts before the one that extends it: "faceCaptchaTip" at
     * 0x00c8, then "faceCaptchaTipSuccess" at 0x00c9.
     */
    public static final int faceCaptchaTip = 0x7f0600c8;
    public static final int faceCaptchaTipSuccess = 0x7f0600c9;
    public static final int firebrick = 0x7f0600ca;
    public static final int floralwhite = 0x7f0600cb;
    public static final int foreground_material_dark = 0x7f0600cc;
    public static final int foreground_material_light = 0x7f0600cd;
    public static final int forestgreen = 0x7f0600ce;
    public static final int fuchsia = 0x7f0600cf;
    public static final int gainsboro = 0x7f0600d0;
    public static final int gesture_background = 0x7f0600d1;
    public static final int gesture_error_line = 0x7f0600d2;
    public static final int gesture_line = 0x7f0600d3;
    public static final int gesture_tip = 0x7f0600d4;
    public static final int ghostwhite = 0x7f0600d5;
    public static final int gold = 0x7f0600d6;
    public static final int goldenrod = 0x7f0600d7;
    public static final int grad_input_p = 0x7f0600d8;
    /**
     * "gray" at 0x00d9 is followed by seven "gray_..." names up to 0x00e0. The suffix text is part
     * of the name only and is not a value. The numbers that identify the color at run time are the
     * hex identifiers on the right.
     */
    public static final int gray = 0x7f0600d9;
    public static final int gray_707070 = 0x7f0600da;
    public static final int gray_8a = 0x7f0600db;
    public static final int gray_a30 = 0x7f0600dc;
    public static final int gray_background = 0x7f0600dd;
    public static final int gray_common_background = 0x7f0600de;
    public static final int gray_spash_bg = 0x7f0600df;
    public static final int gray_title1 = 0x7f0600e0;
    public static final int green = 0x7f0600e1;
    public static final int green_normal_text = 0x7f0600e2;
    public static final int greenyellow = 0x7f0600e3;
    public static final int grey = 0x7f0600e4;
    /**
     * The half_transparent_dialog_background identifier, like every other field here, carries no
     * alpha or RGB information itself. Whatever transparency its name suggests comes from the
     * resource the lookup returns.
     */
    public static final int half_transparent_dialog_background = 0x7f0600e5;
    public static final int highlighted_text_material_dark = 0x7f0600e6;
    public static final int highlighted_text_material_light = 0x7f0600e7;
    public static final int honeydew = 0x7f0600e8;
    public static final int hotpink = 0x7f0600e9;
    public static final int identity_transparent = 0x7f0600ea;
    public static final int identity_white = 0x7f0600eb;
    public static final int indianred = 0x7f0600ec;
    public static final int indigo = 0x7f0600ed;
    public static final int ivory = 0x7f0600ee;
    public static final int khaki = 0x7f0600ef;
    public static final int lavender = 0x7f0600f0;
    public static final int lavenderblush = 0x7f0600f1;
    public static final int lawngreen = 0x7f0600f2;
    public static final int lemonchiffon = 0x7f0600f3;
    public static final int lightblue = 0x7f0600f4;
    public static final int lightcoral = 0x7f0600f5;
    public static final int lightcyan = 0x7f0600f6;
    public static final int lightgoldenrodyellow = 0x7f0600f7;
    public static final int lightgray = 0x7f0600f8;
    public static final int lightgreen = 0x7f0600f9;
    public static final int lightgrey = 0x7f0600fa;
    public static final int lightpink = 0x7f0600fb;
    public static final int lightsalmon = 0x7f0600fc;
    public static final int lightseagreen = 0x7f0600fd;
    public static final int lightskyblue = 0x7f0600fe;
    public static final int lightslategray = 0x7f0600ff;
    public static final int lightslategrey = 0x7f060100;
    public static final int lightsteelblue = 0x7f060101;
    public static final int lightyellow = 0x7f060102;
    public static final int lime = 0x7f060103;
    public static final int limegreen = 0x7f060104;
    public static final int line_bg_cccccc = 0x7f060105;
    public static final int linen = 0x7f060106;
    public static final int magenta = 0x7f060107;
    public static final int main_botton_radiobutton = 0x7f060108;
    public static final int maroon = 0x7f060109;
    /**
     * Entries prefixed "material_" run from 0x010a to 0x011e. The numeric suffixes sort as text,
     * so material_grey_50 (0x0111) comes after material_grey_300 (0x0110) rather than first.
     * Callers should choose a shade by its full name, not by counting from a neighbour.
     */
    public static final int material_blue_grey_800 = 0x7f06010a;
    public static final int material_blue_grey_900 = 0x7f06010b;
    public static final int material_blue_grey_950 = 0x7f06010c;
    public static final int material_deep_teal_200 = 0x7f06010d;
    public static final int material_deep_teal_500 = 0x7f06010e;
    public static final int material_grey_100 = 0x7f06010f;
    public static final int material_grey_300 = 0x7f060110;
    public static final int material_grey_50 = 0x7f060111;
    public static final int material_grey_600 = 0x7f060112;
    public static final int material_grey_800 = 0x7f060113;
    public static final int material_grey_850 = 0x7f060114;
    public static final int material_grey_900 = 0x7f060115;
    public static final int material_on_background_disabled = 0x7f060116;
    public static final int material_on_background_emphasis_high_type = 0x7f060117;
    public static final int material_on_background_emphasis_medium = 0x7f060118;
    public static final int material_on_primary_disabled = 0x7f060119;
    public static final int material_on_primary_emphasis_high_type = 0x7f06011a;
    public static final int material_on_primary_emphasis_medium = 0x7f06011b;
    public static final int material_on_surface_disabled = 0x7f06011c;
    public static final int material_on_surface_emphasis_high_type = 0x7f06011d;
    public static final int material_on_surface_emphasis_medium = 0x7f06011e;
    public static final int mediumaquamarine = 0x7f06011f;
    public static final int mediumblue = 0x7f060120;
    public static final int mediumorchid = 0x7f060121;
    public static final int mediumpurple = 0x7f060122;
    public static final int mediumseagreen = 0x7f060123;
    public static final int mediumslateblue = 0x7f060124;
    public static final int mediumspringgreen = 0x7f060125;
    public static final int mediumturquoise = 0x7f060126;
    public static final int mediumvioletred = 0x7f060127;
    public static final int midnightblue = 0x7f060128;
    public static final int mintcream = 0x7f060129;
    public static final int mistyrose = 0x7f06012a;
    public static final int moccasin = 0x7f06012b;
    /**
     * The "mtrl_" names span 0x012c to 0x015f, 52 identifiers. Sorting depends only on the
     * characters: "mtrl_bottom_nav_colored_item_tint" precedes "mtrl_bottom_nav_item_tint" because
     * 'c' is lower than 'i'.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06012c;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06012d;
    public static final int mtrl_bottom_nav_item_tint = 0x7f06012e;
    public static final int mtrl_bottom_nav_ripple_color = 0x7f06012f;
    public static final int mtrl_btn_bg_color_selector = 0x7f060130;
    public static final int mtrl_btn_ripple_color = 0x7f060131;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060132;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060133;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060134;
    public static final int mtrl_btn_text_color_disabled = 0x7f060135;
    public static final int mtrl_btn_text_color_selector = 0x7f060136;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060137;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060138;
    public static final int mtrl_calendar_selected_range = 0x7f060139;
    public static final int mtrl_card_view_foreground = 0x7f06013a;
    public static final int mtrl_card_view_ripple = 0x7f06013b;
    public static final int mtrl_chip_background_color = 0x7f06013c;
    public static final int mtrl_chip_close_icon_tint = 0x7f06013d;
    public static final int mtrl_chip_ripple_color = 0x7f06013e;
    public static final int mtrl_chip_surface_color = 0x7f06013f;
    public static final int mtrl_chip_text_color = 0x7f060140;
    public static final int mtrl_choice_chip_background_color = 0x7f060141;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060142;
    public static final int mtrl_choice_chip_text_color = 0x7f060143;
    public static final int mtrl_error = 0x7f060144;
    public static final int mtrl_extended_fab_bg_color_selector = 0x7f060145;
    public static final int mtrl_extended_fab_ripple_color = 0x7f060146;
    public static final int mtrl_extended_fab_text_color_selector = 0x7f060147;
    public static final int mtrl_fab_ripple_color = 0x7f060148;
    public static final int mtrl_filled_background_color = 0x7f060149;
    public static final int mtrl_filled_icon_tint = 0x7f06014a;
    public static final int mtrl_filled_stroke_color = 0x7f06014b;
    public static final int mtrl_indicator_text_color = 0x7f06014c;
    public static final int mtrl_navigation_item_background_color = 0x7f06014d;
    public static final int mtrl_navigation_item_icon_tint = 0x7f06014e;
    public static final int mtrl_navigation_item_text_color = 0x7f06014f;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060150;
    public static final int mtrl_outlined_icon_tint = 0x7f060151;
    public static final int mtrl_outlined_stroke_color = 0x7f060152;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060153;
    public static final int mtrl_scrim_color = 0x7f060154;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f060155;
    public static final int mtrl_tabs_icon_color_selector = 0x7f060156;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060157;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060158;
    public static final int mtrl_tabs_ripple_color = 0x7f060159;
    public static final int mtrl_text_btn_text_color_selector = 0x7f06015a;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f06015b;
    public static final int mtrl_textinput_disabled_color = 0x7f06015c;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06015d;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06015e;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06015f;
    public static final int navajowhite = 0x7f060160;
    public static final int navy = 0x7f060161;
    public static final int notification_action_color_filter = 0x7f060162;
    public static final int notification_icon_bg_color = 0x7f060163;
    public static final int notification_material_background_media_default_color = 0x7f060164;
    /**
     * "num_color" sits at 0x0165, between the notification entries and "oldlace", because 'u'
     * falls between 'o' and 'l' in these names. Its name alone decides the position.
     */
    public static final int num_color = 0x7f060165;
    public static final int oldlace = 0x7f060166;
    public static final int olive = 0x7f060167;
    public static final int olivedrab = 0x7f060168;
    public static final int orange = 0x7f060169;
    public static final int orangered = 0x7f06016a;
    public static final int orchid = 0x7f06016b;
    /**
     * The "org_" names occupy 0x016c to 0x0171. "org_normal_text" precedes "org_normal_text1",
     * since a name sorts before a longer name it prefixes.
     */
    public static final int org_button = 0x7f06016c;
    public static final int org_button_down = 0x7f06016d;
    public static final int org_gestre_line = 0x7f06016e;
    public static final int org_normal_text = 0x7f06016f;
    public static final int org_normal_text1 = 0x7f060170;
    public static final int org_project_schedule = 0x7f060171;
    public static final int palegoldenrod = 0x7f060172;
    public static final int palegreen = 0x7f060173;
    public static final int paleturquoise = 0x7f060174;
    public static final int palevioletred = 0x7f060175;
    public static final int papayawhip = 0x7f060176;
    public static final int peachpuff = 0x7f060177;
    public static final int peru = 0x7f060178;
    public static final int pink = 0x7f060179;
    public static final int plum = 0x7f06017a;
    public static final int powderblue = 0x7f06017b;
    public static final int preview_bottom_size = 0x7f06017c;
    public static final int preview_bottom_toolbar_bg = 0x7f06017d;
    public static final int primary_dark_material_dark = 0x7f06017e;
    public static final int primary_dark_material_light = 0x7f06017f;
    public static final int primary_material_dark = 0x7f060180;
    public static final int primary_material_light = 0x7f060181;
    public static final int primary_text_default_material_dark = 0x7f060182;
    public static final int primary_text_default_material_light = 0x7f060183;
    public static final int primary_text_disabled_material_dark = 0x7f060184;
    public static final int primary_text_disabled_material_light = 0x7f060185;
    public static final int purple = 0x7f060186;
    /**
     * "red" (0x0187) is followed by four "red_..." entries through 0x018a. The button pair
     * "red_button" and "red_button_down" sits one apart, just as "org_button" and
     * "org_button_down" do.
     */
    public static final int red = 0x7f060187;
    public static final int red_button = 0x7f060188;
    public static final int red_button_down = 0x7f060189;
    public static final int red_normal_text = 0x7f06018a;
    public static final int ripple_material_dark = 0x7f06018b;
    public static final int ripple_material_light = 0x7f06018c;
    public static final int rosybrown = 0x7f06018d;
    /**
     * "row_active" (0x018e) falls between "rosybrown" and "royalblue" because, after "ro", the
     * letters s, w and y sort in that order.
     */
    public static final int row_active = 0x7f06018e;
    public static final int royalblue = 0x7f06018f;
    public static final int saddlebrown = 0x7f060190;
    public static final int salmon = 0x7f060191;
    public static final int sandybrown = 0x7f060192;
    public static final int seagreen = 0x7f060193;
    public static final int search_icon_color = 0x7f060194;
    public static final int seashell = 0x7f060195;
    public static final int secondary_text_default_material_dark = 0x7f060196;
    public static final int secondary_text_default_material_light = 0x7f060197;
    public static final int secondary_text_disabled_material_dark = 0x7f060198;
    public static final int secondary_text_disabled_material_light = 0x7f060199;
    public static final int sienna = 0x7f06019a;
    public static final int silver = 0x7f06019b;
    public static final int skyblue = 0x7f06019c;
    public static final int slateblue = 0x7f06019d;
    public static final int slategray = 0x7f06019e;
    public static final int slategrey = 0x7f06019f;
    public static final int snow = 0x7f0601a0;
    public static final int springgreen = 0x7f0601a1;
    /**
     * "status_bar_color" at 0x01a2 precedes "status_color" at 0x01a3 because 'b' is lower than
     * 'c'. These are two separate identifiers.
     */
    public static final int status_bar_color = 0x7f0601a2;
    public static final int status_color = 0x7f0601a3;
    public static final int steelblue = 0x7f0601a4;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601a5;
    public static final int switch_thumb_disabled_material_light = 0x7f0601a6;
    public static final int switch_thumb_material_dark = 0x7f0601a7;
    public static final int switch_thumb_material_light = 0x7f0601a8;
    public static final int switch_thumb_normal_material_dark = 0x7f0601a9;
    public static final int switch_thumb_normal_material_light = 0x7f0601aa;
    public static final int tan = 0x7f0601ab;
    public static final int teal = 0x7f0601ac;
    /**
     * Two "test_mtrl_calendar_day" entries sit among the plain color names at 0x01ad and 0x01ae.
     * Their spelling puts them between "teal" and "thistle".
     */
    public static final int test_mtrl_calendar_day = 0x7f0601ad;
    public static final int test_mtrl_calendar_day_selected = 0x7f0601ae;
    public static final int thistle = 0x7f0601af;
    public static final int title_bg_end = 0x7f0601b0;
    public static final int title_bg_start = 0x7f0601b1;
    public static final int tomato = 0x7f0601b2;
    public static final int tooltip_background_dark = 0x7f0601b3;
    public static final int tooltip_background_light = 0x7f0601b4;
    /**
     * Four similar names have separate identifiers, 0x01b5 to 0x01b8. Their order comes from the
     * characters after "transparen": 'c' before 't', then the bare "transparent", then
     * "transparent6" before "transparent_black" because '6' (0x36) is lower than '_' (0x5F).
     */
    public static final int transparency_65 = 0x7f0601b5;
    public static final int transparent = 0x7f0601b6;
    public static final int transparent6 = 0x7f0601b7;
    public static final int transparent_black = 0x7f0601b8;
    public static final int turquoise = 0x7f0601b9;
    public static final int violet = 0x7f0601ba;
    public static final int wheat = 0x7f0601bb;
    /**
     * Index 0x01bc, which is 444 entries after 0x7f060000. It stays distinct from "C_white" at
     * 0x0000 and from the "ab_face_", "common_" and "identity_" white entries, since case and
     * prefixes make each name a separate resource.
     */
    public static final int white = 0x7f0601bc;
    public static final int whitesmoke = 0x7f0601bd;
    public static final int yellow = 0x7f0601be;
    /**
     * The last group, 23 names from 0x01bf to 0x01d5, has the same suffixes as the group at 0x00af
     * plus "check_original_radio_disable" at 0x01cc. That extra entry shifts every later suffix in
     * this group one step further from its counterpart.
     */
    public static final int zhihu_album_dropdown_count_text = 0x7f0601bf;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 0x7f0601c0;
    public static final int zhihu_album_dropdown_title_text = 0x7f0601c1;
    public static final int zhihu_album_empty_view = 0x7f0601c2;
    public static final int zhihu_album_popup_bg = 0x7f0601c3;
    public static final int zhihu_bottom_toolbar_apply = 0x7f0601c4;
    public static final int zhihu_bottom_toolbar_apply_text = 0x7f0601c5;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 0x7f0601c6;
    public static final int zhihu_bottom_toolbar_bg = 0x7f0601c7;
    public static final int zhihu_bottom_toolbar_preview = 0x7f0601c8;
    public static final int zhihu_bottom_toolbar_preview_text = 0x7f0601c9;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 0x7f0601ca;
    public static final int zhihu_capture = 0x7f0601cb;
    public static final int zhihu_check_original_radio_disable = 0x7f0601cc;
    public static final int zhihu_item_checkCircle_backgroundColor = 0x7f0601cd;
    public static final int zhihu_item_checkCircle_borderColor = 0x7f0601ce;
    public static final int zhihu_item_placeholder = 0x7f0601cf;
    public static final int zhihu_page_bg = 0x7f0601d0;
    public static final int zhihu_preview_bottom_toolbar_apply = 0x7f0601d1;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 0x7f0601d2;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x7f0601d3;
    public static final int zhihu_preview_bottom_toolbar_back_text = 0x7f0601d4;
    public static final int zhihu_primary = 0x7f0601d5;
    /**
     * Final identifier, 0x7f0601d6. 0x1d6 is 1×256 + 13×16 + 6 = 470, so the indices cover 0
     * through 470, which is 471 entries with none skipped. A hard-coded literal copied from this
     * list refers to a slot in this exact ordering, so use the field name instead.
     */
    public static final int zhihu_primary_dark = 0x7f0601d6;
}
