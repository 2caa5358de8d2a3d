package unnamed;

/**
 * Lets a dialog refuse to close and show a status line.
 */
public interface DialogControl {

  /**
   * @return true if the dialog may be closed, false if
   *         the dialog should remain open.
   */
  boolean closeDialog();

  /**
   * Sets the status text.
   */
  void setStatusText(String statusText);
}
