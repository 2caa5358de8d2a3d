/*
 * Adapts an ActionHandler to Swing's ActionListener by passing each action event unchanged to the
 * handler given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class DelegatingActionListener3 implements ActionListener {

    final ActionHandler delegate;

    DelegatingActionListener3(ActionHandler handler) {
        this.delegate = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        delegate.handle(event);
    }

}
