package com.ixdelin.lianlianujia.utils;

import java.util.regex.Pattern;

/** Input format checks, and the guards against repeated taps (true: the tap may go ahead). */
public class RegexUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int MIN_CLICK_DELAY_TIME2 = 500;
    private static long lastClickTime;
    private static long lastClickTime2;

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** A mobile number, or a fixed line with optional area code. */
    public static boolean checkPhone(String phone) {
        return phone != null && (checkMobile(phone) || Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", phone));
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /** True when the text holds a Chinese character. */
    public static boolean checkChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /** 6 to 16 characters, letters and digits only, with at least one of each. */
    public static boolean isPassword(String password) {
        return password != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", password);
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static synchronized boolean isFastClick2() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime2 >= MIN_CLICK_DELAY_TIME2) {
            lastClickTime2 = now;
            return true;
        }
        return false;
    }
}
