/*
 * Mutable holder pairing an Integer id with a title; the constructor goes through the final
 * setters, so subclasses cannot override them.
 */
package unnamed;

public class IdTitlePair {
    private Integer id;
    private String title;

    public IdTitlePair(final Integer id, final String title) {
        setId(id);
        setTitle(title);
    }

    public final Integer getId() {
        return id;
    }

    public final void setId(final Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }
}
