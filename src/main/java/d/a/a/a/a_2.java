/*
 * Integer resource identifiers for the selected and unselected radio button colors.
 */
package d.a.a.a;

public final class a_2 {
  public static final int radio_button_selected_color = 2131034252;

  public static final int radio_button_unselected_color = 2131034253;
}
