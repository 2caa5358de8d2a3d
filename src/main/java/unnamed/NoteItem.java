/*
 * Holds a note element's title, description and id as cached fields, loaded together in
 * setElement. Each setter updates both the cached field and the matching child in the element.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Note data backed by a note element.
 */
public class NoteItem implements Describable, ElementDisplayable {

	/** {@link ElementTypes#isNote(Element)} */
	private Element element = null;

	private String title = null;

	private String description = null;

	private long id = 0;

	public NoteItem(Element element2) {
		setElement(element2);
	}

	public void setElement(Element element2) {
		element = element2;
		title = XmlUtils.getSingleLineText(element, "title");
		description = XmlUtils.getChildText(element, "description");
		id = XmlUtils.getLong(element, "id");
		// The id check runs last, so the title and description are already replaced when it is
		// called.
		ElementTypes.requireNonNegative(id);
	}

	public Element getElement() {
		return element;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		XmlUtils.setText(element, "title", this.title);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		XmlUtils.setText(element, "description", this.description);
	}

	public long getId() {
		return id;
	}

	public void setId(long noteId) {
		id = noteId;
		XmlUtils.setLong(element, "id", id);
	}

	public String getDisplayName() {
		return XmlNodeType.note.getNodeName();
	}

	public String getShortName() {
		return XmlNodeType.note.getNodeName();
	}

	public String getDescriptionText() {
		return "";
	}

	public boolean isSelectable() {
		boolean isSelectable = false;
		// A note is selectable if either its title or its description has non-whitespace text; for
		// example, a blank title with description "x" still counts.
		if (getTitle().trim().length() > 0) {
			isSelectable = true;
		} else if (getDescription().trim().length() > 0) {
			isSelectable = true;
		}
		return isSelectable;
	}

	/** Get summary, expanding text markup for display. */
	public String getSummary2() {
		// Works on the cached description, so it reflects setDescription but not direct edits to
		// the element.
		return TextMarkup.expandedText(getDescription());
	}
}
