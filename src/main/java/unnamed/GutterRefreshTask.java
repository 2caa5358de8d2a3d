package unnamed;

/**
 * This task updates and repaints the gutter whenever
 * the preferred height of the text component changes.
 * 
 * @see LineNumberGutter
 */
class GutterRefreshTask implements Runnable {

  GutterRefreshTask(LineNumberGutter gutter) {
    this.gutter = gutter;
  }

  /**
   * Update and repaint the gutter.
   * This checks that there has been a change
   * before applying the update.
   */
  @Override
  public void run() {
    // Despite the field name, lastWidth holds the text component's preferred height. The gutter is
    // updated only when that height has changed.
    int newWidth = gutter.textComponent.getPreferredSize().height;
    if (gutter.lastWidth != newWidth) {
      gutter.updateWidth();
      gutter.repaint();
      gutter.lastWidth = newWidth;
    }
  }
  final LineNumberGutter gutter;
}
