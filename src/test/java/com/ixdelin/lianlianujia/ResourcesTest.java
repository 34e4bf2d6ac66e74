package com.ixdelin.lianlianujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that aapt makes loads under Robolectric: layouts, ids and strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void layoutInflatesWithItsIdsAndStrings() {
        Application app = RuntimeEnvironment.getApplication();
        View view = View.inflate(app, R.layout.layout_empty_view, null);
        TextView empty = view.findViewById(R.id.tv_empty);
        assertNotNull(empty);
        assertEquals(app.getString(R.string.no_data), empty.getText().toString());
        assertEquals("2.93", BuildConfig.VERSION_NAME);
    }
}
