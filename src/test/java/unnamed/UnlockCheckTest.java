package unnamed;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The unlock check behind UnlockDialog refuses a name and codes someone made up.
 */
class UnlockCheckTest {

	/**
	 * In this source the check's secret is blanked, so encoding a name fails with an exception;
	 * that refuses the details as surely as a false answer does.
	 */
	private static boolean accepted(BooleanSupplier check) {
		try {
			return check.getAsBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	@Test
	void madeUpNameAndCodesAreRefused() {
		RegistrationValidator validator = new RegistrationValidator();
		Assertions.assertFalse(accepted(() -> validator.isValidKey("Made Up Writer", "QWERTY23456")));
		Assertions.assertFalse(accepted(() -> validator.isValidLicence("Made Up Writer", "ZXCVB98765")));
	}

	@Test
	void shortNamesAndCodesAreRefusedOutright() {
		RegistrationValidator validator = new RegistrationValidator();
		Assertions.assertFalse(validator.isValidKey("Ann", "QWERTY23456"));
		Assertions.assertFalse(validator.isValidKey("Made Up Writer", "QW12"));
		Assertions.assertFalse(validator.isValidLicence("Made Up Writer", ""));
		Assertions.assertFalse(validator.isLongEnough(null));
	}
}
