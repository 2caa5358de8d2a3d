/*
 * Builds a form for creating one story character, with sections for name and gender, personality,
 * description and timeline, and combines their texts into a new character in addToStory. The
 * constructor creates and lays out the widgets, picks a random gender, fills the add-on combo
 * boxes from files found under AppPaths directories and sets up the birth-year spinner.
 * initComponents must run before layoutComponents and the loaders because they use the fields it
 * assigns. The gender field, timelineEntries and the three text areas are shared state: the text
 * generators and buildTimelineText write them, and addToStory reads them. updateAddButton runs
 * after the steps that can change text, so the add button is enabled only while some name field or
 * text area holds non-blank text.
 */
package unnamed;

import date.DateUtils;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MutableComboBoxModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import text.TextUtils;

public class AddCharacterPanel extends JPanel {

    private JButton addToStoryButton;
    private JButton descriptionButton;
    private JButton nameButton;
    private JButton personalityButton;
    private JButton timelineButton;
    private JComboBox characterTypeBox;
    private JComboBox descriptionBox;
    private JComboBox personalityBox;
    private JComboBox periodBox;
    private JLabel periodLabel;
    private JLabel personalityLabel;
    private JLabel yearLabel;
    private JRadioButton femaleButton;
    private JRadioButton maleButton;
    private JScrollPane personalityScroll;
    private JScrollPane timelineScroll;
    private JScrollPane descriptionScroll;
    /**
     * Holds the birth year; getYearSpinnerValue casts its value to Integer, so the model must keep
     * Integer values.
     */
    private JSpinner yearSpinner;
    private JTextArea descriptionArea;
    private JTextArea personalityArea;
    private JTextArea timelineArea;
    private JTextField firstNameField;
    private JTextField lastNameField;
    private JTextField middleNameField;

    /**
     * First entry in the personality, description and character-type boxes, meaning no add-on is
     * chosen; it is compared with equals when text is generated.
     */
    private static final String ANY = "Any";
    /**
     * Set by randomizeGender in the constructor and later by readGenderSelection and editName;
     * updateGenderButtons and getCharacterName expect it to be non-null.
     */
    private Gender gender = null;
    private final MainWindow story;
    /**
     * Raw list of TimelineEvent items, null until a timeline dialog is accepted or clearFields
     * runs; buildTimelineText needs it set, while addToStory checks for null itself.
     */
    private List timelineEntries = null;
    private final Document2 project;

    /**
     * Longest event title, in characters, that shortenTitle keeps before cutting.
     */
    private static final int MAX_TITLE_LENGTH = 120;

    /**
     * Order matters: the widgets must exist before layout, gender selection, icons and combo
     * filling touch them, and updateAddButton runs last so the add button reflects the starting
     * text of the fields.
     */
    public AddCharacterPanel(MainWindow story, Document2 project) {
        this.project = project;
        this.story = story;
        initComponents();
        layoutComponents();
        randomizeGender();
        loadIcons();
        loadPersonalityAddOns();
        loadDescriptionAddOns();
        // Seeds the character-type box with only the Any entry, because the personality box starts
        // on Any.
        loadPersonalities(ANY);
        loadPeriodAddOns();
        // The '####' pattern shows the year without a grouping separator, so 1850 appears rather
        // than 1,850.
        JSpinner.NumberEditor editor = new JSpinner.NumberEditor(yearSpinner, "####");
        yearSpinner.setEditor(editor);
        updateAddButton();
    }

