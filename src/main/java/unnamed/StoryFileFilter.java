/*
 * A file chooser filter that accepts every directory. Among files, it accepts only those whose
 * path ends with the given extension, compared without regard to case, and it rejects any name
 * starting with '~'.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

public class StoryFileFilter extends FileFilter {
    private String extension = null;

    public StoryFileFilter(String s) {
        super();
        extension = s;
    }

    @Override
    public boolean accept(File file) {
        boolean result = false;

        if (file.isDirectory()) {
            result = true;
        }
        else {
            if (file.getName().startsWith("~")) {
                result = false;
            }
            else {
                // The whole path is lowercased with the English locale, so the match does not
                // depend on the user's default locale. With extension 'stry', 'Tale.STRY' matches.
                String nameLower = file.getAbsolutePath().toLowerCase(Locale.ENGLISH);
                result = nameLower.endsWith(extension.toLowerCase(Locale.ENGLISH));
            }

        }

        return result;
    }

    @Override
    public String getDescription() {
        return AppInfo.getAppName() + " Stories";
    }

}
