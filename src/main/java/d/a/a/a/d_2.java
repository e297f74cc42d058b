/*
 * Attribute identifier array for SegmentedGroup. Each index constant gives the position of one
 * attribute within that array, from border width (0) to tint color (3).
 */
package d.a.a.a;

public final class d_2 {
  public static final int[] SegmentedGroup = {
    2130903439, 2130903440, 2130903441, 2130903442
  };

  public static final int SegmentedGroup_sc_border_width = 0;

  public static final int SegmentedGroup_sc_checked_text_color = 1;

  public static final int SegmentedGroup_sc_corner_radius = 2;

  public static final int SegmentedGroup_sc_tint_color = 3;
}
