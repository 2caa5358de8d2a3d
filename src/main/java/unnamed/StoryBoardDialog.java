/*
 * Dialog that shows the story board through a StoryBoardEditor and manages its colours, card
 * styles and zoom. Colours are read from and written to PersistentSettings under keys that begin
 * with STORY_BOARD_DIALOG, and the update methods push changes into the view. The constructor
 * builds the view before the card styles, the view setup and the menus, because all of them call
 * into it. After subscribing to the EventBus, onEvent reacts to term changes and to background
 * colour announcements.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Dialog which shows the story board, a view of the story's scene and chapter cards
 */
public class StoryBoardDialog extends BaseDialog implements ExportDialog, EventSubscriber {
    /**
     * Created in the constructor; every method that uses it assumes construction has finished.
     */
    StoryBoardEditor view = null;
    /**
     * These two fields are the internal terms used in settings keys and card descriptions; the
     * display terms live in the view, as getDefaultChapterName shows.
     */
    private String chapterTerm = "CHAPTER";
    private String sceneTerm = "SCENE";
    private static final String TITLE_BACKGROUND_SUFFIX = "_TITLE_BACKGROUND";
    private static final String CARD_COLOR_SUFFIX = "_CARD_COLOR";
    private JMenu optionsMenu = null;
    private static final String STORY_BOARD_DIALOG_KEY = "STORY_BOARD_DIALOG";
    private ItemStyle chapterCard = null;
    private ItemStyle sceneCard = null;
    private Document2 document;

    public StoryBoardDialog(JFrame frame, Document2 document) {
        super("Story Board", DialogType.StoryBoardView);
        this.document = document;

        setName("StoryBoardView");

        // The OK button is also the root pane's default button, so pressing Enter activates it.
        initButtons();
        initLayout();
        // The view must exist before initSceneCard and initChapterCard, which end by passing their
        // styles to it, and before initMenus, whose captions read its terms.
        view = new StoryBoardEditor(frame, this.document);
        initSceneCard();
        initChapterCard();
        initView();
        initMenus();
        // Subscribing comes after the view is ready, since onEvent calls into it.
        EventBus.subscribe(TabValuesChanged.class, this);
        EventBus.subscribe(NamedColor.class, this);
        finishInit();
    }

    private void initButtons() {
        addButton(getOkButton());
        getRootPane().setDefaultButton(getOkButton());
    }

