package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class HtmlTextExtractor extends HTMLEditorKit.ParserCallback {

	private StringBuffer textBuffer;
	/**
	 * This holds only the last start tag seen, not a stack. End tags never reset it, so text after
	 * a closing tag is judged by whatever tag was opened most recently.
	 */
	private HTML.Tag currentTag;

	public HtmlTextExtractor() {
		super();
	}

	public void parse(Reader in) throws IOException {
		// Each parse gets a fresh buffer, so results from separate parses never mix. currentTag,
		// however, carries over from any earlier parse.
		textBuffer = new StringBuffer();
		ParserDelegator delegator = new ParserDelegator();
		// the third parameter is TRUE to ignore charset directive
		delegator.parse(in, this, Boolean.TRUE);
	}

	public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
	
		// A line break reported as a simple tag becomes one newline; other simple tags add
		// nothing.
		if (t.equals(HTML.Tag.BR)) {
			textBuffer.append("\n");
		}

		super.handleSimpleTag(t, a, pos);
	}

	public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
	

		// This is set for every start tag, including tags with no branch below, because it decides
		// whether the text that follows is kept.
		currentTag = t;
		
		if (t.equals(HTML.Tag.B)) {
			textBuffer.append("<B>");
		}
		else if (t.equals(HTML.Tag.U)) {
			textBuffer.append("<U>");
		}
		else if (t.equals(HTML.Tag.I)) {
			textBuffer.append("<I>");
		}
		
		else if (t.equals(HTML.Tag.A)) {
		
			// special handling for URLs
			
			String urlText = "";
			
			Enumeration names = a.getAttributeNames();
			
			while (names.hasMoreElements()) {
					
				Object name = names.nextElement();
				
				if (name.equals(HTML.Attribute.HREF)) {
				
					String url = (String) a.getAttribute(HTML.Attribute.HREF);
					
					if (url.contains("http:") || url.contains("HTTP:")) {
						urlText =  "<A>" + url + "</A>";
					}
				}
			}
			
			if (urlText.length() > 0) {
				textBuffer.append(urlText);
			}
		}
		
	}

	/**
	 * Closing tags add spacing. P and H1 to H6 add two newlines; LI, BR and TR add one; TD and TH
	 * add a space so that adjacent cells stay apart. For example, <p>a</p><p>b</p> yields
	 * "a\n\nb\n\n".
	 */
	public void handleEndTag(HTML.Tag t, int pos) {
		
		if (t.equals(HTML.Tag.U)) {
			textBuffer.append("</U>");
		}
		else if (t.equals(HTML.Tag.I)) {
			textBuffer.append("</I>");
		}
		else if (t.equals(HTML.Tag.B)) {
			textBuffer.append("</B>");
		}
		
		else if (t.equals(HTML.Tag.P)) {
			textBuffer.append("\n\n");
		}
		else if (t.equals(HTML.Tag.LI)) {
			textBuffer.append("\n");
		}
		else if (t.equals(HTML.Tag.BR)) {
			textBuffer.append("\n");
		}
		else if (t.equals(HTML.Tag.TR)) {
			textBuffer.append("\n");
		}
		else if (t.equals(HTML.Tag.TD)) {
			textBuffer.append(" ");
		}
		else if (t.equals(HTML.Tag.TH)) {
			textBuffer.append(" ");
		}
		
		else if (t.equals(HTML.Tag.H1)) {
			textBuffer.append("\n\n");
		}
		else if (t.equals(HTML.Tag.H2)) {
			textBuffer.append("\n\n");
		}
		else if (t.equals(HTML.Tag.H3)) {
			textBuffer.append("\n\n");
		}
		else if (t.equals(HTML.Tag.H4)) {
			textBuffer.append("\n\n");
		}
		else if (t.equals(HTML.Tag.H5)) {
			textBuffer.append("\n\n");
		}
		
		else if (t.equals(HTML.Tag.H6)) {
			textBuffer.append("\n\n");
		}
	}

	/**
	 * Passes straight to the default handler, so HTML comments contribute nothing to the text.
	 */
	public void handleComment(char[] data, int pos) {
				
		super.handleComment(data, pos);
	}

	/**
	 * Text under a tag outside this list, such as <title>, or before any start tag, is not kept.
	 * It is printed to standard output as "tag <tag> text <text>" instead.
	 */
	public void handleText(char[] chars, int pos) {
		
		if (currentTag != null && (currentTag.equals(HTML.Tag.A) ||
			currentTag.equals(HTML.Tag.P) ||
			currentTag.equals(HTML.Tag.H1) ||
			currentTag.equals(HTML.Tag.H2) ||
			currentTag.equals(HTML.Tag.H3) ||
			currentTag.equals(HTML.Tag.H4) ||
			currentTag.equals(HTML.Tag.H5) ||
			currentTag.equals(HTML.Tag.H6) ||
			currentTag.equals(HTML.Tag.SPAN) ||
			currentTag.equals(HTML.Tag.UL) ||
			currentTag.equals(HTML.Tag.LI) ||
			currentTag.equals(HTML.Tag.TD) ||
			currentTag.equals(HTML.Tag.TH) ||
			currentTag.equals(HTML.Tag.B) ||
			currentTag.equals(HTML.Tag.I) ||
			currentTag.equals(HTML.Tag.BODY) ||
			currentTag.equals(HTML.Tag.DIV) ||
			currentTag.equals(HTML.Tag.U) ||
			currentTag.equals(HTML.Tag.BIG) ||
			currentTag.equals(HTML.Tag.SMALL) ||
			currentTag.equals(HTML.Tag.BLOCKQUOTE) ||
			currentTag.equals(HTML.Tag.FONT) ||
			currentTag.equals(HTML.Tag.CODE))) 
		{
			textBuffer.append(chars);
		}
		else {
			String  text = new String(chars);
			System.out.println("tag " + currentTag + " text " + text);
		}
	}

	/**
	 * Valid only after parse has run, because the buffer is created there; before that the field
	 * is null.
	 */
	public String getText() {
		return textBuffer.toString();
	}
}
