/*
 * Action that lets the user pick a prompt file from all prompt set categories and opens it in a
 * non-modal viewer owned by the main window. It collects file names from the repository one
 * category at a time and passes them to the picker dialog. The viewer opens only when the prompts
 * path joined with the chosen name exists.
 */
package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class OpenFileAction extends AbstractAction
    {
    private PromptRepository index = null;
    private JFrame parentFrame = null;

    public OpenFileAction()
        {
        parentFrame = MainWindow.getInstance();
        index = new PromptRepository();
        }
    
    public void actionPerformed(ActionEvent _e) 
        {
        String promptSet;
        PromptSetPickerDialog dialog = new PromptSetPickerDialog();
        dialog.setPromptSets(collectFileNames());
        dialog.setVisible(true);
        
        promptSet = dialog.getSelectedFileName();
        if (FileUtils.exists(AppPaths.getPromptsPath()
                            + promptSet))
            {
            PromptViewerDialog viewer = new PromptViewerDialog(parentFrame);
            viewer.openFile(AppPaths.getPromptsPath() + promptSet);
            viewer.setModal(false);
            viewer.setVisible(true);
            
            // Growing the viewer by one pixel and shrinking it back, with UI refreshes in between,
            // makes it lay out its contents again at the same final size.
            viewer.updateUI();
            viewer.setSize(viewer.getWidth()+1, viewer.getHeight()+1);
            viewer.updateUI();
            viewer.setSize(viewer.getWidth()-1, viewer.getHeight()-1);
            viewer.updateUI();
            }
        }

    private List collectFileNames()
        {
        List results = new ArrayList();
        
        PromptSetType[] categories = PromptSetType.values();
        // Categories are walked in declaration order, so names from earlier categories come first,
        // and a name found in more than one category appears more than once.
        for (PromptSetType category : categories)
            {
            String categoryName = category.name();
            List fileNames = index.listPromptFiles(categoryName);            
            results.addAll(fileNames);
            }
        
        return results;
        }
    }
