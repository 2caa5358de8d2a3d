/*
 * Panel for choosing the colours of a story character's symbol. A grid of twelve swatch buttons
 * sets its background colour index, and a colour chooser sets its character colour. Both paths
 * update the character and then call refreshPreview, which shows the symbol's icon at 96 pixels
 * and publishes a NumberingChangedEvent. Swatch clicks reach handleButtonAction through an
 * ActionForwarder. Colour changes arrive as ColorTag events on the event bus and are applied only
 * when their name is SYMBOL_COLOR, the key the chooser is created with. The constructor reads the
 * character's colour, so it needs a non-null character.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

//******************************************************************************************

public class SymbolColorPanel extends JPanel implements EventSubscriber
{
  /**
   * Created with SYMBOL_COLOR_KEY; onEvent applies only the ColorTag events that carry this key as
   * their name.
   */
  private ColorChooserPanel colorChooser;
  private IndexedButton blackButton;
  private IndexedButton blueButton;
  private IndexedButton brownButton;
  private IndexedButton clearButton;
  private IndexedButton cyanButton;
  private IndexedButton grayButton;
  private IndexedButton greenButton;
  private IndexedButton orangeButton;
  private IndexedButton pinkButton;
  private IndexedButton purpleButton;
  private IndexedButton redButton;
  private IndexedButton yellowButton;
  private JLabel previewLabel;
  private JPanel swatchPanel;
  private JPanel previewPanel;

  //******************************************************************************************

  private static final String SYMBOL_COLOR_KEY = "SYMBOL_COLOR";

  //******************************************************************************************

  private StoryCharacter symbol;

  //******************************************************************************************

  public SymbolColorPanel(StoryCharacter aSymbol)
  {
    // Components must exist before setSymbol runs, because setSymbol pushes the character's colour
    // into colorChooser.
    createComponents();
    layoutComponents();

    this.setSymbol(aSymbol);
    // The icons replace the colour names given at creation; setButtonIcon blanks the text so only
    // the swatch image shows.
    this.applyButtonIcons();

    colorChooser.setText("Set Symbol "+LanguageSpelling.capitalizedColor());
    colorChooser.setColor(symbol.getCharacterColor());

    refreshPreview();

    // Subscribing last means no ColorTag event is handled before the character and preview are set
    // up.
    subscribeEvents();
  }

  //******************************************************************************************

  private void subscribeEvents()
  {
    EventBus.subscribe(ColorTag.class, this);
  }

  //******************************************************************************************

  private void createComponents()
  {
    swatchPanel = ComponentFactory.newPanel();

    // Each button carries the index of its HighlightColor constant, which handleButtonAction later
    // passes to setSymbolColorIndex.
    clearButton = createColorButton("Clear", HighlightColor.Clear.getIndex());
    grayButton = createColorButton("Gray", HighlightColor.Gray.getIndex());
    yellowButton = createColorButton("Yellow", HighlightColor.Yellow.getIndex());
    greenButton = createColorButton("Green", HighlightColor.Green.getIndex());
    orangeButton = createColorButton("Orange", HighlightColor.Orange.getIndex());
    blueButton = createColorButton("Blue", HighlightColor.Blue.getIndex());
    redButton = createColorButton("Red", HighlightColor.Red.getIndex());
    pinkButton = createColorButton("Pink", HighlightColor.Pink.getIndex());
    purpleButton = createColorButton("Purple", HighlightColor.Purple.getIndex());
    cyanButton = createColorButton("Cyan", HighlightColor.Cyan.getIndex());
    brownButton = createColorButton("Brown", HighlightColor.Brown.getIndex());
    blackButton = createColorButton("Black", HighlightColor.Black.getIndex());
    colorChooser = createColorChooser(SYMBOL_COLOR_KEY);

    previewPanel = ComponentFactory.newPanel();
    previewLabel = ComponentFactory.newLabelWithText("  ");

    // add spacing around panel
    this.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

    swatchPanel.setBorder(ComponentFactory.newTitledBorderWithText("Background "+LanguageSpelling.capitalizedColor()));
    previewPanel.setBorder(BorderFactory.createTitledBorder("Preview"));
    previewLabel.setBackground(new Color(204, 204, 255));
    previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
    previewLabel.setVerticalAlignment(SwingConstants.CENTER);
  }

  //******************************************************************************************

  private IndexedButton createColorButton(String colorName, int index)
  {
    IndexedButton button = new IndexedButton(colorName, index);
    // With no painted border or filled content area, each button shows only its icon, and the
    // one-pixel margins keep the swatches close together.
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setMargin(new Insets(1, 1, 1, 1));
    // Each button gets its own ActionForwarder bound to this panel, and the forwarder calls back
    // into handleButtonAction.
    button.addActionListener(new ActionForwarder(this));

    return (button);
  }

  //******************************************************************************************

  private void layoutComponents()
  {
    // Two growing columns: the preview and the swatches share the first row, and the chooser spans
    // the whole second row.
    this.setLayout(new MigLayout("", "[grow, fill][grow, fill]", "[grow, fill][]"));

    previewPanel.setLayout(new MigLayout("", "[grow, fill]", "[grow, fill]"));
    previewPanel.add(previewLabel, "wrap");

    this.add(previewPanel);

    // Four row constraints are declared, but a wrap after every fourth button leaves three filled
    // rows of four.
    swatchPanel.setLayout(new MigLayout("", "[grow, fill][grow, fill][grow, fill][grow, fill]", "[grow, fill][grow, fill][grow, fill][grow, fill]"));
    // The add order, not the field order, sets grid positions; for example, blue ends the second
    // row and black ends the third.
    swatchPanel.add(clearButton);
    swatchPanel.add(grayButton);
    swatchPanel.add(yellowButton);
    swatchPanel.add(greenButton, "wrap");
    swatchPanel.add(orangeButton);
    swatchPanel.add(redButton);
    swatchPanel.add(pinkButton);
    swatchPanel.add(blueButton, "wrap");
    swatchPanel.add(purpleButton);
    swatchPanel.add(cyanButton);
    swatchPanel.add(brownButton);
    swatchPanel.add(blackButton, "wrap");

    this.add(swatchPanel, "wrap");

    this.add(colorChooser, "span, wrap");
  }

  //******************************************************************************************
  /**
   * Callback from action forwarder.
   */
  final void handleButtonAction(ActionEvent e)
  {
    // Events from any other source are ignored, so only swatch buttons change the background
    // index.
    if (e.getSource() instanceof IndexedButton)
    {
      IndexedButton button = (IndexedButton) e.getSource();
      setSymbolColorIndex(button.getIndex());
    }
  }

  //******************************************************************************************

  private ColorChooserPanel createColorChooser(String key)
  {
    return (new ColorChooserPanel(key));
  }

  //******************************************************************************************

  @Override
  public void onEvent(Object eventData)
  {
    if (eventData instanceof ColorTag)
    {
      ColorTag colorTag = (ColorTag) eventData;

      // ColorTags with any other name are left alone, so changes from other choosers do not touch
      // this symbol.
      if (colorTag.getName().equals(SYMBOL_COLOR_KEY))
      {
        setSymbolColor(colorTag.getColor());
      }
    }
  }

  //******************************************************************************************

  public void setSymbolColorIndex(int colorIndex)
  {
    // Only the background index changes here; the character colour is left as it was.
    symbol.setBackgroundIndex(colorIndex);

    refreshPreview();
  }

  //******************************************************************************************

  public void setSymbolColor(Color color)
  {
    symbol.setCharacterColor(color);

    refreshPreview();
  }

  //******************************************************************************************

  public final void refreshPreview()
  {
    // The symbol is null only if this runs before setSymbol; the constructor sets the symbol
    // first.
    if (symbol != null)
    {
      // The symbol's "48" icon is scaled to 96 by 96 pixels for the preview.
      Icon scaledIcon = IconUtils.scaleIcon(symbol.loadIcon("48"), 96, 96);

      previewLabel.setIcon(scaledIcon);

      // Published on every preview refresh, whichever colour changed.
      EventBus.publish(new NumberingChangedEvent());
    }
  }

  //******************************************************************************************

  int getColorIndex()
  {
    // Both getters read straight from the character, so they return whatever values it currently
    // holds.
    return (symbol.getBackgroundIndex());
  }

  //******************************************************************************************

  Color getColor2()
  {
    return (symbol.getCharacterColor());
  }

  //******************************************************************************************

  private void applyButtonIcons()
  {
    setButtonIcon(clearButton, "SquareClear48", "Clear");
    setButtonIcon(grayButton, "SquareGray48", "Gray");
    setButtonIcon(yellowButton, "SquareYellow48", "Yellow");
    setButtonIcon(greenButton, "SquareGreen48", "Green");
    setButtonIcon(orangeButton, "SquareOrange48", "Orange");
    setButtonIcon(redButton, "SquareRed48", "Red");
    setButtonIcon(pinkButton, "SquarePink48", "Pink");
    setButtonIcon(blueButton, "SquareBlue48", "Blue");
    setButtonIcon(purpleButton, "SquarePurple48", "Purple");
    setButtonIcon(cyanButton, "SquareCyan48", "Cyan");
    setButtonIcon(brownButton, "SquareBrown48", "Brown");
    setButtonIcon(blackButton, "SquareBlack48", "Black");
  }

  //******************************************************************************************

  private void setButtonIcon(JButton button, String resourceIcon, String colorName)
  {
    button.setIcon(IconUtils.getResourceIcon(resourceIcon));
    button.setText("");
    button.setToolTipText("Click to set background to " + colorName);
  }

  //******************************************************************************************

  final void setSymbol(StoryCharacter symbol)
  {
    this.symbol = symbol;
    // The new character is used at once, so passing null throws a NullPointerException here.
    colorChooser.setColor(this.symbol.getCharacterColor());
  }

  //******************************************************************************************
}
