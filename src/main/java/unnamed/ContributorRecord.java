/*
 * Wraps a DOM element for a reference entry: the title, other text, pages, id, publication date
 * and author list are read into fields, and each setter writes its value back into the element.
 * setElement reads the children once and creates missing publicationDate and authors children.
 * toString joins authors, (date), title, (pages) and other text into one citation-style string;
 * getSummary stops after the title.
 */
package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ContributorRecord implements ElementDisplayable {

	private Element element = null;
	private String title = null;
	private String other = null;
	private String pages = null;
	private StoryDate publicationDate = null;
	private long id = 0;
	private AuthorList authors = null;

	public ContributorRecord(Element element) {
		setElement(element);
	}

	@Override
	public Element getElement() {
		return element;
	}

	/**
	 * Changes the element as well as reading it, because missing publicationDate and authors
	 * children are created; requireNonNegative is applied to the id.
	 */
	public void setElement(Element element) {
		this.element = element;
		title = XmlUtils.getSingleLineText(this.element, "title");
		other = XmlUtils.getChildText(this.element, "other");
		pages = XmlUtils.getChildText(this.element, "pages");
		id = XmlUtils.getLong(this.element, "id");
		ElementTypes.requireNonNegative(id);
		publicationDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, "publicationDate"));
		authors = new AuthorList(XmlUtils.createElementIfMissing(this.element, "authors"));
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		XmlUtils.setText(element, "title", this.title);
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
		XmlUtils.setText(element, "other", this.other);
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
		XmlUtils.setText(element, "pages", this.pages);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
		XmlUtils.setLong(element, "id", this.id);
	}

	public void setPublicationDate(StoryDate publicationDate) {
		this.publicationDate = publicationDate;
		ElementTypes.setDate(element, this.publicationDate, "publicationDate");
	}

	/**
	 * Changes the existing StoryDate, which wraps the element's publicationDate child, instead of
	 * replacing it.
	 */
	public void setDate(Date date) {
		this.publicationDate.setDate(date);
	}

	public StoryDate getPublicationDate() {
		return publicationDate;
	}

	public AuthorList getAuthors() {
		return authors;
	}

	/**
	 * Removes the current authors child and appends the new list's element at the end of the
	 * record.
	 */
	public void setAuthors(AuthorList authors) {
		this.authors = authors;
		Element authorsElement = XmlUtils.getFirstChild(element, "authors");
		element.removeChild(authorsElement);
		element.appendChild(this.authors.getElement());
	}

	@Override
	public String getDisplayName() {
		return XmlNodeType.reference.getNodeName();
	}

	@Override
	public String getShortName() {
		return XmlNodeType.reference.getNodeName();
	}

	@Override
	public String getDescriptionText() {
		return "";
	}

	/**
	 * True as soon as any one of the title, pages, other text, authors or date format has content.
	 */
	@Override
	public boolean isSelectable() {
		boolean ret = false;

		if (getTitle().trim().length() > 0) {
			ret = true;
		} else if (getPages().trim().length() > 0) {
			ret = true;
		} else if (getOther().trim().length() > 0) {
			ret = true;
		} else if (getAuthors().getItemCount() != 0) {
			ret = true;
		} else if (!getPublicationDate().getFormat().equals("")) {
			ret = true;
		}
		return ret;
	}

	@Override
	public String toString() {
		String s = "";

		// The author text is appended with no separator; the date and title builders supply their
		// own trailing spaces.
		s += authors.getText();
		s += buildDateText();
		s += buildTitleText();
		s += buildPagesText();
		s += buildOtherText();

		return s.trim();
	}

	public String getSummary() {
		String s = "";
		s += authors.getText();
		s += buildDateText();
		s += buildTitleText();
		return s.trim();
	}

	/**
	 * For example, "12-15" becomes "(12-15). ", and blank pages give an empty string.
	 */
	private String buildPagesText() {
		String s = pages.trim();
		if (s.length() > 0) {
			s = "(" + s + "). ";
		}
		return s;
	}

	private String buildOtherText() {
		return other.trim();
	}

	/**
	 * For example, "A Study" becomes "A Study. " and "Done." becomes "Done. ", so no period is
	 * doubled.
	 */
	private String buildTitleText() {
		String s = title.trim();
		if (s.length() > 0) {
			if (!s.endsWith(".")) {
				s += ".";
			}
			s += " ";
		}
		return s;
	}

	private String buildDateText() {
		// A null date text is treated like an empty one, so no empty parentheses are added.
		String s = publicationDate.toString();
		if (s == null) {
			s = "";
		}
		if (s.length() > 0) {
			s = "(" + s + "). ";
		}
		return s;
	}
}
