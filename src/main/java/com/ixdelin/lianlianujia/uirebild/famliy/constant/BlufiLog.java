/*
 * Filters android.util.Log calls by a minimum level and tags each message with the owning class's
 * simple name in brackets.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.constant;

import android.util.Log;

public class BlufiLog {
    private final String mTag;
    private Level mLevel = Level.V;

    public BlufiLog(Class cls) {
        mTag = String.format("[%s]", cls.getSimpleName());
    }

    public void setLevel(Level l) {
        // Null maps to NIL, whose ordinal is above every method's threshold, so nothing logs.
        if (l == null) {
            mLevel = Level.NIL;
        } else {
            mLevel = l;
        }
    }

    public void v(String msg) {
        // Example: with level W (ordinal 3), v, d and i are skipped, while w and e still log.
        if (mLevel.ordinal() <= Level.V.ordinal()) {
            Log.v(mTag, msg);
        }
    }

    public void d(String msg) {
        if (mLevel.ordinal() <= Level.D.ordinal()) {
            Log.d(mTag, msg);
        }
    }

    public void i(String msg) {
        if (mLevel.ordinal() <= Level.I.ordinal()) {
            Log.i(mTag, msg);
        }
    }

    public void w(String msg) {
        if (mLevel.ordinal() <= Level.W.ordinal()) {
            Log.w(mTag, msg);
        }
    }

    public void e(String msg) {
        if (mLevel.ordinal() <= Level.E.ordinal()) {
            Log.e(mTag, msg);
        }
    }

    /**
     * The declaration order is the severity order that the ordinal checks rely on.
     */
    public enum Level {
        V, D, I, W, E, NIL;
    }
}
