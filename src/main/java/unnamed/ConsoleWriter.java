package unnamed;

import javax.swing.JEditorPane;

/**
 * Sends a report to the printer.
 * 
 *
 */
public class ConsoleWriter {
	
	/**
	 * Prints the HTML-marked message through java.awt.print, after the user has chosen a printer in
	 * the print dialog; cancelling the dialog prints nothing.
	 */
	public void print(String message) {
		new HtmlEditorPrinter().printEditorPane(new JEditorPane("text/html", message));
	}
}
