package unnamed;

import org.bushe.swing.event.EventSubscriber;

/**
 * Defines a contract for an application object
 * that can publish events.
 */
public interface EventPublisher
{
	public void publish(Object event);
	
	/**
	 * topic is the event class to listen for. The subscriber receives published events of that
	 * class.
	 */
	public boolean subscribe(Class topic, EventSubscriber subscriber);
}
