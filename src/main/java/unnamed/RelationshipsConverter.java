/*
 * Command-line converter that turns a comma-separated relationships file into an XML file. main
 * fixes both file names in static fields and calls convert, which reads the header line for its
 * column count, wraps the output in relationshipset and relationships elements, and hands each
 * later line to writeRelationship. That method checks the column count and writes one relationship
 * element, using writeEntries for the two space-separated list columns. Errors are reported
 * through Messages and do not stop the run.
 */
package unnamed;

import file.FileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import message.Messages;

import text.TextUtils;

public class RelationshipsConverter 
{
    /**
     * Set by main before convert runs; convert reads the first, and the second names the XML file
     * that FileWriter creates or overwrites.
     */
    private static String csvFileName = null;
    private static String xmlFileName = null;
    /**
     * Only the length of the header is used, as the column count each data row must match.
     */
    private String[] headerFields = null;
    
    //***************************************************************************
    public static void main(String[] args)
    {
        RelationshipsConverter rels = new RelationshipsConverter();
        csvFileName = "familyRelationships.csv";
        xmlFileName = "familyRelationships.xml";
        rels.convert();
        System.exit(0);
    }
    
    //***************************************************************************
    private void convert()
    {
        if(FileUtils.exists(csvFileName))
        {
            //initialize for reading
           BufferedReader reader = null;
           BufferedWriter xmlWriter = null;
           
            try
            {
                reader = new BufferedReader(new FileReader(csvFileName));
                xmlWriter = new BufferedWriter(new FileWriter(xmlFileName));
                // The header must be consumed before the loop so it is not written as a
                // relationship; on an empty file it stays null and the loop body never runs.
                readHeader(reader);
                //write header info
                xmlWriter.write("<relationshipset>" + TextUtils.NEW_LINE);
                xmlWriter.write(" <relationships>" + TextUtils.NEW_LINE);
                String text = "";
                while((text = reader.readLine()) != null)
                {
                    writeRelationship(xmlWriter, text);
                }
                //write header info
                xmlWriter.write(" </relationships>" + TextUtils.NEW_LINE);
                xmlWriter.write("</relationshipset>" + TextUtils.NEW_LINE);
            } catch (IOException ex) 
            {
                Messages.showError("Problem reading from file " + csvFileName + " " + ex);
            }
            //close opened resources
            finally
            {
                // Each close has its own try, so a failure closing the reader still lets the
                // writer be closed and flushed.
                if(reader != null)
                {
                    try 
                    {
                        reader.close();
                    } catch (IOException e)
                    {
                        Messages.showError(e.getMessage());
                    }
                }
                if(xmlWriter != null)
                {
                    try 
                    {
                        xmlWriter.close();
                    } catch (IOException e)
                    {
                        Messages.showError(e.getMessage());
                    }
                }
            }
        }
        else
        {
           Messages.showError("Cannot open file " + csvFileName); 
        }
    }
    
    //***************************************************************************
    private void writeRelationship(BufferedWriter writer, String text)
    {
        try 
        {
            String[] fields = text.split(",");  // fields are comma separated in the CSV file 
            // String.split drops trailing empty fields, so a row whose last columns are blank
            // splits short and is reported rather than written; with a six-column header,
            // "a,b,c,d,e," yields 5 fields.
            if(fields.length == headerFields.length)
            {
                writer.write("  <relationship>" + TextUtils.NEW_LINE);
                // Columns map as 0 name, 1 display name, 4 and 5 male and female reciprocals, 2
                // synonyms and 3 genders; the XML order differs from the column order.
                writer.write("      <name>" + TextUtils.escapeXml(fields[0].trim()) + "</name>" + TextUtils.NEW_LINE);
                writer.write("      <display_name>" + TextUtils.escapeXml(fields[1].trim()) + "</display_name>" + TextUtils.NEW_LINE);
                writer.write("      <reciprocal_male>" + TextUtils.escapeXml(fields[4].trim()) + "</reciprocal_male>" + TextUtils.NEW_LINE);
                writer.write("      <reciprocal_female>" + TextUtils.escapeXml(fields[5].trim()) + "</reciprocal_female>" + TextUtils.NEW_LINE);
                writeEntries(writer, fields[2], "synonyms", "synonym");
                writeEntries(writer, fields[3], "genders", "gender");
                writer.write("  </relationship>" + TextUtils.NEW_LINE);
            }
            else
            {
                Messages.showError("Cannot split text '" + text + "' into fields");
            }
        } catch (IOException ex) 
        {
            Messages.showError("Cannot write text '" + text + "' to file " + ex);
        }
    }
    
    //***************************************************************************
    private void writeEntries(BufferedWriter writer, String text, String parentTag, String individualTag)
    {
        try 
        {
            String[] strings = text.split(" "); // string are space separated in the CSV file
            // The container element is written even when the column holds no members, giving an
            // empty synonyms or genders element.
            writer.write("          <" + parentTag + ">" + TextUtils.NEW_LINE);
            for(int i = 0; i < strings.length; i++)
            {
                String member = strings[i].trim();
                // Splitting on single spaces leaves empty strings between repeated spaces; these
                // are skipped. For "a_b  c" the output is two entries, "a b" and "c".
                if(member.length() > 0)
                {
                    //replace the underbars
                    member = member.replace("_", " ");
                    writer.write("            <" + individualTag + ">" + TextUtils.escapeXml(member) + "</" + individualTag + ">" + TextUtils.NEW_LINE);
                }
            }
            writer.write("          </" + parentTag + ">" + TextUtils.NEW_LINE);
        } catch (IOException ex) 
        {
            Messages.showError("Cannot split text '" + text + "'" + ex);
        }
    }

    //***************************************************************************
    private void readHeader(BufferedReader reader)
    {
        try
        {
            String text = null;
            if((text = reader.readLine()) != null)
            {
                headerFields = text.split(",");
            }
        } catch (IOException ex) 
        {
            Messages.showError(ex.getMessage());
        }
    }
}
