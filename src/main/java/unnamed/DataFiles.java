package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.Messages;

import text.TextUtils;

/**
 * Static utilities for reading data files and templates.
 */
public class DataFiles {


    private static final String INVALID_SUFFIX = " is invalid. ";


    private static final String FILE = "File ";

 
    /**
     * Apply sentence case transformations to any text enclosed by quotes.
     * Assume there will never be more than one quote pair.
     * 
     * @param sentence
     *            The sentence to transform
     * @return The transformed sentence
     */
    public static String sentenceCaseQuoted(String sentence) {
        // Index of the first quote. The quoted span runs from here to the last quote.
        int start = sentence.indexOf("\"");
        // Index of the last quote. With only one quote it is reset to the text end, so the rest of
        // the sentence counts as quoted.
        int end = sentence.lastIndexOf("\"");
        String result = sentence;

        if (start >= 0) {
            if (end == start) {
                end = result.length();
            }

            // The substring keeps the opening quote and drops the closing one. Example: for say
            // "hi there" now, start is 4 and the end is 13, so the opening quote and hi there are
            // transformed, and the closing quote plus " now" are appended unchanged.
            String quoted = TextUtils.getSentenceCase(result.substring(start, end));
            result = result.substring(0, start) + quoted + result.substring(end);
        }

        return result;
    }


