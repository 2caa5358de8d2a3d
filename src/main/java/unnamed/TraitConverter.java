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
 * Converts a comma-separated text file with traits into Xml.
 */
public class TraitConverter {

  /** The input file. */
  private static String inputFileName = null;

  /** The output file. */
  private static String outputFileName = null;

  /**
   * Main method.
   * @param args  Command-line arguments.
   */
  public static void main(final String[] args) {
    // Both names are relative, so the files are read and written in the working directory. The
    // fields are static, so these assignments set them for every instance.
    TraitConverter converter = new TraitConverter();
    converter.inputFileName = "traits.csv";
    converter.outputFileName = "traits.xml";
    converter.convert();
  }

  /**
   * Converts the input file to the output file.
   */
  private void convert() {

    // Nothing is created when the input file is absent; only an error is shown.
    if (FileUtils.exists(inputFileName)) {


      BufferedReader reader = null;
      BufferedWriter out = null;


      try {
        reader = new BufferedReader(new FileReader(inputFileName));
        out = new BufferedWriter(new FileWriter(outputFileName));
         String line;
        // The first line is a column header and is discarded without checks. An empty file still
        // gets the empty traitset and traits wrapper.
        reader.readLine(); // header
        out.write("<traitset>" + TextUtils.NEW_LINE);
        out.write(" <traits>" + TextUtils.NEW_LINE);
        line = "";

        // A bad row is reported and skipped inside writeTrait(), so one faulty line does not stop
        // the rows after it.
        while ((line = reader.readLine()) != null) {
          writeTrait(out, line);
        }
        out.write(" </traits>" + TextUtils.NEW_LINE);
        out.write("</traitset>" + TextUtils.NEW_LINE);

      } catch (IOException ex) {
        Messages.showError("Problem reading from file " + inputFileName + " " + ex);
      } finally {
          // The reader is closed first; a failure here is reported but the writer is still closed
          // below.
          if (reader != null) {
              try {
                  reader.close();
              } catch (IOException ex) {
                  Messages.showError(ex.getMessage());
              }
          }

          // Closing the writer flushes its buffer, so the output file is complete only after this
          // close.
          if (out != null) {
              try {
                  out.close();
                  System.out.println("Created " + outputFileName);
              } catch (IOException ex) {
                  Messages.showError(ex.getMessage());
              }
          }

      }
    } else {
      Messages.showError("Cannot open file " + inputFileName);
    }
  }


  /**
   * Parses the string, creates XML, and
   * writes it to the output stream.
   * @param out  The output stream.
   * @param line  The text to split into fields.
   */
  private void writeTrait(final BufferedWriter out, final String line) {

    try {
      // Each row needs exactly five fields, so no field may contain a comma. split() drops
      // trailing empty strings, so 'a,b,c,,' gives three fields and is rejected, as is a blank
      // line.
      String[] fields = line.split(",");
      if (fields.length != 5) {
        Messages.showError("Cannot split text '" + line + "' into fields");
      } else {
        out.write("  <trait>" + TextUtils.NEW_LINE);
        out.write("      <name>" + TextUtils.escapeXml(fields[0].trim()) + "</name>"
          + TextUtils.NEW_LINE);
        out.write("      <adjective>" + TextUtils.escapeXml(fields[1].trim())
          + "</adjective>" + TextUtils.NEW_LINE);
        out.write("      <adverb>" + TextUtils.escapeXml(fields[2].trim())
          + "</adverb>" + TextUtils.NEW_LINE);

        writeWordList(out, fields[3], "synonyms", "synonym");
        writeWordList(out, fields[4], "antonyms", "antonym");

        out.write("  </trait>" + TextUtils.NEW_LINE);

      }
    } catch (IOException ex) {
      Messages.showError("Cannot write text '"
        + line + "' to file " + ex);
    }


  }

  /**
   * Write a group of words to the output stream as XML.
   * @param out  The output stream.
   * @param text  The text to split into words.
   * @param outerTag  The name of the container tag.
   * @param innerTag  The name of the elements in the container tag.
   */
  private void writeWordList(final BufferedWriter out, final String text,
                              final String outerTag, final String innerTag) {

    try {
      // Words are split on single spaces. Runs of spaces give empty strings, which the length
      // check drops, so 'glad  merry' yields two entries. An empty field still writes an empty
      // container.
      String[] words = text.split(" ");
      out.write("          <" + outerTag + ">" + TextUtils.NEW_LINE);
      for (int i = 0; i < words.length; i++) {
        String word = words[i].trim();
        if (word.length() > 0) {
          out.write("            <" + innerTag + ">" + TextUtils.escapeXml(word) + "</"
            + innerTag + ">" + TextUtils.NEW_LINE);
        }
      }
      out.write("          </" + outerTag + ">" + TextUtils.NEW_LINE);
    } catch (IOException ex) {
      Messages.showError("Cannot split text '" + text + "'" + ex);
    }

  }

}
