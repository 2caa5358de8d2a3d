package unnamed;

/**
 * Provides methods for accessing a Timeline
 *
 */

public interface TimelineControl {


	/**
	 * Returns the title of the timeline
	 * @return String title
	 */
	public String getTitle();



	/**
	 * Returns true if the timeline is active
	 * @return true if timeline is activated
	 */

	public boolean isActive();


	/**
	 * Resets any selections on the timeline.
	 */
	public void clearSelection();



	/**
	 * Returns the description of the timeline
	 * @return String description
	 */
	public String getDescription();


	/**
	 * Returns the start time of the timeline as a
	 * time in milliseconds.
	 * @return long start time in milliseconds
	 */

	public long getStartTime();


	/**
	 * Returns the end time of the timeline.
	 * @return long time in milliseconds.
	 */

	public long getEndTime();



	/**
	 * Sets the start time of the timeline as a
	 * time in milliseconds.
	 * @param startTime start time in milliseconds
	 */

	public void setStartTime(long startTime);



	/**
	 * Sets the end time of the timeline.
	 * @param endTime end time in milliseconds
	 */

	public void setEndTime(long endTime);
	
	
	
	
	/**
	 * Resets the timeline clearing range and any selection. Use
	 * {@code clearSelection} to reset selection only.
	 */
	public void clearAll();



	/**
	 * Sets the range of the timeline.
	 * @param startTime
	 * @param endTime
	 */
	public void setRange(long startTime, long endTime);


}
