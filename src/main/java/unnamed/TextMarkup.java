package unnamed;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.Messages;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * Collection of static methods to handle certain markup tags.  
 * For example, filling in gender pronouns and names, removing 
 * formatting tags, or expanding tags that point to story elements.
 */
public final class TextMarkup {

	private TextMarkup() { }

	// Elements whose link text is being expanded on this thread.
	private static final ThreadLocal<Set<Element>> EXPANDING = new ThreadLocal<Set<Element>>() {
		@Override
		protected Set<Element> initialValue() {
			return new HashSet<Element>();
		}
	};

	// <hesheit>
	// <himherit>
	// <hisherits>
	// <hishersits>
	// <himselfherselfitself>
	public static String personalize(String text, Gender gender, String name) {
		// Pronoun and name tags are filled in before capitalizing, so a substituted word that
		// opens a sentence also gets its capital.
		String _text = applyGenderPronouns(text, gender);

		if (!TextUtils.valid(name)) name = "the character";
		_text = TextMarkup.replaceNamePlaceholder(_text, name);
			
		_text = TextMarkup.capitalizeFirst(_text);
		_text = TextMarkup.capitalizeSentences(_text);
		return _text;
	}

	public static String replaceNamePlaceholder(String text, String name) {
		if (!TextUtils.valid(name)) name = "the character";

		String pattern = "<name>";
		// The tag matches in any case, so <NAME> and <Name> are replaced as well.
		Pattern specialPattern = Pattern.compile(pattern, Pattern.MULTILINE
				| Pattern.CASE_INSENSITIVE);

		String _text = text;
		{
			Matcher m = specialPattern.matcher(_text);
			// quoteReplacement keeps a $ or backslash in the name literal instead of treating it
			// as a group reference.
			_text = m.replaceAll(Matcher.quoteReplacement(name));
		}
		return _text;
	}

	/**
	 * Null text becomes an empty string. A null gender returns the text with its tags left in
	 * place.
	 */
	public static String applyGenderPronouns(String text, Gender gender) {
		String _text = text;
		if (_text == null) _text = "";
		if (gender == null) return _text;

		// Each tag matches in any case. The substitutes contain no $, so replace() copies them
		// literally.
		switch (gender) {
		case Male:
			_text = replace(_text, "<hesheit>", "he");
			_text = replace(_text, "<himherit>", "him");
			_text = replace(_text, "<hisherits>", "his");
			_text = replace(_text, "<hishersits>", "his");
			_text = replace(_text, "<himselfherselfitself>", "himself");
			break;

		case Female:
			_text = replace(_text, "<hesheit>", "she");
			_text = replace(_text, "<himherit>", "her");
			_text = replace(_text, "<hisherits>", "her");
			_text = replace(_text, "<hishersits>", "hers");
			_text = replace(_text, "<himselfherselfitself>", "herself");
			break;

		case Unknown:
			_text = replace(_text, "<hesheit>", "he or she");
			_text = replace(_text, "<himherit>", "him or her");
			_text = replace(_text, "<hisherits>", "his or her");
			_text = replace(_text, "<hishersits>", "his or hers");
			_text = replace(_text, "<himselfherselfitself>", "himself or herself");
			break;

		case Neuter:
			_text = replace(_text, "<hesheit>", "it");
			_text = replace(_text, "<himherit>", "it");
			_text = replace(_text, "<hisherits>", "its");
			_text = replace(_text, "<hishersits>", "its");
			_text = replace(_text, "<himselfherselfitself>", "itself");
			break;

		default:
			// Reached only for a Gender constant not listed above. Its tags stay in the text.
			Messages.showError("Unknown gender '" + gender.getName() + "'");
			break;
		}

		return _text;
	}

	/**
	 * Only the first character changes. Locale.ENGLISH keeps the result independent of the default
	 * locale.
	 */
	public static String capitalizeFirst(String text) {
		if (text != null && text.length() > 0) {
			String s = "" + text.charAt(0);
			if (text.length() > 1) {
				text = s.toUpperCase(Locale.ENGLISH) + text.substring(1);
			} else {
				text = s.toUpperCase(Locale.ENGLISH);
			}
		}
		return text;
	}

