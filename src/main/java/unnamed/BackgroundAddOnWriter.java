package unnamed;

import file.FileUtils;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import message.Messages;

import org.openide.util.Exceptions;

import text.TextUtils;

/**
 * Builds an XML background add-on file from a source data file. Parts are written in a fixed
 * order: header, name, description, references, sections, closing root tag.
 */
public class BackgroundAddOnWriter
   {
   /** Main entry point */
   public static void main(String[] args)
      {
      // With two arguments, the first is the source file and the second is the target. Otherwise a
      // fixed pair of files is converted.
      if (args.length > 1)
         {
         writeAddOn (args[0], args[1]);
         }
      else
         {
         writeAddOn ("c:/MiraLio/Ancient Egyptian Gods.bwn", "c:/dev/miralio/releasables/addons/Ancient Egyptian Gods." + AppPaths.getBackgroundAddonFileName());
         writeAddOn ("c:/MiraLio/Tudor Britain.bwn", "c:/dev/miralio/releasables/addons/Tudor Britain." + AppPaths.getBackgroundAddonFileName());
         }
      }

   /** 
    * Reads source data file and uses the information to create an add-on for it
    * @param sourceFile source data file
    * @param targetFile target file for add-on
    */
   private static void writeAddOn (String sourceFile, String targetFile) 
      {
      // A missing source file shows a message and returns before the target is opened, so no
      // target file is created.
      if ( !FileUtils.exists (sourceFile))
         {
         Messages.showInformation("File '" + sourceFile + "' does not exist");
         return;
         }

      BufferedWriter writer = null;

      try
         {
         // Opening the writer creates or truncates the target before any content is written.
         writer = new BufferedWriter (new OutputStreamWriter(new FileOutputStream(targetFile), "UTF-8"));
         
         // add header
         writeLine (writer, "<?xml version=\"1.0\" encoding='UTF-8'  ?>");
         writeLine (writer, "<!DOCTYPE BACKGROUND_ADD_ON SYSTEM \"background.addon.dtd\">");
         writeLine (writer, "");
         writeLine (writer, "<BACKGROUND_ADD_ON>");
         writeLine (writer, "");
         writeLine (writer, "<!-- Background Add-On for MiraLio 4 -->");
         writeLine (writer, "");
         writeLine (writer, "  <AUTHOR><![CDATA[Harbourline]]></AUTHOR>");
         writeLine (writer, "");
         
         // This order sets the element order in the output file. All four must stay before the
         // closing root tag.
         writeName (sourceFile, writer);   
         writeDescription (sourceFile, writer);
         writeReferences (sourceFile, writer);
         writeSections (sourceFile, writer); 
         
         writeLine (writer, "");
         writeLine (writer, "</BACKGROUND_ADD_ON>");
         }
      catch (IOException ex)
         {
         // Only a failure to open the target reaches here. Each write goes through writeLine,
         // which reports and swallows its own errors, so a failed line does not stop later lines.
         Exceptions.printStackTrace(ex);
         }
      finally
         {
         try
            {
            // The writer is still null when opening the target threw.
            if (writer != null)
               {
               writer.close();
               }
            }
         catch (IOException ex)
            {
            Exceptions.printStackTrace(ex);
            }
         }
      }

   /**
    * Reads Add-On name from data file and writes it to writer
    * @param sourceFile file to read
    * @param writer text writer
    */
   public static void writeName(String sourceFile, BufferedWriter writer) 
      {
      final String TAG = "ADDON_NAME";     
      String name = DataFiles.getValue(sourceFile, TAG);
      
      // write a line to the file
      writeLine(writer, "  " + "<" + TAG + ">" + TextUtils.escapeXml(name) + "</" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Reads add-on description from data file and writes it to writer
    * @param sourceFile file to read
    * @param writer text writer
    */
   public static void writeDescription(String sourceFile, BufferedWriter writer) 
      {
      final String TAG = "ADDON_DESCRIPTION";     
      String desc = DataFiles.getValue(sourceFile, TAG);
      
      // write a line to the file
      writeLine(writer, "  <!--" + "- Paragraph summarizing add-on -->");
      writeLine(writer, "  <" + TAG + "><![CDATA[" + desc + "]]></" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Writes sections
    * @param sourceFile file to read
    * @param writer text writer
    */
   public static void writeSections (String sourceFile, BufferedWriter writer)
      {
      final String TAG = "SECTIONS";
      
       // write a line to the file
      writeLine(writer, "  <!--" + "- Main sections -->");
      writeLine(writer, "  <" + TAG + ">");

      // Each source line starting with "START_BACKGROUND_" describes one section. The list order
      // sets the SECTION order.
      List sections = DataFiles.readPrefixedLines(sourceFile, "START_BACKGROUND_");
      for (int i = 0; i < sections.size(); i++)
         {
         writeSection (sourceFile, writer, (String) sections.get(i));
         }
      
      writeLine(writer, "  </" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Writes a section
    * @param sourceFile file to read
    * @param writer text writer
    * @param info section information
    */
   public static void writeSection (String sourceFile, BufferedWriter writer, String info)
      {
      final String TAG = "SECTION";
      final String INDENT = "    ";
      
      writeLine(writer, INDENT + "<" + TAG + ">");
      
      writeLine (writer, INDENT + "  <NAME>" + sectionName(info) + "</NAME>");
      writeLine (writer, INDENT + "  <TITLE>" + sectionTitle(info) + "</TITLE>");
      
      writeLine (writer, INDENT + "  <ITEMS>");
      
      List items = DataFiles.readSection(sourceFile, info);
      for (int i = 0; i < items.size(); i++)
         {
         writeLine (writer, INDENT + "  " + "<ITEM>");
         String item = (String) items.get(i);
         // An item is its text followed by bracketed fields. "Ra sun god [REF]3 [PAGE_START]12
         // [PAGE_END]14" gives TEXT "Ra sun god", REF "3", PAGE_START "12" and PAGE_END "14". An
         // item with no "[" becomes TEXT as a whole.
         writeLine (writer, INDENT + "  " + "  <TEXT><![CDATA[" + extractField("", "[", item) + "]]></TEXT>");
         writeLine (writer, INDENT + "  " + "  <REFERENCE_NUMBER>" + extractField(("[REF]"), "[", item) + "</REFERENCE_NUMBER>");
         writeLine (writer, INDENT + "  " + "  <PAGE_START>" + extractField("[PAGE_START]", "[", item) + "</PAGE_START>");
         // PAGE_END has no end marker and takes the rest of the line, so it must be the last field
         // of an item.
         writeLine (writer, INDENT + "  " + "  <PAGE_END>" + extractField("[PAGE_END]", "", item) + "</PAGE_END>");
         writeLine (writer, INDENT + "  " + "</ITEM>");
         }

      writeLine (writer, INDENT + "  </ITEMS>");
      
      writeLine(writer, INDENT + "</" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Returns section title from the supplied parameter
    * @param info parameter containing section title
    * @return section title in sentence case
    */
   private static String sectionTitle (String info)
      {
      String result = "";
      
      // The title is the text between the first "(" and the first ")", or the whole info if there
      // is no such pair. "START_BACKGROUND_GODS (Background_Major_Gods)" becomes "Major_Gods",
      // then "Major Gods" before sentence casing.
      int start = info.indexOf('(');
      int end = info.indexOf(')');
      if (start >= 0 && end > start)
         {
         result = info.substring(start + 1, end);
         }
      else 
         {
         result = info;
         }
      
      assert result.length() > 0;
      final String PREFIX = "background_";
      if ( result.toLowerCase(Locale.ENGLISH).startsWith(PREFIX))
         {
         result = result.substring(PREFIX.length());
         }
      
      return TextUtils.getSentenceCase(result.replace("_", " "));
      }
       
   /**
    * Returns section name from the supplied parameter
    * @param info parameter containing section name
    * @return section name in sentence case
    */
   private static String sectionName (String info)
      {
      String result = "";
      
      // The name runs from after the first "_" up to one character before the first "(". One
      // separator is expected before "(": "START_BACKGROUND_GODS (x)" gives "BACKGROUND_GODS", and
      // the prefix strip below leaves "GODS". With no "(", the whole info is used.
      int start = info.indexOf('_');
      int end = info.indexOf('(');
      if (start >= 0 && (end + 1) > start)
         {
         result = info.substring(start + 1, end - 1);
         }
      else 
         {
         result = info;
         }
      assert result.length() > 0;
      
      // The prefix match ignores case, so "BACKGROUND_" is stripped as well.
      final String PREFIX = "background_";
      if ( result.toLowerCase(Locale.ENGLISH).startsWith(PREFIX))
         {
         result = result.substring(PREFIX.length());
         }
     
      return TextUtils.getSentenceCase(result.replace("_", " "));
      }
          
   /**
    * Writes the references
    * @param sourceFile file to read
    * @param writer text writer
    */
   public static void writeReferences (String sourceFile, BufferedWriter writer)
      {
      final String TAG = "REFERENCES";
      
       // write a line to the file
      writeLine(writer, "  <!--" + "- References used -->");
      writeLine(writer, "  <" + TAG + ">");

      // Every line of the "REFERENCE" section is written as one REFERENCE element, in source
      // order.
      List refs = DataFiles.readSection(sourceFile, "REFERENCE");
      for (int i = 0; i < refs.size(); i++)
         {
         writeReference (writer, (String) refs.get(i));
         }
      
      
      writeLine(writer, "  </" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Writes a reference
    * @param writer text writer
    * @param reference reference information
    */
   public static void writeReference (BufferedWriter writer, String reference)
      {
      final String TAG = "REFERENCE";
      final String INDENT = "    ";
      
      writeLine(writer, INDENT + "<" + TAG + ">");
      
      // NUMBER is the text inside the first "[...]", so "[12] [AUTHOR]Smith [TITLE]..." gives
      // NUMBER "12" and AUTHOR "Smith".
      writeLine (writer, INDENT + "  <NUMBER>" + TextUtils.escapeXml(extractField("[", "]", reference)) + "</NUMBER>");
      writeLine (writer, INDENT + "  <AUTHOR>" + TextUtils.escapeXml(extractField("[AUTHOR]", "[", reference)) + "</AUTHOR>");
      writeLine (writer, INDENT + "  <TITLE>" + TextUtils.escapeXml(extractField("[TITLE]", "[", reference)) + "</TITLE>");
      writeLine (writer, INDENT + "  <PUBLISHER>" + TextUtils.escapeXml(extractField("[PUBLISHER]", "[", reference)) + "</PUBLISHER>");
      writeLine (writer, INDENT + "  <PUBLICATION_DATE>" + TextUtils.escapeXml(extractField("[PUBLICATION_DATE]", "[", reference)) + "</PUBLICATION_DATE>");
      // ISBN and URL take everything after their marker, so each is expected to be the last field
      // on its line.
      writeLine (writer, INDENT + "  <ISBN>" + TextUtils.escapeXml(extractField("[ISBN]", "", reference)) + "</ISBN>");
      writeLine (writer, INDENT + "  <URL>" + TextUtils.escapeXml(extractField("[URL]", "", reference)) + "</URL>");
      writeLine(writer, INDENT + "</" + TAG + ">");
      writeLine (writer, "");
      }
   
   /**
    * Returns text between the start and end markers
    * @param startMarker marker at start of text field
    * @param endMarker marker at end of text field or "" if text at end of string
    * @param source source string
    * @return text field between the markers
    */
   private static String extractField (String startMarker, String endMarker, String source)
      {
      // Returns "" when the start marker is absent or no end marker follows it. An empty end
      // marker takes the rest of the source. An empty start marker with no end marker found
      // returns the whole source.
      String field = "";
      
      // find start and end
      int start = source.indexOf(startMarker);
      if (start >= 0)
         {
         // The search begins one past the start, so an end marker equal to the start marker finds
         // the next occurrence.
         int end = source.indexOf(endMarker, start + 1);
         
         if (endMarker.equals(""))
            {
            field = source.substring(start + startMarker.length());
            }
         else if (end > start)
            {
            field = source.substring(start + startMarker.length(), end);
            }
         else
            {
            // no text
            }
         }
      
      if (field.equals("") && startMarker.equals(""))
         {
         field = source;
         }
      
      return tidyText(field);
      }
   
   /** Returns text without blank markers */
   private static String tidyText (String className)
      {
      // Removes only the first "[...]" pair and trims the surrounding whitespace, e.g. "3 [x]"
      // gives "3".
      String temp = " " + className + " ";
      int start = temp.indexOf('[');
      int end = temp.indexOf(']');
      if (start >= 0 && end > start)
         {
         temp = temp.substring(0, start) + temp.substring(end + 1);
         }
      
      return temp.trim();
      }
   
   /** Writes text to writer with new line */
   private static void writeLine (BufferedWriter writer, String text)
      {
      try
         {
         // Write errors are reported and swallowed per line, so the caller never sees them.
         writer.write (text + TextUtils.NEW_LINE);
         }
      catch (IOException ex)
         {
         Exceptions.printStackTrace(ex);
         }
      }
   }
