/*
 * Action listener that makes the XML text editor sync its text on every action event it receives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorCloseListener implements ActionListener {

	final XmlTextEditor editor;

	EditorCloseListener(XmlTextEditor xmlTextEditor) {
		editor = xmlTextEditor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editor.syncXmlText();
	}
}
