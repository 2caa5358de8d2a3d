package unnamed;

import org.w3c.dom.Element;

/**
 * Displays an XML element in some graphical form
 *
 */

 public interface ElementDisplayable {

	/**
	 * Returns the backing XML element for this object
	 * @return element
	 */
	public Element getElement();


	/**
	 * Returns the display name of this object
	 * @return display name
	 */
	public String getDisplayName();


	/**
	 * Returns the short name of this object
	 * @return short name
	 */
	public String getShortName();


	/**
	 * Returns the description of this object
	 * @return description
	 */
	public String getDescriptionText();


	/**
	 * Returns true if the object is, or can be, selected on a panel
	 * @return flag - true if selected
	 */
	public boolean isSelectable();



}
