/*
 * Applies the zoom slider to the relationship graph scene. It stores the clamped factor in the
 * panel's shared static field and saves the slider's position in the settings.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistence.PersistentSettings;

class ZoomChangeListener implements ChangeListener {
  ZoomChangeListener(final RelationshipGraphPanel owner) {
    this.owner = owner;
  }

  @Override
  public void stateChanged(final ChangeEvent event) {
    // The slider is read as a percentage: 150 gives 1.5, while 20 is raised to 0.30 and 250 is
    // lowered to 2.00.
    RelationshipGraphPanel.zoomFactor = owner.zoomSlider.getValue() / 100D;
    if (RelationshipGraphPanel.zoomFactor < 0.30D) {
      RelationshipGraphPanel.zoomFactor = 0.30D;
    }
    if (RelationshipGraphPanel.zoomFactor > 2.00D) {
      RelationshipGraphPanel.zoomFactor = 2.00D;
    }
    owner.scene.setZoomFactor(RelationshipGraphPanel.zoomFactor);
    PersistentSettings.putInt("RELATIONSHIP_ZOOM", owner.zoomSlider.getValue());
    owner.scene.validate();
  }

  private final RelationshipGraphPanel owner;
} // --------------------------------------- end of ZoomChangeListener ---------------------------------------------- //
