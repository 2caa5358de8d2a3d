package unnamed;

import java.util.List;

/**
 * Interface which hides the implementation from calling code.
 */
public interface DirectoryBrowser 
    {
    /**
     * Sets the rooted directory to browse through
     */
    public void setDirectory(String calledPath);
    
    /**
     * The path is passed on each call, separately from the directory set through setDirectory.
     */
    public List listFiles(String path);
    
    public String getDirectory();
    
    public void removeEntry(String fileName);
    }
