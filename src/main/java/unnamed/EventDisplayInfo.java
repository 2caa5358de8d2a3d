package unnamed;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Defines the elements that describe an event for purposes of display.
 *
 */

interface EventDisplayInfo {

	/** Returns the internal id of the target event.
	 * @return long id.
	 */
	public long getId();


	/** Returns the display name of the Event.
	 * @return String name.
	 */
	public String getLabel();


	/** Returns the description of the Event.
	 * @return String description.
	 */
	public String getDescription();


	/** Returns a short description of the Event.
	 * @return String short description.
	 */
	public String getShortDescription();


	/** Returns the subtitle of the Event.
	 * @return String subtitle.
	 */
	public String getSubtitle();


	/** Returns the title color to display for an item.
	 * @return Color title color.
	 */
	public Color getTitleColor();


	/** Returns a small icon associated with an item.
	 * @return Icon.*/
	public Icon getIcon();

	/** Returns a large icon associated with an item.
	 * @return Icon.*/
	public Icon getLargeIcon();


	/** Sets the date range for the target event.
	 */
	public void setSpan(long startTime, long endTime, int zoomScaleSeconds);

}
