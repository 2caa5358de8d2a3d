/*
 * Builds a context menu for one XML element and shows it over a component. Callers must set the
 * element and the point first; decorate checks both, builds a new menu and shows it at the point.
 * The element's kind decides the entries: color entries for structural elements and a sort submenu
 * for inline ones. The sort comparators depend on whether the element holds characters,
 * references, events or something else. Citation elements on Windows also get a print entry.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.w3c.dom.Element;

import utils.Args;

import xmlutils.XmlUtils;

/**
 * Builds and shows the popup menu for an element: color settings, sorting of its children and, on Windows,
 * printing of the tree.
 *
 */
public class TreeItemPopupMenu implements ComponentDecorator {

  /**
   * Element the menu acts on. Every action built here receives it at construction, so changing it
   * later only affects the next menu built.
   */
  private Element element = null;
  /**
   * Pixel location of the menu, in the coordinate space of the component passed to decorate.
   */
  private Point point = null;
  /**
   * Replaced by a new menu on each decorate call.
   */
  private JPopupMenu popupMenu = null;

  /**
   * Assembles the menu from separate checks on the element's kind, so an element that passes more
   * than one check gets entries from each.
   */
  private JPopupMenu buildPopupMenu() {
    popupMenu = new JPopupMenu();
    popupMenu.setLocation(point.x, point.y);

    if (Defaults.isStructuralElement(element)) {
      // Only character elements get the background and symbol color entry, and it comes first.
      if (ElementTypes.isCharacter(element)) {
        popupMenu.add(createBackgroundItem());
      }
      popupMenu.add(createIdentifyingItem());

      // The clear entry is offered only when the element already has an identifyingColor child.
      if (XmlUtils.getFirstChild(element, "identifyingColor") != null) {
        popupMenu.add(createClearIdentifyingItem());
      }
    }

    if (Defaults.isInlineElement(element)) {
      popupMenu.add(createSortMenu());
    }
    // Printing acts on the citation's parent, not on the citation itself, and the cast requires
    // that parent node to be an Element.
    if (CommonUtils.isWindows() && Defaults.isCitationElement(element)) {
      popupMenu.add(createMenuItem(new PrintTreeAction((Element) element.getParentNode()), "Print Tree", "Print details of tree"));
    }
    return popupMenu;
  }

  // ----------------------------------------- //

  private JMenuItem createBackgroundItem() {
    final JMenuItem item = new JMenuItem();
    item.setAction(new EditAction(element));
    item.setText("Set Background and Symbol " + LanguageSpelling.capitalizedColors());
    item.setToolTipText("Set Background and Symbol " + LanguageSpelling.colorsWord() + " for this tree item");
    return item;
  }

  private JMenuItem createIdentifyingItem() {
    final JMenuItem item = new JMenuItem();
    item.setAction(new IdentifyingColorAction(element));
    item.setText("Set Identifying " + LanguageSpelling.capitalizedColor());
    item.setToolTipText("Set " + LanguageSpelling.getColor() + " for this tree item");
    return item;
  }

  private JMenuItem createClearIdentifyingItem() {
    final JMenuItem item = new JMenuItem();
    item.setAction(new ClearColorAction(element));
    item.setText("Clear Identifying " + LanguageSpelling.capitalizedColor());
    item.setToolTipText("Clear " + LanguageSpelling.getColor() + " for this tree item");
    return item;
  }

  /**
   * Builds entries whose action the caller creates, such as printing.
   */
  private JMenuItem createMenuItem(AbstractAction action, String text, String toolTip) {
    final JMenuItem item = new JMenuItem();
    item.setAction(action);
    item.setText(text);
    item.setToolTipText(toolTip);
    return item;
  }

  /**
   * Each sort item gets its own SortChildrenAction, bound to the current element and the given
   * comparator.
   */
  private JMenuItem createSortItem(Comparator comparator, String text, String toolTip) {
    final JMenuItem item = new JMenuItem();
    item.setAction(new SortChildrenAction(comparator, element));
    item.setText(text);
    item.setToolTipText(toolTip);
    return item;
  }

