/*
 * On run, publishes a new link-activated event on the event bus; the stored action is not read.
 */
package unnamed;

import org.bushe.swing.event.EventBus;

class PublishRunnable implements Runnable {
    final LinkClickAction action;

    PublishRunnable(LinkClickAction action) {
        this.action = action;
    }

    public void run() {
        EventBus.publish(new LinkActivatedEvent());
    }
}
