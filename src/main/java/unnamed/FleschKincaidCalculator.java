/*
 * Computes a Flesch-Kincaid grade for a text from its syllable, word and sentence counts, which
 * come from getSyllableCount, getWordCount and getSentenceCount. The score is truncated to one
 * decimal place and never goes below zero, and calculateRoundedScore adds 5.5 on top of it. Nine
 * countries are supported, and each maps to a table of GradeLevel entries ordered from the highest
 * grade down. score() stores the country in a field that format() later reads, so format() must
 * follow a score() call and describes the country used by the latest one.
 */
package unnamed;

/**
 * Calculates the readability of the given text
 * by the Flesch Kincaid grade formula.
 */
public class FleschKincaidCalculator extends SyllableCounter implements ScoreCalculator {

    /** Language and country variant. */
    private Country country = null;



    /** U.S. levels. */
    protected static final GradeLevel[] NORTH_AMERICAN_GRADES = {
        new GradeLevel("Twelth Grade  (age 17-18)", 12),
        new GradeLevel("Eleventh Grade  (age 16-17)", 11),
        new GradeLevel("Tenth Grade (age 15-16)", 10),
        new GradeLevel("Ninth Grade (age 14-15)", 9),
        new GradeLevel("Eigth Grade (age  13-14)", 8),
        new GradeLevel("Seventh Grade (age  12-13)", 7),
        new GradeLevel("Sixth Grade (age  11-12)", 6),
        new GradeLevel("Fifth Grade (age  10-11)", 5),
        new GradeLevel("Fourth Grade (age  9-10)", 4),
        new GradeLevel("Third Grade (age  8-9)", 3),
        new GradeLevel("Second Grade (age  7-8)", 2),
        new GradeLevel("First Grade (age  6-7)", 1),
        new GradeLevel("Kindergarten (age  5-6)", 0),
    };

    /** UK levels. */
    protected static final GradeLevel[] ENGLISH_GRADES = {
        new GradeLevel("Upper Sixth pupils (age 17-18)", 12),
        new GradeLevel("Lower Sixth pupils   (age 16-17)", 11),
        new GradeLevel("Year 11 pupils  (age 15-16)", 10),
        new GradeLevel("Year 10 pupils  (age 14-15)", 9),
        new GradeLevel("Year 9 pupils  (age  13-14)", 8),
        new GradeLevel("Year 8  pupils (age  12-13)", 7),
        new GradeLevel("Year 7 pupils  (age  11-12)", 6),
        new GradeLevel("Year 6 pupils  (age  10-11)", 5),
        new GradeLevel("Year 5 pupils  (age  9-10)", 4),
        new GradeLevel("Year 4 pupils  (age  8-9)", 3),
        new GradeLevel("Year 3 pupils  (age  7-8)", 2),
        new GradeLevel("Year 2 pupils  (age  6-7)", 1),
        new GradeLevel("Year 1 pupils  (age  5-6)", 0),
    };

    /** Holland levels. */
    protected static final GradeLevel[] DUTCH_GRADES = {
        new GradeLevel("Secondary Grade 14 (age 17-18)", 12),
        new GradeLevel("Secondary Grade 13 (age 16-17)", 11),
        new GradeLevel("Secondary Grade 12 (age 15-16)", 10),
        new GradeLevel("Secondary Grade 11 (age 14-15)", 9),
        new GradeLevel("Secondary Grade 10  (age  13-14)", 8),
        new GradeLevel("Secondary Grade 9 (age  12-13)", 7),
        new GradeLevel("Primary Grade 8 (age  11-12)", 6),
        new GradeLevel("Primary Grade 7 (age  10-11)", 5),
        new GradeLevel("Primary Grade 6 (age  9-10)", 4),
        new GradeLevel("Primary Grade 5 (age  8-9)", 3),
        new GradeLevel("Primary Grade 4 (age  7-8)", 2),
        new GradeLevel("Primary Grade 3 (age  6-7)", 1),
        new GradeLevel("Primary Grade 2 (age  5-6)", 0),
    };

