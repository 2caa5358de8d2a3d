/*
 * Thread that reads an input stream line by line and prints each line to standard output, prefixed
 * with its type and ">", until the end of the stream. A read error is shown to the user as an
 * error message and ends the thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import message.Messages;

/*
 * This writes data from the stream to the console
 */
class StreamPrinter extends Thread
{
    InputStream stream;
    String type;

    StreamPrinter(InputStream stream, String type)
    {
        this.stream = stream;
        this.type  = type;
    }

    @Override
    public void run()
    {
        try
        {
        	InputStreamReader inputStreamReader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line="";
            while( line != null )
            {
                line = bufferedReader.readLine();
                if( line != null)
                    System.out.println(type + ">" + line);
            }
        }
        catch (IOException ex) {Messages.showError(ex.getMessage());}
    }
}
