/*
 * Searches a text for a literal target, optionally case-sensitive or whole-word only, and keeps a
 * current location that findNext and findPrevious update and getStart checks. setTarget and both
 * option setters recompile the two patterns, so the options can be set before or after the target.
 * setText stores the text with carriage returns removed. findFrom searches any text it is given
 * and leaves the location alone. The two TextTarget methods pass cursor and selection work to a
 * TextCursorHelper.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

import text.TextUtils;

import utils.Args;

/**
 * Regex-based finder that looks for targetText inside findText. Forward searches use findPattern,
 * and backward searches run reversePattern over reversed copies of both strings.
 */
public class TextFinder implements TextTarget {

    private Pattern findPattern;
    private Pattern reversePattern;
    protected String findText;
    private String reversedText;
    private String targetText;
    private String reversedTarget;
    /**
     * A value of -1 means no position; each search method sets it either to the start of a match
     * or to -1.
     */
    protected int location;
    private boolean matchCase;
    private boolean wholeWords;
    private final TextCursorHelper textFormatter = new TextCursorHelper();

    /** Creates a new instance of TextFinder */
    public TextFinder() {
        this.findPattern = null;
        this.reversePattern = null;
        this.findText = null;
        this.reversedText = null;
        this.targetText = null;
        this.reversedTarget = null;
        // Only this constructor starts at -1; the others start at 0. setMatchCase and setWholeWords
        // compile nothing here because no target is set yet.
        setLocation(-1);
        setMatchCase(false);
        setWholeWords(false);
    }

    public TextFinder(String text) {
        this.findPattern = null;
        this.reversePattern = null;
        this.findText = null;
        this.reversedText = null;
        this.targetText = null;
        this.reversedTarget = null;
        setLocation(0);
        setMatchCase(false);
        setWholeWords(false);
        setText(text);
    }

    public TextFinder(String text, String target) {
        this.findPattern = null;
        this.reversePattern = null;
        this.findText = null;
        this.reversedText = null;
        this.targetText = null;
        this.reversedTarget = null;
        setLocation(0);
        setMatchCase(false);
        setWholeWords(false);
        setTarget(target);
        setText(text);
    }

    public final void setText(String text) {
        Args.checkForNull(text, "Find text is null");
        // Carriage returns are removed, so all match offsets refer to the stripped text rather
        // than to the text as supplied.
        this.findText = text.replace("\r", "");
        // The reversed copy must stay in step with findText for the backward search, findPrevious.
        this.reversedText = reverseString(findText);
    }

    @Override
    public String formatText(String text, int selectionStart) {
        return textFormatter.getCursorWord2(text, selectionStart);
    }

    @Override
    public String getComponentText(JTextComponent textComponent) {
        return textFormatter.getSelectedTextOrEmpty(textComponent);
    }

    public final void setTarget(String target) {
        // A null or empty target is ignored, which leaves any previous target and its patterns in
        // place.
        if (target == null || target.length() == 0) {
            return;
        }
        this.targetText = target;
        this.reversedTarget = reverseString(targetText);
        compilePatterns();
    }

    /**
     * Places \b at the start and at each switch between word characters and other characters; word
     * characters here are letters, digits, space characters, '_' and '-'. Example: "ab.c" becomes
     * "\bab\b.\bc\b". A leading non-word character gets two \b in a row, so ".x" gives
     * "\b\b.\bx\b".
     */
    public String translate(String expression) {
        StringBuilder sb = new StringBuilder("");
        boolean wordFound = true;
        boolean lastCharacterWasBoundary = false;

        if (expression.length() > 0) {
            sb.append("\\b");
            lastCharacterWasBoundary = true;
        }
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);

