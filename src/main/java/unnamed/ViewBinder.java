/*
 * Copies each date passed to onDateChanged into the owning dialog's storyDate field.
 */
package unnamed;

class ViewBinder extends BaseProcessor {

	final EventSummaryDialog owner;

	ViewBinder(EventSummaryDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDateChanged(StoryDate newDate) {
		owner.storyDate = newDate;
	}
}