    private void layoutComponents() {
        // nogrid lays out each row on its own; 'wrap' ends a row, and each section starts with a
        // label followed by a separator that grows across the width.
        setLayout(new MigLayout("nogrid", "[grow]", "[grow]"));

        add(new JLabel("Name and Gender"));
        add(new JSeparator(), "growx 100, wrap");

        add(maleButton);
        add(femaleButton);
        add(LabelFactory.createRightLabel("First"));
        add(firstNameField, "growx 100");
        add(LabelFactory.createRightLabel("Middle"));
        add(middleNameField, "growx 100");
        add(LabelFactory.createRightLabel("Last"));
        add(lastNameField, "growx 100");
        add(nameButton, "w 120,align right,wrap");

        add(new JLabel("Personality"));
        add(new JSeparator(), "growx 100, wrap");

        add(LabelFactory.createRightLabel("Select Personality Add-On"));
        add(personalityBox, "wmax 180,hmax 30, hmin 30");
        add(LabelFactory.createRightLabel("Select Character Type"));
        add(characterTypeBox, "wmax 180,hmax 30, hmin 30, wrap");
        // Preferred height is 130 pixels, kept between 40 and 200; growy lets the scroll pane take
        // extra vertical space.
        add(personalityScroll, "growx 100, growy 200, , hmin 40, h 130, hmax 200");
        add(personalityButton, "w 120,align right,wrap");

        add(new JLabel("Description"));
        add(new JSeparator(), "growx 100, wrap");
        add(LabelFactory.createRightLabel("Select Description Add-On"));
        add(descriptionBox, "wmax 180, hmax 30, hmin 30, wrap");
        add(descriptionScroll, "growx 100, growy 200, hmin 40, h 70, hmax 160");
        add(descriptionButton, "w 120,align right,wrap");

        add(new JLabel("Time Line"));
        add(new JSeparator(), "growx 100, wrap");
        add(LabelFactory.createRightLabel("Select Period Add-On"));
        add(periodBox, "wmax 180, hmax 30, hmin 30");
        add(LabelFactory.createRightLabel("Year of Birth"));
        add(yearSpinner, "hmax 30, hmin 30, wrap");
        add(timelineScroll, "growx 100, growy 200, hmin 40, h 100, hmax 200");
        add(timelineButton, "w 120,align right,wrap");

        add(new JSeparator(), "growx 100, wrap");
        add(addToStoryButton, "w 120,align right,wrap");
    }

