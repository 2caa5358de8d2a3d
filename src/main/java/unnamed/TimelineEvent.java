/*
 * Reads one timeline entry from an XML element: the TEXT, integer DATE_START and DATE_END values,
 * and SECTION codes under SECTIONS, which are mapped to EventCategory values. Events sort by start
 * year only. getDateString renders the start year, adding a BC suffix for negative years.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Holds a timeline event or date and provides accessors
 * and mutators for those elements.
 *
 */
public class TimelineEvent
    implements Comparable {

  private String text = null;
  private int startYear = 0;
  private int endYear = 0;
  /**
   * Holds EventCategory values in element order. getSections returns this list itself, so a caller
   * that changes it changes the event.
   */
  private List sections = null;

  /** Creates a new instance of TimelineEvent */
  public TimelineEvent(Element element) {
    super();
    if (element == null) {
      throw new IllegalArgumentException("Element is null");
    }

    // Sections load before the years, and an unknown section code throws IllegalStateException, so
    // one bad code makes the whole constructor fail.
    loadText(element);

    loadSections(element);
    loadStartYear(element);
    loadEndYear(element);

  }

  /**
   * The text of the event.
   *
   * @return The text for the event
   */
  public String getText() {
    return text;
  }

  /**
   * @return BC/AD date string
   */
  public String getDateString() {
    String dateString;
    dateString = "";
    // Negative years are BC: -44 gives "44BC", 1066 gives "1066" and 0 gives "0". The end year is
    // not used here.
    if (this.getStartYear() >= 0) {
      dateString = this.getStartYear() + "";
    } else {
      dateString = (-this.getStartYear()) + "BC";
    }

    return dateString;
  }

  private void loadText(Element element) {
    this.text = XmlUtils.getText(element, "TEXT");
  }

  private void loadStartYear(Element element) {
    this.startYear = XmlUtils.getInt(element, "DATE_START");
  }

  private void loadEndYear(Element element) {
    this.endYear = XmlUtils.getInt(element, "DATE_END");
  }

  private void loadSections(Element element) {
    String text;

    sections = new ArrayList();
    List list =
        XmlUtils.getList(element, "SECTIONS", "SECTION");
    for (int j = 0; j < list.size(); j++) {
      Element ele = (Element) list.get(j);
      // Codes are trimmed and upper-cased with the English locale before matching, so " mil " maps
      // to Military.
      text = ele.getTextContent().trim().toUpperCase(Locale.ENGLISH);
      EventCategory category;
      if (text.equals("AL")) {
        category = EventCategory.ArtsAndLiterature;
      } else if (text.equals("ENT")) {
        category = EventCategory.Entertainment;
      } else if (text.equals("HIS")) {
        category = EventCategory.Historical;
      } else if (text.equals("MIL")) {
        category = EventCategory.Military;
      } else if (text.equals("POL")) {
        category = EventCategory.Political;
      } else if (text.equals("REL")) {
        category = EventCategory.Religious;
      } else if (text.equals("SCI")) {
        category = EventCategory.Science;
      } else if (text.equals("SOC")) {
        category = EventCategory.Social;
      } else {
        throw new IllegalStateException("Section text '" + text + "' is not valid");
      }
      this.getSections().add(category);

    }

  }

  public void setText(String text) {
    this.text = text;
  }

  public List getSections() {
    return this.sections;
  }

  public int getStartYear() {
    return this.startYear;
  }

  public int getEndYear() {
    return this.endYear;
  }

  /**
   * Compares start years only. 1066 against 1215 gives -1, and two events with the same start year
   * give 0 whatever their text or end year. An argument that is not a TimelineEvent throws
   * ClassCastException at the cast.
   */
  public int compareTo(Object object) {
    TimelineEvent other = (TimelineEvent) object;
    int result = 0;
    // 0 if same date
    if (this.getStartYear() < other.getStartYear()) {
      result = -1;
    }
    if (this.getStartYear() > other.getStartYear()) {
      result = 1;
    }
    return result;
  }

}
