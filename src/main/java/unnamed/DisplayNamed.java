package unnamed;

/**
 * Provides name
 */
public interface DisplayNamed
   {
   /**
    * @return Returns the display name.
    */
   String getDisplayName();   
   }
