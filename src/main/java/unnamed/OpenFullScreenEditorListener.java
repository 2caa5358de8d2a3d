/*
 * Opens the editor's element in a StoryEditorDialog. Afterwards it copies the dialog's text into
 * the editor's bean and publishes the element.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFullScreenEditorListener implements ActionListener {

	final XmlTextEditor editor;

	OpenFullScreenEditorListener(XmlTextEditor xmlTextEditor) {
		editor = xmlTextEditor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StoryEditorDialog boxEditor = new StoryEditorDialog(editor.editorName, "FULL_SCREEN_EDITOR", MainWindow.getInstance(), editor.dirty);
		// The XML text is synced before the dialog receives the element. The dialog is built with
		// the editor's name and dirty flag.
		editor.syncXmlText();
		boxEditor.setElement(editor.getElement());
		boxEditor.setVisible(true);
		editor.xmlBean.setText(boxEditor.getText());
		editor.publishElement(editor.getElement());
	}
}
