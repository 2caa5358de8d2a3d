/*
 * Declares three boolean state queries: locked, hidden and dirty.
 */
package unnamed;

public interface BooleanFlags
{
	public boolean isLocked();
	
	public boolean isHidden();
	
	public boolean isDirty();	
}
