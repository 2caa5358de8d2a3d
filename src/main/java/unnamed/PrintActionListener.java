/*
 * Prints the relationship graph. On an action it writes a progress line to standard output and
 * hands the owning panel's scene view to the component printer.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener implements ActionListener {
  PrintActionListener(final RelationshipGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    System.out.println("printing...");
    ComponentPrinter.printComponent(owner.scene.getView());
  }

  private final RelationshipGraphPanel owner;
} // ---------------------------------------- end of PrintActionListener ----------------------------------------- //
