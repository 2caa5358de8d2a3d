package unnamed;

/**
 * Application wide unit of length
 *  
 */
public enum MeasureUnit {

	inches(1440d),
	centimetres(566.9291338582677);

	private double ratio = 1.0;

	/**
	 * @param relative Multiplier of the unit, must not be 0.
	 */
	MeasureUnit(double relative) {
		if (relative == 0)
			throw new IllegalArgumentException("Ratio is 0.0");
		ratio = relative;
	}

	/**
	 * Extract the multiplier out from the unit
	 * 
	 * @return The multiplier.
	 */
	double getRatio() {
		return ratio;
	}

}
