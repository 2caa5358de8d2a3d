package unnamed;

/**
 * Menu commands for the project lifecycle and exit. Each command results in one argument-free call
 * to the implementer.
 */
public interface MenuCallbacks  {
	
	/**
     * Callback to create a new project.
     */
    public void onCreate();

    
    /**
     * Callback to open an existing project.
     */
    public void onOpen();
    
    
    /**
     * Callback to close a project.
     */
    public void onClose();
    
     /**
      * Callback to save a project.
      */
    public void onSave();
    
    
    /**
     * Callback to close the application window.
     */
    public void onExit();
}