    private void initLayout() {
        setLayout(new BorderLayout());
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof TabValuesChanged) {
            // A term change resets the view's display terms from UiTerms; menu captions keep the
            // terms read when they were built.
            setDefaultSceneName(UiTerms.getCapitalizedScene());
            setDefaultChapterName(UiTerms.getCapitalizedChapter());
        } else if (event instanceof NamedColor) {
            final NamedColor c = (NamedColor) event;
            // Only a non-null colour named BACKGROUND is handled; other NamedColor events are
            // ignored.
            if (c.getName().equals("BACKGROUND") && c.getColor() != null) {
                // An empty string is stored under the shared BACKGROUND key and
                // BackgroundChangedEvent is published; then this dialog stores its own colour and
                // applies it through updateBackground.
                PersistentSettings.put("BACKGROUND", "");
                EventBus.publish(new BackgroundChangedEvent());
                PersistentSettings.putColor(STORY_BOARD_DIALOG_KEY + "_BACKGROUND", c.getColor());
                updateBackground();
            }
        }
    }

    public List getViewItems() {
        return view.getItems();
    }

    private void initView() {
        // The assert fires only when assertions are enabled; otherwise a null view fails at the
        // next call.
        assert view != null;
        view.setChapterTerm(getDefaultChapterName());
        view.setSceneTerm(getDefaultSceneName());
        updateBackground();
        setLayout(new BorderLayout());
        JComponent component = view.createView();
        JScrollPane scrollPane = new JScrollPane(component);
        getContentPanel().add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * title size of the cards, larger when card details are shown
     */
    private int getTitleSize() {
        return Card.isCardDetailsShown() ? 24 : 16;
    }

    /**
     * looks up default color for new chapter cards
     */
    private void initChapterCard() {
        chapterCard = new ItemStyle();
        chapterCard.setBackgroundColor(getCardColor());
        // With the default term "CHAPTER" and details hidden, the description is
        // upperCaseStart("chapter") followed by "16".
        chapterCard.setDescription(TextUtils.upperCaseStart(getChapterTerm().toLowerCase(Locale.ENGLISH)) + getTitleSize());
        // The title colour is looked up separately by updateChapterCard, which also hands the
        // style to the view.
        updateChapterCard();
    }

    /**
     * looks up default color for new scene cards
     */
    private void initSceneCard() {
        sceneCard = new ItemStyle();
        sceneCard.setBackgroundColor(getCardColor());
        sceneCard.setDescription(TextUtils.upperCaseStart(getSceneTerm().toLowerCase(Locale.ENGLISH)) + getTitleSize());
        updateSceneCard();
    }

    private JMenuBar menuBar = null;
    private void initMenus() {
        menuBar = new JMenuBar();
        optionsMenu = new JMenu();
        optionsMenu.setText("Options");
        optionsMenu.setName("Options");
        menuBar.add(optionsMenu);
        add(menuBar, BorderLayout.NORTH);

        JMenuItem menuItem = createMenuItem("Print Story Board");
        menuItem.setIcon(IconUtils.getResourceIcon("Printer"));
        menuItem.addActionListener(new PrintStoryBoardListener(this));
        optionsMenu.add(menuItem);

        JMenu o = new JMenu(LanguageSpelling.capitalizedColor());
        o.setIcon(IconUtils.getResourceIcon("Background"));
        optionsMenu.add(o);

        menuItem = createMenuItem("Background " + LanguageSpelling.capitalizedColor());
        menuItem.addActionListener(new BackgroundColorListener(this));
        o.add(menuItem);

        final JMenuItem backgroundMenuItem = createMenuItem("Background Image");
        backgroundMenuItem.addActionListener(new BackgroundImageListener(this));
        backgroundMenuItem.setToolTipText("Choose the image to use as the background image");
        backgroundMenuItem.setIcon(IconUtils.getIcon("BackgroundImage"));
        optionsMenu.add(backgroundMenuItem);

        menuItem = createMenuItem("Card Background " + LanguageSpelling.capitalizedColor());
        menuItem.addActionListener(new CardColorListener(this));
        o.add(menuItem);

        // Captions use the view's display terms as read here; later term changes do not rename
        // these items.
        menuItem = createMenuItem("Default " + getDefaultChapterName() + " " + LanguageSpelling.capitalizedColor());
        menuItem.addActionListener(new StoryBoardSecondTitleColorListener(this));
        o.add(menuItem);

        menuItem = createMenuItem("Default " + getDefaultSceneName() + " " + LanguageSpelling.capitalizedColor());
        menuItem.addActionListener(new StoryBoardFirstTitleColorListener(this));
        o.add(menuItem);

        menuItem = new JMenuItem("Set " + getDefaultChapterName() + " and " + getDefaultSceneName() + " " + LanguageSpelling.capitalizedColors() + " to Current Defaults");
        menuItem.addActionListener(new ApplyDefaultColorsListener(this));
        o.add(menuItem);

        JMenu zoomMenu = new JMenu("Zoom");
        optionsMenu.add(zoomMenu);
        zoomMenu.setIcon(IconUtils.getResourceIcon("Zoom"));

        // Each item is named "zoom" plus its factor as a double, e.g. "zoom0.25", and "zoom1.0"
        // for 100%.
        zoomMenu.add(createZoomItem("25%", 0.25));
        zoomMenu.add(createZoomItem("50%", 0.50));
        zoomMenu.add(createZoomItem("75%", 0.75));
        zoomMenu.add(createZoomItem("100%", 1));
        zoomMenu.add(createZoomItem("125%", 1.25));
        zoomMenu.add(createZoomItem("150%", 1.50));
        zoomMenu.add(createZoomItem("200%", 2.00));
        zoomMenu.add(createZoomItem("300%", 3.00));
    }

    private JMenuItem createMenuItem(String name) {
        final JMenuItem result = new JMenuItem(name);
        // Spaces are stripped, so "Print Story Board" is named "PrintStoryBoard".
        result.setName(name.replace(" ", "").trim());
        result.setSelected(true);
        return result;
    }

    private JMenuItem createZoomItem(String caption, final double zoomFactor) {
        final JMenuItem result = new JMenuItem();
        result.setText(caption);
        result.setName("zoom" + zoomFactor);
        result.addActionListener(new ZoomFactorListener(this, zoomFactor));
        optionsMenu.add(result);
        return result;
    }

    final void updateChapterCard() {
        // The key is built from the internal term, e.g.
        // "STORY_BOARD_DIALOG_CHAPTER_TITLE_BACKGROUND" for "CHAPTER"; when no value is stored,
        // the default chapter title colour is used.
        chapterCard.setTitleColor(PersistentSettings.getColor(STORY_BOARD_DIALOG_KEY + "_" + getChapterTerm() + TITLE_BACKGROUND_SUFFIX, Defaults.DEFAULT_CHAPTER_TITLE_COLOR));
        view.setChapterStyle(chapterCard);
    }

    /**
     * store default color for newly created cards
     *
     * @param c the color to save as the default
     */
    final void saveCardColor(Color c) {
        // Stored under "STORY_BOARD_DIALOG_CARD_COLOR", the key getCardColor reads, so the styles
        // only pick it up on the next initSceneCard or initChapterCard, as in reloadCards.
        PersistentSettings.putColor(STORY_BOARD_DIALOG_KEY + CARD_COLOR_SUFFIX, c);
    }

    final void updateSceneCard() {
        // Same key scheme as updateChapterCard, e.g. "STORY_BOARD_DIALOG_SCENE_TITLE_BACKGROUND"
        // for the default "SCENE".
        sceneCard.setTitleColor(PersistentSettings.getColor(STORY_BOARD_DIALOG_KEY + "_" + getSceneTerm() + TITLE_BACKGROUND_SUFFIX, Defaults.DEFAULT_SCENE_TITLE_COLOR));
        view.setSceneStyle(sceneCard);
    }

    final void updateBackground() {
        // Reads the same "STORY_BOARD_DIALOG_BACKGROUND" key that onEvent writes.
        view.setBackgroundColor(PersistentSettings.getColor(STORY_BOARD_DIALOG_KEY + "_BACKGROUND",
            Defaults.DEFAULT_BACKGROUND_COLOR));
    }

    /**
     * lets user pick a color for something
     *
     * @param subKey   setting sub key to associate choice with
     * @param name     name to appear in the color chooser
     * @param selected a color to select if there is no previous choice
     * @return the color chosen in the color chooser
     */
    final Color pickColor(String subKey, String name, Color selected) {
        // subKey is appended after an underscore, e.g. "CARD" gives "STORY_BOARD_DIALOG_CARD", and
        // a stored previous choice wins over selected. This method returns the dialog's colour
        // without storing it, so callers must save it.
        Color colorSelect = PersistentSettings.getColor(STORY_BOARD_DIALOG_KEY + "_" + subKey, selected); // get previous choice if any
        assert colorSelect != null;
        ColorChooserDialog dialog = new ColorChooserDialog(colorSelect, subKey, name);
        dialog.setVisible(true);
        return dialog.getColor();
    }

    /**
     * reload all cards following model change (add, remove)
     */
    public void reloadCards(final List items) {
        // Rebuilding both styles rereads the card and title colours from settings before the new
        // items are handed to the view.
        initChapterCard();
        initSceneCard();
        view.setItems(items);
    }

    @Override
    public boolean onClosing() {
        // Returns false in every case.
        return false;
    }

    public String getChapterTerm() {
        return chapterTerm;
    }

    public void setChapterTerm(String chapterTerm) {
        this.chapterTerm = chapterTerm;
    }

    public String getSceneTerm() {
        return sceneTerm;
    }

    public void setSceneTerm(String sceneTerm) {
        this.sceneTerm = sceneTerm;
    }

    /**
     * Display term held by the view, which may differ from the internal chapterTerm used in keys.
     */
    public String getDefaultChapterName() {
        return view.getChapterTerm();
    }

    public void setDefaultChapterName(final String name) {
        view.setChapterTerm(name);
    }

    public String getDefaultSceneName() {
        return view.getSceneTerm();
    }

    @Override
    public HelpDialog getHelpDialog() {
        return super.getHelpDialog();
    }

    public void setDefaultSceneName(final String name) {
        view.setSceneTerm(name);
    }

    public StoryBoardEditor getView() {
        return view;
    }

    private Color getCardColor() {
        // When nothing is stored, this falls back to the default background colour, not a
        // card-specific default.
        return PersistentSettings.getColor(STORY_BOARD_DIALOG_KEY + CARD_COLOR_SUFFIX, Defaults.DEFAULT_BACKGROUND_COLOR);
    }

}
