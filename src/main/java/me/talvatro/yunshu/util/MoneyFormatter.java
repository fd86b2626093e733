package me.talvatro.yunshu.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Text helpers for money, input fields, phone numbers and passwords.
 */
public class MoneyFormatter {

    /**
     * Two decimals with a point: 25.0 gives "25.00".
     */
    public static String format(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * Without leading and trailing blanks; null gives "".
     */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Without any whitespace; null gives "".
     */
    public static String clean(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * True for null, "" and blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 1 and ten more digits.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; register and both logins send this.
     */
    public static String encryptPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String valueOrDefault(String value, String def) {
        return value == null ? def : value;
    }
}
