// Stand-in for SatelliteMenu (csy.menu.satellitemenulib): a round menu button in the bottom corner; a tap
// opens (or closes) a column of items, each an icon with a name, and a tap on an item reports its index.
package csy.menu.satellitemenulib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {
    private final ImageView menuButton;
    private final LinearLayout items;
    private final Builder mBuilder = new Builder();
    private boolean isMenuOpen;

    public interface OnMenuItemClickListener {
        void onClick(View view, int position);
    }

    public SatelliteMenu(Context context) {
        this(context, null);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setGravity(Gravity.END);
        items.setVisibility(GONE);
        LayoutParams itemsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        itemsParams.bottomMargin = size;
        addView(items, itemsParams);
        menuButton = new ImageView(context);
        menuButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(menuButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        menuButton.setOnClickListener(v -> {
            isMenuOpen = !isMenuOpen;
            perfomMenuAnim(isMenuOpen);
        });
    }

    public Builder getmBuilder() {
        return mBuilder;
    }

    /** Shows the items when open, hides them when closed; the menu button turns by 45 degrees. */
    private void perfomMenuAnim(boolean open) {
        items.setVisibility(open ? VISIBLE : GONE);
        menuButton.setRotation(open ? 45 : 0);
    }

    private void rebuildItems() {
        items.removeAllViews();
        int count = Math.max(mBuilder.images.size(), mBuilder.names.size());
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            row.setPadding(pad, pad, pad, pad);
            if (i < mBuilder.names.size()) {
                TextView name = new TextView(getContext());
                name.setText(mBuilder.names.get(i));
                name.setPadding(pad, 0, pad, 0);
                row.addView(name);
            }
            if (i < mBuilder.images.size()) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(mBuilder.images.get(i));
                row.addView(icon);
            }
            row.setOnClickListener(v -> {
                isMenuOpen = false;
                perfomMenuAnim(false);
                if (mBuilder.listener != null) mBuilder.listener.onClick(v, position);
            });
            items.addView(row);
        }
    }

    public class Builder {
        private List<Integer> images = new ArrayList<>();
        private List<String> names = new ArrayList<>();
        private OnMenuItemClickListener listener;

        public Builder setMenuImage(int resId) {
            menuButton.setImageResource(resId);
            return this;
        }

        public Builder setMenuItemImageResource(List<Integer> images) {
            this.images = images == null ? new ArrayList<Integer>() : images;
            return this;
        }

        public Builder setMenuItemNameTexts(List<String> names) {
            this.names = names == null ? new ArrayList<String>() : names;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the items from the images and names set so far. */
        public void creat() {
            rebuildItems();
        }
    }
}
