package com.ixdelin.lianlianujia.app;

import android.content.Context;

import com.ixdelin.lianlianujia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sensitive-word filter: marks every listed word found in a text as {@code <mgc>word</mgc>}. Input
 * fields clear themselves when the result holds a mark. The words are the string array
 * {@code sensitive_words}.
 */
public class WordFilter {

    private final List<String> words;

    public WordFilter(Context context) {
        words = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.sensitive_words)));
        // Longest first, so a word that contains a shorter one is marked whole.
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
    }

    public String filter_jk_info(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String hit = null;
            for (String w : words) {
                if (!w.isEmpty() && text.regionMatches(true, i, w, 0, w.length())) {
                    hit = text.substring(i, i + w.length());
                    break;
                }
            }
            if (hit == null) {
                out.append(text.charAt(i++));
            } else {
                out.append("<mgc>").append(hit).append("</mgc>");
                i += hit.length();
            }
        }
        return out.toString();
    }
}
