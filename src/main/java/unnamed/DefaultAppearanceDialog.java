package unnamed;

/**
 * Event table preset with the add-ons address and the appearance file name.
 */
public class DefaultAppearanceDialog extends EventTable {

	/**
	 * Uses the same address and file name as the table in AddOnsAction.
	 */
	public DefaultAppearanceDialog() {

		super(AppPaths.getAddonsUrl(), AppPaths.getAppearanceFileName());

	}


}
