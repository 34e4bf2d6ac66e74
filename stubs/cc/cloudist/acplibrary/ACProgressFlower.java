// Stand-in for ACProgressFlower (cc.cloudist.acplibrary): a modal "loading" dialog with a spinner and a text.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {
    private final Builder builder;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = builder.context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(builder.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setAlpha((int) (builder.bgAlpha * 255));
        background.setCornerRadius(builder.bgCornerRadius * density);
        box.setBackground(background);
        // This stub shows the platform ProgressBar. The library draws a rotating flower of petals
        // shaded from themeColor to fadeColor and turning by direction, so those two builder
        // values are stored here but never drawn.
        box.addView(new ProgressBar(builder.context));
        if (!TextUtils.isEmpty(builder.text)) {
            TextView textView = new TextView(builder.context);
            textView.setText(builder.text);
            textView.setTextColor(builder.themeColor);
            textView.setTextSize(builder.textSize);
            textView.setPadding(0, pad / 2, 0, 0);
            box.addView(textView);
        }
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public CharSequence getText() {
        return builder.text;
    }

    public static class Builder {
        private final Context context;
        private int direction;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private int bgColor = Color.BLACK;
        private float bgAlpha = 0.5f;
        private float bgCornerRadius = 8;
        private float textSize = 16;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
