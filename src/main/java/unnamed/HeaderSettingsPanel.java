package unnamed;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Export settings for the page header: its font and, for the first, right and left pages, the
 * alignment, titles, page numbers and text (keys HEADER_FIRST_PAGE, HEADER_RIGHT_PAGES and
 * HEADER_LEFT_PAGES).
 */
public class HeaderSettingsPanel extends JPanel implements Refreshable {

	private FontChooserPanel fontSettings;

	private HeaderFooterPanel firstPageSettings;
	private HeaderFooterPanel leftPagesSettings;
	private HeaderFooterPanel rightPagesSettings;

	public HeaderSettingsPanel() {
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
		setLayout(new MigLayout("", "[grow, fill]", "[]"));
		add(fontSettings, "wrap");
		JLabel optionsLabel = ComponentFactory.newLabelWithText("Header Text");
		optionsLabel.setForeground(ComponentFactory.getBorderColor());
		add(optionsLabel, "gapbottom 1, gapleft 5,span, split 2, aligny center");
		add(new JSeparator(), "gapleft rel, growx");
		add(firstPageSettings, "wrap");
		add(rightPagesSettings, "wrap");
		add(leftPagesSettings, "wrap");
	}

	/**
	 * By default the first page has no header and the other pages show the story title, on the
	 * outer side of the page.
	 */
	private void configureSettings() {
		fontSettings.init(
				"Header Font",
				"TEXT_HEADER",
				"Courier New",
				10,
				false, false, false);
		firstPageSettings.initSettings(
				"First Page",
				"HEADER_FIRST_PAGE",
				false, true, false, false, false, false, false, "");
		leftPagesSettings.initSettings(
				"Left Pages",
				"HEADER_LEFT_PAGES",
				true, false, false, true, false, false, false, "");
		rightPagesSettings.initSettings(
				"Right Pages",
				"HEADER_RIGHT_PAGES",
				false, false, true, true, false, false, false, "");
	}

	public void saveSettings() {
		fontSettings.saveSettings();
		firstPageSettings.saveSettings();
		leftPagesSettings.saveSettings();
		rightPagesSettings.saveSettings();
	}

	public void refresh() {
		fontSettings.reset();
		firstPageSettings.reset();
		leftPagesSettings.reset();
		rightPagesSettings.reset();
	}
}
