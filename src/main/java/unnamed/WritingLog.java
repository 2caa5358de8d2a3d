/*
 * Keeps a CSV log at the path from getTitle. clearSelection creates the file with a header row if
 * it is missing. clearAll appends one row with the current timestamp, the stored word count and
 * the stored minutes. setRange, which record calls, stores both numbers through the setters and
 * then appends the row. The constructor creates the file only when logging is enabled and the file
 * does not yet exist.
 */
package unnamed;

import file.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import message.Messages;

/**
 * Writes rows of date and time, words written and writing time
 * to a CSV file.
 */
public class WritingLog implements TimelineControl
{
 
    /**
     * Read back by getStartTime; it is never negative because setStartTime clamps it.
     */
    private long wordsWritten = 0;
    /**
     * Read back by getEndTime; setEndTime rejects negatives.
     */
    private long writingMinutes = 0;
    
    public WritingLog()
    {
       if (AppInfo.isLoggingEnabled() &&
          isActive() == false) {
          clearSelection();
       }
    }

    public String getTitle()
    {
       // A relative path, so the file lands in the process's working directory.
       return "./target_results.csv";
    }
    
    public final boolean isActive()
    {
       return FileUtils.exists(getTitle());
    }
    
    public final void clearSelection()
    {
      File file = new File(getTitle());
      // An existing file is left untouched, keeping its rows and header.
      if (file.exists() == false) {
         FileWriter fw = null;
         
         try {
            // createNewFile returns false if the file appeared after the exists check; in that
            // case an error is shown and nothing is written.
            if (file.createNewFile()) {
               fw = new FileWriter(file);
               fw.write("Date and Time (YYYY-MM-DD HH:MM:SS), " +
                       "Words Written, Writing Time(minutes)\n");
            }
            else {
               Messages.showError("File " + getTitle() + " already exists");
            }
         }
         catch (IOException e) {
            Messages.showError("Problem creating file " + getTitle() + 
               " " + e);
         }
         finally {
             // fw stays null when creation failed or threw, so close is only called on a writer
             // that was opened.
             if (fw != null) {
                 try {
                     fw.close();
                 } catch (IOException ex) {
                     Messages.showError("Problem closing file " + getTitle() + 
               " " + ex);
                 }
             }
         }
      }
    }
    
    @Override
    public String getDescription()
    {
        //get date info
        Calendar gc = new GregorianCalendar();
        // Set to the moment of the call, so each row records when it was written.
        gc.setTime(new Date());
        // date format is YYYY-MM-DD HH:MM:SS
        return String.format("%1tF %2tT", gc, gc).trim();
    }

    @Override
    public long getStartTime()
    {
        return wordsWritten;
    }

    @Override
    public long getEndTime()
    {
       return writingMinutes;
    }
    
    /**
     * Negative input is clamped rather than rejected: -5 is stored as 0 and 120 as 120.
     */
    @Override
    public void setStartTime(long start)
    {
        //negative values become zero
        wordsWritten = (start >= 0 ? start : 0);   
    }

    @Override
    public void setEndTime(long end)
    {
        // Zero is allowed. A negative value throws and leaves the previous minutes unchanged.
        if (end >= 0) {
            writingMinutes = end;
        }
        else {
            throw new IllegalArgumentException(
                "Writing time in minutes cannot be negative");
        }
    }

    @Override
    public void clearAll()
    {
        FileWriter fw = null;
         
        try {
            // The true flag opens the file in append mode. If the file is missing, FileWriter
            // creates it with no header row.
            fw = new FileWriter(this.getTitle(), true);
            // For 350 words and 25 minutes the row is the timestamp, then ",350,25".
            fw.write(this.getDescription() + "," + this.getStartTime() + 
                    "," + this.getEndTime() + "\n");
         }
         catch (IOException e) {
            Messages.showError("Problem creating file " + getTitle() + 
               " " + e);
         }
         finally {
             if (fw != null) {
                 try {
                     fw.close();
                 } catch (IOException ex) {
                     Messages.showError("Problem closing file " + getTitle() + 
               " " + ex);
                 }
             }
         }
    }

    @Override
    public void setRange(long startWords, long endTime)
    {
        // Both values are set before clearAll writes them. If setEndTime throws, the word count is
        // already updated but no row is appended.
        setStartTime(startWords);
        setEndTime(endTime);
        clearAll();
    }

    /**
     * Appends one row for the session that is ending: words written and writing time in minutes.
     */
    public void record(long words, long minutes)
    {
        // words becomes the word count and minutes the writing time, and the row is written at
        // once.
        setRange(words, minutes);
    }
}
