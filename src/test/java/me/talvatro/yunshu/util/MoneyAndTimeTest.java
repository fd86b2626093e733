/*
 * Plain JUnit tests, with no Robolectric runner, of the app's decimal arithmetic, money
 * formatting, phone and password checks and server time parsing.
 */
package me.talvatro.yunshu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;

public class MoneyAndTimeTest {

    /** OrderConfirmActivity: the balance paid is (total - reduction - coupon) sent in cents. */
    @Test
    public void subtractThenCentsIsExact() {
        // Plain double arithmetic gives a value just under 19.8 here, which times 100 and
        // truncated by intValue would be 1979; DecimalMath must yield exactly 1980.
        double remaining = DecimalMath.subtract(19.9, 0.1, 0.0);
        assertEquals(1980, Double.valueOf(DecimalMath.multiply(remaining, 100.0)).intValue());
    }

    @Test
    public void formatGivesTwoDecimals() {
        assertEquals("25.00", MoneyFormatter.format(25.0));
    }

    @Test
    public void phoneNumberIsOneAndTenDigits() {
        // Eleven digits starting with 1 pass; a leading 2, ten digits or twelve digits fail.
        assertTrue(MoneyFormatter.isPhoneNumber("13812345678"));
        assertFalse(MoneyFormatter.isPhoneNumber("23812345678"));
        assertFalse(MoneyFormatter.isPhoneNumber("1381234567"));
        assertFalse(MoneyFormatter.isPhoneNumber("138123456789"));
    }

    /** Register and login send the same hash, so the server can compare them. */
    @Test
    public void passwordHashIsMd5Hex() {
        // The lower-case hex MD5 digest of 123456.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MoneyFormatter.encryptPassword("123456"));
    }

    @Test
    public void serverTimeParsesToLocalMillis() {
        // GregorianCalendar months count from 0, so 2 is March, and it uses the default time zone,
        // like the local-time parse it is compared with.
        long expected = new GregorianCalendar(2017, 2, 1, 12, 30, 0).getTimeInMillis();
        assertEquals(expected, TimeUtils.toMillis("2017-03-01 12:30:00"));
        // Times twenty minutes apart must differ by 1,200,000 ms, which shows the minutes field is
        // read as minutes.
        assertEquals(20 * 60 * 1000L,
                TimeUtils.toMillis("2017-03-01 12:30:00") - TimeUtils.toMillis("2017-03-01 12:10:00"));
    }
}
