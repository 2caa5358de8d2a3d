package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JEditorPane;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Read-only html pane that turns raw text into lines with clickable links, using colours and font
 * from stored settings.
 */
public class HtmlTextPane extends JEditorPane {
	
	public HtmlTextPane() {
		super();
		
		setContentType("text/html");
		setEditable(false);
		
		setBackground(PersistentSettings.getColor("BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
		setForeground(PersistentSettings.getColor("FOREGROUND_COLOR", ThemeColor.ForegroundColor.getColor()));
		
		HyperlinkHandler handler = new HyperlinkHandler(this, this);
		addHyperlinkListener(handler);
	}
	
	/** 
	 * Set the text into the hypertext pane, formatted as html
	 * 
	 * @param text Raw text. Cannot be null.
	 */
	@Override
	public void setText(String text) {
		super.setText(formatHtml(text));
	}
	
	/** 
	 * Format the raw text using html. 
	 * 
	 * Supports:
	 * 
	 * (1) URLs which start with "http:", "https:" or "www." are 
	 *     converted to hyperlinks. The link text is the 
	 *     same as the URL.
	 * (2) Each line is ended using the <br> tag.
	 * 
	 * Does not support:
	 * 
	 * (1) URLs split by white space
	 * (2) URLs with names 
	 * 
	 */
	protected String formatHtml(String rawText) {
		
		// Null is rejected here, so setText(null) throws instead of clearing the pane.
		if (rawText == null) throw new IllegalArgumentException("Input text is null");
		
		List lines = TextUtils.getTextLines(rawText);
		StringBuffer newText = new StringBuffer();
		for (int i=0; i < lines.size(); i++) {
			String line = formatLine((String)lines.get(i));
			newText.append(line + "<br>");
		}
		
		// The header opens a div and a font tag, so these closing tags must stay in step with
		// buildFontHeader.
		return buildFontHeader() + newText.toString() + "</font></div>";
	}
			
	private String formatLine(String line) {
		
		StringBuffer buff = new StringBuffer();
		// Splitting on white space collapses runs of spaces and tabs, and every token is followed
		// by one trailing space.
		StringTokenizer tokens = new StringTokenizer(line);
		while(tokens.hasMoreTokens()) {
			String tk = tokens.nextToken();
			String lowercase = tk.toLowerCase();
			if (lowercase.startsWith("www.")) {
				buff.append("<a href='http://" + tk + "'>" + tk + "</a> ");
			}
			else if (lowercase.startsWith("www.")) {
				buff.append("<a href='http://" + tk + "'>" + tk + "</a> ");
			}
			else if (lowercase.startsWith("http:") || lowercase.startsWith("https:")) {
				buff.append("<a href='" + tk + "'>" + tk + "</a> ");
			}
			else {
				buff.append(tk + " ");
			}
		}
		
		return buff.toString();
	}
	
	private String buildFontHeader() {
		
		int size = PersistentSettings.getInt("SCREEN_FONT_CONTROL_TEXT_SIZE", 14);
		String name = PersistentSettings.get("SCREEN_FONT_CONTROL_TEXT_NAME", "Arial");
		Color textColor = PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor());
		
		StringBuilder builder = new StringBuilder();
		// Size is written in points, so the default 14 gives "font-size: 14.0pt".
		builder.append("<div style='font-family: " + name + "; font-size: " + size + ".0pt;'>"); 
		builder.append("<font color=" + '"' + "#" + CommonUtils.toHex(textColor) + '"' + ">");
		
		return builder.toString();
	}
}
