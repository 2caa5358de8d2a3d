package unnamed;

/**
 * Focuses the owner's first item. owner.items must be non-empty when this runs.
 */
class FocusFirstTask implements Runnable {
    final PromptViewerPanel owner;

    FocusFirstTask(PromptViewerPanel ownerInstance) {
        owner = ownerInstance;
    }

    public void run() {
        //give the first item the focus
        ((PromptPanel) owner.steps.get(0)).requestFocus(true);
    }
}
