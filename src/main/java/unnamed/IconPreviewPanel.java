package unnamed;

import file.FileUtils;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

/**
 * Icon preview panel in the Options dialog.
 * 
 */
public class IconPreviewPanel extends JPanel {
	
	String file = null;

	
	/**
	 * Creates a new panel with no icon.
	 */
	public IconPreviewPanel() {
		// An empty name is not an existing file, so the display starts blank.
		this("");
	}

	/**
	 * Creates a new form with the icon from the passed-in
	 * file.
	 */
	public IconPreviewPanel(String file) {
		// The labels must exist before setFile, because updateIcons sets their icons.
		createControls();
		layoutComponents();
		setFile(file);
		
		// The background comes from the stored setting, or the theme colour when none is stored.
		this.setBackground(PersistentSettings.getColor("BACKGROUND_COLOR",
				ThemeColor.BackgroundColor.getColor()));
		this.setOpaque(true);
	}

	private void createControls() {
		// Lets the panel shrink to almost nothing inside its parent.
		setMinimumSize(new Dimension(1, 1));

		icon48Label = createIconLabel(48);
		icon32Label = createIconLabel(32);
		icon24Label = createIconLabel(24);
		icon16Label = createIconLabel(16);
		setBorder(ComponentFactory.newTitledBorderWithText("Simple Icons"));
	}

	/**
	 * Minimum, maximum and preferred sizes are all size by size, so the label stays square even
	 * when empty.
	 */
	private JLabel createIconLabel(int size) {
		JLabel result = ComponentFactory.newLabel();
		result.setHorizontalAlignment(SwingConstants.CENTER);
		result.setBorder(BorderFactory
				.createLineBorder(ComponentFactory.newColor(204, 204, 204)));
		result.setHorizontalTextPosition(SwingConstants.CENTER);
		result.setIconTextGap(0);
		result.setMaximumSize(ComponentFactory.newDimension(size, size));
		result.setMinimumSize(ComponentFactory.newDimension(size, size));
		result.setPreferredSize(ComponentFactory.newDimension(size, size));
		result.setRequestFocusEnabled(false);
		return result;
	}

	/**
	 * Two rows: 48 and 32 on the first, 24 and 16 on the second.
	 */
	private void layoutComponents() {
		setLayout(new MigLayout("", "[grow]", "[shrink]"));

		add(icon48Label, "align center");
		add(icon32Label, "align center, wrap");
		add(icon24Label, "align center");
		add(icon16Label, "align center,wrap");
	}

	/**
	 * Sets up this panel with an image taken from the
	 * passed-in file. If the filename is not
	 * a real file name a blank icon is displayed.
	 * 
	 * @param filename
	 *            the file name
	 */
	public void setFile(String filename) {
		this.file = filename;
		updateIcons(this.file);
	}

	private JLabel icon16Label;
	private JLabel icon24Label;
	private JLabel icon32Label;
	private JLabel icon48Label;

	/**
	 * Updates this icon panel with an image from the file
	 * represented by the passed-in path. If the file does
	 * not exist, leaves the display blank.
	 * 
	 * @param path
	 *            the filename
	 */
	private void updateIcons(String path) {
		// A null path is treated like a missing file.
		String imageFile = (path == null) ? "" : path;

		if (FileUtils.exists(imageFile)) {
			// One image is scaled to all four sizes, and every label is cleared when the file is
			// missing.
			Icon icon = IconUtils.getFileIcon(imageFile);

			icon48Label.setIcon(IconUtils.scaleIcon(icon, 48, 48));
			icon32Label.setIcon(IconUtils.scaleIcon(icon, 32, 32));
			icon24Label.setIcon(IconUtils.scaleIcon(icon, 24, 24));
			icon16Label.setIcon(IconUtils.scaleIcon(icon, 16, 16));
		} else {
			icon48Label.setIcon(null);
			icon32Label.setIcon(null);
			icon24Label.setIcon(null);
			icon16Label.setIcon(null);
		}
	}
}