  private JMenu createSortMenu() {
    final JMenu menu = new JMenu();
    // The menu title uses TabValues' text for the tag name, with the tag name itself passed as the
    // fallback.
    menu.setText("Sort " + TabValues.getTextOrDefault(element.getTagName(), element.getTagName()));
    menu.setToolTipText("Sort these " + TabValues.getTextOrDefault(element.getTagName(), element.getTagName()));

    // Characters get ten entries in five pairs, ascending then descending: by display name, first
    // name, last name, usual name and date of birth.
    if (ElementTypes.isCharacters(element)) {
      // by display name
      menu.add(createSortItem(new DisplayNameAscendingComparator(), "Display Name Ascending (A..Z)", "Name shown on tree from A..Z"));
      menu.add(createSortItem(new DisplayNameDescendingComparator(), "Display Name Descending (Z..A)", "Name shown on tree from Z..A"));
      // by first name
      menu.add(createSortItem(new ElementNameComparator2(), "First Name Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new ElementNameComparator(), "First Name Descending (Z..A)", "Sort from Z..A"));
      // by last name
      menu.add(createSortItem(new LastNameAscendingComparator(), "Last Name Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new LastNameDescendingComparator(), "Last Name Descending (Z..A)", "Sort from Z..A"));
      // by usual name
      menu.add(createSortItem(new ElementTitleComparator(), "Usual Name Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new TitleComparator2(), "Usual Name Descending (Z..A)", "Sort from Z..A"));
      // by age
      menu.add(createSortItem(new ElementComparator3(),
          "Sort by D.O.B. (Youngest to oldest)", "Sort by age (Young to old)"));
      menu.add(createSortItem(new ElementComparator(),
          "Sort by D.O.B. (Oldest to youngest)", "Sort by age (Old to young)"));

    } else if (ElementTypes.isReferences(element)) {
      // References sort by title or by publication date, each in both directions.
      menu.add(createSortItem(new TitleComparator3(), "Title Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new TitleComparator(), "Title Descending (Z..A)", "Sort from Z..A"));
      menu.add(createSortItem(new ElementOrderComparator(),
          "Sort by Publication Date (Oldest first)", "Sort by Publication  Date (oldest first)"));
      menu.add(createSortItem(new PublicationDateDescendingComparator(),
          "Sort by Publication Date (Most recent first)", "Sort by Publication  Date (most recent first)"));
    } else if (ElementTypes.isEvents(element)) {
      // Events share the title pair with references and add start date and end date pairs, six
      // entries in all.
      menu.add(createSortItem(new TitleComparator3(), "Title Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new TitleComparator(), "Title Descending (Z..A)", "Sort from Z..A"));
      menu.add(createSortItem(new EventComparator(),
          "Sort by Start Date (Oldest first)", "Sort by Start Date (Oldest first)"));
      menu.add(createSortItem(new RelationshipOrderComparator(),
          "Sort by Start Date (Most recent first)", "Sort by Start Date (Most recent first)"));

      menu.add(createSortItem(new EndDateAscendingComparator(),
          "Sort by End Date (Oldest first)", "Sort by End Date (Oldest first)"));

      menu.add(createSortItem(new RelationComparator(),
          "Sort by End Date (Most recent first)", "Sort by End Date (Most recent first)"));
    } else {
      // Any other inline element gets only the title pair.
      menu.add(createSortItem(new TitleComparator3(), "Title Ascending (A..Z)", "Sort from A..Z"));
      menu.add(createSortItem(new TitleComparator(), "Title Descending (Z..A)", "Sort from Z..A"));
    }

    return menu;
  }; // ---------------------------------------------------------- createSortMenu ------------ //

  // ----------------------------------------- //

  /**
   * Set the element the menu acts on.
   *
   * @param element
   *          an element of the tree
   */

  public void setElement(final Element element) {
    this.element = element;
  }

  /**
   * Set the pixel location for the menu.
   *
   * @param point
   *          the location to use for the popup
   */

  public void setPoint(final Point point) {
    this.point = point;
  }

  /**
   * Decorate this menu for the given component at the given pixel coordinates.
   */
  @Override
  public void decorate(final Component component) {
    // buildPopupMenu dereferences both point and element, so both setters must run before this
    // call.
    Args.checkArgument(element, "Call setElement() first");
    Args.checkArgument(point, "Call setPoint() first");
    // A new menu is built on every call, so it reflects the element's current state, such as
    // whether it now has an identifyingColor child.
    popupMenu = buildPopupMenu();
    popupMenu.show(component, point.x, point.y);
  };

} // ------------------------------ end of TreeItemPopupMenu ------------------------------ //
