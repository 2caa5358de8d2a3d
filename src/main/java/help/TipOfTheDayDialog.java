/*
 * Shows a randomly chosen writing tip with a Next Tip button that swaps in another. init builds
 * and lays out the components, loads a first tip, then sets up the persistent show-at-start
 * checkbox under the TOOLTIPS_AT_START key; its state is saved on close. Tips come from the WN_TIP
 * section of the ideas data file, and a tip may carry a HELP_FILE marker naming the help topic the
 * dialog should link to.
 */
package help;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import unnamed.AppPaths;
import unnamed.BaseDialog;
import unnamed.ComponentFactory;
import unnamed.DataFiles;
import unnamed.DialogType;
import unnamed.HtmlTextPane;
import unnamed.PersistentCheckBox;
import unnamed.RandomSource;

/**
 * Tip of the day dialog
 */
public class TipOfTheDayDialog extends BaseDialog
{
   /**
    * Marker inside a tip's text; whatever follows the last ']' is taken as that tip's help ID.
    */
   private static final String helpFileKey = "HELP_FILE";
   // --------------------------------------------------------------------------
   // Instance Variables
   // --------------------------------------------------------------------------
   private JButton nextTipButton;
   private JScrollPane tipScrollPane;
   private HtmlTextPane tipTextArea;
   private PersistentCheckBox showAtStartCheckBox;

   // --------------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------------
   public TipOfTheDayDialog(JFrame parentFrame)
   {
      super(parentFrame,
            "Writing Tip",
            DialogType.TipDialog.getSettingsKey(),
            DialogType.TipDialog.getHelpID(),
            DialogType.TipDialog.getWidth(),
            DialogType.TipDialog.getHeight());

      init();
   }

   public TipOfTheDayDialog()
   {
      super("Writing Tip", DialogType.TipDialog);
      init();
   }

   private void init()
   {
      createComponents();
      layoutComponents();

      loadRandomTip();
      showAtStartCheckBox.init("TOOLTIPS_AT_START", "Show Tips At Start?", false);
   }

   private void createComponents()
   {
      showAtStartCheckBox =
         ComponentFactory
            .newRadioButtonWithTip("Show at start?", "Show tips at start up?");

      tipScrollPane = new JScrollPane();
      tipTextArea = new HtmlTextPane();

      nextTipButton =
         ComponentFactory.newButtonWithTip("Next Tip", "Click to see another tip");

      tipScrollPane.setViewportView(tipTextArea);
      nextTipButton.addActionListener(new NextTipListener(this));
   }

   // --------------------------------------------------------------------------
   // Layout the Components
   // --------------------------------------------------------------------------
   private void layoutComponents()
   {
      // One growing column pushed away from two content-sized ones; the first row grows and holds
      // the tip.
      setLayout(new MigLayout("", "[grow,fill]push[][]", "[grow,fill][]"));

      add(tipScrollPane, "span 3,wrap");

      // An empty label fills the first column so the checkbox and button sit in the right-hand two
      // columns.
      add(ComponentFactory.newLabel());
      add(showAtStartCheckBox);
      add(nextTipButton, "wrap");
   }

   // -----------------------------------------------------------------------
   // Overrides of superclass
   // -----------------------------------------------------------------------
   @Override
   public boolean onClose()
   {
      // The show-at-start choice is saved every time the dialog closes.
      showAtStartCheckBox.saveSettings();
      return false;
   }

   // -----------------------------------------------------------------------
   // Random Tip
   // -----------------------------------------------------------------------
   private void loadRandomTip()
   {
      String fullFileName = AppPaths.getIdeasPath() + AppPaths.getIdeasFileName();

      if (FileUtils.exists(fullFileName))
      {
         // The file is reread on each call and one entry is picked by RandomSource.nextInt given
         // the list size.
         List<String> tips = DataFiles.readSection(fullFileName, "WN_TIP"); // NOI18N

         if (!tips.isEmpty())
         {
            showTip(tips.get(RandomSource.nextInt(tips.size())));
         }
         else
         {
            // A missing file and an empty section are both reported to the user and leave the
            // current tip text in place.
            Messages.showError("Cannot get tips from " + fullFileName);
         }
      }
      else
      {
         Messages.showError("Cannot find " + fullFileName);
      }
   }

   private void showTip(String tip)
   {
      if (valid(tip))
      {
         if (tip.contains(helpFileKey))
         {
            // Example: for "Use chapters.[HELP_FILE]chapters" the key starts at 14, so text 0 to
            // 13 gives "Use chapters." without the '[', and the ID after the ']' at 23 is
            // "chapters".
            int firstIndex = tip.lastIndexOf(']') + 1;
            int lastIndex = tip.indexOf(helpFileKey);

            tipTextArea.setText(tip.substring(0, lastIndex - 1));

            setHelpId(tip.substring(firstIndex));
         }
         else
         {
            tipTextArea.setText(tip);
            // Tips without the marker use the same "help" ID as the Help action.
            setHelpId("help");
         }
      }
   }

   private boolean valid(String tip)
   {
      boolean result = true;
      // Blank tips are rejected, as are marked tips with nothing after the last ']'; a rejected
      // tip leaves the previous text shown.
      if (tip == null || tip.trim().length() == 0)
      {
         result = false;
      }
      else if (tip.contains(helpFileKey))
      {
         int firstIndex = tip.lastIndexOf(']');

         if (tip.length() <= firstIndex + 1)
         {
            result = false;
         }
      }
      return result;
   }

   // -----------------------------------------------------------------------
   // Event Handling
   // -----------------------------------------------------------------------
   /**
    * This method should only be called by NextTipListener
    */
   void onNextTipClicked(ActionEvent actionEvent)
   {
      loadRandomTip();
   }
}
