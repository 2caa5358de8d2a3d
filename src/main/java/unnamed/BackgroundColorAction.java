/*
 * Handles a request to change the relationship graph's background. It asks the owning panel for a
 * color, offering the panel's shared default, stores the result in the persistent settings, and
 * paints both the scene and its scroll pane with it.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class BackgroundColorAction implements ActionListener {

  BackgroundColorAction(final RelationshipGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent event) {
    final Color newColor =
        owner.getColorSetting("BACKGROUND_COLOR", "Background " + LanguageSpelling.capitalizedColor(),
            RelationshipGraphPanel.backgroundColor);
    PersistentSettings.putColor("RELATIONSHIPS_GRAPH_BACKGROUND_COLOR", newColor);
    owner.scene.setBackground(newColor);
    owner.scrollPane.setBackground(newColor);
  }

  private final RelationshipGraphPanel owner;

} // -------------------------------- end of BackgroundColorAction --------------------------- //