    /** France levels. */
    protected static final GradeLevel[] FRENCH_GRADES = {
        new GradeLevel("Terminale (age  17-18)", 12),
        new GradeLevel("Premi\u00ef\u00bf\u00bdre (age  16-17)", 11),
        new GradeLevel("Seconde (age  15-16)", 10),
        new GradeLevel("Troisi\u00ef\u00bf\u00bdme (age  14-15)", 9),
        new GradeLevel("Quatri\u00ef\u00bf\u00bdme (age  13-14)", 8),
        new GradeLevel("Cinqui\u00ef\u00bf\u00bdme (age  12-13)", 7),
        new GradeLevel("Sixi\u00ef\u00bf\u00bdme (age  11-12)", 6),
        new GradeLevel("Cours moyen niveau 2 or CM2 (age  10-11)", 5),
        new GradeLevel("Cours moyen niveau 1 or CM1 (age  9-10)", 4),
        new GradeLevel("Cours \u00ef\u00bf\u00bdl\u00ef\u00bf\u00bdmentaire niveau 2 or CE2 (age  8-9)", 3),
        new GradeLevel("Cours \u00ef\u00bf\u00bdl\u00ef\u00bf\u00bdmentaire niveau 1 or CE1 (age 7-8)", 2),
        new GradeLevel("Cours pr\u00ef\u00bf\u00bdparatoire or CP (age 6-7)", 1),
        new GradeLevel("cycle des apprentissages premiers (age 5-6)", 0),
    };

    /** Scottish levels. */
    protected static final GradeLevel[] SCOTTISH_GRADES = {
         new GradeLevel("Upper Sixth  (age 17-18)", 12),
          new GradeLevel("Lower Sixth  (age 16-17)", 11),
          new GradeLevel("Secondary 4 (age 15-16)", 10),
          new GradeLevel("Secondary 3 (age 14-15)", 9),
          new GradeLevel("Secondary 2 (age  13-14)", 8),
          new GradeLevel("Secondary 1 (age  12\u00ef\u00bf\u00bd13)", 7),
          new GradeLevel("Primary 7 (age  11\u00ef\u00bf\u00bd12)", 6),
          new GradeLevel("Primary 6 (age  10\u00ef\u00bf\u00bd11)", 5),
          new GradeLevel("Primary 5 (age  9-10)", 4),
          new GradeLevel("Primary 4 (age  8-9)", 3),
          new GradeLevel("Primary 3 (age  7-8)", 2),
          new GradeLevel("Primary 2 (age  6-7)", 1),
          new GradeLevel("Primary 1 (age  5-6)", 0),
     };

