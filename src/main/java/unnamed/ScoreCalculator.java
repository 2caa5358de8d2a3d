package unnamed;

/**
 * Scores text per country, formats scores, and reports supported countries.
 */
public interface ScoreCalculator {
    double score(String text, Country country);

    String format(double score);

    boolean accepts(Country country);
}
