/*
 * Shows a single-selection list of background image names and saves the one chosen. The
 * constructor builds the list before laying it out. buildList attaches a selection listener, then
 * fills the list from the background directory: jpg files first, then png files, then a "No
 * Background Image" entry. BackgroundSelectionListener handles selection and is given this dialog.
 * selectBackground stores the choice and publishes an event on the EventBus.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.bushe.swing.event.EventBus;

import persistence.PersistentSettings;

public class BackgroundImageDialog extends BaseDialog {
  JList list = null;
  JScrollPane scrollPane = null;

  public BackgroundImageDialog() {
    super("Select A Background Image", DialogType.StoryBoardBackgroundDialog);
    setupDialog();
    buildList();
    // Must run after buildList, because it adds scrollPane, which stays null until buildList
    // creates it.
    layoutComponents();
  }

  private void buildList() {
    list = ComponentFactory.newList();
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    scrollPane = ComponentFactory.getScrollPane();
    scrollPane.setViewportView(list);
    addListeners();
    List<String> names = loadImageNames();
    fillList(list, names);
  }

  private void layoutComponents() {
    // One column that grows and fills. There are two rows: the first grows to hold the scroll
    // pane, and the second is sized to its content.
    setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow,fill][]"));

    add(scrollPane, "wrap");
  }

  private void addListeners() {
    list.addListSelectionListener(new BackgroundSelectionListener(this));
  }

  private void fillList(JList targetList, List<String> names) {
    DefaultListModel model = new DefaultListModel();
    for (String name : names) {
      model.addElement(name);
    }
    targetList.setModel(model);
  }

  private List<String> loadImageNames() {
    List<String> result = new ArrayList<>();

    DirectoryBrowser database = new StoryFileManager();
    database.setDirectory(".//background");
    result.addAll(database.listFiles(".jpg"));
    result.addAll(database.listFiles(".png"));
    // Appended after all image names, so it is always the last row, even when the directory holds
    // no jpg or png files.
    result.add("No Background Image");

    return result;
  }

  /**
   * Stores the chosen name under "BACKGROUND", then announces the change so listeners can reload
   * it.
   */
  public void selectBackground(String background) {
   PersistentSettings.put("BACKGROUND", background);
    EventBus.publish(new BackgroundChangedEvent());
  }
}
