/*
 * Contract for objects that carry the display text, tooltip, link, type, description, keyword and
 * category of an action-like entry, together with the Swing action it runs. Callers can treat
 * different implementations alike through these paired setters and getters.
 */
package unnamed;

import javax.swing.AbstractAction;

/**
 * Interface that can help consolidate differently-implemented
 * entities that support Action-like behaviors.
 */
public interface ActionTextHolder {
	public void setText(String text);
	public String getText();
	public void setToolTipText(String text);
	public String getToolTipText();
	public void setUrl(String urls);
	public String getUrl();
	public void setType(String type);
	public String getType();
	public void setDescription(String description);
	public String getDescription();
	public void setKeyword(String keyword);
	public String getKeyword();
	public void setCategory(String category);
	public String getCategory();
	public void setAction(AbstractAction action);
	public AbstractAction getAction();
}
