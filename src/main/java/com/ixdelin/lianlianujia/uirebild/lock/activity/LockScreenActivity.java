package com.ixdelin.lianlianujia.uirebild.lock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown over the lock screen while the screen is off (ScreenReceiver starts it and finishes it
 * through weakReference when the screen turns on). Shows the time and the date.
 */
public class LockScreenActivity extends AppCompatActivity {
    public static WeakReference<LockScreenActivity> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        weakReference = new WeakReference<>(this);
        Date now = new Date();
        ((TextView) findViewById(R.id.tvTime)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        ((TextView) findViewById(R.id.tvDate)).setText(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault()).format(now));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (weakReference != null && weakReference.get() == this) weakReference = null;
    }
}
