/*
 * Declares int constants naming image resources, for other code to read as ReferenceIds.name.
 * Three fields are blank finals set in the static block, so they are read at run time rather than
 * inlined into callers. Values rise in declaration order.
 */
package app.res2;

/** Resource ids of images. */
public final class ReferenceIds {
  /**
   * The twelve bga_refresh_loadingNN fields take gapless values 2131558467 through 2131558478, in
   * suffix order 01 to 12.
   */
  public static final int bga_refresh_loading01 = 2131558467;

  public static final int bga_refresh_loading02 = 2131558468;

  public static final int bga_refresh_loading03 = 2131558469;

  public static final int bga_refresh_loading04 = 2131558470;

  public static final int bga_refresh_loading05 = 2131558471;

  public static final int bga_refresh_loading06 = 2131558472;

  public static final int bga_refresh_loading07 = 2131558473;

  public static final int bga_refresh_loading08 = 2131558474;

  public static final int bga_refresh_loading09 = 2131558475;

  public static final int bga_refresh_loading10 = 2131558476;

  public static final int bga_refresh_loading11 = 2131558477;

  public static final int bga_refresh_loading12 = 2131558478;

  /**
   * This jumps 62 above bga_refresh_loading12.
   */
  public static final int refresh_head_arrow = 2131558540;

  /**
   * This is a blank final set to 2131558631 in the static block, one below
   * traffic_ic_traffic_question_top.
   */
  public static final int traffic_ic_topbar_back;

  public static final int traffic_ic_traffic_question_top = 2131558632;

  /**
   * The blank finals here and on the next field get 2131558633 and 2131558634 in the static block,
   * filling the gap before traffic_identity_check_big.
   */
  public static final int traffic_ic_traffic_type_buy;

  public static final int traffic_ic_traffic_type_send;

  public static final int traffic_identity_check_big = 2131558635;

  static {
    traffic_ic_topbar_back = 2131558631;
    traffic_ic_traffic_type_buy = 2131558633;
    traffic_ic_traffic_type_send = 2131558634;
  }
}
