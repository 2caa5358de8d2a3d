/*
 * Holds one Document2. setStoryData throws NullPointerException on null, while getStoryData
 * returns null until a value has been set.
 */
package unnamed;

public class StoryDataHolder
{
	private Document2 storyData = null;

	public StoryDataHolder()
	{
	}

	public Document2 getStoryData()
	{
		return storyData;
	}

	public void setStoryData(final Document2 storyData)
	{
		checkNotNull(storyData);
		this.storyData = storyData;
	}

	private void checkNotNull(final Document2 data)
	{
		if (data == null)
		{
			throw new NullPointerException("StoryData is null. Call setStoryData() first.");
		}
	}

}
