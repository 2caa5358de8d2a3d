/*
 * Lists prompt files in a directory, parses prompt elements from an XML tree and turns prompt file
 * names into set names. listFiles first stores the requested name and directory on the object, and
 * its filter joins that name with the application's prompts file name. getItems and
 * listPromptFiles therefore depend on the last name set.
 */
package unnamed;

import file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PromptRepository implements DirectorySource {
    
    private static final String PROMPT_TAG = "prompt";
    
    /**
     * Starts at the application prompts path. setDirectory replaces it only with an existing
     * directory; otherwise it shows an error and keeps the old value.
     */
    private String directory = AppPaths.getPromptsPath();
    /**
     * Stays null until setName is called. String concatenation then puts the text "null" at the
     * front of the filter.
     */
    private String promptName = null;
    
    public String getDirectory() {
        return directory;
    }

    public String getName2() {
        return promptName;
    }
    
    /**
     * Every element named prompt, at any depth below root, becomes a Prompt, in document order.
     */
    public List parsePrompts(Element root) {
                
        List prompts = new ArrayList();
        NodeList nodes1 = root.getElementsByTagName(PROMPT_TAG);
        for (int i=0; i < nodes1.getLength(); i++) {
            Element thisEntry = (Element)nodes1.item(i);
            Prompt prompt = new Prompt(thisEntry);
            prompts.add(prompt);
        }
        
        return prompts;    
    }
    
    public List getItems() {
        return listPromptFiles(promptName);
    }
    
    /**
     * Returns the text between the third-last and second-last periods. For example,
     * "a.Fantasy.prompts.xml" gives periods at 17, 9 and 1 and returns "Fantasy". With fewer
     * periods, or a period at index 0, it returns "".
     */
    String parseSetName(String fileName) {
        
        String setName = "";
        int periodPosition = fileName.lastIndexOf('.');
        if (periodPosition > 0) {
            int periodPosition2 = fileName.substring(0, periodPosition-1).lastIndexOf('.');
            if (periodPosition2 > 0) {
                int periodPosition3 = fileName.substring(0, periodPosition2-1).lastIndexOf('.');
                if (periodPosition3 > 0) {
                    if (periodPosition3 < periodPosition2) {
                        setName = fileName.substring(periodPosition3+1, periodPosition2);
                    }
                }
            }
        }
        
        return setName;
    }
    
    List listPromptFiles(String theName) {
        return listFiles(theName, directory);        
    }
    
    List listFiles(String theName, String theDirectory) {
        
        this.setName(theName);
        this.setDirectory(theDirectory);
        
        // Listing uses theDirectory even if setDirectory refused it. File.list gives null for a
        // missing or unreadable directory, which becomes an empty list.
        File directory = new File(theDirectory);
        String filter = promptName + AppPaths.getPromptsFileName();
        String[] files = directory.list(new ExtensionFilter(this, filter));
        if (files == null) {
            return new ArrayList();
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(files);
    }
    
    public List fetchRemotePrompts() {
        
        RemoteFileFetcher fetcher = new RemoteFileFetcher();
        // Asks RemoteFileFetcher for the names of remote files ending in ".prompts.xml" at a fixed
        // location.
        List fileNames = fetcher.listFiles("http://prompts.example/v4/prompts", ".prompts.xml");
        return fileNames;
    }
    
    /** Give the user friendly name from the set */
    public String getValue(String fileName) {
        // getName already turns underscores into spaces.
        return getName(fileName).replace("_", " ");
    }
    
    /** 
     * Give the name of the set from the name of the file.
     * 
     * @param fileName Name of the file in the set. Cannot be null.
     * 
     * @return Name of the set. Never null.
     */
    private String getName(String fileName) {
        
        String setName = "";
        int periodPosition = fileName.lastIndexOf('.');
        if (periodPosition > 0) {
            int periodPosition2 = fileName.substring(0, periodPosition-1).lastIndexOf('.');
            if (periodPosition2 > 0) {
                // The periods are found as in parseSetName. For example,
                // "dir/My_Set.x.prompts.xml" has its third-last period at 10 and "/" at 3, giving
                // "My_Set" and then "My Set".
                int periodPosition3 = fileName.substring(0, periodPosition2-1).lastIndexOf('.');
                if (periodPosition3 > 0) {
                    
                    // take the last path separator as the start of the name
                    int pathPosition = fileName.lastIndexOf("/");
                    // A backslash is looked for only when there is no "/". With neither, the
                    // position stays -1 and the name starts at index 0.
                    if (pathPosition < 0) {
                        pathPosition = fileName.lastIndexOf("\\");
                    }
                    setName = fileName.substring(pathPosition+1, periodPosition3);
                }
            }
        }
        
        return setName.replace("_", " ");
    }
    
    
    public void setDirectory(String theDirectory) {
        if (FileUtils.exists(theDirectory) && FileUtils.isDirectory(theDirectory)) {
            directory = theDirectory;
        }
        else {
            Messages.showError("Cannot select directory '" + theDirectory + "'");
        }
    }
    
    public void setName(String theName) {
        promptName = theName;
    }
}