	/**
	 * Uppercases the first letter or digit of the text and the first one after each '.', '?' or
	 * '!'. Spaces and quotes between them keep the flag set. Example: "he left. it rained" becomes
	 * "He left. It rained".
	 */
	public static String capitalizeSentences(String text) {
		if (text != null) {
			StringBuilder buf = new StringBuilder();
			int i;
			boolean firstChar = true;
			for (i = 0; i < text.length(); i++) {
				char a = text.charAt(i);
				if (firstChar) {
					a = Character.toUpperCase(a);
				}
				buf.append(a);
				if (a == '.' || a == '?' || a == '!') {
					firstChar = true;
				} else if (Character.isLetterOrDigit(a)) {
					firstChar = false;
				}
			}
			text = buf.toString();
		}		
		return text;
	}

	/**
	 * Replaces every match of the pattern, ignoring case.
	 * Group references like $1 in the substitute are interpreted.
	 */
	public static String replace(String text, String pattern, String substitute) {
		// Null or whitespace-only text is returned unchanged.
		if (text == null || text.trim().equals(""))
			return text;

		String subst = substitute;
		// The pattern is a regex, so metacharacters in it must be escaped by the caller.
		Pattern specialPattern = Pattern.compile(pattern, Pattern.MULTILINE
				| Pattern.CASE_INSENSITIVE);
		Matcher m = specialPattern.matcher(text);
		return m.replaceAll(subst);
	}

	
	
	
	/**
	 * @param userXmlText
	 *            text that may contain xml-formatting tags
	 * @return text with any xml formatting tags removed
	 */
	public static String plainText(String userXmlText) {
		// Formatting tags go first, so only reference and link tags remain for the conversion.
		String s = stripFormatTags(userXmlText);
		return toPlainText(s);
	}

	/**
	 * @param userXmlText
	 *            text that may contain xml-formatting tags
	 * @return text with 
	 * 	formatting tags removed
	 *  linked file urls filled in
	 *  linked elements replaced with summary or details (based on user preference)
	 */
	public static String expandedText(String userXmlText) {
		String s = stripFormatTags(userXmlText);
		return toExpandedText(s);
	}

	
	/**
	 * @param text
	 *            text that may contain xml-formatting tags
	 * @return text with any xml formatting tags removed
	 */
	public static String stripFormatTags(String text) {
		// Only the exact upper- and lower-case forms are removed. Mixed case or tags with
		// attributes stay.
		String _text = text;
		_text = removeTag(_text, "<B>");
		_text = removeTag(_text, "</B>");
		_text = removeTag(_text, "<I>");
		_text = removeTag(_text, "</I>");
		_text = removeTag(_text, "<U>");
		_text = removeTag(_text, "</U>");

		_text = removeTag(_text, "<b>");
		_text = removeTag(_text, "</b>");
		_text = removeTag(_text, "<i>");
		_text = removeTag(_text, "</i>");
		_text = removeTag(_text, "<u>");
		_text = removeTag(_text, "</u>");
		
		return _text;
	}

	/**
	 * @return copy of text with tag removed
	 */
	private static String removeTag(String text, String tag) {
		if (text.indexOf(tag) >= 0) {
			return text.replace(tag, "");
		}
		return text;
	}

	
	
