package unnamed;

import file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Finds the backup files that belong to a given file.
 */
public class BackupFileFinder {

  /** The directory where the original file is held. */
  private String directory = null;

  /** The base name of the original file, without the directory. */
  private final String baseName;

  /** Files currently held in the list. */
  private List files;

  /**
   * Accepts the name of the file for which
   * backups are to be found.
   * @param fileName The name of the original file.
   */
  public BackupFileFinder(final String fileName) {
    // getFiles() holds null until listBackups() has run.
    setFiles(null);

    if (fileName == null) {
      throw new IllegalArgumentException("File name is null");
    }

    File file = new File(fileName);

    // An existing directory is refused; a path that does not exist yet is accepted.
    if (file.isDirectory()) {
      throw new IllegalArgumentException("File '" + fileName
        + "' is not a file");
    }


    this.directory = file.getParent();
    // A bare file name has no parent, so backups are looked for in the working directory.
    if (directory == null) {
      directory = ".";
    }
    baseName = file.getName();
    if (baseName == null) {
      throw new IllegalArgumentException("File "
        + fileName + "' not valid");
    }



  }

  /**
   * @param fileName  The name of a target file.
   * @return True if the given file can be called a backup
   * of the file for whom this object was created.
   */
  public boolean isBackupOf(final String fileName) {
    // A path with no directory part is refused, so callers pass the directory plus the name, as
    // listBackups() does. All three checks ignore case.
    boolean retval = false;
    File file = new File(fileName);
    String fileDir = file.getParent();
    if (fileDir == null) {
      throw new IllegalArgumentException("File '" + fileName + "' has no directory.");
    }
    if (sameDirectory(fileDir, directory)
      && startsWithBaseName(file.getName())
      && hasBackupSuffix(file.getName())) {
      retval = true;
    }
    return retval;
  }

   /**
    * @param dir1  A directory in String form.
    * @param dir2  Another directory in String form.
    * @return True if the two Strings represent
    * the same directory, but ignoring case.
    */
    private boolean sameDirectory(final String dir1,
                                  final String dir2) {
      assert dir1 != null;
      // This is a plain string comparison, so two different spellings of one directory, such as a
      // relative and an absolute path, do not match.
      return dir1.equalsIgnoreCase(dir2);
  }

    /**
     * @param fileName  The name of a file.
     * @return True if the file name starts with
     * the base name, ignoring case.
     */
    private boolean startsWithBaseName(final String fileName) {
        boolean result = false;
        if (fileName.toUpperCase().startsWith(baseName.toUpperCase())) {
            result = true;
        }
        return result;
    }


    /**
     * @param fileName  The name of a file to check.
     * @return True if after the base name the file name has
     * a dot, a number and the extension .bak.
     */
    private boolean hasBackupSuffix(final String fileName) {
         boolean result = false;
         File file = new File(fileName);
         String name = file.getName();
         // The shortest suffix is six characters: a dot, one digit and '.bak'. For base
         // 'names.txt', 'names.txt.12.bak' gives suffix '.12.bak', and the loop checks '1' and
         // '2'.
         if (name.length() >= baseName.length() + 6) {
             String suffix = name.substring(baseName.length());
             if (suffix.charAt(0) != '.') {
                 return false;
             }
             if (!suffix.toUpperCase().endsWith(".BAK")) {
                 return false;
             }
             //Start at 1 to skip the leading dot
             for (int i = 1; i < suffix.length() - 4; i++) {
                 if (!Character.isDigit(suffix.charAt(i))) {
                     return false;
                 }
             }
             result = true;
         }
         return result;
    }


    /**
     * @return a collection of the names of backup files
     * associated with this object.
     */
    public List listBackups() {

     // Each call starts a new list, so a list returned earlier is not changed by later calls.
     setFiles(new ArrayList());
     File dir = new File(directory);
     String[] names = dir.list();
     // list() returns null when the directory cannot be read; the result is then an empty list.
     if (names != null) {

         for (int i = 0; i < names.length; i++) {
             if (isBackupOf(directory + FileUtils.getFileSeparator() + names[i])) {
                 getFiles().add(directory + System.getProperty("file.separator") + names[i]);
             }
         }
     }
     return getFiles();
    }

    /**
     * @return The highest backup number found so far for the main file.
     */
    public int findHighestBackupNumber() {
        // Stays 0 when no backup exists or the directory cannot be read.
        int max = 0;
        File dir = new File(directory);
        String[] names = dir.list();
        if (names != null) {

            for (int i = 0; i < names.length; i++) {
                if (isBackupOf(directory + FileUtils.getFileSeparator() + names[i])) {
                    int number = parseBackupNumber(names[i]);
                    if (number > max) {
                        max = number;
                    }
                }
            }
        }
        return max;
    }

    /**
     * @param fileName  The name of the file.
     * @return the number attached to the backup, e.g. the 1 in names.txt.1.bak
     */
    private int parseBackupNumber(final String fileName) {
        int number = 0;
        if (fileName != null && fileName.length() >= 4) {
            String name = fileName.toLowerCase(Locale.ENGLISH);
            if (name.endsWith(".bak")) {
                String withoutSuffix = name.substring(0, name.length() - 4);
                String digits = "";
                // Collects the digits directly before '.bak', from right to left:
                // 'names.txt.12.bak' gives '12'. A digit run beyond int range makes parseInt()
                // throw NumberFormatException.
                for (int i = withoutSuffix.length() - 1; i >= 0; i--) {
                    if (Character.isDigit(withoutSuffix.charAt(i))) {
                        digits = withoutSuffix.charAt(i) + digits;
                    } else {
                        break;
                    }
                }
                // A name with no digits before '.bak' yields 0 and a log entry.
                if (digits.length() > 0) {
                    number = Integer.parseInt(digits);
                } else {
                    Logger.logMessage("Cannot parse number it has 0 digits.");
                }
            }
        }
        return number;
    }

    /**
     * @return The files.
     */
    private List getFiles() {
        return files;
    }

    /**
     * @param files  The files to set.
     */
    private void setFiles(final List files) {
        this.files = files;
    }

}
