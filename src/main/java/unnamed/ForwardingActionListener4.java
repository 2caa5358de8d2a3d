/*
 * Passes every action event, unchanged, to the held ItemSelector's onFirstAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener4 implements ActionListener { public void actionPerformed(ActionEvent e) { handler.onFirstAction(e); } ForwardingActionListener4(ItemSelector itemSelector) { handler = itemSelector; } final ItemSelector handler;}
