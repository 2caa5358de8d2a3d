package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The authors of a reference, held in its "authors" element, and their text as cited.
 */
public class AuthorList {

	/** Authors named in a citation; more are shown as "et al.". */
	private static final int MAX_AUTHORS = 6;

	private final Element element;

	public AuthorList(Element authorsElement) {
		this.element = authorsElement;
	}

	public Element getElement() {
		return element;
	}

	public int getItemCount() {
		return XmlUtils.getChildren(element, XmlNodeType.author.getNodeName()).size();
	}

	/**
	 * Authors with a name or initials, each as "Name, Initials" with the name's first letter in
	 * upper case, joined by " &" and each followed by a space. Past six authors, " et al." follows
	 * the sixth. E.g. "Smith, J. & Jones, A. ".
	 */
	public String getText() {
		List authors = new ArrayList();
		List children = XmlUtils.getChildren(element, XmlNodeType.author.getNodeName());
		for (int i = 0; i < children.size(); i++) {
			Author author = new Author((Element) children.get(i));
			if (author.isSelectable()) {
				authors.add(author);
			}
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < authors.size() && i < MAX_AUTHORS; i++) {
			Author author = (Author) authors.get(i);
			result.append(capitalize(author.getName().trim()));
			String initials = author.getInitials().trim();
			if (initials.length() > 0) {
				result.append(", ").append(initials);
			}
			if (i + 1 < authors.size()) {
				result.append(i + 1 < MAX_AUTHORS ? " &" : " et al.");
			}
			result.append(' ');
		}
		return result.toString();
	}

	private String capitalize(String name) {
		if (name.length() == 0) {
			return name;
		}
		return name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
	}
}
