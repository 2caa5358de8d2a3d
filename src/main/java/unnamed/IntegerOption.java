/*
 * Holds an Integer in an IndexHolder, passing the showNull flag through.
 */
package unnamed;

public class IntegerOption extends IndexHolder
{

	public IntegerOption(Integer value)
	{
		super(value);
	}
	
	public IntegerOption(Integer value, boolean showNull)
	{
		super(value, showNull);
	}
	
}
