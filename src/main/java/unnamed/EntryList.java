package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  A list of labels read from a file, together with the
 *  entries added to it.
 *
 */

public class EntryList {
	
	private final List items;
	private final List labels;
	
	private final EventSetFile source;
	
	/**
	 * Throws IllegalArgumentException when the file is missing. Labels come from the file; items
	 * start empty.
	 */
	public EntryList(String fname){
		//Build the list of labels from the resource file.
		if (!FileUtils.exists(fname)){
			throw new IllegalArgumentException("File " + fname + " does not exist");
		}
		source = new EventSetFile(fname);
		labels = source.getEvents();
		items = new ArrayList();
		//empty list of entries that we
		//update as they're added.
	}
	
	/**
	 * Returns the live list, so changes made through it change this object.
	 */
	public List getItems(){
		return this.items;
	}
	
	public int getCount(){
		return items.size();
	}
	
	/**
	 * Duplicates, as judged by equals, are skipped; each add is a linear search.
	 */
	public void addItem(TimelineEvent event){
		if (!items.contains(event)){
			items.add(event);
		}
	}
	
	public List getLabels(){
		return labels;
	}
}
