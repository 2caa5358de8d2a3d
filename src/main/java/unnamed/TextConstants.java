/*
 * Holds string constants and settings key names, each produced at class initialization by passing
 * an encoded literal through decode. codeName and registrationMenuItem are not decoded separately
 * but share text21's value. text18 is upper-cased with the English locale, so its result does not
 * depend on the default locale.
 */
package unnamed;

import java.util.Locale;

public class TextConstants {
    // strings
    public static final String text1= decode("");
    public static final String text2= decode("");
    public static final String text3= decode("");
    public static final String text4= decode("");
    public static final String text5= decode("");
    public static final String text6= decode("");
    public static final String text7= decode("");
    public static final String text8= decode("");
    public static final String text9= decode("");
    public static final String text10= decode("");
    public static final String text11= decode("");
    public static final String text12= decode("");
    public static final String text13= decode("");
    public static final String text14= decode("");
    public static final String text15= decode("");
    public static final String text16= decode("");
    public static final String text17= decode("");
    public static final String text18= decode("").toUpperCase(Locale.ENGLISH);
    public static final String text19= decode("");
    public static final String text20= decode("");
    public static final String text21= decode("");
    public static final String text22= decode("");
    public static final String text23= decode("");
    public static final String homeText= decode("");
    public static final String editionName= decode("");
    public static final String codeName= text21;
    public static final String registrationMenuItem= text21;
    // settings keys
    public static final String registrationNameKey= decode("");
    public static final String registrationKeyKey= decode("");
    public static final String registrationLicenceKey= decode("");
    public static final String registeredNameKey= decode("");
    public static final String registrationCodeKey= decode("");
    public static final String registrationIdKey= decode("");

    /**
     * Combines each character of enc with the key character at the same position modulo the key
     * length by bitwise XOR, so the key repeats along the input and the result has the same length
     * as enc. Applying it twice with the same key returns the original text.
     */
    public static String decode(String enc) {
        final String key= "";
        String dec= "";
        for (int i= 0; i < enc.length(); ++i) dec+= (char) (enc.charAt(i) ^ key.charAt(i % key.length()));
        return dec;
    }

}