            if (Character.isLetter(c) || Character.isDigit(c) || Character.isSpaceChar(c) || c == '_' || c == '-') {
                if (!wordFound) {
                    sb.append("\\b");
                    lastCharacterWasBoundary = true;
                }
                wordFound = true;
            } else {
                if (wordFound) {
                    sb.append("\\b");
                    lastCharacterWasBoundary = true;
                }
                wordFound = false;
            }
            sb.append(c);
            lastCharacterWasBoundary = false;
        }
        // lastCharacterWasBoundary is false after any character, so whether the closing \b is
        // added depends only on whether the expression ends with a word character.
        if (expression.length() > 0
                && wordFound
                && !lastCharacterWasBoundary) {
            sb.append("\\b");
        }
        return sb.toString();
    }

    /**
     * With no target the patterns are left as they are. Both patterns share the same flags:
     * case-insensitive unless isMatchCase, and always MULTILINE.
     */
    private void compilePatterns() {
        String expression = "";
        String expressionRev = "";

        if (getTarget() == null) {
            return;
        } else if (getTarget().length() == 0) {
            throw new IllegalArgumentException("Cannot create find pattern with blank target.");
        }
        // The reversed target gets its own boundary translation, so whole-word matching also
        // applies to backward searches.
        if (isWholeWords()) {
            expression = translate(TextUtils.makeTextOkForRegexp(getTarget()));
            expressionRev = translate(TextUtils.makeTextOkForRegexp(reversedTarget));
        } else {
            expression = TextUtils.makeTextOkForRegexp(getTarget());
            expressionRev = TextUtils.makeTextOkForRegexp(reversedTarget);
        }
        findPattern = Pattern.compile(expression,
                (isMatchCase() ? 0 : Pattern.CASE_INSENSITIVE) +
                Pattern.MULTILINE);
        reversePattern = Pattern.compile(expressionRev,
                (isMatchCase() ? 0 : Pattern.CASE_INSENSITIVE) +
                Pattern.MULTILINE);
    }

    /** Reverses text
     * @param str The text to be reversed
     * @return The reversed text
     */
    private String reverseString(String str) {
        return new StringBuffer(str).reverse().toString();
    }

    /** Gets the first search result
     */
    public int getStart() {
        if (findPattern == null
                || getText() == null
                || getTarget() == null
                || getTarget().equals("")) {
            throw new IllegalStateException("Find not properly initialised.");
        }
        // Succeeds only when a match starts exactly at location, and location itself is left
        // unchanged. For text "abcab" and target "ab", location 0 returns 0, while location 2
        // returns -1 because the first match in "cab" is at offset 1.
        int result = location;
        if (result < (getText().length() - getTarget().length())) {
            Matcher matcher = findPattern.matcher(getText().substring(result));

            if (!matcher.find() || matcher.start() != 0) {
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    public int findFrom(String text, int startPoint) {
        if (findPattern == null
                || text == null
                || getTarget() == null
                || getTarget().equals("")) {
            throw new IllegalStateException("Find not properly initialised.");
        }
        // The match offset within the substring is added to startPoint. In "abcab" with target
        // "ab", startPoint 1 searches "bcab", finds the match at offset 2 and returns 3.
        int result = startPoint;
        if (result <= text.length() - getTarget().length()) {
            Matcher matcher = findPattern.matcher(text.substring(result));

            if (matcher.find()) {
                result += matcher.start();
            } else {
                result = -1;
            }
        } else {
            result = -1;
        }
        return result;
    }

    /** Finds the next match at or after the current location and stores it as the new location
     */
    public int findNext() {
        if (findPattern == null
                || getText() == null
                || getTarget() == null
                || getTarget().equals("")) {
            throw new IllegalStateException("Find not properly initialised.");
        }
        // A match starting at location itself is returned again, so the caller must move location
        // past it to reach the next match. A location of -1 stays -1 without any search.
        if (location >= 0 && location <= getText().length() - getTarget().length()) {
            Matcher matcher = findPattern.matcher(getText().substring(location));

            if (matcher.find()) {
                location += matcher.start();
            } else {
                location = -1;
            }
        } else {
            location = -1;
        }
        return location;
    }

    /*
     * Searches backwards from the current location and stores the match start as the new location
     */
    public int findPrevious() {
        if (reversePattern == null
                || reversedText == null
                || reversedTarget == null
                || reversedTarget.equals("")) {
            throw new IllegalStateException("Find not properly initialised.");
        }
        String pattern = reversedTarget;
        int length = reversedText.length();

        if (location <= length && location >= 0) {
            // Searching the reversed text from index length - location covers exactly the original
            // characters before location, so the result is the nearest match ending at or before
            // location. Example: in "abcab" with target "ab" and location 5, the search of "bacba"
            // finds "ba" at 0 and sets location to 5 - 0 - 2 = 3; from 3 it searches "cba", finds
            // offset 1 and gives 5 - 3 - 2 = 0.
            Matcher matcher = reversePattern.matcher(reversedText.substring(length - location));

            if (matcher.find()) {
                location = length - (matcher.start() + (length - location)) - pattern.length();
            } else {
                location = -1;
            }
        } else {
            location = -1;
        }
        return location;
    }

    public final void setMatchCase(boolean caseSensitive) {
        // Recompiles at once when a target exists; with no target, compilePatterns returns without
        // changing anything.
        matchCase = caseSensitive;
        compilePatterns();
    }

    public final void setWholeWords(boolean wholeWordsOnly) {
        wholeWords = wholeWordsOnly;
        compilePatterns();
    }

    public boolean isMatchCase() {
        return matchCase;
    }

    public boolean isWholeWords() {
        return wholeWords;
    }

    public int getLocation() {
        return location;
    }

    public final void setLocation(int location) {
        this.location = location;
    }

    public String getText() {
        return findText;
    }

    public String getTarget() {
        return targetText;
    }
}
