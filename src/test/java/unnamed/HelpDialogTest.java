/*
 * Checks the HelpDialog frame of a BaseDialog under a preferences node named by PRODUCT_CODE,
 * emptied before each test and removed after all. On OK the frame stores its bounds under the
 * dialog's key, e.g. TEST_DIALOG_width, and a later dialog with the same key opens at those
 * bounds, while a key with nothing stored gets the size passed to the constructor. The confirm
 * hook is asked on the extra and OK buttons and decides whether the dialog closes.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import persistence.PersistentSettings;

/**
 * The frame of every BaseDialog: its bounds are kept under the dialog's key and restored by the
 * next dialog of that kind, and a close hook answering true keeps the dialog open. Needs a display.
 */
class HelpDialogTest {

	/**
	 * Names both the settings node used by the tests and the node deleted in removeTestNode.
	 */
	private static final String PRODUCT_CODE = "HelpDialogTest";

	@BeforeEach
	void openEmptyTestNode() throws BackingStoreException {
		// init followed by removeAll gives each test an empty node, so bounds stored by one test
		// cannot move another's dialog.
		PersistentSettings.init(HelpDialogTest.class, PRODUCT_CODE);
		PersistentSettings.removeAll();
	}

	@AfterAll
	static void removeTestNode() throws BackingStoreException {
		// Deletes the node under this class's package and flushes, so the removal reaches the
		// preferences store.
		Preferences packageNode = Preferences.userNodeForPackage(HelpDialogTest.class);
		packageNode.node(PRODUCT_CODE).removeNode();
		packageNode.flush();
	}

	@Test
	void boundsAreSavedOnCloseAndRestoredUnderTheSameKey() {
		// No parent; 300 by 200 is the size used while nothing is stored for the key.
		BaseDialog first = new BaseDialog("First", "TEST_DIALOG", null, 300, 200);
		HelpDialog frame = first.getFrame();
		Assertions.assertEquals(300, frame.getWidth());
		Assertions.assertEquals(200, frame.getHeight());
		frame.setBounds(50, 60, 350, 250);
		// OK stores the bounds set just before, e.g. 350 as the width.
		frame.onOk(null);

		Assertions.assertEquals(350, PersistentSettings.getInt("TEST_DIALOG_width", 0));
		Assertions.assertEquals(new Rectangle(50, 60, 350, 250),
				new BaseDialog("Second", "TEST_DIALOG", null, 300, 200).getFrame().getBounds());
		// A different key finds nothing stored and keeps the constructor size.
		Assertions.assertEquals(new Dimension(300, 200),
				new BaseDialog("Other", "OTHER_DIALOG", null, 300, 200).getFrame().getSize());
	}

	@Test
	void aHookAnsweringTrueKeepsTheDialogOpen() {
		KeepOpenDialog dialog = new KeepOpenDialog();
		// The extra button asks confirm once; its true answer leaves the dialog unaccepted and
		// stores no bounds.
		dialog.getFrame().onExtra(null);
		Assertions.assertEquals(1, dialog.asked);
		Assertions.assertTrue(dialog.isExtraPressed());
		Assertions.assertFalse(dialog.isAccepted());
		Assertions.assertEquals(0, PersistentSettings.getInt("KEEP_OPEN_width", 0));

		// OK asks confirm a second time; now the dialog is accepted and the width given to the
		// constructor, 400, is stored.
		dialog.getFrame().onOk(null);
		Assertions.assertEquals(2, dialog.asked);
		Assertions.assertTrue(dialog.isAccepted());
		Assertions.assertEquals(400, PersistentSettings.getInt("KEEP_OPEN_width", 0));
	}

	/** Stays open after the optional button, closes after OK. */
	static class KeepOpenDialog extends BaseDialog {
		/**
		 * Counts the calls to confirm.
		 */
		int asked = 0;

		KeepOpenDialog() {
			super("Keep open", "KEEP_OPEN", null, 400, 300);
		}

		@Override
		public boolean confirm() {
			asked++;
			return isExtraPressed();
		}
	}

}
