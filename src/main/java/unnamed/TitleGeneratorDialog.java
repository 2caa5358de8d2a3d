/*
 * Dialog titled "Create New Title" that switches to BorderLayout, hides its cancel button, and
 * puts a TitlePanel for the given document in the centre.
 */
package unnamed;

import java.awt.BorderLayout;

public class TitleGeneratorDialog extends BaseDialog {

	private TitlePanel panel = null;
	
	public TitleGeneratorDialog(Document2 x) { 
		super("Create New Title", DialogType.TitleGeneratorDialog);
		
		initLayout();
		
		panel = new TitlePanel(x);
	
		hideCancelButton();
		
		add(panel, BorderLayout.CENTER);
	}

	private void initLayout() {
		setLayout(new BorderLayout());
	}

	
}
