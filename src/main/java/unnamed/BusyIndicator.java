package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Light busy indicator for system that don't want
 * a progress bar to indicate some user process 
 * is going on.
 */
public  class BusyIndicator extends JPanel implements ActionListener, Lifecycle2{
    
    
    /**
     * Fifteen frames, loaded from busy-icon0.png to busy-icon14.png; the animation cycle length
     * follows the array length.
     */
    private ImageIcon []busyIcons=new ImageIcon[15];
    private ImageIcon idleIcon=null;
    private Timer timer= null;
    private int frame=0;
    private JLabel label=null;
    /** Creates a new instance of BusyIndicator */
    public BusyIndicator() {
        init();
    }
    
    private void init() {
        
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = IconUtils.getIcon("busy-icon" + i + ".png"); 
        }
        idleIcon = IconUtils.getIcon("idle-icon.png");
        
        setLayout(new BorderLayout());
        label = ComponentFactory.newLabel();
        label.setIcon(idleIcon);
        add(label, BorderLayout.CENTER);
        
        // Fires every 30 ms, so one full cycle of 15 frames takes 450 ms.
        timer = new Timer(30, this);
        timer.setRepeats(true);
    }
    
    
    
    public void start() {
        // Shows frame 7 at once, but the next tick continues from frame 1 because frame is reset
        // to 0.
        label.setIcon(busyIcons[7]);
        frame=0;
        timer.restart();
    }
    
    public void stop() {
        timer.stop();
        label.setIcon(idleIcon);
    }
    
    /**
     * Display next icon.
     * @param event the timer event
     */
    public void actionPerformed(ActionEvent event) {
        frame = (frame + 1) % busyIcons.length;
        label.setIcon(busyIcons[frame]);
    }
    
    /**
     * Sets the text shown beside the indicator.
     * @param txt the text to display
     */
    public void setText(String txt) {
        label.setText(txt);
    }
    
    public static void main(String[] args) {
        
        JDialog d = new JDialog();
        d.setModal(true);
        
        BusyIndicator bi= new BusyIndicator();
        
        bi.setText("Test busy icon");
        bi.start();
        d.add(bi);
     
        
        d.pack();
        d.setVisible(true);
        // Runs only after the modal dialog closes, since setVisible blocks until then.
        System.exit(0);
    }
}
