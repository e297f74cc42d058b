/*
 * Integer resource identifiers for the radio button corner radius and stroke border.
 */
package d.a.a.a;

public final class b_2 {
  public static final int radio_button_conner_radius = 2131099861;

  public static final int radio_button_stroke_border = 2131099862;
}