    /**
     * Creates the panel's widgets through ComponentFactory, then styles them and attaches
     * listeners, each of which is handed this panel.
     */
    private void initComponents() {
        ButtonGroup genderGroup = ComponentFactory.newButtonGroup();
        JLabel firstNameLabel = ComponentFactory.newLabelWithText("First");
        firstNameField = ComponentFactory.newCheckBox();
        JLabel middleNameLabel = ComponentFactory.newLabelWithText("Middle");
        middleNameField = ComponentFactory.newCheckBox();
        JLabel lastNameLabel = ComponentFactory.newLabelWithText("Last");
        lastNameField = ComponentFactory.newCheckBox();
        nameButton = ComponentFactory.newButtonWithText("Name");
        maleButton = ComponentFactory.newToggleButtonBase();
        femaleButton = ComponentFactory.newToggleButtonBase();
        personalityBox = ComponentFactory.newComboBoxBase();
        characterTypeBox = ComponentFactory.newComboBoxBase();
        personalityScroll = ComponentFactory.getScrollPane();
        personalityArea = ComponentFactory.newWrappedTextArea();
        personalityButton = ComponentFactory.newButton();
        personalityLabel = ComponentFactory.newLabel();
        JLabel characterTypeLabel = ComponentFactory.newLabel();
        JPanel descriptionPanel = ComponentFactory.newPanel();
        descriptionScroll = ComponentFactory.getScrollPane();
        descriptionArea = ComponentFactory.newWrappedTextArea();
        descriptionButton = ComponentFactory.newButton();
        JLabel descriptionBoxLabel = ComponentFactory.newLabel();
        descriptionBox = ComponentFactory.newComboBoxBase();
        timelineScroll = ComponentFactory.getScrollPane();
        timelineArea = ComponentFactory.newWrappedTextArea();
        timelineButton = ComponentFactory.newButton();
        periodBox = ComponentFactory.newComboBoxBase();
        periodLabel = ComponentFactory.newLabel();
        yearLabel = ComponentFactory.newLabel();
        yearSpinner = ComponentFactory.newSpinner();
        addToStoryButton = ComponentFactory.newButtonWithText("Add to Story");

        firstNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        middleNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        nameButton.setMargin(new Insets(2, 2, 2, 2));
        nameButton.addActionListener(new RefreshActionListener2(this));

        // Both gender buttons share one ButtonGroup, so selecting one deselects the other.
        genderGroup.add(maleButton);
        maleButton.setText("Male");
        maleButton.addActionListener(new ClearActionListener(this));
        genderGroup.add(femaleButton);
        femaleButton.setText("Female");
        femaleButton.addActionListener(new SearchActionListener(this));

        personalityBox.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        characterTypeBox.setModel(ComponentFactory.newComboBoxModel());
        characterTypeBox.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));
        personalityScroll.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        personalityArea.setBackground(new Color(254, 255, 255));
        personalityArea.setColumns(20);
        // The text areas are read-only; their contents change only through the generators,
        // refreshTimelineText and clearFields.
        personalityArea.setEditable(false);
        personalityArea.setFont(personalityArea.getFont());
        personalityArea.setLineWrap(true);
        personalityArea.setRows(3);
        personalityArea.setWrapStyleWord(true);
        personalityArea.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        personalityScroll.setViewportView(personalityArea);

        personalityButton.setText("Personality");
        personalityButton.addActionListener(new CancelActionListener(this));

        personalityLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        personalityLabel.setText("Select Personality Add-on");

        characterTypeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        characterTypeLabel.setText("Select Character Type");
        characterTypeLabel.getAccessibleContext().setAccessibleName("Select " + UiTerms.getCapitalizedCharacter() + " Type");

        descriptionPanel.setBorder(BorderFactory.createTitledBorder("Description"));

        descriptionScroll.setBackground(new Color(255, 255, 204));
        descriptionScroll.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        descriptionArea.setBackground(new Color(254, 255, 255));
        descriptionArea.setColumns(20);
        descriptionArea.setEditable(false);
        descriptionArea.setFont(descriptionArea.getFont());
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(2);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        descriptionScroll.setViewportView(descriptionArea);

        descriptionButton.setText("Description");
        descriptionButton.addActionListener(new ToggleActionListener(this));

        descriptionBoxLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        descriptionBoxLabel.setText("Select Description Add-On");

        descriptionBox.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        timelineScroll.setBackground(new Color(255, 255, 204));
        timelineScroll.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        timelineArea.setBackground(new Color(254, 255, 255));
        timelineArea.setColumns(20);
        timelineArea.setEditable(false);
        timelineArea.setFont(timelineArea.getFont());
        timelineArea.setLineWrap(true);
        timelineArea.setRows(5);
        timelineArea.setWrapStyleWord(true);
        timelineArea.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        timelineScroll.setViewportView(timelineArea);

        timelineButton.setText("Timeline");
        timelineButton.addActionListener(new ForwardingActionListener2(this));

        periodBox.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)));

        periodLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        periodLabel.setText("Select Period Add-On");

        yearLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        yearLabel.setText("Year of birth");

        // The birth year starts at 1850, has no lower or upper bound and steps by one year; the
        // int arguments make the model hold Integer values.
        yearSpinner.setModel(new SpinnerNumberModel(1850, null, null, 1));

        addToStoryButton.addActionListener(new AddAddonActionListener(this));
    }

    public void onShown() {
    }

    /**
     * Builds one paragraph per timeline entry: its date string, a dash, the age sentence from
     * describeAge and the entry text, followed by a blank line. Example: with birth year 1850 and
     * an entry starting in 1870 the age is 20, so the line reads '<date> - <name> is 20 years old.
     * <text>'. timelineEntries must be non-null.
     */
    public String buildTimelineText() {
        String text = "";
        for (int i = 0; i < getTimelineEntries().size(); i++) {
            TimelineEvent timelineEvent = (TimelineEvent) getTimelineEntries().get(i);
            int age = ageAtEvent(timelineEvent, getYearSpinnerValue());
            text = text + timelineEvent.getDateString()
                  + " - "
                  + describeAge(age, getCharacterName())
                  + " "
                  + timelineEvent.getText()
                  + "\n"
                  + "\n";
        }
        return text;
    }

    /**
     * Age in whole years from the spinner's birth year to the event's start year; it is negative
     * for events before birth, so 1840 against 1850 gives -10.
     */
    private int ageAtEvent(TimelineEvent timelineEvent, int year) {
        return timelineEvent.getStartYear() - year;
    }

    String getDescriptionText() {
        return descriptionArea.getText();
    }

    String getPersonalityText() {
        return personalityArea.getText();
    }

    String getFirstName() {
        return firstNameField.getText();
    }

    String getMiddleName() {
        return middleNameField.getText();
    }

    String getLastName() {
        return lastNameField.getText();
    }

    /**
     * Returns the same text as getFirstName.
     */
    String getForename() {
        return firstNameField.getText();
    }

    Gender getGender() {
        return gender;
    }

    int getBirthYear() {
        return getYearSpinnerValue();
    }

    /**
     * Only warns unless hasEnteredText finds some text. Otherwise it creates the character in the
     * project's story and copies the names and gender; the first name also becomes the usual name.
     */
    final void addToStory() {
        if (hasEnteredText()) {
            StoryCharacter storyCharacter = project.getStory().createCharacter();
            storyCharacter.setFirstName(getFirstName());
            storyCharacter.setMiddleName(getMiddleName());
            storyCharacter.setLastName(getLastName());
            storyCharacter.setUsualName(getFirstName());
            storyCharacter.setGender(getGender());
            String description = "";
            String personalityText = getPersonalityText();
            // Blank sections are left out of the description; the order is personality text, then
            // description text plus a blank line, then timeline text, and nothing separates the
            // personality text from what follows.
            if (personalityText.trim().length() > 0) {
                description = description + personalityText;
            }
            String descriptionText = getDescriptionText();
            if (descriptionText.trim().length() > 0) {
                description = description + descriptionText + "\n\n";
            }
            int birthYear = getBirthYear();
            StoryDate birthDate = storyCharacter.getDobDate();
            // The birth date takes the spinner year and a month from RandomSource; the month is
            // set before the day because DateUtils.getRandomDay is given that year and month.
            birthDate.setFormat("dd MMM yyyy");
            birthDate.setYear(birthYear);
            birthDate.setMonth(RandomSource.nextInt(12));
            birthDate.setDay(DateUtils.getRandomDay(birthDate.getYear(), birthDate.getMonth()));
            List entries = getTimelineEntries();
            if ((entries != null) && !entries.isEmpty()) {
                // The question is asked only when there are entries; the timeline text is added to
                // the description whether the answer is yes or no.
                int yesNo = Dialogs.yesNoDialog("Do you want to create one " + UiTerms.getCapitalizedEvent() + " in\n"
                                                + "the story for each timeline " + UiTerms.getCapitalizedEvent() + "?", "Create " + UiTerms.getCapitalizedEvents(), true);
                if (yesNo == JOptionPane.YES_OPTION) {
                    addTimelineEvents(storyCharacter, entries);
                }
                description = description + buildTimelineText();
            }
            storyCharacter.setDescription(description);
            Element element = storyCharacter.getElement();
            // Once the description is set, the element goes to the window's character list and is
            // published on the EventBus; then the project refreshes its characters and the form is
            // cleared for the next character.
            story.refreshCharacterList(element);

            EventBus.publish(new ElementNode(element));

            project.refreshCharacters();
            Messages.showInformation("Added " + storyCharacter.getNameOrUnknown() + " to story");
            clearFields();
        } else {
            Messages.showWarning("Blank Character", "Cannot add blank character");
        }
    }

    /**
     * Creates one story event per timeline entry. Each is titled with shortenTitle of the entry
     * text, described with the age sentence, a blank line and the text, dated to the entry's start
     * year at both ends with a 'yyyy' format, and linked to the new character.
     */
    private void addTimelineEvents(StoryCharacter storyCharacter, List entries) {
        Story storyData = project.getStory();
        for (int i = 0; i < entries.size(); i++) {
            TimelineEvent timelineEvent = (TimelineEvent) entries.get(i);
            Event event = storyData.createEvent();
            event.setTitle(shortenTitle(timelineEvent.getText()));
            int age = ageAtEvent(timelineEvent, getYearSpinnerValue());
            event.setDescription(describeAge(age, getCharacterName()) + "\n\n" + timelineEvent.getText());
            event.getStartDate().setYear(timelineEvent.getStartYear());
            event.getStartDate().setFormat("yyyy");
            event.getEndDate().setYear(timelineEvent.getStartYear());
            event.getEndDate().setFormat("yyyy");
            event.addCharacter(storyCharacter);
            Element element = event.getElement();
            story.refreshEventList(element);
        }
        // Uses the singular event term only when exactly one entry was added, and the plural term
        // otherwise.
        Messages.showInformation("Added " + entries.size()
                                 + (entries.size() == 1 ? " " + UiTerms.getCapitalizedEvent()
                                       : " " + UiTerms.getCapitalizedEvents()) + " to story");
        updateAddButton();
    }

    /**
     * Trims the text and leaves titles of up to 120 characters as they are. A longer text is cut
     * at its first period, which is dropped, when that period falls after index 60 within the
     * first 120 characters; otherwise the first 120 characters get '...'. Example: a 200-character
     * text whose first period is at index 80 becomes 80 characters; if that period is at index 30,
     * or there is none, it becomes 123 characters.
     */
    private String shortenTitle(String text) {
        String shortened = text.trim();
        if (shortened.length() > MAX_TITLE_LENGTH) {
            String prefix = shortened.substring(0, MAX_TITLE_LENGTH);
            int periodIndex = prefix.indexOf(".");
            if (periodIndex > 60) {
                shortened = shortened.substring(0, periodIndex);
            } else {
                shortened = prefix + "...";
            }
        }
        return shortened;
    }

    /**
     * Turns an age into a sentence after the name: 20 gives 'is 20 years old.', 1 gives 'is a year
     * old.', 0 gives 'is born this year.', -1 gives 'will be born in a year.' and -5 gives 'will
     * be born in 5 years.'
     */
    private String describeAge(int age, String name) {
        String base = name;
        String result;
        if (age > 0) {
            result = base + (age == 1 ? " is a year old." : " is " + age + " years old.");
        } else if (age < 0) {
            result = base + (age == -1 ? " will be born in a year." : " will be born in " + -age + " years.");
        } else {
            result = base + " is born this year.";
        }
        return result;

    }

    /**
     * Picks Male when RandomSource.nextInt(100) returns more than 50 and Female otherwise, then
     * syncs the buttons to match.
     */
    private void randomizeGender() {
        if (RandomSource.nextInt(100) > 50) {
            gender = Gender.Male;
        } else {
            gender = Gender.Female;
        }
        updateGenderButtons();
    }

    /**
     * Lists the appearance files under the add-ons root after a leading Any entry, showing each
     * name with the '.'-plus-suffix removed and its first letter upper-cased. The listener is
     * attached only after the box is filled and index 0 is selected, so the initial fill does not
     * notify it.
     */
    private void loadDescriptionAddOns() {
        String[] matchingFiles = FileUtils.getMatchingFiles(AppPaths.getAddonsRoot(), AppPaths.getAppearanceFileName());
        descriptionBox.removeAllItems();
        MutableComboBoxModel model = (MutableComboBoxModel) descriptionBox.getModel();
        model.addElement(ANY);
        for (int i = 0; i < matchingFiles.length; i++) {
            model.addElement(TextUtils.upperCaseStart(matchingFiles[i].replace("." + AppPaths.getAppearanceFileName(), "")));
        }
        descriptionBox.setSelectedIndex(0);
        descriptionBox.setPreferredSize(descriptionBox.getMaximumSize());
        descriptionBox.addItemListener(new PanelChangeListener(this));
    }

    /**
     * Works like loadDescriptionAddOns, but reads personality files from the add-ons directory and
     * keeps the names as found, so getPersonalityFilePath can rebuild a path by adding the suffix
     * back.
     */
    private void loadPersonalityAddOns() {
        String[] matchingFiles = FileUtils.getMatchingFiles(AppPaths.getAddonsDirectory(), AppPaths.getPersonalityFileName());
        personalityBox.removeAllItems();
        MutableComboBoxModel model = (MutableComboBoxModel) personalityBox.getModel();
        model.addElement(ANY);
        for (int i = 0; i < matchingFiles.length; i++) {
            model.addElement(matchingFiles[i].replace("." + AppPaths.getPersonalityFileName(), ""));
        }
        personalityBox.setSelectedIndex(0);
        personalityBox.setPreferredSize(personalityBox.getMaximumSize());
        personalityBox.addItemListener(new ComboItemListener(this));
    }

    /**
     * Refills the character-type box: just Any when name is Any, otherwise Any followed by every
     * item in the PERSONALITY section of that add-on's personality file. name must not be null.
     */
    final void loadPersonalities(String name) {
        if (name.equals(ANY)) {
            characterTypeBox.removeAllItems();
            ((MutableComboBoxModel) characterTypeBox.getModel()).addElement(ANY);
        } else {
            List personalities
                  = DataFiles.readXmlSection(AppPaths.getAddonsDirectory() + name + "." + AppPaths.getPersonalityFileName(), "PERSONALITY");
            characterTypeBox.removeAllItems();
            MutableComboBoxModel model = (MutableComboBoxModel) characterTypeBox.getModel();
            model.addElement(ANY);
            for (int i = 0; i < personalities.size(); i++) {
                model.addElement(personalities.get(i));
            }
        }
        updateAddButton();
    }

    /**
     * Period names have no Any entry, so the first period file found becomes the default
     * selection.
     */
    private void loadPeriodAddOns() {
        String[] matchingFiles = FileUtils.getMatchingFiles(AppPaths.getTimelineAddonsDirectory(), AppPaths.getTimelineFileName());
        periodBox.removeAllItems();
        MutableComboBoxModel model = (MutableComboBoxModel) periodBox.getModel();
        for (int i = 0; i < matchingFiles.length; i++) {
            model.addElement(matchingFiles[i].replace("." + AppPaths.getTimelineFileName(), ""));
        }
        // The guard is needed because setSelectedIndex(0) on an empty combo box throws
        // IllegalArgumentException when no timeline files exist.
        if (periodBox.getItemCount() > 0) {
            periodBox.setSelectedIndex(0);
        }
        periodBox.setPreferredSize(periodBox.getMaximumSize());
        periodBox.addItemListener(new OwnerItemChangeListener(this));
        updateAddButton();
    }

    /**
     * Enables Add to Story exactly when hasEnteredText is true.
     */
    final void updateAddButton() {
        addToStoryButton.setEnabled(hasEnteredText());
    }

    /**
     * True when any of the three name fields or the three text areas holds non-whitespace text;
     * the checks stop at the first match.
     */
    private boolean hasEnteredText() {
        boolean hasText = false;
        if (!firstNameField.getText().trim().equals("")) {
            hasText = true;
        } else if (!middleNameField.getText().trim().equals("")) {
            hasText = true;
        } else if (!lastNameField.getText().trim().equals("")) {
            hasText = true;
        } else if (!descriptionArea.getText().trim().equals("")) {
            hasText = true;
        } else if (!personalityArea.getText().trim().equals("")) {
            hasText = true;
        } else if (!timelineArea.getText().trim().equals("")) {
            hasText = true;
        }
        return hasText;
    }

    /**
     * Empties the names and text areas and gives timelineEntries a new empty list, so later
     * timeline builds see no entries. Gender, combo selections and the birth year are kept.
     */
    private void clearFields() {
        firstNameField.setText("");
        middleNameField.setText("");
        lastNameField.setText("");
        descriptionArea.setText("");
        personalityArea.setText("");
        timelineArea.setText("");
        timelineEntries = new ArrayList();
        updateAddButton();
    }

    /**
     * Sets the birth year to the truncated integer mean of the selected period file's start and
     * end years, so 1800 and 1851 give 1825.
     */
    final void setYearToPeriodMidpoint() {
        EventSetFile periodFile = new EventSetFile(getPeriodFilePath());
        int midpoint = (periodFile.getStartYear() + periodFile.getEndYear()) / 2;
        yearSpinner.setValue(midpoint);
    }

    /**
     * Icons are set only when the buttons exist; the null check on nameButton stands in for all
     * five buttons.
     */
    private void loadIcons() {
        if (nameButton != null) {
            nameButton.setIcon(IconUtils.getResourceIcon("One24.png"));
            personalityButton.setIcon(IconUtils.getResourceIcon("Two24.png"));
            descriptionButton.setIcon(IconUtils.getResourceIcon("Three24.png"));
            timelineButton.setIcon(IconUtils.getResourceIcon("Four24.png"));
            addToStoryButton.setIcon(IconUtils.getResourceIcon("Five24.png"));
        }
    }

    private void refreshTimelineText() {
        timelineArea.setText(buildTimelineText());
    }

    /**
     * Requires a non-null gender. Male or Female selects the matching button; any other value,
     * such as Neuter, leaves both buttons as they are.
     */
    private void updateGenderButtons() {
        assert gender != null;
        if (gender.equals(Gender.Male)) {
            maleButton.setSelected(true);
            femaleButton.setSelected(false);
        } else if (gender.equals(Gender.Female)) {
            femaleButton.setSelected(true);
            maleButton.setSelected(false);
        }
    }

    /**
     * Opens the name picker with the current names and gender and reads its result as soon as
     * setVisible returns. Only an accepted dialog changes the names and gender; the picker is
     * disposed and the add button is re-checked in either case.
     */
    final void editName() {
        NamePickerDialog namePicker = new NamePickerDialog();
        ActionHandler2 picker = namePicker.getPicker();
        picker.setNames(firstNameField.getText(), middleNameField.getText(), lastNameField.getText());
        picker.setGender(gender);
        namePicker.setVisible(true);
        if (namePicker.isAccepted()) {
            firstNameField.setText(namePicker.getFirstName());
            middleNameField.setText(namePicker.getMiddleName());
            lastNameField.setText(namePicker.getLastName());
            gender = namePicker.getGender();
            updateGenderButtons();
        }
        picker.dispose();
        updateAddButton();
    }

    /**
     * Produces personality text with PersonalityTextGenerator. Any in the personality box calls
     * clearOverrides, and any other choice loads the selected file through setSummary. Any in the
     * character-type box calls resetDefaults, and any other type goes to setAlias. After the name
     * and gender are set, the result of getTitle replaces the personality area.
     */
    private void generatePersonality() {
        NamedEntity generator = new PersonalityTextGenerator();
        if (((String) personalityBox.getSelectedItem()).equals(ANY)) {
            generator.clearOverrides();
        } else {
            try {
                generator.setSummary(getPersonalityFilePath());
            } catch (IOException e) {
                Messages.showError("Cannot get personality file "
                                   + getPersonalityFilePath() + " " + e);
                // An unreadable file shows the error and leaves the personality area unchanged.
                return;
            }
        }
        String selectedItem = ((String) characterTypeBox.getSelectedItem());
        if (selectedItem.equals(ANY)) {
            generator.resetDefaults();
        } else {
            generator.setAlias(selectedItem);
        }
        generator.setName(getCharacterName());
        generator.setGender2(gender);
        personalityArea.setText(generator.getTitle());
        updateAddButton();
    }

    /**
     * Takes the first non-blank of the first, last and middle names, in that order, and falls back
     * to the gender's pronoun; it then upper-cases the first letter, so an empty first name with
     * last name 'grey' gives 'Grey'.
     */
    private String getCharacterName() {
        String name = firstNameField.getText().trim();
        if (name.length() == 0) {
            name = lastNameField.getText().trim();
        }
        if (name.length() == 0) {
            name = middleNameField.getText().trim();
        }
        if (name.length() == 0) {
            name = gender.getPronoun();
        }
        return TextUtils.upperCaseStart(name);
    }

    /**
     * Follows the same pattern with RandomCharacterGenerator. Any clears the content, and any
     * other choice loads the selected appearance file. Gender and the trimmed first, middle and
     * last names are passed in, and the result of getAuthor replaces the description area. An
     * IOException shows an error and leaves the area unchanged.
     */
    private void generateDescription() {
        try {
            IdeaContent content = new RandomCharacterGenerator();
            if (((String) descriptionBox.getSelectedItem()).equals(ANY)) {
                content.clearContent();
            } else {
                content.setDescription(getDescriptionFilePath());
            }
            content.setSection(gender);
            content.setHeader(firstNameField.getText().trim());
            content.setFooter(middleNameField.getText().trim());
            content.setBody(lastNameField.getText().trim());
            descriptionArea.setText(content.getAuthor());
            updateAddButton();
        } catch (IOException e) {
            Messages.showError("Problem creating description " + e);
        }
    }

    /**
     * Reads the gender from the buttons, checking Female first; with neither selected the gender
     * becomes Neuter.
     */
    private void readGenderSelection() {
        if (femaleButton.isSelected()) {
            gender = Gender.Female;
        } else if (maleButton.isSelected()) {
            gender = Gender.Male;
        } else {
            gender = Gender.Neuter;
        }
    }

    /**
     * Phrase passed to the timeline dialog: 'for Grey' for a name, or empty when the name is
     * exactly 'He', 'She' or 'It'.
     */
    private String getName(String name) {
        String value = name;
        String result;
        if ((!value.equals("He")) && (!value.equals("She")) && (!value.equals("It"))) {
            result = "for " + value;
        } else {
            result = "";
        }
        return result;

    }

    private String getPeriodLocation() {
        return new EventSetFile(getPeriodFilePath()).getLocation();
    }

    /**
     * Opens the timeline dialog for the selected period file, the character phrase, the period
     * location and the birth year. Only an accepted dialog replaces timelineEntries and rewrites
     * the timeline area.
     */
    private void editTimeline() {
        CreateTimelineDialog dialog = new CreateTimelineDialog(getPeriodFilePath(), getName(getCharacterName()), getPeriodLocation(),
              getYearSpinnerValue());
        dialog.setVisible(true);
        if (dialog.isAccepted()) {
            timelineEntries = dialog.getItems();
            refreshTimelineText();
        }
    }

    public List getTimelineEntries() {
        return timelineEntries;
    }

    /**
     * The cast relies on the Integer model set in initComponents.
     */
    private int getYearSpinnerValue() {
        return (Integer) yearSpinner.getValue();
    }

    /**
     * Builds the appearance file path from the selected name; with no selection it uses index 1,
     * the first add-on after Any.
     */
    private String getDescriptionFilePath() {
        String selectedItem = (String) descriptionBox.getSelectedItem();
        if (selectedItem == null) {
            selectedItem = (String) descriptionBox.getItemAt(1);
        }
        assert selectedItem != null;
        return AppPaths.getAddonsRoot() + selectedItem + "." + AppPaths.getAppearanceFileName();
    }

    private String getPersonalityFilePath() {
        String selectedItem = (String) personalityBox.getSelectedItem();
        if (selectedItem == null) {
            selectedItem = (String) personalityBox.getItemAt(1);
        }
        assert selectedItem != null;
        return AppPaths.getAddonsDirectory() + selectedItem + "." + AppPaths.getPersonalityFileName();
    }

    /**
     * The period box has no Any entry, so its fallback is index 0.
     */
    private String getPeriodFilePath() {
        String selectedItem = (String) periodBox.getSelectedItem();
        if (selectedItem == null) {
            selectedItem = (String) periodBox.getItemAt(0);
        }
        assert selectedItem != null;
        return AppPaths.getTimelineAddonsDirectory() + selectedItem + "." + AppPaths.getTimelineFileName();
    }

    /**
     * Action handlers that each delegate to one private method.
     */
    final void onPersonalityAction(ActionEvent event) {
        generatePersonality();
    }

    final void onDescriptionAction(ActionEvent event) {
        generateDescription();
    }

    /**
     * Both gender handlers re-read the buttons instead of assuming which one was pressed.
     */
    final void onMaleAction(ActionEvent event) {
        readGenderSelection();
    }

    final void onFemaleAction(ActionEvent event) {
        readGenderSelection();
    }

    final void onTimelineAction(ActionEvent event) {
        editTimeline();
    }
}
