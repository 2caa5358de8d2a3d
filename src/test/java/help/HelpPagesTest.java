package help;

import java.io.IOException;

import javax.help.HelpSetException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every page HelpFileGenerator knows of (so every id a tip may name) is in the help set's map.
 */
class HelpPagesTest {

	@BeforeAll
	static void loadHelpSet() throws HelpSetException {
		HelpSetTest.loadHelpSet();
	}

	@Test
	void everyGeneratedPageNameResolves() throws IOException {
		for (String page : new HelpFileGenerator().htmlPageNames) {
			HelpSetTest.assertPageFor(page.replace(".htm", ""));
		}
	}
}
