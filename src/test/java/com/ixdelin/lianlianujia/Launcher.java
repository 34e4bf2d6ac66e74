package com.ixdelin.lianlianujia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.CloudStandIn;
import standin.HomeWifi;
import standin.StandIns;

/**
 * Runs the app inside Robolectric (not a test): starts the stand-in servers, opens the manifest's
 * launcher activity (or -Dactivity with -Dextras="k=v,..."), follows every activity the app starts
 * (handing results back to the one that asked), runs the services it starts, and after each step
 * prints the screen: its activity, the texts it shows, dialogs, popups and toasts. Steps (-Dsteps,
 * separated by ';'): type ID-or-HINT TEXT, click ID-or-TEXT, longclick ID-or-TEXT, back, press NAME KEY
 * (a stand-in sub-device's key pressed), sense NAME KEY=VALUE (a stand-in sensor's report), wait MS; $code
 * in a step stands for the verification code the cloud stand-in sent last (what the SMS would bring).
 * The phone is joined to the Wi-Fi network standin.HomeWifi unless -Dstandin.wifi=off (mobile data).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity opened: the activity that started it and the intent, to hand its result back. */
    private final Map<Activity, Object[]> startedBy = new HashMap<>();
    /** The services running, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** Every activity opened, by this launcher or an earlier one in the same test. */
    private static final List<Activity> opened = new ArrayList<>();
    private Application app;
    private int toastsShown;
    private String codeShown;

    /** Where the screens go: System.out for the start command, nowhere for tests. */
    private final StringBuilder screen = new StringBuilder();
    private boolean echo = true;

    @Test
    public void run() throws Exception {
        start(System.getProperty("activity", ""), System.getProperty("extras", ""));
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            try {
                doStep(step);
            } catch (Throwable t) {
                out("!! step failed: " + t);
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith("com.ixdelin")) out("!!   at " + e);
                }
            }
            print(step);
        }
    }

    /**
     * For tests (inside their Robolectric runner): the app from its launcher, or from activity with
     * extras "k=v,..."; a screen or service that cannot start fails the step.
     */
    public static Launcher quiet(String activity, String extras) throws Exception {
        Launcher l = new Launcher();
        l.echo = false;
        l.start(activity, extras);
        return l;
    }

    /** Runs the steps (as -Dsteps gives them) and returns the screen shown after the last. */
    public String steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) doStep(step.trim());
        }
        screen.setLength(0);
        print("");
        return screen.toString();
    }

    /** The activity on top, or null once the app has closed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(String activity, String extras) throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A frame no longer moves the app's clock on (an animation did so by seconds at a time, so the
        // app's own delays ran out before the cloud's answers came): frames come as settle moves it.
        ShadowChoreographer.setPaused(true);
        if (!"off".equals(System.getProperty("standin.wifi"))) onWifi(HomeWifi.ssid(), "192.168.221.100");
        StandIns.start(app);
        Intent intent;
        if (activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            String cls = activity.startsWith(".") ? app.getPackageName() + activity : activity;
            intent = new Intent().setClassName(app, cls);
        }
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq).trim(), kv.substring(eq + 1));
        }
        open(intent);
        settle(2000);
        print("start");
    }

    /** Location allowed and on, the phone joined to the Wi-Fi network ssid with the address ip, and that network in range. */
    private void onWifi(String ssid, String ip) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        ScanResult home = new ScanResult();
        home.SSID = ssid;
        home.BSSID = "02:00:00:00:00:01";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
    }

    private void out(String line) {
        screen.append(line).append('\n');
        if (echo) System.out.println(line);
    }

    private void doStep(String step) throws Exception {
        if (step.contains("$code") && CloudStandIn.get() != null) {
            step = step.replace("$code", String.valueOf(CloudStandIn.get().lastCode()));
        }
        String[] w = step.split("\\s+", 3);
        switch (w[0]) {
            case "type":
                EditText et = (EditText) find(w[1], true);
                et.requestFocus();
                et.setText(w.length > 2 ? w[2] : "");
                break;
            case "click":
                String[] row = step.substring(6).trim().split("\\s+>\\s+", 2);
                click(row.length == 2 ? inRow(row[0], row[1]) : find(row[0], false));
                break;
            case "pull":
                if (!pull(roots().get(roots().size() - 1))) throw new IllegalArgumentException("nothing on the screen to pull down");
                break;
            case "turn":
                turn(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
                break;
            case "longclick":
                for (View c = find(step.substring(10).trim(), false); c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                    if (c.isLongClickable()) {
                        if (!c.isEnabled()) throw new IllegalStateException("disabled: a finger does nothing");
                        c.performLongClick();
                        break;
                    }
                }
                break;
            case "back":
                View top = roots().get(roots().size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "press":
                // the stand-in sub-device shown as w[1] has its key pressed (w[2]: KEY, or KEY long: held)
                CloudStandIn.get().press(w[1], Integer.parseInt(w[2].split("\\s+")[0]), w[2].endsWith("long"));
                break;
            case "sense":
                // the stand-in sensor shown as w[1] reports what it senses (w[2]: KEY=VALUE)
                CloudStandIn.get().sense(w[1], Collections.singletonMap(w[2].split("=")[0], w[2].split("=")[1]));
                break;
            case "allow":
                // the system's permission dialog: the user allows what the top activity asked for last
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                break;
            case "wait":
                settle(Long.parseLong(w[1]));
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(300);
    }

    /** Lets ms pass: on the main looper's clock and, for background threads and servers, for real. */
    private void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            for (View root : roots()) frame(root);
        }
    }

    /** A frame of the screen: each view shown takes the next step of its scrolling (a pager turning a page). */
    private void frame(View v) {
        if (!v.isShown()) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Builds each activity that was started, runs each service, and drops the finished activities. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = next.getComponent() == null ? null
                    : services.remove(next.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                out("-- outside the app: " + next);
            } else {
                open(next);
            }
        }
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                if (i == stack.size()) c.pause();
                c.stop().destroy();
                handBack(c.get());
                dropped = true;
            }
        }
        if (dropped && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (!top.get().getWindow().getDecorView().hasWindowFocus()) top.restart().resume();
        }
    }

    /** Hands a finished activity's result to the activity that started it for one. */
    private void handBack(Activity done) {
        Object[] by = startedBy.remove(done);
        if (by == null || ((Activity) by[0]).isFinishing()) return;
        try {
            shadowOf((Activity) by[0]).receiveResult((Intent) by[1],
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result to hand back
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            out("-- service outside the app: " + intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        try {
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, s);
                out("-- service " + name + " running");
            }
            s.withIntent(intent).startCommand(0, ++startId);
        } catch (Throwable t) {
            out("!! cannot run service " + name + ": " + t);
            if (!echo) throw new IllegalStateException("cannot run service " + name, t);
            t.printStackTrace(System.out);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) {
                startedBy.put(c.get(), new Object[]{top(), intent});
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(c);
            opened.add(c.get());
            Bundle none = null;
            long began = System.nanoTime();
            c.create(none);
            // As on a phone, the clock moves on by the time the screen took to be made.
            ShadowSystemClock.advanceBy(Duration.ofNanos(System.nanoTime() - began));
            c.start().postCreate(none).resume().visible();
        } catch (Throwable t) {
            out("!! cannot open " + intent.getComponent() + ": " + t);
            if (!echo) throw new IllegalStateException("cannot open " + intent.getComponent(), t);
            t.printStackTrace(System.out);
        }
    }

    /** The windows shown: the top activity's first, then its dialogs and popups in the order shown. */
    private List<View> roots() {
        List<View> out = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown() && (stack.isEmpty() || !isBehind(v))) out.add(v);
        }
        View decor = stack.isEmpty() ? null : top().getWindow().peekDecorView();
        if (out.remove(decor)) out.add(0, decor);
        return out;
    }

    /** The window of an activity other than the top one, or a dialog or popup of such an activity. */
    private boolean isBehind(View root) {
        for (Activity a : opened) {
            if (a != top() && a.getWindow().peekDecorView() == root) return true;
        }
        Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity && c != top();
    }

    /**
     * Finds a shown view by id name or, for a field, by its hint, else by its text (exact, then part);
     * topmost window first, views on the screen before those off it (as another page of a pager).
     * Not on the screen: the lists shown (ListView, RecyclerView, ScrollView) are scrolled down to it.
     * An exact text, on the screen or not, comes before a view showing part of it.
     */
    private View find(String key, boolean field) throws Exception {
        int[] all = field ? new int[]{0, 3} : new int[]{0, 1, 2};
        // as a user waits for a screen still loading: up to 5 s more before looking down the lists
        for (int t = 0; find(key, all, true) == null && t < 5000; t += 250) settle(250);
        for (int[] passes : field ? new int[][]{all} : new int[][]{{0, 1}, {2}}) {
            View found = find(key, passes, true);
            List<View> lists = new ArrayList<>();
            for (View root : roots()) lists(root, lists);
            for (int i = 0; found == null && i < lists.size(); i++) {
                View list = lists.get(i);
                int down = 0;
                for (; found == null && list.canScrollVertically(1); down++) {
                    scroll(list, 1);
                    found = find(key, passes, true);
                }
                // not in this list: scrolled back up for the next look
                for (; found == null && down > 0; down--) scroll(list, -1);
            }
            if (found == null) found = find(key, passes, false);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view shown with id or " + (field ? "hint" : "text") + " '" + key + "'");
    }

    /** Scrolls the list half its height down (halves 1) or up (-1). */
    private void scroll(View list, int halves) {
        if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(halves * list.getHeight() / 2);
        else list.scrollBy(0, halves * list.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String key, int[] passes, boolean onScreen) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(key, "id", "android");
        List<View> roots = roots();
        for (int pass : passes) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), key, id, pass, onScreen);
                if (v != null) return v;
            }
        }
        return null;
    }

    private View find(View v, String key, int id, int pass, boolean onScreen) {
        if (!v.isShown()) return null;
        if (!onScreen || v.getGlobalVisibleRect(new Rect())) {
            if (pass == 0 && id != 0 && v.getId() == id) return v;
            if (v instanceof TextView) {
                String text = String.valueOf(pass == 3 ? ((TextView) v).getHint() : ((TextView) v).getText()).trim();
                if ((pass == 1 || pass == 3 && v instanceof EditText) && text.equals(key)) return v;
                if (pass == 2 && text.toLowerCase().contains(key.toLowerCase())) return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, id, pass, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view with id or text key in the list row that shows the text row ("click ROW > KEY"). */
    private View inRow(String row, String key) throws Exception {
        View v = find(row, false);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (int pass : new int[]{0, 1, 2}) {
            View f = find(v, key, id, pass, false);
            if (f != null) return f;
        }
        throw new IllegalArgumentException("no view with id or text '" + key + "' in the row of '" + row + "'");
    }

    /** Turns the index'th wheel shown (a NumberPicker) of the topmost window that has wheels steps on, as a fling does. */
    private void turn(int index, int steps) {
        List<NumberPicker> wheels = new ArrayList<>();
        for (int i = roots().size() - 1; i >= 0 && wheels.isEmpty(); i--) wheels(roots().get(i), wheels);
        NumberPicker wheel = wheels.get(index);
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, wheel.getValue() + steps),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private void wheels(View v, List<NumberPicker> wheels) {
        if (!v.isShown()) return;
        if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), wheels);
        }
    }

    /** Pulls down the first pull-to-refresh layout (SwipeRefreshLayout) on the screen under v, as a finger does. */
    private boolean pull(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return false;
        if (v instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) v).setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(v, "mListener").onRefresh();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (pull(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The lists on the screen under v, outer ones first. */
    private void lists(View v, List<View> lists) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView) lists.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), lists);
        }
    }

    /** Clicks the view, or the nearest clickable parent (a row too), or the list item holding it. */
    private void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                if (!c.isEnabled()) throw new IllegalStateException("disabled: a finger does nothing");
                c.performClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performClick();
    }

    private void print(String step) {
        out("");
        out("== after: " + step);
        if (stack.isEmpty()) {
            out("(no activity open: the app has closed)");
        } else {
            Activity top = stack.get(stack.size() - 1).get();
            out("Screen " + top.getClass().getName());
        }
        for (View root : roots()) {
            if (stack.isEmpty() || root != stack.get(stack.size() - 1).get().getWindow().peekDecorView()) {
                out(root.getClass().getSimpleName().equals("DecorView") ? "  [dialog]" : "  [popup]");
            }
            dump(root, "  ");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast t = toasts.get(toastsShown);
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            if (text == null && t.getView() != null) {
                StringBuilder sb = new StringBuilder();
                collect(t.getView(), sb);
                text = sb.toString().trim();
            }
            out("  toast: " + text);
        }
        // What an SMS or e-mail would bring: the verification code the cloud stand-in issued.
        String code = CloudStandIn.get() == null ? null : CloudStandIn.get().lastCode();
        if (code != null && !code.equals(codeShown)) {
            codeShown = code;
            out("  (verification code sent: " + code + ")");
        }
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        if (v instanceof WebView) {
            out(indent + "WebView " + ((WebView) v).getUrl());
        } else if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = String.valueOf(tv.getText()).trim().replace('\n', ' ');
            String line = v.getClass().getSimpleName() + (id == null ? "" : " #" + id);
            if (!text.isEmpty()) {
                out(indent + line + " \"" + text + "\"");
            } else if (v instanceof EditText) {
                out(indent + line + " (hint \"" + tv.getHint() + "\")");
            } else if (id != null && v.isClickable()) {
                out(indent + line);
            }
        } else if (!(v instanceof ViewGroup) && id != null && v.isClickable()) {
            CharSequence word = v.getContentDescription();
            out(indent + v.getClass().getSimpleName() + " #" + id + (word == null ? "" : " (\"" + word + "\")"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
