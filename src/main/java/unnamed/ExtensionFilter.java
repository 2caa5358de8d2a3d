/*
 * Accepts file names ending with the given suffix, compared case-sensitively; the directory
 * argument and the stored owner play no part.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {

    final String suffix;
    final PromptRepository owner;

    ExtensionFilter(PromptRepository owner, String suffix) {
        this.owner = owner;
        this.suffix = suffix;
    }

    public boolean accept(File file, String name) {
        return name.endsWith(suffix);
    }
}
