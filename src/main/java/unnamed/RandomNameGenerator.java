/*
 * Draws random first names and surnames from tagged sections of a plain-text list file, optionally
 * keeping only entries that start with a pattern. setTitle must succeed before any draw, because
 * it records the file and loads the male, female and surname sections through readSection.
 * setGender reloads them so the surname section can follow the gender. Each getter returns its
 * cached name and draws a new one only when TextUtils.valid rejects the cached value, so repeated
 * calls give the same name until refresh or a move/save call replaces it. Male and female first
 * names share the first pattern, while second names and surnames each have their own.
 */
package unnamed;

import file.FileUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import message.Messages;

import text.TextUtils;

public class RandomNameGenerator implements EditorCallbacks {

    /**
     * Path of the list file read by every section lookup; setTitle sets it only after the file is
     * found to exist.
     */
    private String dataSource;
    private String secondaryDataSource;
    /**
     * Cached draws, one per getter; null until drawn, and also null after a draw that found no
     * entry.
     */
    private String generatedMaleName = null;
    private String secondaryMaleName = null;
    private String generatedFemaleName = null;
    private String secondaryFemaleName = null;
    private String generatedSurname = null;
    /**
     * Prefix filters; these never hold null, because the constructor sets them to empty strings
     * and the setters reject null.
     */
    private String firstNamePattern = null;
    private String secondNamePattern = null;
    private String surnamePattern = null;
    /**
     * Null makes selectSurnameKey use the general LAST_NAME section.
     */
    private Gender gender = null;
    /**
     * Raw section lines; null before the first load and after clearLists.
     */
    private List maleFirstNames = null;
    private List femaleFirstNames = null;
    private List surnames = null;

    public RandomNameGenerator() {
        firstNamePattern = "";  // Defaults to no matching criteria
        secondNamePattern = "";
        surnamePattern = "";
    }

    /**
     * Sets the list file and reloads every list. A missing file throws IOException.
     */
    public void setTitle(String dataSource) throws IOException {

        if (FileUtils.exists(dataSource)) {
            this.dataSource = dataSource;

            // The old lists are dropped before reloading, so a reload that fails partway leaves
            // the unread lists null rather than holding entries from the previous file.
            clearLists();
            loadLists();

            assert this.dataSource != null;

        } else {
            throw new IOException("Cannot find file " + dataSource);
        }
    }

    /**
     * Reads the three sections from dataSource in this order; the surname section key depends on
     * the current gender.
     */
    private void loadLists() throws IOException {
        maleFirstNames = readSection(dataSource, "MALE_FIRST_NAME");
        femaleFirstNames = readSection(dataSource, "FEMALE_FIRST_NAME");
        surnames = readSection(dataSource, selectSurnameKey());
    }

    /**
     * Chooses LAST_NAME when no gender is set, otherwise FEMALE_LAST_NAME or MALE_LAST_NAME,
     * falling back to LAST_NAME when that section is empty or absent. A gender that is neither
     * female nor male keeps LAST_NAME. A read error is reported to the user and the
     * gender-specific key is kept.
     */
    private String selectSurnameKey() {
        String key = "LAST_NAME";

        if (gender != null) {
            if (gender.isFemale()) {
                key = "FEMALE_LAST_NAME";

            } else if (gender.isMale()) {
                key = "MALE_LAST_NAME";
            }

            try {
                // Reads the whole file once only to test whether the section has entries;
                // loadLists then reads the chosen section again.
                List ln = readSection(dataSource, key);

                // in case there are no surnames listed under the gender-specific key

                if (ln.isEmpty()) {
                    key = "LAST_NAME";
                }

            } catch (IOException ex) {
                Messages.showError("Problem with  file " + dataSource + " " + ex);
            }
        }

        return key;
    }

    /**
     * Empties and drops each list, so the count methods report 0 until the next load.
     */
    public void clearLists() {
        if (maleFirstNames != null) {
            maleFirstNames.clear();
            maleFirstNames = null;
        }

        if (femaleFirstNames != null) {
            femaleFirstNames.clear();
            femaleFirstNames = null;
        }

        if (surnames != null) {
            surnames.clear();
            surnames = null;
        }
    }

    /**
     * SneakyThrows lets the checked IOException for a missing file escape even though the method
     * declares none.
     */
    @SneakyThrows
    public void setSubtitle(String dataSource2) {
        if (FileUtils.exists(dataSource2)) {
            this.secondaryDataSource = dataSource2;

            assert secondaryDataSource != null;

        } else {
            throw new IOException("Cannot find file " + dataSource2);
        }
    }

    /**
     * Returns the lines between the first line equal to <KEY> and the next line equal to </KEY>.
     * Both tags are compared in upper case with the English locale, so "<male_first_name>" also
     * opens MALE_FIRST_NAME. Lines are kept verbatim, blank ones included. With no start tag the
     * result is empty; with no end tag reading runs to the end of the file.
     */
    List readSection(String source, String key) throws IOException {
        List data = new ArrayList();
        String currentLine;
        boolean reachedTargetSection = false;
        boolean flagEndOfFile = false;
        String startTag = "<" + key.toUpperCase(Locale.ENGLISH) + ">";
        String endTag = "</" + key.toUpperCase(Locale.ENGLISH) + ">";

        BufferedReader in = new BufferedReader(new FileReader(source));

        while (!flagEndOfFile) {
            currentLine = in.readLine();

            if (currentLine == null) {
                flagEndOfFile = true;

            } else {

                // The inside test runs before the start test, so the start-tag line itself is
                // never added: it is seen only while reachedTargetSection is still false.
                if (reachedTargetSection) {
                    if (currentLine.toUpperCase(Locale.ENGLISH).equals(endTag)) {
                        break;
                    }

                    data.add(currentLine);
                }

                if (!reachedTargetSection) {
                    if (currentLine.toUpperCase(Locale.ENGLISH).equals(startTag)) {
                        reachedTargetSection = true;
                    }
                }
            }
        }

        in.close();

        return data;
    }

