/*
 * Records the outcome of a SAX parse of the owner's document: every warning, error or fatal error
 * clears the valid flag, and warnings and fatal errors are also shown to the user with line and
 * column. Call reset before reusing it for another parse, since only reset and the constructor set
 * the flag to true.
 */
package unnamed;

import message.Messages;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class XmlErrorHandler implements ErrorHandler {

    private boolean valid;

    final XmlDocument owner;

    XmlErrorHandler(final XmlDocument newOwner) {
	this.owner = newOwner;
	valid = true;
    }

    public boolean isValid() {
	return valid;
    }

    public void reset() {
	valid = true;
    }

    @Override
    public void warning(final SAXParseException e) {
	String message = "Warning: " + e.getMessage() + "\n";
	message +=
		" at line " + e.getLineNumber() + ", column "
			+ e.getColumnNumber() + "\n";
	valid = false;
	Messages.showWarning(message);

    }

    @Override
    public void error(final SAXParseException e) {
	// Recoverable errors only mark the document invalid; no message is shown.
	valid = false;
    }

    /**
     * Shows a message and marks the document invalid.
     */
    @Override
    public void fatalError(final SAXParseException e) {
	String msg = "";
	// The owner's file name, when it is set, heads the message.
	if (owner.fileName != null) {
	    msg += owner.fileName + "\n";
	}
	msg += "Fatal Error: " + e.getMessage() + "\n";
	msg +=
		" at line " + e.getLineNumber() + ", column "
			+ e.getColumnNumber() + "\n";
	valid = false;
	Messages.showError(msg);
    }
}
