/*
 * Builds an HTML summary of a project's story as seen from one story date and shows it in a
 * read-only editor pane, with controls underneath. The constructor stores the story and its header
 * date, then refreshSummary assembles the page from up to three parts: an events table, a
 * character list with ages, and numbered event details. Each part is included only while its check
 * box is selected. Every control handler ends by calling refreshSummary, which builds a new pane
 * and installs it as the scroll pane's view. The font size is a static field, so a zoom level
 * carries over to later dialogs in the same run.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import utils.Args;

public class EventSummaryDialog extends BaseDialog {
    private JButton zoomInButton;
    private JButton adjustDateButton;
    private JButton printButton;
    private JButton zoomOutButton;
    private JCheckBox characterCheckBox;
    private JCheckBox eventCheckBox;
    private JCheckBox detailsCheckBox;
    private JEditorPane summaryPane;
    private JScrollPane scrollPane;
    private final Story story;
    /**
     * Date the summary is computed against, taken from the story header in the constructor;
     * getStoryDate throws IllegalArgumentException while it is null, so construction fails if the
     * header has no date.
     */
    StoryDate storyDate = null;
    private static final String COLOR_ROW_EVEN = "#EEEEFF";
    private static final String COLOR_ROW_ODD = "#DDDDFF";
    private static final String COLOR_HEADER = "#CCCCEE";
    private static final String FONT_SIZE_ATTR = " size=";
    private static final String TD_OPEN = "<td>";
    private static final String TD_CLOSE = "</td>";
    private static final String FONT_FACE_ATTR = "<font face=";
    /**
     * HTML font size written into every font tag. Being static, it is shared by all instances; the
     * zoom handlers keep it within 0 to 20, and print lowers it by one only while printing.
     */
    private static int fontSize = 3;
    private final Project project;
    /**
     * Used only for its ageDescription method when building the character list.
     */
    private final LifeDatesPanel dateFormatter;

    public EventSummaryDialog(final Project project) {
        super("Events Summary", DialogType.EventSummaryDialog);
        this.project = project;

        dateFormatter = new LifeDatesPanel();
        // Components must exist before layoutComponents adds them, and story and storyDate must be
        // set before refreshSummary, which rejects a null story and reads the date through
        // getStoryDate.
        initComponents();
        layoutComponents();
        finishSetup();
        story = this.project.getStory();
        storyDate = story.getStoryHeader().getStoryDate();
        refreshSummary();
        updateTitle();
    }

    private void initComponents() {
        scrollPane = ComponentFactory.getScrollPane();
        summaryPane = ComponentFactory.newEditorPane();
        eventCheckBox = ComponentFactory.newRadioButtonWithText(UiTerms.getCapitalizedEvents());
        characterCheckBox =
            ComponentFactory.newRadioButtonWithText(UiTerms.getCapitalizedCharacters());
        detailsCheckBox = ComponentFactory.newRadioButtonWithText(UiTerms.getCapitalizedNotes());
        zoomInButton = ComponentFactory.newButtonWithText("+");
        printButton = ComponentFactory.newButtonWithText("Print");
        zoomOutButton = ComponentFactory.newButtonWithText("-");
        adjustDateButton = ComponentFactory.newButtonWithText(
                "Adjust Story Date");
        summaryPane.setEditable(false);
        scrollPane.setViewportView(summaryPane);
        eventCheckBox.setSelected(true);
        eventCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        eventCheckBox.setMargin(new Insets(0, 10, 0, 10));
        eventCheckBox.addActionListener(new SecondaryActionForwarder(this));
        characterCheckBox.setSelected(true);
        characterCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        characterCheckBox.setMargin(new Insets(0, 10, 0, 10));
        characterCheckBox.addActionListener(new CharactersToggleListener(this));
        detailsCheckBox.setSelected(true);
        detailsCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        detailsCheckBox.setMargin(new Insets(0, 10, 0, 10));
        detailsCheckBox.addActionListener(new PrimaryActionForwarder(this));
        zoomInButton.setMargin(new Insets(2, 10, 2, 10));
        zoomInButton.addActionListener(new ZoomInListener(this));
        printButton.setMargin(new Insets(2, 10, 2, 10));
        printButton.addActionListener(new PrintListener(this));
        zoomOutButton.setMargin(new Insets(2, 10, 2, 10));
        zoomOutButton.addActionListener(new ForwardingListenerTwo(this));
        adjustDateButton.setMargin(new Insets(2, 10, 2, 10));
        adjustDateButton.addActionListener(new ForwardingListenerOne(this));
    }

    private void layoutComponents() {
        // Two rows: the scroll pane spans the first, growing row, and the controls start at column
        // 1 of the second row, so the growing column 0 stays empty there and pushes them to the
        // right.
        setLayout(new MigLayout("insets 0 0 0 0", "[grow, fill]push[][][][][][][][]",
                "[grow, fill][]"));
        add(scrollPane, "span 8, wrap");
        add(characterCheckBox, " cell 1 1");
        add(eventCheckBox);
        add(detailsCheckBox);
        add(zoomInButton);
        add(zoomOutButton);
        add(printButton);
        add(adjustDateButton, "wrap");
    }

    private void refreshSummary() {
        // Throws before any HTML is built if the story is null.
        Args.checkForNull(story, "Error. Cannot get HTML for null Story");
        String documentContent = "";
        documentContent = documentContent + "<html>";
        documentContent = documentContent + "<body>";
        // This outer font tag sets face and size for the whole body and is closed just before
        // </body>.
        documentContent = documentContent + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                getFontSize() + ">";
        documentContent = documentContent + "<b><u>" + UiTerms.getCapitalizedEvent() +
                " Summary for '" + story.getStoryHeader().getTitle() + "' " + getStoryDate().toString() +
                "</u></b>" + "<br>" + "<br>";

        if (eventCheckBox.isSelected()) {
            documentContent = documentContent + buildEventsSection() + "<br>";
        }

        // No extra break is added here because buildCharactersSection already ends with two.
        if (characterCheckBox.isSelected()) {
            documentContent = documentContent + buildCharactersSection();
        }

        if (detailsCheckBox.isSelected()) {
            documentContent = documentContent + buildDetailsSection() + "<br>";
        }

        documentContent = documentContent + "</font>";
        documentContent = documentContent + "</body>";
        documentContent = documentContent + "</html>";
        // A new pane is built from the full HTML on each rebuild, and the field now refers to it;
        // print relies on this to print the latest content.
        summaryPane = new JEditorPane("text/html", documentContent);
        scrollPane.getViewport().remove(summaryPane);
        // Adding a component to a JViewport makes it the viewport's single view, replacing
        // whatever was shown before.
        scrollPane.getViewport().add(summaryPane);
        summaryPane.setEditable(false);
        // Putting the caret at 0 makes the view open at the top of the document.
        summaryPane.setCaretPosition(0);
    }

    /**
     * Returns an empty string when the story has no events, so refreshSummary adds only a line
     * break. Otherwise it emits one row per event in list order, with title, date range, timing
     * relative to the story date, participants and a note reference.
     */
    private String buildEventsSection() {
        String html = "";
        EventSetList eventList = story.getEvents();

        if (eventList.getItemCount() > 0) {
            html = html + "<table width=98%" + " border=0>";
            html = html + "<th bgColor=" + COLOR_HEADER + " width=25%>" + FONT_FACE_ATTR +
                    getFontName() + FONT_SIZE_ATTR + getFontSize() + ">" +
                    UiTerms.getCapitalizedEvent() + "</th>";
            html = html + "<th bgColor=" + COLOR_HEADER + " width=25%>" + FONT_FACE_ATTR +
                    getFontName() + FONT_SIZE_ATTR + getFontSize() + ">" + "Date" +
                    "</th>";
            html = html + "<th bgColor=" + COLOR_HEADER + " width=20%>" + FONT_FACE_ATTR +
                    getFontName() + FONT_SIZE_ATTR + getFontSize() + ">" + "When" +
                    "</th>";
            html = html + "<th bgColor=" + COLOR_HEADER + " width=25%>" + FONT_FACE_ATTR +
                    getFontName() + FONT_SIZE_ATTR + getFontSize() + ">" +
                    "Characters" + "</th>";
            html = html + "<th bgColor=" + COLOR_HEADER + " width=5%>" + FONT_FACE_ATTR +
                    getFontName() + FONT_SIZE_ATTR + getFontSize() + ">" + "Detail" +
                    "</th>";
            int noteCount = 0;

            for (int i = 0; i < eventList.getItemCount(); i++) {
                String bgcolor = "";
                // Rows alternate colours by index parity: rows 0, 2 and 4 get the even colour, and
                // rows 1, 3 and 5 get the odd one.
                int mod = i % 2;

                if (mod == 0) {
                    bgcolor = COLOR_ROW_EVEN;
                } else {
                    bgcolor = COLOR_ROW_ODD;
                }

                // Each list item is cast to GEvent, so the event list is expected to hold only
                // GEvent items.
                GEvent event = (GEvent) eventList.getItem(i);
                html = html + "<tr bgcolor=" + bgcolor + ">";
                html = html + TD_OPEN + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                        getFontSize() + ">" + event.getTitle() + TD_CLOSE;
                html = html + TD_OPEN + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                        getFontSize() + ">" +
                        dateRangeText(event.getStartDate(), event.getEndDate()) + TD_CLOSE;
                html = html + TD_OPEN + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                        getFontSize() + ">" +
                        eventDateText(getStoryDate(), event.getStartDate(), event.getEndDate()) +
                        TD_CLOSE;
                html = html + TD_OPEN + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                        getFontSize() + ">" + characterNames(event) + TD_CLOSE;

                String reference = "";
                // noteCount rises only for events with a non-blank formatted description, so with
                // descriptions on events 0 and 2 the rows show [1], blank and [2].
                // buildDetailsSection numbers its entries with its own counter over the same event
                // order.
                String description = formatDescription(event);

                if (description.trim().length() > 0) {
                    noteCount++;
                    reference = "[" + noteCount + "]";
                }

                html = html + TD_OPEN + FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR +
                        getFontSize() + ">" + reference + TD_CLOSE;
                html = html + "</tr>";
            }

            html = html + "</table>";
        }

        return html;
    }

    /**
     * Picks one phrase for where the event sits relative to the story date. A missing or invalid
     * start falls back to the end date, so an event with only an end date is timed as if it
     * started on that date.
     */
    private String eventDateText(final StoryDate storyDate, final StoryDate startDate,
        final StoryDate endDate) {
        String dateText = null;

        if (storyDate == null) {
            dateText = "[No story date!]";
        } else {
            StoryDate start = null;

            if ((startDate != null) && startDate.isValid()) {
                start = startDate;
            } else {
                start = endDate;
            }

            StoryDate end = endDate;

            // Reached only when neither date is usable; past this check, start holds a valid date.
            if (((start == null) || !start.isValid()) && ((end == null) || !end.isValid())) {
                dateText = "[No event date!]";
            } else {
                String duration = "";

                // Does the event end before it starts?
                if (((end != null) && end.isValid() && (start != null) && end.isBefore(start)) ||
                        ((start == null) && (end == null))) {
                    dateText = "[Event end before start!]";
                }
                // Is the event in the future?
                else if ((start != null) && start.isValid() && !start.isBefore(storyDate)) {
                    // Any valid start that is not before the story date counts as future, whether
                    // or not the event has an end date.
                    dateText = "Happens " +
                            describeFutureDuration(start.daysUntil(storyDate));
                }
                // Is current date between the event dates?
                else if ((end != null) && end.isValid() && (start != null) &&
                        start.isValid() && start.isBefore(storyDate) &&
                        storyDate.isBefore(end)) {
                    // The gap is counted from the start, so an event whose day gap from its start
                    // is 3 reads "Happening  for 3 days"; the double space comes from
                    // describeCurrentDuration.
                    dateText = "Happening " +
                            describeCurrentDuration(start.daysUntil(storyDate));
                }
                // Is the event in the past?
                else if ((end != null) && end.isValid() && end.isBefore(storyDate)) {
                    // Past events that have a valid end are timed from their end date, not their
                    // start.
                    duration = describePastDuration(end.daysUntil(storyDate));
                    dateText = "Happened " + duration;
                }
                // Is the event in the past (no end)?
                else if ((start != null) && start.isValid() && start.isBefore(storyDate)) {
                    // Used when the end date is missing or invalid, so the gap is counted from the
                    // start.
                    dateText = "Happened " +
                            describePastDuration(start.daysUntil(storyDate));
                }
                // Serious problem - we should never be here
                else {
                    dateText = "[?]";
                }
            }
        }

        return dateText;
    }

    /**
     * Joins participant names with ", " in list order; an event with no participants yields an
     * empty string.
     */
    private String characterNames(final GEvent event) {
        ParticipantSetList participantList = event.getParticipants();
        String characterNames = "";

        for (int i = 0; i < participantList.getItemCount(); i++) {
            GParticipant participant = (GParticipant) participantList.getItem(i);
            characterNames = characterNames + participant.getName();

            if (i + 1 < participantList.getItemCount()) {
                characterNames = characterNames + ", ";
            }
        }

        return characterNames;
    }

    /**
     * Compares the dates by their toString text, so two dates that print alike count as the same.
     * With no dates it gives "-", with one date that date, with texts A and B "A-B", and with
     * equal texts just one of them.
     */
    private String dateRangeText(final StoryDate startDate, final StoryDate endDate) {
        String rangeText = "";
        String startText = (startDate == null) ? "" : startDate.toString();
        String endText = (endDate == null) ? "" : endDate.toString();

        // No dates
        if (startText.equals("") && endText.equals("")) {
            rangeText = "-";
        }
        // No end date
        else if (!startText.equals("") && endText.equals("")) {
            rangeText = startText;
        }
        // No start date
        else if (startText.equals("") && !endText.equals("")) {
            rangeText = endText;
        }
        // Dates different
        else if (startText.equals(endText) == false) {
            rangeText = startText + "-" + endText;
        }
        // Dates the same
        else {
            rangeText = startText;
        }

        return rangeText;
    }

    private String buildCharactersSection() {
        // The heading is emitted whenever the box is checked, even if the story has no events and
        // the list below it is empty.
        String html = FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR + getFontSize() + ">";
        html = html + "<u>Character Summary</u>" + "<br>";
        html = html + buildCharacterList() + "<br><br>";

        return html;
    }

    private String buildDetailsSection() {
        // The Details heading is always written; entries follow only for events whose formatted
        // description is non-empty, each prefixed "[n] " with n counting from 1.
        String html = FONT_FACE_ATTR + getFontName() + FONT_SIZE_ATTR + getFontSize() + ">";
        html = html + "<u>" + "Details" + "</u>" + "<br>";
        int detailCount = 0;
        EventSetList eList = story.getEvents();

        if (eList.getItemCount() > 0) {
            for (int i = 0; i < eList.getItemCount(); i++) {
                GEvent event = (GEvent) eList.getItem(i);
                String description = formatDescription(event);

                if (description.length() > 0) {
                    detailCount++;
                    html = html + "[" + detailCount + "] " + description + "<br>";
                }
            }
        }

        return html;
    }

    private String formatDescription(final GEvent event) {
        // Trims first, then strips format tags and expands what remains; the events table and the
        // details section both use this, so they test the same text.
        String description = event.getDescription().trim();
        description = TextMarkup.stripFormatTags(description);
        description = TextMarkup.toExpandedText(description);

        return description;
    }

    /**
     * Collects each participant name once, in order of first appearance across events, then adds
     * each name's age in parentheses when one is found. With Ann found and Bob not, it gives "Ann
     * (age), Bob " — the space after a name stays even without an age.
     */
    private String buildCharacterList() {
        String characterList = "";
        ArrayList names = new ArrayList();
        EventSetList eList = story.getEvents();

        if (eList.getItemCount() > 0) {
            // Build a non-repeating list of character names
            for (int i = 0; i < eList.getItemCount(); i++) {
                GEvent sce = (GEvent) eList.getItem(i);
                ParticipantSetList pList = sce.getParticipants();

                for (int a = 0; a < pList.getItemCount(); a++) {
                    GParticipant p = (GParticipant) pList.getItem(a);

                    // ArrayList.contains compares with equals, so names that differ only in case
                    // or spacing count as different characters.
                    if (names.contains(p.getName()) == false) {
                        names.add(p.getName());
                    }
                }
            }

            // Build list of character names
            for (int i = 0; i < names.size(); i++) {
                String name = (String) names.get(i);
                String age = characterDateText(getStoryDate(), name);

                if (age.length() > 0) {
                    age = "(" + age + ")";
                }

                characterList = characterList + name + " " + age;

                if (i + 1 < names.size()) {
                    characterList = characterList + ", ";
                }
            }
        }

        return characterList;
    }

    /**
     * Returns an empty string when no person element matches the name, so that character shows no
     * age. Otherwise the age text comes from the character's birth and death dates via
     * ageDescription.
     */
    private String characterDateText(final StoryDate storyDate, final String name) {
        if (storyDate == null) {
            throw new IllegalArgumentException("Error. No story date");
        }

        String dateText = "";
        StoryCharacter ch = null;
        Element characterElement = PersonUtils.findPersonByName(name);

        if (characterElement != null) {
            ch = new StoryCharacter(characterElement);
        }

        if (ch != null) {
            StoryDate startDate = ch.getDobDate();
            StoryDate endDate = ch.getDodDate();
            dateText = dateFormatter.ageDescription(getStoryDate(), startDate, endDate);
        }

        // Removes every period in the age text, including ones in the middle, not just a trailing
        // one.
        dateText = dateText.replace(".", "");

        return dateText;
    }

    private String getFontName() {
        // The font face comes from the persisted display font setting, falling back to Courier
        // when unset; it is read on every call, so each rebuild picks up a changed setting.
        String fontName = PersistentSettings.get("DISPLAY_FONT_FONT_NAME", "Courier");

        return fontName;
    }

    private int getFontSize() {
        return fontSize;
    }

    private void updateTitle() {
        setTitle(SectionType.events.getCapitalizedDisplayName() + " " +
                "Summary");
    }

    private StoryDate getStoryDate() {
        if (storyDate == null) {
            throw new IllegalArgumentException("Error. Story date is null");
        }

        return storyDate;
    }

    /**
     * Turns a day gap into a phrase for an ongoing event, ignoring the sign. For example, 0 gives
     * "today", 5 gives " for 5 days" with a leading space, and 100 gives 100/31 = 3, so "for 3
     * months".
     */
    private String describeCurrentDuration(final long days) {
        long d = Math.abs(days);

        String duration = "";

        if (d == 0) {
            duration = "today";
        } else if (d == 1) {
            duration = "for the past day";
        } else if (d < 7) {
            duration = " for " + d + " days";
        } else if (d < 14) {
            duration = "this week";
        } else if (d < 30) {
            duration = "this month";
        } else if (d < 60) {
            duration = "for over a month";
        } else if (d < 334) {
            long months = d / 31;
            duration = "for " + months + " month" + ((months == 1) ? "" : "s");
        } else if (d < 365) {
            duration = "this year";
        } else if (d < 730) {
            duration = "for over a year";
        } else // calculate years accounting for leap years
         {
            // Integer division truncates: 800 gives 3200/1461 = 2, "for 2 years", and 1460 gives
            // 5840/1461 = 3 rather than 4.
            long years = (d * 4) / 1461;
            duration = "for " + years + " years";
        }

        return duration;
    }

    /**
     * Future counterpart, also ignoring the sign. For example, 1 gives "tomorrow", 45 gives "next
     * month", 100 gives "in 3 months" (100/31), and 800 gives "in 2 years" (800/365, using plain
     * 365-day years).
     */
    private String describeFutureDuration(final long days) {
        long d = Math.abs(days);
        String duration = "";

        if (d == 0) {
            duration = "today";
        } else if (d == 1) {
            duration = "tomorrow";
        } else if (d < 7) {
            duration = " in " + d + " days";
        } else if (d < 14) {
            duration = "next week";
        } else if (d < 30) {
            duration = "this month";
        } else if (d < 60) {
            duration = "next month";
        } else if (d < 334) {
            duration = "in " + (d / 31) + " months";
        } else if (d < 365) {
            // Less than a year, but that's a lot of days
            duration = "within the next year";
        } else if (d < 730) {
            duration = "next year";
        } else {
            duration = "in " + (d / 365) + " years";
        }

        return duration;
    }

    /**
     * A count from 2 to 6 is shown as is, so 3 gives "3 days ago". Any count below 2, including a
     * negative one, gives "yesterday".
     */
    private String describePastDuration(final long days) {
        String duration = "";

        if (days < 2) {
            duration = "yesterday";
        } else if (days < 7) {
            duration = days + " days ago";
        } else if (days < 7) {
            duration = "in last week";
        } else if (days < 14) {
            duration = "in last fortnight";
        } else if (days < 30) {
            duration = "in the last month";
        } else if (days < 62) {
            duration = "over a month ago";
        } else if (days < 334) {
            duration = (days / 31) + " months ago";
        } else if (days < 365) {
            duration = "in the past year";
        } else if (days < 730) {
            duration = "a year ago";
        } else {
            duration = (days / 365) + " years ago";
        }

        return duration;
    }

    /**
     * Prints at one size smaller than shown. It lowers fontSize, rebuilds so summaryPane holds the
     * smaller HTML, prints that pane with fit-to-width on, then restores the size and rebuilds the
     * view. The rebuild must come before printing because the printer is handed whatever
     * summaryPane refers to at that moment.
     */
    private void print() {
        HtmlEditorPrinter printer = new HtmlEditorPrinter();
        printer.setFitToWidth(true);
        fontSize--;
        refreshSummary();
        printer.printEditorPane(summaryPane);
        fontSize++;
        refreshSummary();
    }

    final void onPrint(ActionEvent e) {
        print();
    }

    final void onAdjustDate(ActionEvent e) {
        // The picker is given the current storyDate, and the summary is rebuilt after setVisible
        // returns, so it reflects storyDate as it stands then.
        DatePickerDialog dialog = new DatePickerDialog(storyDate, "Adjust Date", false);
        dialog.addWatcher(new ViewBinder(this));
        dialog.setVisible(true);
        refreshSummary();
    }

    final void onZoomOut(ActionEvent e) {
        // Lower bound is 0: at 0 a click does nothing and no rebuild happens.
        if (fontSize > 0) {
            fontSize--;
            refreshSummary();
        }
    }

    final void onZoomIn(ActionEvent e) {
        // Upper bound is 20, checked the same way.
        if (fontSize < 20) {
            fontSize++;
            refreshSummary();
        }
    }

    /**
     * Each of the three toggle handlers only rebuilds, since refreshSummary reads every check box
     * itself.
     */
    final void onEventsToggled(ActionEvent ev) {
        refreshSummary();
    }

    final void onCharactersToggled(ActionEvent ev) {
        refreshSummary();
    }

    final void onDetailsToggled(ActionEvent ev) {
        refreshSummary();
    }
}
