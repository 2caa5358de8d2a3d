/*
 * Shows one character's icon at four fixed sizes (48, 32, 24 and 16 pixels) in a titled panel. The
 * constructor builds and lays out the empty labels first. A panel made without an element
 * therefore shows blank framed cells until setElement is called. Each setElement call stores the
 * element and reloads all four icons from a StoryCharacter built on it.
 */
package unnamed;

import javax.swing.Icon;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

public class IconSizesPanel
   extends javax.swing.JPanel
{
   private javax.swing.JLabel icon16Label;
   private javax.swing.JLabel icon24Label;
   private javax.swing.JLabel icon32Label;
   private javax.swing.JLabel icon48Label;
   
   /**
    * Stays null after the no-argument constructor until setElement is called.
    */
   private Element element = null;
   
   public IconSizesPanel()
   {
       this(null);
   }
   
   public IconSizesPanel(Element e)
   {
      initLabels();
      layoutLabels();
      if (e != null) {
          setElement(e);
      }
   }
   
   private void initLabels()
   {
      // The creation order is 48, 32, 24, 16, matching the order layoutLabels adds them in.
      icon48Label = createIconLabel(48);
      icon32Label = createIconLabel(32);
      icon24Label = createIconLabel(24);
      icon16Label = createIconLabel(16);
            
      this.setBorder(javax.swing.BorderFactory.createTitledBorder("Simple Icons"));
      this.setBackground(PersistentSettings.getColor("BACKGROUND_COLOR", 
      ThemeColor.BackgroundColor.getColor()));
      this.setOpaque(true);
   }
   
   /**
    * Minimum, preferred and maximum sizes are all size by size, so the layout cannot stretch or
    * shrink the cell; size 24 gives a fixed 24x24 box.
    */
   private javax.swing.JLabel createIconLabel(int size)
   {
      javax.swing.JLabel icon = new javax.swing.JLabel();
      icon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      icon.setBorder(javax.swing.BorderFactory.createLineBorder(
         new java.awt.Color(204, 204, 204)));
      icon.setHorizontalTextPosition(
         javax.swing.SwingConstants.CENTER);
      icon.setIconTextGap(0);
      icon.setMaximumSize(new java.awt.Dimension(size, size));
      icon.setMinimumSize(new java.awt.Dimension(size, size));
      icon.setPreferredSize(new java.awt.Dimension(size, size));
      icon.setRequestFocusEnabled(false);
      return icon;
   }
   
   /** Show the icon in all sample sizes. */
   private void layoutLabels()
   {
      // Empty layout, column and row constraints leave MigLayout at its defaults. The wrap after
      // the second and fourth labels gives a two-by-two grid: 48 and 32 on top, 24 and 16 below.
      setLayout(new net.miginfocom.swing.MigLayout("",
         "",
         ""));
      add(icon48Label, "align center");
      add(icon32Label, "align center, wrap");
      add(icon24Label, "align center");
      add(icon16Label, "align center,wrap");
   }

   /** Set the character element to use to load the icons for this
    * object */
   public void setElement(Element e)
   {
      this.element = e;
      loadIcons(this.element);
   }
   
   /**
    * Load all the icon labels with the character's icon in each size.
    */
   private void loadIcons(Element e)
   {
      // Each size is asked for by its string name, so the loaded icons depend on how
      // StoryCharacter maps those names.
      StoryCharacter c = new StoryCharacter(e);
      Icon icon = c.loadIcon("16");
      this.icon16Label.setIcon(icon);
      this.icon24Label.setIcon(c.loadIcon("24"));
      this.icon32Label.setIcon(c.loadIcon("32"));
      icon = c.loadIcon("48");
      // This only runs with assertions enabled and fails if the 48 icon is not 48 pixels wide;
      // otherwise it is skipped.
      assert icon.getIconWidth() == 48;
      this.icon48Label.setIcon(icon);
   }
}
