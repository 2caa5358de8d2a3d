/*
 * Operations an editor must provide: refresh; get and set title, subtitle, author, summary and
 * notes; move in four directions; save; and set a gender. Only setTitle declares IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * The callbacks that an editor implements.
 */
interface EditorCallbacks {
    void refresh();

    void setTitle(String title) throws IOException;

    void setSubtitle(String text);

    void setAuthor(String authorName);

    void setSummary(String summary);

    void setNotes(String notes);

    String getTitle();

    String getSubtitle();

    String getAuthor();

    String getSummary();

    String getNotes();

    void moveUp();

    void moveDown();

    void moveLeft();

    void moveRight();

    public void save();

    public void setGender(Gender gender);
}
