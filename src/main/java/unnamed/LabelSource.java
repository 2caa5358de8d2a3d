package unnamed;

/**
 * Source of labels looked up by index.
 */
public interface LabelSource {


	/**
	 * Returns the label at the given index; getCount gives how many there are.
	 */
	public String getLabel(int index);

	public int getCount();
}
