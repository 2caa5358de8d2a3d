/*
 * A lazily created single instance whose showMessage passes caption, message lines and index
 * straight to WordFinder2's findWord.
 */
package unnamed;

public final class MessageDialogs {
    private static MessageDialogs instance = null;

    private MessageDialogs() {
    }

    public static MessageDialogs getInstance() {
        if (instance == null) {
            instance = new MessageDialogs();
        }

        return instance;
    }

    public void showMessage(String caption, String[] msg, int index) {
        WordFinder2.getInstance().findWord(caption, msg, index);
    }
}
