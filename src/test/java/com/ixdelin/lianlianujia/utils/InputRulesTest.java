/*
 * Checks the static input validators of RegexUtils and StringUtils, the click throttle, and the
 * date and time formatting helpers, each with inputs on both sides of the rule. Nothing here
 * touches Android, so it runs as a plain JUnit test without a runner.
 */
package com.ixdelin.lianlianujia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;

import org.junit.Test;

/** The format rules the sign-in, account and sharing screens check input against. */
public class InputRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsFrom13To19() {
        assertTrue(RegexUtils.checkMobile("13800000000"));
        // A number starting with 12 is refused, and ten digits is one too few.
        assertFalse(RegexUtils.checkMobile("12800000000"));
        assertFalse(RegexUtils.checkMobile("1380000000"));
        assertTrue(RegexUtils.checkPhone("0755-12345678"));
    }

    @Test
    public void passwordsNeedLettersAndDigitsSixToSixteen() {
        assertTrue(RegexUtils.isPassword("abc123"));
        assertFalse(RegexUtils.isPassword("abcdef"));
        assertFalse(RegexUtils.isPassword("123456"));
        assertFalse(RegexUtils.isPassword("ab12"));
        assertFalse(RegexUtils.isPassword("abc 123"));
    }

    @Test
    public void emailsChineseAndEmojiAreTold() {
        assertTrue(RegexUtils.checkEmail("user@example.com"));
        assertFalse(RegexUtils.checkEmail("user@example"));
        assertTrue(RegexUtils.checkChinese("密码abc"));
        assertFalse(RegexUtils.checkChinese("abc123"));
        assertTrue(StringUtils.noContainsEmoji("客厅\uD83D\uDE00"));
        assertFalse(StringUtils.noContainsEmoji("客厅"));
    }

    @Test
    public void aSecondTapAtOnceIsRejected() {
        // True means the tap is let through; a second call straight after gives false.
        assertTrue(RegexUtils.isFastClick());
        assertFalse(RegexUtils.isFastClick());
    }

    @Test
    public void dateTextsRoundTrip() {
        long t = DateFormatUtils.str2Long("2024-03-05 14:07", true);
        assertEquals("2024-03-05 14:07", DateFormatUtils.long2Str(t, true));
        assertEquals("2024-03-05", DateFormatUtils.long2Str(t, false));
        // Text that does not parse gives 0 rather than an exception.
        assertEquals(0, DateFormatUtils.str2Long("not a date", true));
        // The argument is seconds since midnight: 8*3600 + 30*60 = 30600 gives 08:30.
        assertEquals("08:30", TimeUtil.getTimeStrBySecond(8 * 3600 + 30 * 60));
    }
}
