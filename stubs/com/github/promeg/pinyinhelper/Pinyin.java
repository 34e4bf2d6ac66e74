// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): upper-case pinyin without tones for each
// Chinese character (from Android's ICU Han-Latin transliterator); other characters stay as they are.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator hanLatin;

    private Pinyin() {
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        if (hanLatin == null) hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return hanLatin.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
    }

    /** Each character's pinyin (or the character itself), separator between characters. */
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) out.append(separator);
            out.append(toPinyin(str.charAt(i)));
        }
        return out.toString();
    }
}
