/*
 * Integer resource identifiers for the button text color and the checked and unchecked radio
 * states.
 */
package d.a.a.a;

public final class c_2 {
  public static final int button_text_color = 2131165277;

  public static final int radio_checked = 2131165354;

  public static final int radio_unchecked = 2131165355;
}