    /**
     * Sets the prefix used for both male and female first names; null throws
     * IllegalArgumentException.
     */
    public void setAuthor(String text) {
        requirePattern(text);

        firstNamePattern = text;
    }

    /**
     * Sets the prefix used by moveLeft and moveRight.
     */
    public void setSummary(String pattern) {
        requirePattern(pattern);

        secondNamePattern = pattern;
    }

    /**
     * Sets the prefix used by save for surnames.
     */
    public void setNotes(String pattern) {
        requirePattern(pattern);

        surnamePattern = pattern;
    }

    /**
     * Each getter draws through its move or save method only when its cached value fails
     * TextUtils.valid, and returns null if that draw matched nothing.
     */
    public String getSubtitle() {

        if (!TextUtils.valid(generatedFemaleName)) {
            moveDown();
        }

        return generatedFemaleName;
    }

    public String getSummary() {

        if (!TextUtils.valid(secondaryFemaleName)) {
            moveRight();
        }

        return secondaryFemaleName;
    }

    public String getTitle() {

        if (!TextUtils.valid(generatedMaleName)) {
            moveUp();
        }

        return generatedMaleName;
    }

    public String getAuthor() {

        if (!TextUtils.valid(secondaryMaleName)) {
            moveLeft();
        }

        return secondaryMaleName;
    }

    public String getNotes() {

        if (!TextUtils.valid(generatedSurname)) {
            save();
        }

        return generatedSurname;
    }

    /**
     * Resets every cached draw to an empty string; lists and patterns are left as they are.
     */
    public void refresh() {

        generatedMaleName = "";
        secondaryMaleName = "";
        generatedFemaleName = "";
        secondaryFemaleName = "";
        generatedSurname = "";
    }

    /**
     * Returns an entry at the index RandomSource.nextInt gives for the list size, or null for an
     * empty list or when nothing matches. A null or blank pattern skips filtering. Example:
     * pattern "jo" on ["John", "Mary", " Joan"] chooses between "John" and " Joan", and the entry
     * is returned untrimmed.
     */
    private String pickRandom(List data, String matchText) {

        assert data != null;

        String wordChoice = null;

        if (!data.isEmpty()) {

            if ((matchText == null) || matchText.trim().length() == 0) {
                wordChoice = (String) data.get(RandomSource.nextInt(data.size()));

            } else {
                List<String> list = filterByPrefix(data, matchText);

                if (!list.isEmpty()) {
                    wordChoice = list.get(RandomSource.nextInt(list.size()));
                }
            }
        }

        return wordChoice;
    }

    /**
     * The prefix is lowercased but not trimmed, while each entry is trimmed and lowercased before
     * the startsWith test.
     */
    private List filterByPrefix(List<String> list, String prefix) {

        prefix = prefix.toLowerCase(Locale.ENGLISH);

        List<String> output = new ArrayList();

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).trim().toLowerCase(Locale.ENGLISH)
                    .startsWith(prefix)) {

                output.add(list.get(i));
            }
        }

        return output;
    }

    /**
     * Draws a male first name with the first pattern; throws IllegalArgumentException when no list
     * file has been set.
     */
    public void moveUp() {

        requireDataSource();

        generatedMaleName = pickRandom(maleFirstNames, firstNamePattern);
    }

    /**
     * Female counterpart of moveUp, using the same first pattern.
     */
    public void moveDown() {

        requireDataSource();

        generatedFemaleName = pickRandom(femaleFirstNames, firstNamePattern);
    }

    public void moveLeft() {

        requireDataSource();

        // Get another male name.

        secondaryMaleName = pickRandom(maleFirstNames, secondNamePattern);
    }

    public void moveRight() {

        requireDataSource();

        // Get another female name.

        secondaryFemaleName = pickRandom(femaleFirstNames, secondNamePattern);
    }

    /**
     * Draws from whichever surname section selectSurnameKey chose at the last load.
     */
    public void save() {

        requireDataSource();

        generatedSurname = pickRandom(surnames, surnamePattern);
    }

    public String getFirstNamePattern() {
        return firstNamePattern;
    }

    public String getSecondNamePattern() {
        return secondNamePattern;
    }

    public String getSurnamePattern() {
        return surnamePattern;
    }

    public int countMaleFirstNames() {
        return (maleFirstNames == null) ? 0 :
                maleFirstNames.size();
    }

    public int countFemaleFirstNames() {
        return (femaleFirstNames == null) ? 0
                : femaleFirstNames.size();
    }

    public int countSurnames() {
        return (surnames == null) ? 0 :
                surnames.size();
    }

    /**
     * Total entries across the three lists; an unloaded list counts as 0.
     */
    int countAll() {
        return countMaleFirstNames() + countFemaleFirstNames()
                + countSurnames();
    }

    private void requirePattern(String pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException(
                    "Error. Pattern is null");
        }
    }

    /**
     * Guards every draw: a null or blank path means setTitle has not succeeded.
     */
    private void requireDataSource() {
        if (dataSource == null || dataSource.trim().length() == 0) {
            throw new IllegalArgumentException(
                    "Error. Call setDataSource() first.");
        }
    }

    /**
     * Reloads all three lists, not only surnames, so a gender change switches the surname section
     * at once. A read error is shown to the user rather than thrown, and the new gender stays set.
     */
    public void setGender(Gender g) {
        try {
            gender = g;

            loadLists();

        } catch (IOException ex) {
            Messages.showError("Problem setting gender " + ex);
        }
    }
}
