package unnamed;

import org.bushe.swing.event.EventSubscriber;

/**
 * Drops every event; subscribe reports success without registering anything.
 */
public class NoOpEventPublisher implements EventPublisher {
  public void publish(Object o) {
    // do nothing
  }

  public boolean subscribe(Class aClass, EventSubscriber eventSubscriber) {
    // do nothing
    return true;
  }
}