	public static String toPlainText(String text) {
		if (text == null) throw new IllegalArgumentException("Text is null");

		// Remove Idea, Character, Scene, etc
		String _text = removeObjectReferences(text);

		// Remove or describe linked file urls
		_text = replaceFileLinks(_text);
		
		// Runs after file links are handled, so any file: links are already gone when web links
		// are processed.
		_text = expandLinks(_text);
		
		return _text;
	}
	
	
	/**
	 * @return text with elements (idea, character, etc) replaced with a space 
	 */
	public static String removeObjectReferences(String text) {
		{
			// Names are passed upper-cased because removeNumberedElement's quick presence check is
			// case-sensitive.
			String name = XmlNodeType.chapter.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.character.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

	
		{
			String name = XmlNodeType.scene.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.event.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.location.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.note.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.idea.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.reference.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}

		{
			String name = XmlNodeType.submission.getNodeName().toUpperCase();
			text = removeNumberedElement(name, text);
		}
		
		return text;
	}

	
	private static String removeNumberedElement(String name, String text) {
		// Replace things like <IDEA>123</IDEA>, together with any spaces
		//	or tabs around them, with a single space.
		
		if (text == null) return "";
		
		// With CASE_INSENSITIVE, name IDEA matches " <idea>42</IDEA>\t", including the spaces and
		// tabs around it.
		final String searchRegex = "[ \t]*\\<"+name+"\\>[0-9]+\\</"+name+"\\>[ \t]*";
		
		// Try to avoid using search on large arrays of text if this element is not present.
		if (text.contains(name) == false && text.contains(name.toLowerCase(Locale.ENGLISH)) == false) {
			return text;
		}
		
		final Pattern pattern = Pattern.compile(searchRegex, Pattern.CASE_INSENSITIVE);		
		Matcher matcher = pattern.matcher(text);
		
		StringBuffer output = new StringBuffer();
		
		while (matcher.find()) {
			matcher.appendReplacement(output, " ");
		}
		
		if (output.length() > 0) output.append(" ");
		matcher.appendTail(output);
		
		return output.toString();
	}

	
	
	
	public static String toExpandedText(String text) {
		if (text == null) throw new IllegalArgumentException("Text is null");

		// Replace with summaries or details of IDEA, CHARACTER, etc
		String _text = expandReferenceElements(text);
		
		// Replace file links
		_text = replaceFileLinks(_text);
		
		_text = expandLinks(_text);
		
		return _text;		
	}
	
	
	/* *
	 * Links to websites
	 */
	public static String expandLinks(String text) {
		String result = text;

		// The setting defaults to true. It removes web links whole; otherwise anchor tags are
		// turned into bold tags.
		if (PersistentSettings.getBoolean("EXPAND_LINKS_IGNORE", true)) {
			String s = null;
			// Each pass removes at most one link. The loop ends once a pass leaves the text
			// unchanged, including when a link has no closing tag.
			do {
				s = result;
				result = removeFirstWwwLink(result);
			} while ( !result.equals(s) ); // while things are changing
		} else {
			result = replaceLinkTags(result);
		}

		return result;
	}
	

	private static String replaceLinkTags(String text) {
		String _text = text.replace("<A>", "<B>");
		_text = _text.replace("</A>", "</B>");
		_text = _text.replace("<a>", "<B>");
		_text = _text.replace("</a>", "</B>");
		return _text;
	}

	/**
	 * A link to an http address is looked for only when no www link exists. The text from <A>
	 * through </A> (4 chars) is cut out.
	 */
	private static String removeFirstWwwLink(String text) {
		String _text = text;
				
		// Look for anything that looks like a link.
		int startIndex = _text.toUpperCase().indexOf("<A>WWW."); // NOI18N // NOI18N
		if (startIndex < 0) {
			startIndex = _text.toUpperCase().indexOf("<A>HTTP"); // NOI18N // NOI18N
		}
		if (startIndex >= 0) {
			// Stop looking at the end tag.
			int endIndex = _text.toUpperCase().indexOf("</A>", startIndex); // NOI18N //NOI18N			
			
			if (endIndex > startIndex) {
				_text = _text.substring(0,startIndex) 
				+ _text.substring(endIndex+4)
				;
			}
		}
		
		return _text;			
	}	
	
	
	public static String expandReferenceElements(String text) {
		String _text = text;
		
		_text = expandElements(XmlNodeType.chapter.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.character.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.scene.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.event.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.location.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.note.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.idea.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.reference.getNodeName(), _text);
	
		_text = expandElements(XmlNodeType.submission.getNodeName(), _text);

		return _text;
	}
	
	private static String expandElements(String name, String text) {
		// Fill in a CHARACTER, IDEA, etc mentioned in the text.
		// <name>number</name>
		if (text == null) return "";

		// Try to avoid using search on large arrays of text if this element is not present.
		if (text.contains(name) == false && text.contains(name.toUpperCase()) == false) {
			return text;
		}
		
		// The whole match goes to parseNumber, which reads the first-to-last digit span, e.g. 42
		// from <idea>42</idea>.
		final String searchRegex = "[ \t]*\\<"+name+"\\>[0-9]+\\</"+name+"\\>[ \t]*";
	
		final Pattern pattern = Pattern.compile(searchRegex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(text);
				
		StringBuffer output = new StringBuffer();
		while (matcher.find()) {
			String s = linkTargetText(ElementTypes.findElementById(parseNumber(matcher.group())));
			// Expanded text may contain $ or backslashes, so it is quoted before insertion.
			if (s != null) matcher.appendReplacement(output, Matcher.quoteReplacement(s));
		}
		if (output.length() > 0) output.append(" ");
		matcher.appendTail(output);
		return output.toString();
	}

	
	
	/**
	 * Find any file: url links within the text and either remove them or
	 * replace them with a short note naming the file (based on user preference).
	 */
	protected static String replaceFileLinks(String unencodedText) {
		String s = unencodedText;
		String beginTag = "<A>file://"; // NOI18N
		String endTag = "</A>"; // NOI18N		
		
		boolean isDone = false;
		while (!isDone) {
			int beginTagStart = s.indexOf(beginTag);
			int endTagEnd = 0;
			if (beginTagStart >= 0) endTagEnd = s.indexOf(endTag, beginTagStart);

			if (beginTagStart < 0 || endTagEnd <= beginTagStart) {
				isDone = true;
			} else {

				if (PersistentSettings.getBoolean("EXPAND_LINKS_IGNORE", true)) {
					s = s.substring(0, beginTagStart)
							+ s.substring(endTagEnd + endTag.length());
				} else {
					String filename = s.substring(beginTagStart
							+ beginTag.length(), endTagEnd);
					s = s.substring(0, beginTagStart)					
							+ "(File link to " + filename + ")"  // NOI18N
							+ s.substring(endTagEnd + endTag.length());
				}
			}}
			return s;
	}
	
	/** Return a string that should be used in place of the link target
	 * element.
	 * */
	protected static String linkTargetText(Element elem) {
		String content = "";
		if (elem == null) {
			content = "[Cannot find Link Target]"; // NOI18N
		} else if (PersistentSettings.getBoolean("EXPAND_LINKS_IGNORE", true)) {
			return "";
		} else if (PersistentSettings.getBoolean("EXPAND_LINKS_SUMMARY", true)) {
			content = summaryText(elem);
		} else if (PersistentSettings.getBoolean("EXPAND_LINKS_DETAIL", true)) {
			content = detailsText(elem);
		}
		
		// The content is expanded again, so references inside a summary or description are filled
		// in too. An element already being expanded has its references removed instead.
		if (elem != null && !EXPANDING.get().add(elem)) {
			return toPlainText(content);
		}
		try {
			return toExpandedText(content);
		} finally {
			if (elem != null) EXPANDING.get().remove(elem);
		}
	}

	/* */
	private static String summaryText(Element elem) {
		String content = "";
		if (elem.getNodeName().equals(SectionType.character.getTagName())) {
			final String PREFIX = "[Summary of link: ";
			content = PREFIX + (new StoryCharacter(elem)).getNameOrUnknown().trim()
					+ "]";
		} else if (elem.getNodeName().equals(SectionType.reference.getTagName())) {
			String s = (new ContributorRecord(elem)).getSummary().trim();
			String POSTFIX = ".";
			if (s.endsWith(POSTFIX)) {
				s = s.substring(0, s.length() - 1); // trim end
			}
			content += "(" + s + ")";
		} else {
			final String PREFIX = "[Summary of link: ";
			content = PREFIX + XmlUtils.getText(elem, "title").trim() + "]";
		}
		return content;
	}
	
	
	/** Replace entities like &lt; with the characters they stand for. */
	public static String decodeEntities(String s) {
		// Padding with five spaces lets the lookahead read c2..c6 without running past the end;
		// the loop never emits the padding.
		if (s == null) return null;
		StringBuilder _s = new StringBuilder(s.length() + 6);
		s = s + "     ";
		for (int i = 0; i < s.length() - 5; i++) {
			char c1 = s.charAt(i);
			// Only &lt; &gt; &amp; &apos; &quot; are decoded; other ampersands are copied as they
			// are. The index skips the entity, so "&amp;lt;" becomes "&lt;", not "<".
			if ( c1 == '&') {
				char c2 = s.charAt(i+1);
				char c3 = s.charAt(i+2);
				char c4 = s.charAt(i+3);
				char c5 = s.charAt(i+4);
				char c6 = s.charAt(i+5);
				
				if (c2 == 'l' && c3 == 't' && c4 == ';') {
					c1 = '<';
					i = i+3;
				} else 
				if (c2 == 'g' && c3 == 't' && c4 == ';') {
					c1 = '>';
					i = i+3;
				} else 
				if (c2 == 'a' && c3 == 'm' && c4 == 'p' && c5 == ';') {
					c1 = '&';
					i = i+4;
				} else 
				if (c2 == 'a' && c3 == 'p' && c4 == 'o' && c5 == 's' && c6 == ';') {
					c1 = '\'';
					i = i+5;
				} else 
				if (c2 == 'q' && c3 == 'u' && c4 == 'o' && c5 == 't' && c6 == ';') {
					c1 = '"';
					i = i+5;
				} 
			} 
			_s.append(c1);
		}
		return _s.toString();
	}

	/* */
	private static String detailsText(Element elem) {
		String content = "";
		if (elem.getNodeName().equals(SectionType.reference.getTagName())) {
			String s = "";
			s = (new ContributorRecord(elem)).toString().trim();
			String POSTFIX = ".";
			if (s.endsWith(POSTFIX)) {
				s = s.substring(0, s.length() - 1); // trim end
			}
			content += "(" + s + ")";			
		} else {
			final String PREFIX = "[Details of link: ";
			content = PREFIX + XmlUtils.getText(elem, "description") + "]";
		}
		return content;
	}	
	
	/* * */
	// Returns 0 if the text contains no digit.
	public static long parseNumber(String s) {
		if (s == null) {
			throw new NullPointerException("Text is null");
		}
		
		long value = 0;
		
		int firstDigit = -1;
		for (int i=0; i<s.length(); i++) {
			if (Character.isDigit(s.charAt(i))) {
				firstDigit = i;
				break;
			}
		}
		
		if (firstDigit >= 0) {
			int lastDigit = s.length();
			for (int i=s.length()-1; i>=0; i--) {
				if (Character.isDigit(s.charAt(i))) {
					lastDigit = i;
					break;
				}
			}
			
			assert firstDigit <= lastDigit;
			value = new Long(s.substring(firstDigit, lastDigit+1));
			
			if (firstDigit > 0 && s.charAt(firstDigit - 1) == '-') {
				value = value * -1;
			}
		}
		
		return value;
	}

	/**
	 * Unlike removeNumberedElement, no extra space is appended and null text is not accepted.
	 */
	static String replaceNumberedElement(String name, String text) {
		// Replace things like <IDEA>123</IDEA>, together with any spaces
		//	or tabs around them, with a single space.
		
		
		final String regex = "[ \t]*\\<"+name+"\\>[0-9]+\\</"+name+"\\>[ \t]*";
		
		// Skips the regex when the name appears neither as given nor upper-cased.
		if (text.indexOf(name) < 0 && text.indexOf(name.toUpperCase(Locale.ENGLISH)) < 0) {
			return text;
		}
	
		final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);		
		Matcher matcher = pattern.matcher(text);
		
		// Replace with a single space.
		return matcher.replaceAll(" ");
	}
}
