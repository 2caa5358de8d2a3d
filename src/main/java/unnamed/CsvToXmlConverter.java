/*
 * Converts a comma-separated file of relationships into an XML relationship set, run as a
 * standalone program on fixed file names. The first line is taken as the header, and it only sets
 * how many columns each data line must have. Every later line becomes one relationship element, or
 * an error message if its column count differs. Reading and writing problems are reported through
 * Messages.showError instead of being thrown, so a bad line is skipped and conversion goes on.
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

/**
 Utility program to convert Comma-Separated-Variables format files of
 relationships to xml.
 */
public class CsvToXmlConverter
{
    /**
     * The file names are static and are set by main before convert reads them.
     */
    private static String inputFileName = null;
    private static String outputFileName = null;
    /**
     * Header columns from the first line; only their count is used, to check each data line.
     */
    private String[] headers = null;

    /**
     Run the converter
     */
    public static void main(final String[] args)
    {
        final CsvToXmlConverter converter = new CsvToXmlConverter();

        inputFileName = "personalRelationships.csv";
        outputFileName = "personalRelationships.xml";

        converter.convert();

    }

    /**
     Do the conversion from CSV to XML
     */
    private void convert()
    {
        if (FileUtils.exists(inputFileName))
        {
            BufferedReader br = null;
            BufferedWriter bw = null;
            try
            {
                // The header must be read before the loop, so that the first readLine inside the
                // loop returns the first data line.
                br = new BufferedReader(new FileReader(inputFileName));
                bw = new BufferedWriter(new FileWriter(outputFileName));

                readHeader(br);

                bw.write("<relationshipset>" + TextUtils.NEW_LINE);
                bw.write(" <relationships>" + TextUtils.NEW_LINE);

                String line = "";
                // Counts data lines from 1, leaving out the header, for use in error messages.
                int lineNumber = 1;
                while ((line = br.readLine()) != null)
                {
                    writeRelationship(bw, line, lineNumber);
                    lineNumber++;
                }

                bw.write(" </relationships>" + TextUtils.NEW_LINE);
                bw.write("</relationshipset>" + TextUtils.NEW_LINE);
            }
            catch (final IOException e)
            {
                Messages.showError("Problem reading from file " + inputFileName + " " + e);
            }
            finally
            {
                // Each stream is closed in its own try, so a failure closing the reader still lets
                // the writer close and flush its buffered output.
                if (br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch (final IOException e)
                    {
                        Messages.showError(e.getMessage());
                    }
                }

                if (bw != null)
                {
                    try
                    {
                        bw.close();
                    }
                    catch (final IOException e)
                    {
                        Messages.showError(e.getMessage());
                    }
                }
            }
        }
        else
        {
            Messages.showError("Cannot open file " + inputFileName);
        }

    }

    /**
     Write a single relationship entry
     */
    private void writeRelationship(final BufferedWriter bw, final String data, final int lineNumber)
    {
        try
        {
            // String.split drops trailing empty strings, and the added space keeps a final empty
            // column: "a,A,b,c," becomes 5 fields ending in " " instead of 4.
            final String modifiedData = data.trim() + " ";
            final String[] fields = modifiedData.split(",");
            if (fields.length == headers.length)
            {
                // Columns are taken by position: 0 name, 1 display name and 4 reciprocal, then 2
                // synonyms and 3 antonyms. Header names are not consulted.
                bw.write("  <relationship>" + TextUtils.NEW_LINE);
                bw.write("      <name>" + TextUtils.escapeXml(fields[0].trim()) + "</name>" + TextUtils.NEW_LINE);
                bw.write("      <display_name>" + TextUtils.escapeXml(fields[1].trim()) + "</display_name>"
                        + TextUtils.NEW_LINE);
                bw.write("      <reciprocal>" + TextUtils.escapeXml(fields[4].trim()) + "</reciprocal>" + TextUtils.NEW_LINE);
                writeNames(bw, fields[2], "synonyms", "synonym");
                writeNames(bw, fields[3], "antonyms", "antonym");
                bw.write("  </relationship>" + TextUtils.NEW_LINE);
            }
            else
            {
                Messages.showError("line #" + lineNumber + " Cannot split text '"
                        + modifiedData + "' into fields");
            }
        }
        catch (final IOException e)
        {
            Messages.showError("Cannot write text '" + data + "' to file " + e);
        }
    }

    /**
     Write a list of related names
     */
    private void writeNames(final BufferedWriter bw, final String data,
            final String tagPlural, final String tagSingle)
    {
        try
        {
            // Names are separated by spaces. Empty pieces from repeated spaces are skipped, and
            // the plural element is written even when no names remain.
            final String[] names = data.split(" ");
            bw.write("          <" + tagPlural + ">" + TextUtils.NEW_LINE);
            for (int i = 0; i < names.length; i++)
            {
                final String name = names[i].trim();
                if (name.length() > 0)
                {
                    // Underscores join the words of one name, so "step_father" is written as the
                    // single entry "step father".
                    final String modName = name.replace("_", " ");
                    bw.write("            <" + tagSingle + ">" + TextUtils.escapeXml(modName) + "</"
                            + tagSingle + ">" + TextUtils.NEW_LINE);
                }
            }
            bw.write("          </" + tagPlural + ">" + TextUtils.NEW_LINE);
        }
        catch (final IOException e)
        {
            Messages.showError("Cannot split text '" + data + "'" + e);
        }
    }

    /**
     Get the headers from the first line of the csv file.
     */
    private void readHeader(final BufferedReader br)
    {
        try
        {
            final String headerLine = br.readLine();
            if (headerLine != null)
            {
                // An empty file leaves headers null. The data loop then reads nothing more, so no
                // line is ever compared against it.
                headers = headerLine.split(",");
            }
        }
        catch (final IOException e)
        {
            Messages.showError(e.getMessage());
        }
    }

}
