/*
 * Settings panel for page footers, built from a font chooser and three header/footer panels for
 * the first, left and right pages, each given its own key string. The constructor creates, lays
 * out and then configures the sub-panels in that order, because configureSettings calls init
 * methods on components that createComponents must already have made. saveSettings and refresh
 * simply pass through to all four sub-panels.
 */
package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

///CLOVER:OFF
public class FooterSettingsPanel extends JPanel implements Refreshable {

  private FontChooserPanel fontSettings;

  private HeaderFooterPanel firstPageSettings;
  private HeaderFooterPanel leftPagesSettings;
  private HeaderFooterPanel rightPagesSettings;

  public FooterSettingsPanel() {
    createComponents();
    layoutComponents();
    configureSettings();
  }

  private void createComponents() {
    fontSettings = ComponentFactory.newFontChooserPanel();
    firstPageSettings = ComponentFactory.newStatusPanel();
    rightPagesSettings = ComponentFactory.newStatusPanel();
    leftPagesSettings = ComponentFactory.newStatusPanel();
  }

  private void layoutComponents() {
    // A single column that grows and fills, so "wrap" puts each sub-panel on its own full-width
    // line.
    setLayout(new MigLayout("", "[grow, fill]", "[]"));
    add(fontSettings, "wrap");
    JLabel optionsLabel = ComponentFactory.newLabelWithText("Footer Text");
    optionsLabel.setForeground(ComponentFactory.getBorderColor());
    // The heading and the separator share one spanning row split in two, so the separator
    // stretches to the right of the label.
    add(optionsLabel, "gapbottom 1, gapleft 5,span, split 2, aligny center");
    add(new JSeparator(), "gapleft rel, growx");
    add(firstPageSettings, "wrap");
    // Right pages are placed above left pages on screen, although they are configured and saved in
    // the opposite order.
    add(rightPagesSettings, "wrap");
    add(leftPagesSettings, "wrap");
  }

  private void configureSettings() {
    fontSettings.init(
        "Footer Font",
        "TEXT_FOOTER",
        "Courier New",
        10,
        false, false, false);
    firstPageSettings.initSettings(
        "First Page",
        "FOOTER_FIRST_PAGE",
        false, true, false, false, true, false, false, "");
    leftPagesSettings.initSettings(
        "Left Pages",
        "FOOTER_LEFT_PAGES",
        true, false, false, false, true, true, false, "");
    rightPagesSettings.initSettings(
        "Right Pages",
        "FOOTER_RIGHT_PAGES",
        false, false, true, false, true, true, false, "");
  }

  public void saveSettings() {
    fontSettings.saveSettings();
    firstPageSettings.saveSettings();
    leftPagesSettings.saveSettings();
    rightPagesSettings.saveSettings();
  }

  /**
   * Each sub-panel resets itself; the panel keeps no state of its own to restore.
   */
  public void refresh() {
    fontSettings.reset();
    firstPageSettings.reset();
    leftPagesSettings.reset();
    rightPagesSettings.reset();
  }
}

///CLOVER:ON
