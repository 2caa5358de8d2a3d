package unnamed;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

/**
 * Wrapper for EventBus class that routes calls out to it.
 */
public class EventBusPublisher implements EventPublisher
    {
    @Override
    public void publish(Object e)
        {
      	  EventBus.publish(e);
        }

    @Override
    public boolean subscribe(Class th, EventSubscriber es)
        {
        // EventBus's result is returned unchanged.
        return EventBus.subscribe(th, es);
        }
    }
