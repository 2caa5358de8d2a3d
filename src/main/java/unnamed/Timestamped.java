package unnamed;

/**
 * This indicates an object has a start and an
 * end.
 *
 */
public interface Timestamped {
	
	/**
	 * Times are longs; only the start time has a setter.
	 */
	public long getStartTime();
	public long getEndTime();
	public void setStartTime(long startTime);

}
