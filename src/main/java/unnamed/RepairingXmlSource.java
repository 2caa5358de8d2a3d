package unnamed;

import file.FileUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.Messages;

import org.w3c.dom.Element;

/**
 * Reads an XML file, blanking out stray or control-character
 * '&' entities before it is parsed.
 */
public class RepairingXmlSource implements FileBackedDocument
{
	private String fileName = null;
	

	/**
	 * Returns the repaired file contents, not the name. On a read failure it shows an error and
	 * returns an empty string.
	 */
	public String getFileName()
	{
		checkFileExists(fileName);
		String text;
		text = "";
		try
		{
			text = FileUtils.getText(fileName);
			text = repairEntities(text);
		} catch (IOException e)
		{
			Messages.showError("Failed to get contents of file '"
					+ fileName + "' " + e);
		}
		return text;
	}

	/*
	 * Replaces with a space each '&' that starts a control-character
	 * reference, an unparsable numeric reference or an unknown entity.
	 */
	public String repairEntities(String text)
	{
		StringBuffer ampStripped = new StringBuffer(text);
		Matcher ampMatcher = Pattern.compile("&").matcher(ampStripped);
		// Each replacement swaps one '&' for one space, so the buffer length and the matcher's
		// positions stay aligned.
		while (ampMatcher.find())
		{
			String entity = ampStripped.substring(ampMatcher.start());
			int codepoint = parseCharRef(entity);
			// Examples: "&#7;" parses to 7 and is blanked; "&#x41;" fails to parse and is blanked;
			// "&nbsp;" is unknown and blanked; "&#65;" is kept.
			if (codepoint > 0 && codepoint < 32)
				ampStripped.replace(ampMatcher.start(), ampMatcher.end(), " ");
			else if (codepoint == 0 && entity.startsWith("&#"))
				ampStripped.replace(ampMatcher.start(), ampMatcher.end(), " ");
			else if (!(entity.startsWith("&lt;")
					|| entity.startsWith("&gt;")
					|| entity.startsWith("&apos;")
					|| entity.startsWith("&amp;")
					|| entity.startsWith("&#")
					|| entity.startsWith("&quot;")))
				ampStripped.replace(ampMatcher.start(), ampMatcher.end(), " ");
		}
		text = ampStripped.toString();
		return text;
	}

	/*
	 * Returns the decimal code of a numeric character reference &#nnn;
	 * or 0 if there is none or it cannot be parsed.
	 */
	private int parseCharRef(String text)
	{
		int ref = 0;
		try
		{
			if (text.startsWith("&#"))
			{
				int end = text.indexOf(";");
				String s = text;
				if (end >= 0)
					s = text.substring(0, end);
				ref = Integer.parseInt(s.substring(2));
			}
		}
		catch (NumberFormatException e)
		{
			ref = 0;
		}
		return ref;
	}
	
	/**
	 * Rejects a missing file before storing it. getFileName checks again because the file may
	 * disappear later.
	 */
	public void setFileName(String file)
	{
		checkFileExists(file);
		fileName = file;
	}

	/**
	 * Parses the repaired text, not the raw file.
	 */
	public Element getRoot()
	{
		String text = getFileName();
		StringReader reader = new StringReader(text);
		return new XmlDocument(reader).getRoot();		
	}

	private void checkFileExists(String file)
	{
		if (!FileUtils.exists(file))
			throw new IllegalArgumentException("Cannot repair file '" + file + "' It does not exist.");		
	}

}