    /**
     * Get the entire text section of a template, item list or configuration
     * file using a marker tag. Lines corresponding to comments, commented out
     * options or blank lines are removed. They should not influence any
     * processing.
     * 
     * @param filename
     *            Configuration file to use
     * @param tag
     *            Section name to remove
     * @return Section text. If no text is found, an empty string is returned
     */
    public static String getValue(String filename, String tag) {
        String section = "";
        // Only the tag is upper-cased here. The START_ line must already be upper case and begin
        // at column 0, while END_ is matched ignoring case and surrounding spaces.
        String tagName = tag.toUpperCase(Locale.ENGLISH);

        try {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(filename));
                String line = null;

                // Look for START_<tagname>
                boolean found = false;

                while (!found) {
                    line = reader.readLine();

                    // This is a prefix match, so START_NAME also accepts START_NAMES if that line
                    // comes first. At end of file the next loop reads null again and the section
                    // stays empty.
                    if (line == null || line.indexOf("START_" + tagName) == 0) {
                        found = true;
                        break;
                    }
                }

                // Reached END or EOF?
                boolean done = false;

                while (!done) {
                    line = reader.readLine();

                    if (line == null
                            || line.toUpperCase(Locale.ENGLISH).trim().equals("END_" + tagName.toUpperCase(Locale.ENGLISH).trim())) {
                        done = true;
                        break;
                    }

                    // Blank lines and lines with '#' in the first column are dropped, but an
                    // indented '#' line is kept. The trim test guarantees that charAt(0) exists.
                    if (!line.trim().equals("") && line.charAt(0) != '#') {
                        section = section + line + TextUtils.NEW_LINE;
                    }
                }
            } catch (IOException e) {
                // A read error keeps whatever lines were collected before it.
                Messages.showError(FILE + filename + INVALID_SUFFIX + e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (Exception e) {
            // Catches failures from close() and anything else that is not an IOException.
            reportReadError(filename, e);
        }
        
        // Remove trailing newlines
        if (section.endsWith("\n")) {
            section = section.substring(0, section.length() - 1);
        }

        // Checked after \n so that a \r\n ending is removed whole.
        if (section.endsWith("\r")) {
            section = section.substring(0, section.length() - 1);
        }
        
        // The pair is repeated, so up to two trailing line breaks are removed.
        if (section.endsWith("\n")) {
            section = section.substring(0, section.length() - 1);
        }

        if (section.endsWith("\r")) {
            section = section.substring(0, section.length() - 1);
        }
        
        return section;
    }
    
    
    

    /**
     * Shuffles a list of object references.
     * 
     * @param words
     *            The list of objects to shuffle.
     */
    public static void shuffle(List words) {
        // Lists of zero or one element are left unchanged.
        if (words.size() > 1) {
            // Moves a random number of elements, bounded by four times the size, to the end. The
            // list must support remove and add.
            int shuffleCount = RandomSource.nextInt(words.size() * 4);

            for (int move = 0; move < shuffleCount; move++) {
                // index is an int, so remove(int) removes by position, not by equality.
                int index = RandomSource.nextInt(words.size());
                Object ref = words.get(index);
                words.remove(index);
                words.add(ref);
            }
        }
    }


    /**
     * See if a section marker is present in a list of sections.
     * 
     * @param sections
     *            The list of sections, presumably retrieved from a preceeding
     *            call to getSections()
     * @param name
     *            The section name to find
     * @return TRUE=section found
     * @throws IllegalArgumentException
     *             The list of sections parameter is null
     */
    public static boolean isInSection(List sections, String name) {
        if (sections == null) {
            throw new IllegalArgumentException("No sections. Call getSections() first");
        }

        // Case is folded and one pair of angle brackets is removed, so "<push>" looks for PUSH.
        // List entries must already be upper case and free of brackets, because the match below is
        // exact. An empty name throws at charAt(0).
        String item = name.toUpperCase(Locale.ENGLISH);

        if (item.charAt(0) == '<') {
            item = item.substring(1);
        }

        if (item.endsWith(">")) {
            item = item.substring(0, item.length() - 1);
        }

        boolean found = false;

        for (int index = 0; index < sections.size(); index++) {
            Object section = sections.get(index);

            // find exact match to ensure the user doesn't type "<PUSHY"
            // instead of
            // "<PUSHY>" and just get "<PUSH>" as a result
            // - do this by exact match on section name
            if (item.equals(section)) {
                found = true;
                break;
            }
        }

        return found;
    }


    /**
     * Get the possessive version of a pronoun.
     * 
     * @param type
     *            The type of pronoun required. May be null
     * @return The pronoun, e.g. his; or its if the sex if null
     */
    public static String possessivePronoun(Gender type) {
        // This is the standalone form "hers", unlike possessiveAdjective's "her". Null or any
        // other Gender gives "its".
        String pronoun = "its";

        if (type != null) {
            if (type.equals(Gender.Male)) {
                pronoun = "his";
            } else if (type.equals(Gender.Female)) {
                pronoun = "hers";
            }

        }

        return pronoun;
    }


    /**
     * Get the possessive adjective version of a pronoun.
     * 
     * @param type
     *            The type of pronoun required. May be null
     * @return The adjective, e.g. his; or its if the sex if null
     */
    public static String possessiveAdjective(Gender type) {
        // This form goes before a noun, so Female gives "her". Null or any other Gender gives
        // "its".
        String pronoun = "its";

        if (type != null) {
            if (type.equals(Gender.Male)) {
                pronoun = "his";
            } else if (type.equals(Gender.Female)) {
                pronoun = "her";
            }

        }

        return pronoun;
    }


    /**
     * Get the subject version of a pronoun.
     * 
     * @param type
     *            The type of pronoun required. May be null
     * @return The pronoun, e.g. he; or it if the sex is null
     */
    public static String subjectPronoun(Gender type) {
        // Null or any Gender other than Male and Female gives "it".
        String pronoun = "it";

        if (type != null) {
            if (type.equals(Gender.Male)) {
                pronoun = "he";
            } else if (type.equals(Gender.Female)) {
                pronoun = "she";
            }

        }

        return pronoun;
    }


    /**
     * Get the object version of a pronoun.
     * 
     * @param type
     *            The type of pronoun required. May be null
     * @return The pronoun, e.g. him; or it if the sex is null
     */
    public static String objectPronoun(Gender type) {
        // Null or any Gender other than Male and Female gives "it".
        String pronoun = "it";

        if (type != null) {
            if (type.equals(Gender.Male)) {
                pronoun = "him";
            } else if (type.equals(Gender.Female)) {
                pronoun = "her";
            }

        }

        return pronoun;
    }


    /**
     * Retrieve a list of lines from a data file which start with a marker.
     * 
     * @param filename
     *            Name of file to read from
     * @param prefix
     *            Marker to use at start of line
     * @return List of matching lines, each without its first six characters.
     *         Never NULL
     */
    public static List readPrefixedLines(String filename, String prefix) {
        // Never null. It is empty when no line matches or the file cannot be opened.
        List result = new ArrayList();

        try {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(filename));
                String line = null;
                boolean done = false;

                while (!done) {
                    line = reader.readLine();

                    if (line == null) {
                        done = true;
                        break;
                    }

                    // Case-sensitive prefix test on the raw line.
                    if (line.startsWith(prefix)) {
                        // Always drops six characters, the length of "START_", whatever prefix was
                        // passed.
                        result.add(line.substring("START_".length()));
                    }
                }
            } catch (IOException e) {
                Messages.showError(FILE + filename + INVALID_SUFFIX + e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (Exception e) {
            reportReadError(filename, e);
        }

        return result;
    }


    /**
     * Retrieve a list of all valid section names from a data file. Section names
     * are indicated by lines beginning with "START_".
     * 
     * @param filename
     *            Name of file to read from
     * @return List of valid sections, with marker removed. Never NULL
     */
    public static List readStartTagLines(String filename) {
        return readPrefixedLines(filename, "START_");
    }


    /**
     * Pick a random entry from a single section.
     * 
     * @param filename
     *            Template file to read from
     * @param section
     *            Section name to get values of, e.g. NAMES, SYNONYMS, etc.
     * @return The chosen entry, trimmed; empty if the section has no entries
     */
    public static String randomSectionEntry(String filename, String section) {
        String sectionName = section.toUpperCase(Locale.ENGLISH);
        // readSection builds a new list on every call, so the clear() below touches only this
        // local list.
        List lines = readSection(filename, sectionName);
        String result = "";

        // An empty section is reported and "" is returned. Callers get no exception.
        if (lines.isEmpty()) {
            Messages.showError("No entries in section " + sectionName + " in data file");
        } else {
            int index = RandomSource.nextInt(lines.size());
            result = (String) lines.get(index);
            lines.clear();
        }

        return result.trim();
    }


    /**
     * Pick a random entry from a section of an XML data file.
     * 
     * @param filename
     *            Template file to read from
     * @param section
     *            Section name to get values of, e.g. names, synonyms, etc.
     * @return The chosen entry, trimmed; empty if the section has no entries
     */
    public static String randomXmlSectionEntry(String filename, String section) {
        String sectionName = section.toUpperCase(Locale.ENGLISH);
        // readXmlSection returns a new list, so clearing it affects nothing else.
        List lines = readXmlSection(filename, sectionName);
        String result = "";

        if (lines.isEmpty()) {
            Messages.showError("No entries in section " + sectionName + " in data file");
        } else {
            int index = RandomSource.nextInt(lines.size());
            result = (String) lines.get(index);
            lines.clear();
        }

        return result.trim();
    }


    /**
     * Retrieve a list of all values contained in a XML element section.
     * 
     * @param filename
     *            Template file to read from
     * @param section
     *            Section name to get values of, e.g. names, synonyms, etc.
     * @return The list of values, one per line, with comments and empty lines
     *         removed.
     */
    public static List readXmlSection(String filename, String section) {
        String sectionName = section.toUpperCase(Locale.ENGLISH);
        List lines = new ArrayList();

        try {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(filename));
                String line = null;

                // Look for <section_name>
                boolean found = false;

                while (!found) {
                    line = reader.readLine();

                    // The opening tag must start the line and be upper case, e.g. <NAMES>. The
                    // closing tag is matched ignoring case and surrounding spaces.
                    if (line == null || line.indexOf("<" + sectionName.toUpperCase(Locale.ENGLISH) + ">") == 0) {
                        found = true;
                        break;
                    }
                }

                // Reached end of file?
                boolean done = false;

                while (!done) {
                    line = reader.readLine();

                    // An exact, untrimmed "]]>" line also ends the section, so reading stops at
                    // the close of the first CDATA block.
                    if (line == null
                            || line.equals("]]>")
                            || line.toUpperCase(Locale.ENGLISH).trim()
                                    .equals("</" + sectionName.toUpperCase(Locale.ENGLISH).trim() + ">")) {
                        done = true;
                        break;
                    }

                    // Only an exact, untrimmed "<![CDATA[" line is skipped as markup.
                    boolean isXmlTag = line.equals("<![CDATA[");

                    if (!line.trim().equals("") && line.charAt(0) != '#' && !isXmlTag) {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                Messages.showError(FILE + filename + INVALID_SUFFIX + e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (Exception e) {
            reportReadError(filename, e);
        }

        return lines;
    }


    /**
     * Retrieve a list of all values contained in a single section.
     * 
     * @param filename
     *            Template file to read from
     * @param section
     *            Section name to get values of, e.g. NAMES, SYNONYMS, etc.
     * @return The list of values, one per line, with comments and empty lines
     *         removed.
     */
    public static List readSection(String filename, String section) {
        String sectionName = section.toUpperCase(Locale.ENGLISH);
        List lines = new ArrayList();

        try {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(filename));
                String line = null;

                // Look for START_<section_name>
                boolean found = false;

                while (!found) {
                    line = reader.readLine();

                    // Same rules as getValue: a case-sensitive START_ prefix at column 0, with
                    // END_ matched trimmed and ignoring case.
                    if (line == null || line.indexOf("START_" + sectionName) == 0) {
                        found = true;
                        break;
                    }
                }

                // Reached END_ or end of file?
                boolean done = false;

                while (!done) {
                    line = reader.readLine();

                    if (line == null
                            || line.toUpperCase(Locale.ENGLISH).trim()
                                    .equals("END_" + sectionName.toUpperCase(Locale.ENGLISH).trim())) {
                        done = true;
                        break;
                    }

                    // Lines with '#' only in the first column count as comments. The trim test
                    // makes charAt(0) safe.
                    if (!line.trim().equals("") && line.charAt(0) != '#') {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                Messages.showError(FILE + filename + INVALID_SUFFIX + e);
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        } catch (Exception e) {
            reportReadError(filename, e);
        }

        return lines;
    }


    /**
     * See if a line is part of a textual description, template, etc and
     * contains a <type> tag.
     * 
     * @param line
     *            The line to search
     * @return TRUE=contains "<string>"
     */
    public static boolean containsTag(String line) {
        boolean found = false;
        // Uses the first '<' and the first '>'. So "a > b <c>" gives false, because the first '>'
        // comes before the first '<'.
        int firstLess = line.indexOf('<');

        if (firstLess >= 0 && line.indexOf('>') > firstLess) {
            found = true;
        }

        return found;
    }


    /**
     * Tidy up a block of text by capitalising the first letter and forcing a
     * period (full stop) at the end.
     * 
     * @param description
     *            The text to format
     * @return The tidied up text
     * @throws IllegalArgumentException
     *             The text to format is null
     */
    public static String tidyText(String description) {
        if (description == null) {
            throw new IllegalArgumentException("Text is null");
        }

        // Empty or all-space text stays empty and gets no period.
        String tidiedText = description.trim();

        if (tidiedText.length() > 0) {
            tidiedText = TextUtils.upperCaseStart(tidiedText);

            if (!tidiedText.endsWith(".")) {
                tidiedText = tidiedText + ".";
            }
        }

        // Quoted sentence case runs before fixArticles, so article fixes see the final casing.
        // Example: " a apple" becomes "A apple." and then "An apple.".
        return fixArticles(sentenceCaseQuoted(tidiedText));
    }


    /**
     * Extract a single structure tag from a line or longer string.
     * 
     * @param line
     *            The line to parse
     * @return The first structure tag instance in the line if it contains a
     *         line or structure tag, else null
     */
    public static String extractTag(String line) {
        String structureTag = null;

        // The tag spans from the first '<' to the first '>' inclusive, e.g. "see <c1> and <e2>"
        // gives "<c1>". The inner checks repeat what containsTag already guarantees.
        if (containsTag(line)) {
            // Need to extract the component
            int firstLess = line.indexOf('<');
            int firstGreater = line.indexOf('>');

            if (firstLess >= 0 && firstGreater >= 0) {
                if (firstGreater > firstLess) {
                    structureTag = line.substring(firstLess, firstGreater + 1);
                }
            }
        }

        return structureTag;
    }


    /**
     * Determine the type of tag.
     * 
     * @param tag
     *            The tag to examine
     * @return Tag type
     */
    public static PronounType parseTagType(String tag) {
        PronounType tagType;
        String upperCaseTag = tag.toUpperCase(Locale.ENGLISH);

        // Requiring a length of at least 3 makes the charAt(2) calls below safe.
        if (upperCaseTag.length() < 3 || upperCaseTag.charAt(0) != '<' || !upperCaseTag.endsWith(">")) {
            tagType = PronounType.invalid;
        } else if (upperCaseTag.equals("<|>")) {
            tagType = PronounType.invalid;
        } else if (upperCaseTag.contains("|")) {
            tagType = PronounType.multiple;
        } else if (upperCaseTag.equals("<HESHEIT>")) {
            tagType = PronounType.heSheIt;
        } else if (upperCaseTag.equals("<HIMHERIT>")) {
            tagType = PronounType.himHerIt;
        } else if (upperCaseTag.equals("<HISHERITS>")) {
            tagType = PronounType.hisHerIts;
        } else if (upperCaseTag.equals("<HISHERSITS>")) {
            tagType = PronounType.hisHersIts;
        } else if (upperCaseTag.startsWith("<C") && Character.isDigit(upperCaseTag.charAt(2))) {
            tagType = PronounType.character;
        } else if (upperCaseTag.startsWith("<E") && Character.isDigit(upperCaseTag.charAt(2))) {
            tagType = PronounType.event;
        } else if (upperCaseTag.startsWith("<L") && Character.isDigit(upperCaseTag.charAt(2))) {
            tagType = PronounType.location;
        } else {
            // Every other bracketed name is treated as a section tag.
            tagType = PronounType.section;
        }

        return tagType;
    }


    /**
     * Convert a tag name like "<ideas|rules|policy>" into a random instance
     * from the list.
     * 
     * @param sectionTag
     *            Add tag to use as a template
     * @return Random element from list
     * @throws IllegalArgumentException
     *             The tag is not a valid multiple tag or has no values
     */
    public static String randomTagValue(String sectionTag) {
        List list = splitMultipleTag(sectionTag);

        // splitMultipleTag already throws for a non-multiple tag. An empty list comes from a tag
        // made only of separators, such as "<||>".
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Tag '" + sectionTag + "' does not have list");
        }

        return (String) list.get(RandomSource.nextInt(list.size()));
    }


    /**
     * Fix any incorrectly used articles in a string. For example "a identity"
     * becomes "an identity"
     */
    public static String fixArticles(String text) {
        String result = text;

        if (result != null && result.length() > 2) {
            // Group 1 is a non-word character plus the "a", and group 2 is the spaces and the
            // following vowel. The case of the "a" is kept and a lower-case "n" is inserted, so "A
            // egg" becomes "An egg".
            Pattern findPattern = Pattern.compile("([\\W][a])(\\s+[aeiou])", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
            // The leading space lets an "a" at the very start match [\W]. substring(1) below
            // removes it again.
            Matcher matcher = findPattern.matcher(" " + result);
            StringBuffer buffer = new StringBuffer();

            while (matcher.find()) {
                matcher.appendReplacement(buffer, matcher.group(1) + "n" + matcher.group(2));
            }

            matcher.appendTail(buffer);
            result = buffer.toString().substring(1);

            // Reverse some of the more outrageous examples
            result = result.replace("an unibrow", "a unibrow").replace("an uniform", "a uniform")
                    .replace("an unicorn", "a unicorn").replace("an university", "a university")
                    .replace("an universe", "a universe").replace("an unique", "a unique")
                    .replace("an uni-", "a uni-").replace("An unibrow", "A unibrow").replace("An uniform", "A uniform")
                    .replace("An unicorn", "A unicorn").replace("An university", "A university")
                    .replace("An universe", "A universe").replace("An unique", "A unique")
                    .replace("An uni-", "A uni-");
        }

        return result;
    }


    private static void reportReadError(String filename, Exception e) {
        Messages.showError("Problem reading information from " + filename + " " + e);
    }


    private static boolean isMultipleTag(String tag) {
        // The length must exceed three, so "<|>" is not a multiple tag.
        if (tag == null || tag.length() <= 3) {
            return false;
        }

        if (tag.charAt(0) != '<') {
            return false;
        }

        if (!tag.endsWith(">")) {
            return false;
        }

        if (tag.indexOf('|') < 0) {
            return false;
        }

        return true;
    }


    /**
     * Convert a multiple tag like <chorus|verse|bridge> into a list of values
     * represented by the tag. For example, if the input is <chorus|verse|bridge>
     * then the output list will contain "chorus", "verse" and "bridge".
     * 
     * @param tag
     *            Multiple tag to use as a template
     * @return List of values
     */
    protected static List splitMultipleTag(String tag) {
        if (!isMultipleTag(tag)) {
            throw new IllegalArgumentException("Tag '" + tag + "' is not a valid multiple tag.");
        }

        //
        // Tokenize the multiple tag into its component parts and return as a
        // list
        // 1. strip off the leading and trailing "<" and ">" characters
        // 2. tokenize using delimiting character "|"
        // 3. add strings to return list
        //
        List results = new ArrayList();
        // StringTokenizer skips empty tokens and keeps spaces: "<a||b>" gives [a, b], and "<a |
        // b>" gives ["a ", " b"].
        String localTag = tag.substring(1, tag.length() - 1);
        StringTokenizer tokenizer = new StringTokenizer(localTag, "|");

        while (tokenizer.hasMoreTokens()) {
            results.add(tokenizer.nextToken());
        }

        return results;
    }
}
