/*
 * Starts the program on a copy of the bundled sample story and checks, through the Swing
 * components the main window builds, that the menu bar, the section tabs and the outliner show it.
 * story() reads the resource and hands the text to the harness, and start() opens what writeStory
 * returns; PromptJobsTest reuses story() for its own window. Components are read inside
 * AppHarness.call after settle(), and describe walks the tree model depth first to get the labels
 * the user would see.
 */
package unnamed;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The program's start: the main window opens on a story file and shows its menus, section tabs and outliner.
 */
class MainWindowStartTest {

	/**
	 * Runs once after all tests in the class and leaves cleanup of the started program to the
	 * harness.
	 */
	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	static String story() throws Exception {
		try (InputStream in = MainWindowStartTest.class.getResourceAsStream("/stories/current.wnw")) {
			// ISO-8859-1 maps each byte to one char, so the file's bytes pass through the String
			// unchanged whatever encoding the story uses.
			return AppHarness.writeStory(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
		}
	}

	@Test
	void windowShowsTheStoryInMenusTabsAndTree() throws Exception {
		MainWindow window = AppHarness.start(story());
		// Lets pending work finish so the menu bar is complete before it is read.
		AppHarness.settle();
		String text = AppHarness.call(() -> {
			JMenuBar bar = window.getJMenuBar();
			StringBuilder menus = new StringBuilder();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				menus.append(bar.getMenu(i).getText()).append('|');
			}
			return menus.toString();
		});
		// Only the first four menus and the last one are fixed, so menus in between can come and
		// go without failing the test.
		Assertions.assertTrue(text.startsWith("File|Story Tools|Export|Settings|"), text);
		Assertions.assertTrue(text.endsWith("Help|"), text);

		JTabbedPane tabs = AppHarness.find(window.getContentPane(), JTabbedPane.class);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.append(tabs.getTitleAt(i)).append('|');
		}
		// The three titles must sit next to each other in this order, but may appear anywhere
		// among the tabs.
		Assertions.assertTrue(titles.toString().contains("Chapters|Characters|Events"), titles.toString());

		JTree tree = AppHarness.find(window.getContentPane(), JTree.class);
		// Starts the walk at the model's root with no indent.
		String outline = AppHarness.call(() -> describe(tree, tree.getModel().getRoot(), 0));
		Assertions.assertTrue(outline.contains("Arrival"), outline);
		Assertions.assertTrue(outline.contains("The stranger"), outline);
		Assertions.assertTrue(outline.contains("Storm"), outline);
	}

	/** The outline as the tree's renderer labels it, one node a line. */
	static String describe(JTree tree, Object node, int depth) {
		// Each node is rendered as unselected, collapsed, unfocused and at row 0, so the text
		// depends only on the node and on whether it is a leaf; the cast requires a renderer whose
		// component is a JLabel.
		TreeModel model = tree.getModel();
		JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false,
				model.isLeaf(node), 0, false);
		StringBuilder b = new StringBuilder();
		// Two spaces per level: a scene under a chapter under the root gets four leading spaces.
		b.append("  ".repeat(depth)).append(label.getText()).append('\n');
		for (int i = 0; i < model.getChildCount(node); i++) {
			b.append(describe(tree, model.getChild(node, i), depth + 1));
		}
		return b.toString();
	}
}
