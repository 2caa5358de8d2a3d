/*
 * A Swing panel that edits one prompt-set XML file: title, creator and summary fields bound to
 * XmlBeans over the DOM root, plus a table of prompts. The constructor builds the components, lays
 * them out, sizes the table columns and then loads the last used file, whose path is kept under
 * LAST_PROMPT_SET_FILE. A popup menu offers Open, New, Save, Save As and Delete, with one submenu
 * or item per available PromptSetType, listing the files found for that type. New, Save As and
 * Delete publish a SaveRequestEvent, and this panel rebuilds its popup on that event so the file
 * lists stay current.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

public class PromptSetPanel extends JPanel implements EventSubscriber {

    private JButton addPromptButton;
    private JButton menuButton;
    private JLabel typeLabel;
    private JPanel detailsPanel;
    private JPanel promptsPanel;
    private JPopupMenu popupMenu;
    private JScrollPane promptsScrollPane;
    private JScrollPane summaryScrollPane;
    private JTable promptTable;
    private JTextArea summaryArea;
    private JTextField creatorField;
    private JTextField titleField;
    private XmlBean creatorBean;
    private XmlBean helpBean;
    private XmlBean summaryBean;
    private XmlBean titleBean;
    private BindingGroup bindingGroup;

    /**
     * Path of the loaded set. It stays null until a load succeeds and becomes "" after the last
     * remaining set is deleted; both are shown as status text and persisted.
     */
    String currentFile = null;
    /**
     * DOM root of the loaded set. The XmlBeans are pointed at it in populateFields, and saveFile
     * serializes it.
     */
    private Element root;
    private PromptTableModel tableModel = null;

    /**
     * Overwritten by every per-type Open and Delete submenu build, so it holds only the list for
     * the type built last.
     */
    private List promptFiles = null;

    private static final String TITLE_TAG = "title";
    private static final String SUMMARY_TAG = "summary";
    private static final String CREATOR_TAG = "creator";
    private static final String HELP_TAG = "help";

    /**
     * Appended to each type's display name for menu labels, so a type shown as X is labelled "X
     * Prompts".
     */
    private static final String PROMPTS_SUFFIX = " Prompts";

    private DialogControl handler = null;

    private final PromptRepository promptSetNamer

            = new PromptRepository();

    /**
     * Shared parser used only by getRoot; loadXml creates its own RootParser for each call.
     */
    private static final RootParser xmlParser = new RootParser();

    /**
     * The order matters: setupTable needs the table and model that createComponents made, and
     * loadLastFile fills fields that must already exist. The handler is still null here, so the
     * first load sets no status text.
     */
    public PromptSetPanel() {
        createComponents();
        layoutComponents();
        setupTable();
        loadLastFile();
        EventBus.subscribe(SaveRequestEvent.class, this);
    }

    private void createComponents() {
        // Bindings are collected into this group and only become active when bind() runs at the
        // end of this method.
        bindingGroup = ComponentFactory.newBindingGroup();

        // Built before any file is loaded, so its file lists come from what is on disk at
        // construction time.
        popupMenu = createPopupMenu();

        titleBean = ComponentFactory.newXmlBean(TITLE_TAG);
        summaryBean = ComponentFactory.newXmlBean(SUMMARY_TAG);
        creatorBean = ComponentFactory.newXmlBean(CREATOR_TAG);
        helpBean = ComponentFactory.newXmlBean(HELP_TAG);

        detailsPanel = ComponentFactory.newTitledPanel("Details");
        titleField = ComponentFactory.newCheckBox();
        creatorField = ComponentFactory.newCheckBox();
        summaryArea = ComponentFactory.newWrappedTextArea();
        summaryScrollPane = ComponentFactory.getScrollPane();
        summaryScrollPane.setViewportView(summaryArea);
        typeLabel = ComponentFactory.newLabelWithText("?");

        promptsPanel = ComponentFactory.newTitledPanel("Prompts");
        addPromptButton = ComponentFactory.newButtonWithText("Add New Prompt");
        promptsScrollPane = ComponentFactory.getScrollPane();
        menuButton = ComponentFactory.newButtonWithText("Menu");
        // READ_WRITE keeps the bean text and the field text in step in both directions, so edits
        // in the field reach the XML element behind titleBean.
        AutoBinding autoBinding
                = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        titleBean, ELProperty.create("${text}"),
                        titleField, BeanProperty.create("text"));

        bindingGroup.addBinding(autoBinding);

        autoBinding
                = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        creatorBean, ELProperty.create("${text}"),
                        creatorField, BeanProperty.create("text"));

        bindingGroup.addBinding(autoBinding);

        summaryArea.setColumns(20);
        summaryArea.setLineWrap(true);
        summaryArea.setRows(3);
        summaryArea.setWrapStyleWord(true);
        summaryArea.setBorder(
                ComponentFactory.newTitledBorderWithColor("Summary"));

        autoBinding
                = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                        summaryBean, ELProperty.create("${text}"),
                        summaryArea, BeanProperty.create("text"));

        bindingGroup.addBinding(autoBinding);

        // helpBean is never bound to a component; it is only pointed at the root in
        // populateFields.
        addPromptButton.addActionListener(new ForwardingActionListener9(this));
        promptTable = ComponentFactory.newGridTable();
        tableModel = new PromptTableModel();
        promptTable.setModel(tableModel);
        // This second assignment is the scroll pane that holds the table and is the one added to
        // the layout.
        promptsScrollPane = ComponentFactory.getScrollPane();
        promptsScrollPane.setViewportView(promptTable);
        menuButton.addMouseListener(new MousePressHandler(this));
        bindingGroup.bind();
    }

    private void layoutComponents() {

        // Three rows, where the last row grows; the menu button sits alone on the first row.
        setLayout(ComponentFactory.newMigLayout("nogrid",
                "[][grow, fill]", "[][][grow, fill]"));

        add(menuButton, "wrap");

        add(detailsPanel, "grow 100,span 2, wrap");
        detailsPanel.setLayout(ComponentFactory.newMigLayout("",
                "[][grow, fill][][grow, fill]", "[][]"));
        detailsPanel.add(ComponentFactory.newLabelWithText("Title"),
                "align right");
        detailsPanel.add(titleField, "span 3, wrap");
        detailsPanel.add(ComponentFactory.newLabelWithText("Created By"),
                "align right");
        detailsPanel.add(creatorField);
        detailsPanel.add(ComponentFactory.newLabelWithText("Type ="),
                "align right");
        detailsPanel.add(typeLabel, "align left, wrap");

        // The table's scroll pane fills the growing first row, and the add button sits under the
        // second column.
        promptsPanel.setLayout(ComponentFactory.newMigLayout("",
                "[grow, fill][]", "[grow, fill][]"));

        promptsPanel.add(promptsScrollPane, "grow 100,span 2,wrap");
        promptsPanel.add(addPromptButton, "w 120, skip 1, wrap");

        add(promptsPanel, "grow 100, span 2, wrap");
    }

    // EventSubscriber
    public void onEvent(Object o) {
        // SaveRequestEvent follows new, delete and save-as, so rebuilding the popup picks up added
        // or removed files.
        if (o instanceof SaveRequestEvent) {
            refreshPopupMenu();
        }
    }

    /**
     * A null handler is rejected. The status is set at once to currentFile, which is still null if
     * no load has succeeded.
     */
    protected void setHandler(DialogControl handler) {
        if (handler == null) {
            throw new IllegalArgumentException(
                    "(PromptSetEditorHandler is null");
        }

        this.handler = handler;
        this.handler.setStatusText(currentFile);
    }

    private void clearFields() {
        titleField.setText("");
        typeLabel.setText("");
        summaryArea.setText("");
        creatorField.setText("");
    }

    /**
     * JOptionPane returns null when the user cancels, and callers treat null or blank as a cancel.
     */
    private String askPromptSetTitle(String initialValue) {

        return JOptionPane.showInputDialog(new JFrame("Name For Prompt Set"),
                "Title Of Prompt Set", initialValue);
    }

    /**
     * The file name is title + "." + type + the prompts file name, with invalid characters
     * replaced in the name only, then prefixed by the prompts directory. For example, "My Set"
     * with "scene" gives the prompts path followed by "My Set.scene" and the prompts file name.
     */
    private String buildFilePath(String title, String fileType) {

        String fileName = TextUtils.replaceInvalidFileNameCharacters(
                title + "." + fileType + AppPaths.getPromptsFileName());

        return AppPaths.getPromptsPath() + fileName;
    }

    /**
     * A null path does nothing. The field texts are copied into the beans first, so the DOM holds
     * the latest edits before it is serialized.
     */
    final void saveFile(String path) {
        if (path != null) {
            titleBean.setText(titleField.getText());
            summaryBean.setText(summaryArea.getText());
            creatorBean.setText(creatorField.getText());

            OutputStreamWriter outWriter = null;
            try {
                Transformer transformer
                        = TransformerFactory.newInstance().newTransformer();
                DOMSource source = new DOMSource(root);
                // Bytes are written as ISO-8859-1, and the encoding output property is taken from
                // this writer, so the XML declaration names the charset actually used.
                outWriter
                        = new OutputStreamWriter(new FileOutputStream(path),
                                "ISO-8859-1");
                String encoding = outWriter.getEncoding();
                BufferedWriter writer
                        = new BufferedWriter(outWriter);
                StreamResult result = new StreamResult(writer);

                Properties outFormat = new Properties();
                outFormat.setProperty(OutputKeys.INDENT, "yes");
                outFormat.setProperty(OutputKeys.ENCODING, encoding);
                outFormat.setProperty(OutputKeys.MEDIA_TYPE, "text/xml");
                outFormat.setProperty(OutputKeys.METHOD, "xml");
                outFormat.setProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
                outFormat.setProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperties(outFormat);

                // Closing the buffered writer flushes it and closes the stream; the finally block
                // closes outWriter again for the paths that fail before this point.
                transformer.transform(source, result);
                writer.close();
                // The success message shows the repository's display value for the path rather
                // than the raw path.
                Messages.showInformation("'"
                        + promptSetNamer.getValue(path) + "' saved.");
            } catch (UnsupportedEncodingException ex) {
                Messages.showError("Unsupported encoding " + ex);
            } catch (FileNotFoundException ex) {
                Messages.showError("File not found " + ex);
            } catch (TransformerConfigurationException ex) {
                Messages.showError("Cannot save '" + path + "'\n" + ex);
            } catch (TransformerException ex) {
                Messages.showError("Cannot save '" + path + "'\n" + ex);
            } catch (TransformerFactoryConfigurationError ex) {
                Messages.showError("Cannot save '" + path + "'\n" + ex);
            } catch (IOException ex) {
                Messages.showError("Cannot save '" + path + "'\n" + ex);
            } finally {
                if (outWriter != null) {
                    try {
                        outWriter.close();
                    } catch (IOException ex) {
                        Messages.showError("Cannot close file '" + path + "' " + ex);
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation first, naming the set as getPromptSetName derives it. Any answer other
     * than yes leaves the file untouched.
     */
    final void delete(String file) {

        if (Dialogs.yesNoDialog("Delete prompt set '"
                + getPromptSetName(file)
                + "' ?",
                "Delete Prompt Set") != JOptionPane.YES_OPTION) {
            return;
        }

        if (FileUtils.exists(file)) {
            FileUtils.deleteFile(file);
            // Published only after a deletion, so every subscribed panel rebuilds its Open and
            // Delete lists without the removed file.
            EventBus.publish(new SaveRequestEvent());

            // endsWith lets a short path match the full path stored in currentFile. Only deleting
            // the loaded set triggers a reload.
            if (currentFile != null && currentFile.endsWith(file)) {
                List list
                        = FileUtils.getFileList("prompts", ".prompts.xml");

                if (list.size() > 0) {
                    // Entries from getFileList are joined to the prompts directory, and the first
                    // one listed becomes the loaded set.
                    loadFile(AppPaths.getPromptsPath() + (String) list.get(0));
                    Messages.showInformation(
                            "Currently loaded prompt set deleted so loading first set");
                } else {
                    // An empty path is persisted so that loadLastFile falls back to the default
                    // set on the next start.
                    this.currentFile = "";
                    clearFields();
                    PersistentSettings.put("LAST_PROMPT_SET_FILE",
                            currentFile);
                    Messages.showInformation(
                            "Currently loaded prompt set deleted and no other sets"
                            + " so using a blank set.");

                }
            }
        } else {
            Messages.showError("Delete Failed",
                    "Cannot delete '" + file + "'");
        }
    }

    private JMenu createOpenMenu() {

        JMenu openMenu = new JMenu("Open");

        // Only types that PromptSetType.isAvailable accepts get a submenu.
        for (PromptSetType suffix : PromptSetType.values()) {
            if (PromptSetType.isAvailable(suffix)) {
                openMenu.add(createOpenSetMenu(
                        suffix.toString() + PROMPTS_SUFFIX,
                        suffix.name(), suffix.getIconName()));
            }
        }

        return openMenu;
    }

    private JMenu createOpenSetMenu(String title, String promptType,
            String iconName) {

        JMenu openMenu;
        assert promptSetNamer != null;

        // A type with no files still gets a submenu, labelled "There are no '…'" and holding no
        // items.
        promptFiles = promptSetNamer.listPromptFiles(promptType);

        if (promptFiles.size() == 0) {
            openMenu = new JMenu("There are no '" + title + "'");
        } else {
            openMenu = new JMenu(title);

            for (int i = 0; i < promptFiles.size(); i++) {

                String displayName
                        = promptSetNamer.getValue((String) promptFiles.get(i));
                JMenuItem item = new JMenuItem(displayName);
                // The item's name carries the file path while its text shows the display value;
                // OpenPromptListener is given the whole item.
                item.setName((String) promptFiles.get(i));
                openMenu.add(item);
                item.addActionListener(new OpenPromptListener(this, item));
            }
        }

        openMenu.setIcon(IconUtils.getIcon(iconName));

        return openMenu;
    }

    private JMenu createDeleteMenu() {

        JMenu deleteMenu = new JMenu("Delete");

        for (PromptSetType suffix : PromptSetType.values()) {
            if (PromptSetType.isAvailable(suffix)) {
                deleteMenu.add(createDeleteSetMenu(
                        suffix.toString() + PROMPTS_SUFFIX, suffix.name(),
                        suffix.getIconName()));
            }
        }

        return deleteMenu;
    }

    private JMenu createDeleteSetMenu(String title, String promptName,
            String iconName) {

        JMenu deleteSetMenu;

        assert promptSetNamer != null;
        promptFiles = promptSetNamer.listPromptFiles(promptName);

        if (promptFiles.size() == 0) {
            deleteSetMenu = new JMenu("There are no '" + title + "'");
        } else {
            deleteSetMenu = new JMenu(title);

            for (int i = 0; i < promptFiles.size(); i++) {
                String displayName
                        = promptSetNamer.getValue((String) promptFiles.get(i));
                JMenuItem item = new JMenuItem(displayName);
                // As in the Open menu, the path travels in the item name to DeletePromptListener.
                item.setName((String) promptFiles.get(i));
                deleteSetMenu.add(item);
                item.addActionListener(new DeletePromptListener(this, item));
            }
        }

        deleteSetMenu.setIcon(IconUtils.getIcon(iconName));

        return deleteSetMenu;
    }

    /**
     * The old menu is replaced outright; showPopup always shows whichever menu is current.
     */
    private void refreshPopupMenu() {
        popupMenu = createPopupMenu();
    }

//----------------------- Loading and Loading and Loading ------------------------------------------------------------------
    final void loadFile(String xmlFileName) {

        // A null name is ignored, leaving the current set, status and settings unchanged.
        if (xmlFileName == null) {
            return;
        }

        if (handler != null) {
            handler.setStatusText(xmlFileName);
        }

        // loadXml replaces root only on success, so on failure root and currentFile still describe
        // the previous set and only an error is shown.
        if (loadXml(xmlFileName)) {
            currentFile = xmlFileName;
            // The table is refilled from the new root before the path is persisted and the fields
            // are repopulated.
            tableModel.setPrompts(root);
            PersistentSettings.put("LAST_PROMPT_SET_FILE",
                    currentFile);
            populateFields(currentFile);
        } else {
            Messages.showError("Failed to use data from '"
                    + xmlFileName + "'");
        }
    }

    /**
     * The beans are repointed at the new root so that later saves write into this document, and
     * then the fields are filled from the XML text.
     */
    private void populateFields(String currentFile) {
        titleBean.setElement(root);
        creatorBean.setElement(root);
        summaryBean.setElement(root);
        helpBean.setElement(root);

        titleField.setText(XmlUtils.getText(root, TITLE_TAG));

        typeLabel.setText(getPromptSetType(currentFile));
        summaryArea.setText(XmlUtils.getText(root, SUMMARY_TAG));
        creatorField.setText(XmlUtils.getText(root, CREATOR_TAG));
    }

    /**
     * Strips the ".prompts.xml" suffix, then the last dot-extension, then any directory before the
     * last slash or backslash. For example, "/p/My Set.scene.prompts.xml" becomes "/p/My
     * Set.scene", then "/p/My Set", then "My Set", which is passed to upperCaseStart.
     */
    private String getPromptSetName(String promptPath) {
        String tempString2 = promptPath;
        int i = tempString2.lastIndexOf(".prompts.xml");

        if (i >= 0) {
            tempString2 = tempString2.substring(0, i);
        }
        i = tempString2.lastIndexOf('.');

        if (i >= 0) {
            tempString2 = tempString2.substring(0, i);
        }

        i = tempString2.lastIndexOf('/');

        // The length check keeps the text unchanged when the separator is its last character, so
        // the result is never empty for that reason.
        if (i >= 0 && tempString2.length() > i + 1) {
            tempString2 = tempString2.substring(i + 1);
        }

        i = tempString2.lastIndexOf('\\');

        if (i >= 0 && tempString2.length() > i + 1) {
            tempString2 = tempString2.substring(i + 1);
        }

        return TextUtils.upperCaseStart(tempString2);
    }

    /**
     * Takes the extension in front of ".prompts.xml": "/p/My Set.scene.prompts.xml" becomes "/p/My
     * Set.scene", then "scene", which is passed to upperCaseStart. The i > 0 tests skip a match at
     * index 0.
     */
    final String getPromptSetType(String path) {

        String tempString2 = path;
        int i = tempString2.lastIndexOf(".prompts.xml");

        if (i > 0) {
            tempString2 = tempString2.substring(0, i);
        }

        i = tempString2.lastIndexOf('.');

        if (i > 0 && tempString2.length() > i + 1) {
            tempString2 = tempString2.substring(i + 1);
        }

        return TextUtils.upperCaseStart(tempString2);

    }

    /**
     * Returns false when parsing yields null and keeps the previous root in that case.
     */
    public boolean loadXml(String xmlFileName) {

        Element newRoot = new RootParser().parseRoot(xmlFileName);

        if (newRoot != null) {
            root = newRoot;
        }

        return newRoot != null;
    }

    private Element getRoot(String xmlFileName) {
        return xmlParser.parseRoot(xmlFileName);
    }

    /**
     * Column indices 0 to 6 must exist in the table model at this point; getColumn throws for an
     * index beyond the model's columns.
     */
    private void setupTable() {
        promptTable.getTableHeader().setReorderingAllowed(false);
        setColumnWidths(0, 50, 30, 60);
        setColumnWidths(1, 50, 30, 60);
        setColumnWidths(2, 50, 30, 60);
        // A maximum of 32000 leaves the text columns effectively unbounded, while the first three
        // columns stay narrow.
        setColumnWidths(3, 150, 100, 32000);
        setColumnWidths(4, 150, 100, 32000);
        setColumnWidths(5, 100, 50, 32000);
        setColumnWidths(6, 80, 80, 120);

        // The same listener watches both row and column selection, so selecting a different cell
        // in the same row also notifies it.
        RowActionSelectionListener selectionHandler
                = new RowActionSelectionListener(this, promptTable, tableModel);

        promptTable.getSelectionModel().addListSelectionListener(
                selectionHandler);
        promptTable.getColumnModel().getSelectionModel().addListSelectionListener(
                selectionHandler);

    }

    private void setColumnWidths(int column, int preferred, int minimum,
            int maximum) {
        TableColumn tableColumn = promptTable.getColumnModel().getColumn(column);
        tableColumn.setPreferredWidth(preferred);
        tableColumn.setMinWidth(minimum);
        tableColumn.setMaxWidth(maximum);
    }

    /**
     * An empty setting or a file that no longer exists falls back to the "Building Scenes" scene
     * set; if that is missing too, only an error is shown and no set is loaded.
     */
    private void loadLastFile() {
        String file = PersistentSettings.get("LAST_PROMPT_SET_FILE");

        if (file.equals("") || !FileUtils.exists(file)) {
            String defaultPromptSet = buildFilePath("Building Scenes","scene" );

            if (FileUtils.exists(defaultPromptSet)) {
                loadFile(defaultPromptSet);
            } else {
                Messages.showError("Cannot open " + defaultPromptSet);
            }
        } else {
            loadFile(file);
        }
    }

    /**
     * Accepts 0 through getDataSize inclusive: with a size of 3, rows 0 to 3 pass and row 4 or -1
     * fails.
     */
    final boolean isValidRow(int jj) {
        boolean result = true;

        if (jj < 0 || jj > tableModel.getDataSize()) {
            result = false;
        }

        return result;
    }

    /**
     * Writes a minimal ISO-8859-1 skeleton with title, creator, summary, help and text nested
     * inside prompts, escaping the title as XML. Write errors are only reported, so the caller
     * detects failure through the parse that follows.
     */
    private void createEmptyFile(String location, String title) {

        BufferedWriter writer = null;

        try {
            //use buffering
            writer = new BufferedWriter(new FileWriter(location));
            writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                    + TextUtils.NEW_LINE
                    + "<set>" + TextUtils.NEW_LINE
                    + "  <prompts>" + TextUtils.NEW_LINE
                    + "  <title>" + TextUtils.escapeXml(title) + "</title>" + TextUtils.NEW_LINE
                    + "  <creator/>" + TextUtils.NEW_LINE
                    + "  <summary/>" + TextUtils.NEW_LINE
                    + "  <help/>" + TextUtils.NEW_LINE
                    + "  <text></text>" + TextUtils.NEW_LINE
                    + "  </prompts>" + TextUtils.NEW_LINE
                    + "</set>");
        } catch (IOException ex) {
            Messages.showError("Cannot write to file '"
                    + location + "' " + ex);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ex) {
                Messages.showError("Cannot close file '"
                        + location + "' " + ex);
            }
        }
    }

    /**
     * The popup offers, in order, Open, New, Save, Save As and Delete.
     */
    private JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();

        JMenu newMenu = createOpenMenu();

        menu.add(newMenu);

        newMenu = createNewMenu();
        menu.add(newMenu);

        JMenuItem menuItem = createSaveMenuItem();
        menu.add(menuItem);

        menuItem = createSaveAsMenuItem();
        menu.add(menuItem);

        menu.add(createDeleteMenu());

        return menu;
    }

    private JMenuItem createSaveMenuItem() {
        JMenuItem menuItem = new JMenuItem("Save");
        menuItem.addActionListener(new ResetPromptListener(this));

        return menuItem;
    }

    /**
     * A cancelled or empty title does nothing and publishes nothing. If the user declines to
     * overwrite, no file is written, but a SaveRequestEvent is still published.
     */
    final void createNewPromptSet(String type) {
        String title = askPromptSetTitle("");

        if (!(title == null || title.length() <= 0)) {
            String location
                    = buildFilePath(title, type);

            boolean createNewSet = true;

            if (FileUtils.exists(location)) {
                if (Dialogs.yesNoDialog(
                        "Prompt Set exists already. Over-write?",
                        "Over-write") != JOptionPane.YES_OPTION) {
                    createNewSet = false;
                }
            }

            if (createNewSet) {
                // The skeleton is written and parsed back to get a DOM root, then edited and
                // saved, so the file on disk ends up matching what saveFile writes.
                createEmptyFile(location, title);
                clearFields();
                titleField.setText(title);
                root = getRoot(location);

                if (root != null) {
                    //delete prompts if they exist
                    Element prompts = XmlUtils.getFirstChild(root, "prompts");
                    // Removing the skeleton's prompts element also drops the title, creator,
                    // summary, help and text nested in it, before the values are set again through
                    // XmlUtils.setText.
                    root.removeChild(prompts);
                    XmlUtils.setText(root, "title", title);
                    XmlUtils.setText(root, "creator", "");
                    XmlUtils.setText(root, "summary", "");
                    XmlUtils.setText(root, "prompts", "");
                    // The save comes before the load, so loadFile parses the saved content,
                    // refreshes the table and fields, and records the path as the last file.
                    saveFile(location);
                    loadFile(location);
                    refreshPopupMenu();
                } else {
                    Messages.showError("Cannot create prompt set ' "
                            + location + "'");
                }
            }
            EventBus.publish(new SaveRequestEvent());
        }
    }

    private JMenu createNewMenu() {
        JMenu newMenu = new JMenu("New");

        for (PromptSetType suffix : PromptSetType.values()) {
            if (PromptSetType.isAvailable(suffix)) {
                newMenu.add(createNewMenuItem(suffix.toString(),
                        suffix.name(), suffix.getIconName()));
            }
        }

        return newMenu;
    }

    private JMenuItem createNewMenuItem(String promptTitle,
            String promptSuffix, String iconName) {
        JMenuItem menuItem;

        menuItem = new JMenuItem(promptTitle + PROMPTS_SUFFIX);
        menuItem.setName(promptSuffix);
        menuItem.setIcon(IconUtils.getIcon(iconName));

        menuItem.addActionListener(new PromptNameListener(this, promptSuffix));

        return menuItem;
    }

    private JMenuItem createSaveAsMenuItem() {
        JMenuItem menuItem;

        menuItem = new JMenuItem("Save As");
        menuItem.addActionListener(new OwnerDeleteListener(this));

        return menuItem;
    }

    /**
     * The suggested title comes from the current file name, and the type is taken from it as well.
     * A blank or cancelled title returns without any change.
     */
    final void saveAs() {

        String oldFile = currentFile;

        String title = askPromptSetTitle(getPromptSetName(currentFile));

        if (title == null || title.trim().equals("")) { //user cancelled
            return;
        }

        // Locale.ENGLISH keeps the lower-casing of the type independent of the user's locale, so
        // the extension always matches the one on disk.
        String saveName = buildFilePath(title,
                getPromptSetType(currentFile).toLowerCase(Locale.ENGLISH));

        boolean promptSetSaved = true;
        if (FileUtils.exists(saveName)) {

            if (Dialogs.yesNoDialog(
                    "Prompt Set '" + saveName + "' already exists. Overwrite?",
                    "Over-write") != JOptionPane.YES_OPTION) {
                promptSetSaved = false;
            }
        }

        if (promptSetSaved) {
            // The title is written into the bean as well as the field, so the root holds the new
            // title before it is serialized under the new name.
            titleField.setText(title);
            titleBean.setText(titleField.getText());
            saveFile(saveName);
            loadFile(saveName);
            EventBus.publish(new SaveRequestEvent());
        } else {
            // A declined overwrite keeps the current file, and the status text is set back to it
            // through the handler.
            currentFile = oldFile;
            handler.setStatusText(currentFile);
        }
    }

    /**
     * Does nothing until a file has been loaded; an empty currentFile after deleting the last set
     * is passed on to saveFile.
     */
    void save() {
        if (currentFile != null) {
            saveFile(currentFile);
        }
    }

    final void showPopup(MouseEvent evt) {
        popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
    }

    /**
     * Adding a prompt only changes the table model; the new row is written to disk by the next
     * save.
     */
    final void onAddPrompt(ActionEvent evt) {
        tableModel.addPrompt();
    }
}
