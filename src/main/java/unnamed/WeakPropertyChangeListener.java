package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import message.Messages;

/**
 * A PropertyChangeListener that wraps another PropertyChangeListener but uses a
 * WeakReference to hold it. When the wrapped listener has been collected, the
 * source's removePropertyChangeListener method is called using reflection.
 *
 */
public class WeakPropertyChangeListener
    implements PropertyChangeListener
{
	/**
	 * Weak reference to underlying target.
	 */
	WeakReference listenerRef;
	/**
	 * The source of the event.
	 */
	Object source;

	/**
	 * Constructor.
	 * 
	 * @param pcl weak reference.
	 * @param source original source.
	 */
    public WeakPropertyChangeListener(PropertyChangeListener pcl, Object source)
    {
        // Only the wrapped listener is held weakly. The source still holds this wrapper strongly
        // until it is removed.
        listenerRef = new WeakReference(pcl);
        this.source = source;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        PropertyChangeListener pcl;
        
        pcl =
            (PropertyChangeListener)listenerRef.get();
        
        // Cleanup happens on the first event after the wrapped listener is collected.
        if (pcl == null)
            removeFromSource();
        else
            pcl.propertyChange(evt);
    }

    private void removeFromSource()
    {
        try {
            // The source's class must have a public
            // removePropertyChangeListener(PropertyChangeListener); otherwise an error message is
            // shown.
            source.getClass()
                    .getMethod(
                            "removePropertyChangeListener",
                            new Class[] { PropertyChangeListener.class })
                    .invoke(source, new Object[] { this });
        } catch (Exception ex) {
        	Messages.showError(ex.getMessage());
        }
    }
}
