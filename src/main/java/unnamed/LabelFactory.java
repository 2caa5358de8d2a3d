package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Builds labels according to the application's standard layout.
 */
public class LabelFactory {

  /**
   * @param title The text to denote
   * field being labelled.
   * @return A Label Jcomponent that is right-justified.
   */
  public static JLabel createRightLabel(final String title) {
    // Each call builds a new label, with its text placed against the label's right edge.
    JLabel label = new JLabel(title);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    return label;
  }

}
