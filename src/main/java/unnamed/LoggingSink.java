/*
 * String callback that hands each name it receives to FileOpener.openFile.
 */
package unnamed;

public class LoggingSink implements StringCallback2 {

	public void accept(String name) {
		FileOpener.openFile(name);
	}

}
