package filepicker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Modal dialog for choosing a picture file (JPEG, PNG or GIF, the types an ImageIcon shows).
 * After setVisible(true) returns, getSelectedFileName gives the chosen path, or null when the
 * user cancelled.
 */
public class ImageFilePicker extends JDialog implements ActionListener {

	private final JFileChooser chooser = new JFileChooser();
	private String selectedFileName = null;

	public ImageFilePicker(Component owner) {
		super(SwingUtilities.getWindowAncestor(owner), "Select Picture", ModalityType.APPLICATION_MODAL);
		chooser.setFileFilter(new FileNameExtensionFilter("Pictures (jpg, png, gif)", "jpg", "jpeg", "png", "gif"));
		chooser.addActionListener(this);
		add(chooser);
		pack();
		setLocationRelativeTo(owner);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void actionPerformed(ActionEvent e) {
		if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
			selectedFileName = chooser.getSelectedFile().getPath();
		}
		dispose();
	}

	/**
	 * @return the chosen file's path, or null when none was chosen
	 */
	public String getSelectedFileName() {
		return selectedFileName;
	}
}
