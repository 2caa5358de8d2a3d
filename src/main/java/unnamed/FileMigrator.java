/*
 * Moves add-on files from the current working directory into a per-user directory, whose path
 * joins the user home, the application name and the major version. moveAddonFiles first makes sure
 * that directory exists. It then moves the prompts files, three media add-on groups and the names
 * files. Each group is picked by its folder and file extension and handed to moveFiles.
 */
package unnamed;

import file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import message.Messages;

/**
 * Moves add-on files from the current directory to
 * the per-user add-on directory.
 */
public class FileMigrator {

  public static String getUserHome() {
    return System.getProperty("user.home");
  }

  public static String getAddonDirectory() {
    return getUserHome() + FileUtils.getFileSeparator() + AppInfo.getAppName() + AppInfo.getMajorVersion();
  }

  public static void ensureAddonDirectory() {
    String dirName = FileMigrator.getAddonDirectory();
    // mkdir runs only when the path is neither present nor a directory, and it creates just the
    // last level, so the user home must already exist.
    if (!FileUtils.exists(dirName)) {
      if (!FileUtils.isDirectory(dirName)) {
        File dir = new File(dirName);
        dir.mkdir();
      }
    }
  }

  public static void moveAddonFiles() {
    ensureAddonDirectory();
    String fromDir;
    String toDir;
    fromDir = FileUtils.getCurrentDirectory();
    toDir = FileMigrator.getAddonDirectory();
    moveAllTypes(fromDir, toDir);

  }

  private static void moveAllTypes(String fromDir, String toDir) {
    moveSettingsFiles(fromDir, toDir);
    moveMediaFiles(fromDir, toDir);
    moveDataFiles(fromDir, toDir);
  }

  private static void moveDataFiles(String fromDir, String toDir) {
    String folderName, extension;

    //names
    folderName = AppPaths.getNamesPath();
    // Every dot is stripped from the folder path. The result is appended straight to both base
    // directories with no separator in between; the same pattern repeats for each group below.
    folderName = folderName.replace(".", "");
    extension = AppPaths.getNamesFileName();
    moveFiles(fromDir + folderName, toDir + folderName, extension);

  }

  private static void moveMediaFiles(String fromDir, String toDir) {
    String folderName, extension;

    folderName = AppPaths.getPromptsAddonsDirectory();
    folderName = folderName.replace(".", "");
    extension = AppPaths.getBackgroundAddonFileName();
    moveFiles(fromDir + folderName, toDir + folderName, extension);

    //personalities
    folderName = AppPaths.getAddonsDirectory();
    folderName = folderName.replace(".", "");
    extension = AppPaths.getPersonalityFileName();
    moveFiles(fromDir + folderName, toDir + folderName, extension);

    //timelines
    folderName = AppPaths.getTimelineAddonsDirectory();
    folderName = folderName.replace(".", "");
    extension = AppPaths.getTimelineFileName();
    moveFiles(fromDir + folderName, toDir + folderName, extension);
  }

  private static void moveSettingsFiles(String fromDir, String toDir) {
    String folderName, extension;

    //prompts
    folderName = AppPaths.getPromptsPath();
    folderName = folderName.replace(".", "");
    extension = AppPaths.getPromptsFileName();
    moveFiles(fromDir + folderName, toDir + folderName, extension);
  }

  public static void moveFiles(String fromDir, String toDir, String extension) {
    // Progress lines go to standard output, one for the group and one for each file.
    System.out.println("Move files of type '" + extension + "' from '" + fromDir + "' to '" + toDir + "'");

    // Each listed name is appended to both directories. A failed move shows an error dialog and
    // the loop continues with the next file, so one failure does not stop the rest.
    for (String name : (List<String>) (List) FileUtils.getFileList(fromDir, extension)) {
      System.out.println("Moving '" + fromDir + name + "' to '" + toDir + name + "'");
      try {
        FileUtils.moveFile(fromDir + name, toDir + name);
      } catch (IOException ioe) {
        Messages.showError("Cannot move file " + fromDir + name + "' to '" + toDir + name + "' " + ioe);
      }
    }
  }
}
