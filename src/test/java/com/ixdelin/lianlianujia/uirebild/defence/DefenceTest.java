package com.ixdelin.lianlianujia.uirebild.defence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.defence.activity.DefenceSetActivity;
import com.ixdelin.lianlianujia.uirebild.defence.activity.DefenseSceneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Security settings: the scene rows open their scene, whose name takes at most six characters. */
@RunWith(RobolectricTestRunner.class)
public class DefenceTest {

    @Test
    public void outDefenceRowOpensTheOutSceneWhoseNameIsLimited() {
        DefenceSetActivity set = Robolectric.buildActivity(DefenceSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DefenceSetActivity.class)).setup().get();
        set.findViewById(R.id.rlOutDefense).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(DefenseSceneActivity.class.getName(), next.getComponent().getClassName());
        DefenseSceneActivity scene = Robolectric.buildActivity(DefenseSceneActivity.class, next).setup().get();
        assertEquals(scene.getString(R.string.out_defense_mode), ((TextView) scene.findViewById(R.id.tvTitle)).getText().toString());
        scene.findViewById(R.id.rlResetSceneName).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etName)).setText("outside-all-day");
        d.findViewById(R.id.tvConfirm).performClick();
        assertEquals(true, d.isShowing());
    }
}
