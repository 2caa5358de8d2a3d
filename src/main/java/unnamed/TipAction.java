package unnamed;

/**
 * Help menu "Tips": shows a writing tip, as HelpAction does.
 */
public class TipAction extends HelpAction {
}