     /** Spanish levels. */
     protected static final GradeLevel[] SPANISH_GRADES = {
        new GradeLevel("Bachillerato 2 (age 17-18)", 12),
        new GradeLevel("Bachillerato 1 (age 16-17)", 11),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Secundaria Obligatoria 4 (age 15-16)", 9),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Secundaria Obligatoria 3 (age  14-15)", 8),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Secundaria Obligatoria 2 (age  13-14)", 7),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Secundaria Obligatoria 1 (age  12-13)", 6),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 6 (age  11-12)", 5),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 5 (age  10-11)", 4),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 4 (age  9-10)", 3),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 3 (age  8-9)", 2),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 2 (age  7-8)", 1),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Primaria 1 (age 6-7)", 0),
        new GradeLevel("Educaci\u00ef\u00bf\u00bdn Infantil (age 3-5)", 0),
     };

    /** Italian levels. */
    protected static final GradeLevel[] ITALIAN_GRADES = {
        new GradeLevel("Scuola superiore 5 (age 18-19)", 13),
        new GradeLevel("Scuola superiore 4 (age 17-18)", 12),
        new GradeLevel("Scuola superiore 3 (age 16-17)", 11),
        new GradeLevel("Scuola superiore 2 (age 15-16)", 9),
        new GradeLevel("Scuola superiore 1 (age  14-15)", 8),
        new GradeLevel("Scuola media 3 (age  13-14)", 7),
        new GradeLevel("Scuola media 2 (age  12-13)", 6),
        new GradeLevel("Scuola media 1 (age  11-12)", 5),
        new GradeLevel("Scuola elementare 5 (age  10-11)", 4),
        new GradeLevel("Scuola elementare 4 (age  9-10)", 3),
        new GradeLevel("Scuola elementare 3 (age  8-9)", 2),
        new GradeLevel("Scuola elementare 2 (age  7-8)", 1),
        new GradeLevel("Scuola elementare 1 (age 6-7)", 0),
    };

    /**
     * Applies the Flesch-Kincaid readability to the given String.
     * @param text  Some non-empty text.
     * @param country  The relevant country, which determines
     * the grading structure.
     * @return  The grade score to one decimal place, never below zero.
     */
    public double score(final String text, final Country country) {
        // Any country outside the nine listed in accepts() is rejected here, before any counting,
        // so gradeLevelsFor() can always find a table for the stored country.
        if (!accepts(country)) {
            throw new IllegalStateException("Unsupported language for Kincaid Score");
        }
        // This is the only place the field is set; format() has no country parameter and relies on
        // this value.
        this.country = country;
        double result;
        // The counts are held as doubles so that the averages below use floating-point division
        // rather than integer division.
        double syllableCount = getSyllableCount(text);
        double wordCount = getWordCount(text);
        double sentenceCount = getSentenceCount(text);
        double asl = 0;
        double asw = 0;
        // Guards against division by zero when the text has no words or no sentences; the raw
        // score is then 0, which stays 0 after truncation and clamping.
        if (wordCount > 0 && sentenceCount > 0) {
            asl = wordCount / sentenceCount;
            asw = syllableCount / wordCount;
            // Worked example: 150 syllables, 100 words and 5 sentences give asl 20 and asw 1.5, so
            // 17.7 + 7.8 - 15.59 = 9.91.
            result = ((11.8 * asw) + (0.39 * asl)) - 15.59;
        } else {
            result = 0;
        }
        // The cast to long truncates toward zero rather than rounding: 9.91 becomes 99.1, then 99,
        // then 9.9, and 9.99 also gives 9.9.
        result = (long) (result * 10) / (double) 10;  // to 1 d.p.
        // Short sentences of one-syllable words can go negative: asw 1 and asl 5 give 11.8 + 1.95
        // - 15.59 = -1.84, which is clamped to 0.
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    /**
     * Applies the Flesch-Kincaid readability to the given String.
     * Shortcut for UK measurements.
     * @param text  The String to analyse.
     * @return The rounded grade score.
     */
    public double calculateEnglishScore(final String text) {
        // Goes through calculateRoundedScore, so the result includes the 5.5 offset and uses the
        // English grade table.
        return calculateRoundedScore(text, Country.England);
     }

     /**
      * Calls the score() method, adds 5.5 and truncates the result to one decimal place.
      * @param text  Some non-empty text.
      * @param country  The relevant country, which determines
      * the grading structure.
      * @return  The adjusted grade score.
      */
     public double calculateRoundedScore(final String text, final Country country) {
         // The clamped score is at least 0, so this result is at least 5.5; for example, a score
         // of 9.9 gives 15.4.
         double adjustedScore = score(text, country) + 5.5;
         // Truncated again with the same long cast as score(), so the sum has at most one decimal
         // place.
         adjustedScore = (long) (adjustedScore * 10) / (double) 10;  // to 1 d.p.
         return adjustedScore;
     }

    /** @param score  The score, where a low value means simple text.
     @return English text paraphrasing the score in terms of the grade of a child.
     */
    public String format(final double score) {
        // The score is concatenated with Java's default double formatting, so 9.9 prints as "9.9"
        // and 0 prints as "0.0".
        String message = "The Flesch-Kincaid Grade score of " + score
            + " shows that this text is ";
         // The grade table comes from the country stored by the last score() call, and the three
         // phrases are handed to formatComparison together with that table and the score.
         return message + formatComparison(gradeLevelsFor(country), score,
          "readable by", "slightly too hard for",
          "slightly too easy for");
    }

    /**
     * @param country  The chosen country.
     * @return The grade levels for that country.
     */
    private GradeLevel[] gradeLevelsFor(final Country country) {
        GradeLevel[] levels;
        // Canada and USA share one table, and so do England and Wales. The Spanish table has no
        // entry for grade 10 and two for grade 0, and the Italian table runs up to 13 with no 10.
        switch (country) {
            case Canada: levels = NORTH_AMERICAN_GRADES;break;
            case USA: levels = NORTH_AMERICAN_GRADES;break;
            case Holland: levels = DUTCH_GRADES;break;
            case England: levels = ENGLISH_GRADES;break;
            case Wales: levels = ENGLISH_GRADES;break;
            case Spain: levels = SPANISH_GRADES;break;
            case Scotland: levels = SCOTTISH_GRADES;break;
            case France: levels = FRENCH_GRADES;break;
            case Italy: levels = ITALIAN_GRADES;break;
            // Cannot be reached after a successful score(), because score() accepts only the nine
            // countries listed above.
            default: throw new IllegalStateException("Country not valid for this test");
        }
        return levels;
    }

    /**
     * @param checkCountry  A country.
     * @return True if this country is valid for this calculator.
     */
    public boolean accepts(final Country checkCountry) {
        boolean result;

        // This switch lists the same nine countries as gradeLevelsFor(). Adding a country needs a
        // case in both switches and a grade table.
        switch (checkCountry) {
            case Canada: result = true;break;
            case USA: result = true;break;
            case Holland: result = true;break;
            case England: result = true;break;
            case Wales: result = true;break;
            case Spain: result = true;break;
            case Scotland: result = true;break;
            case France: result = true;break;
            case Italy: result = true;break;

            // Every other Country constant is rejected, which makes score() throw
            // IllegalStateException for it.
            default: result = false; break;
        }
        return result;
    }

}
