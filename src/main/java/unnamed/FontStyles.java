/*
 * Builds iText fonts from persisted settings: each getter adds bold, italic and underline flags
 * into a style value and passes it to createFont with the setting prefix and a default size.
 * Heading and subhead fonts can be pinned with setters, which bypass the settings until they are
 * set back to null. registerFonts adds the platform's usual font folders to iText's FontFactory
 * once per run, so that font names read from the settings can be resolved there.
 */
package unnamed;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import file.FileUtils;

import java.util.Locale;

import message.Messages;

import persistence.PersistentSettings;

public class FontStyles
{
    /**
     * Static, so it is shared by all instances; it is set only when registration finishes without
     * an exception, so a failed attempt is tried again on the next call.
     */
    private static boolean fontsRegistered = false;

    // Package level; when set, these override the fonts built from the settings.

    Font headingFont = null;
    Font subheadFont = null;

    //----------------------------------------------------------------------------------------
    private Font createFont(String fontSettingName, String defFontName, int defPointSize,
                            int fontStyle)
    {
        // Keys come from the prefix, e.g. "TEXT_HEADING" reads "TEXT_HEADING_FONT_NAME" and
        // "TEXT_HEADING_POINT_SIZE"; the English locale keeps lowercasing independent of the
        // user's default locale.
        String fontName = PersistentSettings.get(
                fontSettingName + "_FONT_NAME", defFontName).toLowerCase(Locale.ENGLISH);
        Font font = FontFactory.getFont(fontName);
        font.setSize(PersistentSettings.getFloat(
                fontSettingName + "_POINT_SIZE", defPointSize));

        // The computed style replaces whatever style getFont gave the font.
        font.setStyle(fontStyle);
        return font;
    }

    //----------------------------------------------------------------------------------------
    public Font getHeadingFont()
    {
        if (headingFont != null)
        {
            return headingFont;
        }

        // style++ adds 1, iText's Font.BOLD; bold is 1, italic 2 and underline 4, so the sum works
        // like a bitwise OR, e.g. bold plus underline gives 5.
        int style = 0;
        if (PersistentSettings.getBoolean("TEXT_HEADING_BOLD", false))
            style++;
        if (PersistentSettings.getBoolean("TEXT_HEADING_ITALIC", false))
            style += Font.ITALIC;
        // Underline defaults to on for headings and subheads but off for header, footer and normal
        // text.
        if (PersistentSettings.getBoolean("TEXT_HEADING_UNDERLINE", true))
            style += Font.UNDERLINE;
        // Headings default to 12 point Courier New; header and footer default to 10 point.
        return createFont("TEXT_HEADING", "Courier New", 12, style);
    }

    //----------------------------------------------------------------------------------------
    public Font getSubheadFont()
    {
        // Same override rule as getHeadingFont.
        if (subheadFont != null)
        {
            return subheadFont;
        }

        int style = 0;
        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_BOLD", false))
            style++;
        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_ITALIC", false))
            style += Font.ITALIC;
        if (PersistentSettings.getBoolean("TEXT_SUBHEAD_UNDERLINE", true))
            style += Font.UNDERLINE;
        return createFont("TEXT_SUBHEAD", "Courier New", 12, style);
    }

    //----------------------------------------------------------------------------------------
    public Font getHeaderFont()
    {
        // No override field exists here, so a new Font is built from the settings on every call.
        int style = 0;
        if (PersistentSettings.getBoolean("TEXT_HEADER_BOLD", false))
            style++;
        if (PersistentSettings.getBoolean("TEXT_HEADER_ITALIC", false))
            style += Font.ITALIC;
        if (PersistentSettings.getBoolean("TEXT_HEADER_UNDERLINE", false))
            style += Font.UNDERLINE;
        return createFont("TEXT_HEADER", "Courier New", 10, style);
    }

    //----------------------------------------------------------------------------------------
    public Font getFooterFont()
    {
        int style = 0;
        if (PersistentSettings.getBoolean("TEXT_FOOTER_BOLD", false))
            style++;
        if (PersistentSettings.getBoolean("TEXT_FOOTER_ITALIC", false))
            style += Font.ITALIC;
        if (PersistentSettings.getBoolean("TEXT_FOOTER_UNDERLINE", false))
            style += Font.UNDERLINE;
        return createFont("TEXT_FOOTER", "Courier New", 10, style);
    }

    //----------------------------------------------------------------------------------------
    public Font getNormalFont()
    {
        // Body text defaults to plain 12 point Courier New unless the settings say otherwise.
        int style = 0;
        if (PersistentSettings.getBoolean("TEXT_NORMAL_BOLD", false))
            style++;
        if (PersistentSettings.getBoolean("TEXT_NORMAL_ITALIC", false))
            style += Font.ITALIC;
        if (PersistentSettings.getBoolean("TEXT_NORMAL_UNDERLINE", false))
            style += Font.UNDERLINE;
        return createFont("TEXT_NORMAL", "Courier New", 12, style);
    }

    //----------------------------------------------------------------------------------------
    public void setHeadingFont(Font font)
    {
        // Passing null brings back the font built from the settings.
        headingFont = font;
    }

    //----------------------------------------------------------------------------------------
    public void setSubheadFont(Font font)
    {
        subheadFont = font;
    }

    //----------------------------------------------------------------------------------------
    public void registerFonts()
    {
        if (fontsRegistered == false)
        {
            // Register the system font directories with iText.
            try
            {
                int count = 0;
                // Windows tries both the windows and winnt folders on the C and D drives; any that
                // are missing add 0.
                if (CommonUtils.isWindows())
                {
                    count += registerDirectory("c:/windows/fonts");
                    count += registerDirectory("c:/winnt/fonts");
                    count += registerDirectory("d:/windows/fonts");
                    count += registerDirectory("d:/winnt/fonts");
                }
                else if (CommonUtils.isMac())
                {
                    count += registerDirectory("/Library/Fonts");
                    count += registerDirectory("/System/Library/Fonts");
                    count += registerDirectory(System.getProperty("user.home") + "/Library/Fonts");
                }
                else
                {
                    // Recursive here because these trees keep fonts in subfolders.
                    count += registerDirectory("/usr/share/X11/fonts", true);
                    count += registerDirectory("/usr/X/lib/X11/fonts", true);
                    count += registerDirectory("/usr/openwin/lib/X11/fonts", true);
                    count += registerDirectory("/usr/share/fonts", true);
                    count += registerDirectory("/usr/X11R6/lib/X11/fonts", true);
                }
                fontsRegistered = true;
            }
            catch (Exception e)
            {
                // The error is shown to the user, and fontsRegistered stays false.
                Messages.showError("Problem registering fonts " + e);
            }
        }
    }

    //----------------------------------------------------------------------------------------
    private int registerDirectory(String path)
    {
        return registerDirectory(path, false);
    }

    //----------------------------------------------------------------------------------------
    private int registerDirectory(String path, boolean recursive)
    {
        int count = 0;
        // Missing folders count as 0 instead of being passed to FontFactory.
        if (FileUtils.exists(path))
        {
            // FontFactory.registerDirectory returns how many fonts it registered from that path.
            count = FontFactory.registerDirectory(path, recursive);
        }
        return count;
    }
}
