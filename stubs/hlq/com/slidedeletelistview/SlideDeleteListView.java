// Stand-in for SlideDeleteListView (hlq.com.slidedeletelistview): a ListView where swiping a row to the left
// shows a delete button at its end; tapping the button reports the row's position.
package hlq.com.slidedeletelistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SlideDeleteListView extends ListView {
    private final int touchSlop;
    private BtnDeleteListern listener;
    private PopupWindow deleteWindow;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SlideDeleteListView(Context context) {
        this(context, null);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBtnDelClickListener(BtnDeleteListern listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hideDelete();
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && -dx > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    if (downPosition != INVALID_POSITION) showDelete(downPosition);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showDelete(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) return;
        Button button = new Button(getContext());
        button.setText("Delete");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#E53935"));
        button.setOnClickListener(v -> {
            hideDelete();
            if (listener != null) listener.deleteOnCliclListern(position);
        });
        deleteWindow = new PopupWindow(button, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), false);
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.showAsDropDown(row, row.getWidth(), -row.getHeight(), Gravity.END);
    }

    private void hideDelete() {
        if (deleteWindow != null) {
            deleteWindow.dismiss();
            deleteWindow = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        hideDelete();
        super.onDetachedFromWindow();
    }
}
