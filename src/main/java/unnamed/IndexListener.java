/*
 * Callback that receives the new int index whenever it changes.
 */
package unnamed;

public interface IndexListener
{
	public void onIndexChanged(int i);

}
