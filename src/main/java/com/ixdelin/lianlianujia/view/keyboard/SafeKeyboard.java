/*
 * Builds the key grid in code inside an inflated layout and writes straight into the target
 * field's Editable. buildKeys creates every row from ROWS. The shift key flips upperCase and calls
 * buildKeys again, which rebuilds the whole grid with new labels and new shift and delete keys.
 * The drawable setters store their image and also apply it to the current key, which is possible
 * because the keys exist from the constructor on.
 */
package com.ixdelin.lianlianujia.view.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The app's own keyboard for passwords, so no input method sees them: digits and letters, a
 * shift key (lower or upper case, shown by its two images) and a delete key. It is put into the
 * container, from layout layoutId, in the view keyboardId, and types into editText.
 */
public class SafeKeyboard {

    /**
     * Each string becomes one row of keys; the last row also gets the shift key in front and the
     * delete key at the end.
     */
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private final EditText editText;
    private final LinearLayout keys;
    private final Context context;
    private ImageButton shiftKey;
    private ImageButton delKey;
    private Drawable lowDrawable;
    private Drawable upDrawable;
    private boolean upperCase;

    public SafeKeyboard(Context context, LinearLayout keyboardContainer, EditText editText, int layoutId, int keyboardId) {
        this.context = context;
        this.editText = editText;
        // The layout is inflated without attaching so it is added only once, below; when the
        // container is null the keyboard is still built but not placed.
        View root = LayoutInflater.from(context).inflate(layoutId, keyboardContainer, false);
        keys = root.findViewById(keyboardId);
        if (keyboardContainer != null) {
            keyboardContainer.addView(root);
        }
        buildKeys();
    }

    private void buildKeys() {
        keys.removeAllViews();
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            for (final char c : ROWS[r].toCharArray()) {
                final Button key = new Button(context);
                // insert reads this button's text, so the label alone decides which case is typed.
                key.setText(String.valueOf(upperCase ? Character.toUpperCase(c) : c));
                key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insert(key.getText().toString());
                    }
                });
                // Width 0 with weight 1 splits each row into equal cells: ten in the digit row,
                // and nine in the last row with shift and delete.
                row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (r == ROWS.length - 1) {
                shiftKey = new ImageButton(context);
                shiftKey.setImageDrawable(upperCase ? upDrawable : lowDrawable);
                shiftKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upperCase = !upperCase;
                        buildKeys();
                    }
                });
                row.addView(shiftKey, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                delKey = new ImageButton(context);
                delKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Editable text = editText.getText();
                        // Removes the one character just before the cursor; at position 0 nothing
                        // happens.
                        int start = editText.getSelectionStart();
                        if (text != null && start > 0) {
                            text.delete(start - 1, start);
                        }
                    }
                });
                row.addView(delKey, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keys.addView(row);
        }
        // A rebuilt delete key gets the stored image again here; the shift image is chosen when
        // that key is made.
        if (delKey != null && delDrawable != null) {
            delKey.setImageDrawable(delDrawable);
        }
    }

    private Drawable delDrawable;

    private void insert(String s) {
        Editable text = editText.getText();
        // getSelectionStart can be -1 when the field has no cursor, so the text then goes in at
        // the start.
        int start = Math.max(0, editText.getSelectionStart());
        text.insert(start, s);
    }

    public void setDelDrawable(Drawable drawable) {
        delDrawable = drawable;
        delKey.setImageDrawable(drawable);
    }

    public void setLowDrawable(Drawable drawable) {
        lowDrawable = drawable;
        if (!upperCase) shiftKey.setImageDrawable(drawable);
    }

    public void setUpDrawable(Drawable drawable) {
        upDrawable = drawable;
        if (upperCase) shiftKey.setImageDrawable(drawable);
    }
}
