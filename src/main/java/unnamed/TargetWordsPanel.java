/*
 * Shows a labelled spinner for a target word count and keeps a list of Refreshable4 listeners that
 * refreshAll tells to refresh. Spinner changes go to a StateChangeHandler that is given this
 * panel. The target is read and written as an int through the spinner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

public class TargetWordsPanel extends JPanel
{
    private List wordListeners = null;

    private SettingSpinner targetSpinner;
  
    public TargetWordsPanel()
    {
        createSpinner();
        layoutComponents();

        wordListeners = new ArrayList();

        setSpinnerName();
    }
 
    private void createSpinner()
    {
        targetSpinner = ComponentFactory.newSpinner(); 
        // Starts at 1000 and ranges from 0 to 2,000,000, with the arrows stepping by 100. Typed
        // values need not be multiples of 100.
        targetSpinner.setModel(new SpinnerNumberModel(1000, 0, 2000000, 100));
        targetSpinner.addChangeListener(new StateChangeHandler(this));
    }

    private void layoutComponents()
    {
        setLayout(ComponentFactory.newMigLayout("insets 0 10 0 10", "5[]5[]20[]", "[]"));
 
        add(ComponentFactory.newLabelWithText("Target"), "align center");
        add(targetSpinner);
        add(ComponentFactory.newLabelWithText("Words"), "align right,wrap");
    }
        
    public void addWordListener(Refreshable4 listener)
    {
        wordListeners.add(listener);
    }
    
    public void removeWordListener(Refreshable4 listener)
    {
        wordListeners.remove(listener);
    }
    
    public void refreshAll()
    {
         // Listeners are refreshed in the order they were added. One added twice is refreshed
         // twice, since the list allows duplicates.
         for (Iterator it = wordListeners.iterator(); it.hasNext();)
        {
            Refreshable4 target = (Refreshable4) it.next();
            target.refresh();
         }
    }
    
    private void setSpinnerName()
    {
        this.targetSpinner.setName("targetWords");
    }

    public void setTargetWords(int targetWordCount)
    {
        // Negative counts are rejected here, but this method does not check the upper bound.
        if (targetWordCount < 0)
        {
            throw new IllegalArgumentException("Target words is negative");
        }

        targetSpinner.setValue(targetWordCount);
    }
    
    public int getTargetWords()
    {
        // The cast expects the spinner to hold an Integer, as the integer model from createSpinner
        // and setTargetWords provide.
        return ((Integer)targetSpinner.getValue()).intValue();
    }
}
