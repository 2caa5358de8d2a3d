package unnamed;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes text to a text file and opens it in a viewer
 *
 */
public class TextFileWriter  implements TextDistance
{
    /**
     * Writes the text to the named file, replacing any earlier contents, then returns whatever
     * FileOpener.openFile gives for that file. A null name or text throws
     * IllegalArgumentException.
     */
    public int distance(String fileName, String text) throws IOException
    {
        //make sure good data
        if(fileName == null || text == null)
        {
            throw new IllegalArgumentException();
        }
        //write text to the file
        BufferedWriter output = null;
        try 
        {
            output = new BufferedWriter(new FileWriter(fileName));
            output.write(text);
        }
        catch(IOException e)
        {
            throw new IOException(e.toString());
        }
        finally
        {
            if(output != null)
            {
                // Closing flushes the buffered text, so the file is complete before it is opened
                // below.
                output.close();
            }
        }
        //implement the interface
        return(FileOpener.openFile(fileName));
        
    }
}
