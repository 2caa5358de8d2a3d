/*
 * Contract for objects with an editable title and description, plus a read-only summary.
 */
package unnamed;

public interface Describable 
{
	public String getTitle();
	public void setTitle(String title);
	
	public String getDescription();
    public String getSummary2();
	public void setDescription(String description);
}
