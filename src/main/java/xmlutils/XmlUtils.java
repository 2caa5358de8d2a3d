package xmlutils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers for elements whose properties are child elements: a property is the text of the
 * first child with the property's tag. Setters create the child when it is missing.
 */
public final class XmlUtils {

	/** Tag of the element holding a date's fields, as read by StoryDate. */
	private static final String DATE_TAG = "WNDate";

	private XmlUtils() {
	}

	/**
	 * @return a new element named tag in context's document, not attached to anything.
	 */
	public static Element createElement(Element context, String tag) {
		return context.getOwnerDocument().createElement(tag);
	}

	/**
	 * @return the first child named tag, created and appended when there is none.
	 */
	public static Element createElementIfMissing(Element parent, String tag) {
		Element child = getFirstChild(parent, tag);
		if (child == null) {
			child = createElement(parent, tag);
			parent.appendChild(child);
		}
		return child;
	}

	/**
	 * @return the first child element named tag, or null when there is none.
	 */
	public static Element getFirstChild(Element parent, String tag) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(tag)) {
				return (Element) node;
			}
		}
		return null;
	}

	/**
	 * @return the child elements named tag, in document order.
	 */
	public static List getChildren(Element parent, String tag) {
		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(tag)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * Same as getChildren.
	 */
	public static List getList(Element parent, String tag) {
		return getChildren(parent, tag);
	}

	/**
	 * Returns the itemTag children of the containerTag elements: parent itself when it is named
	 * containerTag, else its containerTag children, else its containerTag descendants at any
	 * depth. So (root, "chapters", "chapter") gives the chapters, (root, "chapter", "scene") the
	 * scenes of every chapter and (chapter, "chapter", "scene") that chapter's scenes.
	 */
	public static List getList(Element parent, String containerTag, String itemTag) {
		List containers;
		if (parent.getNodeName().equals(containerTag)) {
			containers = new ArrayList<Element>();
			containers.add(parent);
		} else {
			containers = getChildren(parent, containerTag);
			if (containers.isEmpty()) {
				containers = getAllDescendents(parent, containerTag);
			}
		}
		List<Element> items = new ArrayList<Element>();
		for (Object container : containers) {
			items.addAll(getChildren((Element) container, itemTag));
		}
		return items;
	}

	/**
	 * @return the elements named tag at any depth below parent, in document order.
	 */
	public static List getAllDescendents(Element parent, String tag) {
		List<Element> descendants = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			descendants.add((Element) nodes.item(i));
		}
		return descendants;
	}

	/**
	 * @return the text of the first child named childTag, or "" when there is none.
	 */
	public static String getText(Element parent, String childTag) {
		Element child = getFirstChild(parent, childTag);
		return child == null ? "" : child.getTextContent();
	}

	/**
	 * Same as getText.
	 */
	public static String getChildText(Element parent, String childTag) {
		return getText(parent, childTag);
	}

	/**
	 * @return getText with each line break replaced by a space.
	 */
	public static String getSingleLineText(Element parent, String childTag) {
		return getText(parent, childTag).replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ');
	}

	/**
	 * Sets the text of the first child named childTag, creating the child when missing.
	 */
	public static void setText(Element parent, String childTag, String value) {
		createElementIfMissing(parent, childTag).setTextContent(value);
	}

	/**
	 * @return the child text as an int, 0 when missing or not a number.
	 */
	public static int getInt(Element parent, String childTag) {
		try {
			return Integer.parseInt(getText(parent, childTag).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void setInt(Element parent, String childTag, int value) {
		setText(parent, childTag, Integer.toString(value));
	}

	/**
	 * @return the child text as a long, 0 when missing or not a number.
	 */
	public static long getLong(Element parent, String childTag) {
		try {
			return Long.parseLong(getText(parent, childTag).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void setLong(Element parent, String childTag, long value) {
		setText(parent, childTag, Long.toString(value));
	}

	/**
	 * Writes "true" or "false".
	 */
	public static void setBoolean(Element parent, String childTag, boolean value) {
		setText(parent, childTag, Boolean.toString(value));
	}

	/**
	 * @return the colour stored by setColor, or null when the child is missing or blank.
	 */
	public static Color getColor(Element parent, String childTag) {
		String text = getText(parent, childTag).trim();
		if (text.length() == 0) {
			return null;
		}
		try {
			return new Color(Integer.parseInt(text), true);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Stores the colour as its ARGB int.
	 */
	public static void setColor(Element parent, String childTag, Color c) {
		setInt(parent, childTag, c.getRGB());
	}

	/**
	 * @return a new unattached element named tag, in context's document, holding the current
	 *         date with the given format ("" marks the date as unset).
	 */
	public static Element getDateElement(Element context, String tag, String format) {
		Element element = createElement(context, tag);
		writeDate(createElementIfMissing(element, DATE_TAG), new Date(), format);
		return element;
	}

	/**
	 * Writes date and its display format into the date child of the child named childTag.
	 */
	public static void setDate(Element parent, Date date, String format, String childTag) {
		Element element = createElementIfMissing(parent, childTag);
		writeDate(createElementIfMissing(element, DATE_TAG), date, format);
	}

	private static void writeDate(Element dateElement, Date date, String format) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		setInt(dateElement, "year", calendar.get(Calendar.YEAR));
		setInt(dateElement, "month", calendar.get(Calendar.MONTH));
		setInt(dateElement, "day", calendar.get(Calendar.DAY_OF_MONTH));
		setInt(dateElement, "hour", calendar.get(Calendar.HOUR_OF_DAY));
		setInt(dateElement, "minute", calendar.get(Calendar.MINUTE));
		setInt(dateElement, "second", calendar.get(Calendar.SECOND));
		setText(dateElement, "era", calendar.get(Calendar.ERA) == GregorianCalendar.BC ? "BC" : "AD");
		setText(dateElement, "format", format == null ? "" : format);
	}

	/**
	 * Renames e in place.
	 *
	 * @return the renamed element, to be used from then on.
	 */
	public static Element rename(Element e, String newTag) {
		return (Element) e.getOwnerDocument().renameNode(e, e.getNamespaceURI(), newTag);
	}
}
