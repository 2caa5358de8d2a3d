package unnamed;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The theme list: stores the chosen theme's name, applies that theme and redraws the program.
 */
class ThemeSelectionListener implements ListSelectionListener {

	final AppearanceSettingsPanel panel;
	final ThemeManager themeManager;

	ThemeSelectionListener(AppearanceSettingsPanel panel, ThemeManager themeManager) {
		this.panel = panel;
		this.themeManager = themeManager;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		Object selected = ((JList) e.getSource()).getSelectedValue();
		// Acts once, when the selection settles on a theme.
		if (!e.getValueIsAdjusting() && selected != null) {
			themeManager.setCurrentThemeName((String) selected);
			// The theme is set before the look and feel is installed, as at start-up.
			themeManager.applyTheme();
			themeManager.applyLookAndFeel();
			panel.refreshColors();
		}
	}
}
