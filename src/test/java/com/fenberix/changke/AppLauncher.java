package com.fenberix.changke;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The host for a person: starts the server stand-in, then the app from its manifest's launcher under Robolectric,
 * and reads commands (from -Dcmds="a;b;c" or stdin): tree, click ID, type ID TEXT, tap X Y, scroll ID down|up, back, wait MS,
 * shot FILE.png, start CLASS [key=value...], quit.
 * It does the host's part only: creates started services, follows startActivity (honouring the manifest's launch modes),
 * delivers results and runs the looper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF) // the TLS order servers run in this JVM: with Conscrypt first, the JDK TLS fails (EC params)
public class AppLauncher {

    /** Activities alive, the top last; each with the request code it was started for (or -1) by the one below. */
    public static class Host {
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        final List<Integer> requestCodes = new ArrayList<>();
        final List<Service> services = new ArrayList<>();
        /** Any activity's shadow reads the one list of starts that the instrumentation keeps. */
        Activity lastActivity;
        final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
        /** Results held for an activity under the top, delivered when it comes on top. */
        final java.util.Map<Activity, List<Runnable>> heldResults = new java.util.HashMap<>();

        public Host() {
            ShadowAlarmManager.setAutoSchedule(true);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
            installPhone();
        }

        public Activity launch() {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            return start(intent, -1);
        }

        @SuppressWarnings("unchecked")
        public Activity start(Intent intent, int requestCode) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                int at = running(cls, intent);
                if (at >= 0) return bringBack(at, intent);
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                    if (stopped.add(under)) under.pause().stop();
                }
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
                stack.add(c);
                requestCodes.add(requestCode);
                lastActivity = c.get();
                settle();
                return c.get();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** The running instance that the manifest's launch mode reuses: singleTask/singleInstance anywhere, singleTop on top; else -1. */
        int running(Class<? extends Activity> cls, Intent intent) {
            int mode;
            try {
                mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            } catch (PackageManager.NameNotFoundException e) {
                mode = ActivityInfo.LAUNCH_MULTIPLE;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    return mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                            || mode == ActivityInfo.LAUNCH_SINGLE_TOP && top ? i : -1;
                }
            }
            return -1;
        }

        /** Finishes the activities above the one at index at (its caller gets the result) and hands it the intent. */
        Activity bringBack(int at, Intent intent) {
            ActivityController<? extends Activity> c = stack.get(at);
            while (stack.size() > at + 1) {
                ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                int code = requestCodes.remove(stack.size());
                gone.get().finish();
                if (stopped.remove(gone)) gone.destroy();
                else gone.pause().stop().destroy();
                holdResult(gone.get(), code, stack.get(stack.size() - 1).get());
            }
            deliverResults(c.get());
            if (stopped.remove(c)) c.restart();
            else c.pause();
            c.newIntent(intent).resume();
            lastActivity = c.get();
            settle();
            return c.get();
        }

        /**
         * A finished activity's result goes to its caller (the one under it), at once if that is on top, else when it
         * comes on top, as Android holds it; a finished caller's held results go with it.
         */
        void holdResult(Activity gone, int code, Activity caller) {
            heldResults.remove(gone);
            if (code < 0 || caller == null) return;
            ShadowActivity sa = Shadows.shadowOf(gone);
            int resultCode = sa.getResultCode();
            Intent data = sa.getResultIntent();
            heldResults.computeIfAbsent(caller, k -> new ArrayList<>())
                    .add(() -> Shadows.shadowOf(caller).callOnActivityResult(code, resultCode, data));
        }

        void deliverResults(Activity a) {
            List<Runnable> results = heldResults.remove(a);
            if (results != null) for (Runnable r : results) r.run();
        }

        public Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /** Runs the looper and follows what the app asked the host to do, until nothing is left. */
        public void settle() {
            for (int round = 0; round < 50; round++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                boolean more = false;
                Application app = RuntimeEnvironment.getApplication();
                Intent s;
                while ((s = Shadows.shadowOf(app).getNextStartedService()) != null) {
                    startService(s);
                    more = true;
                }
                for (Service sv : new ArrayList<>(services)) {
                    if (Shadows.shadowOf(sv).isStoppedBySelf()) { // the system ends a service that stopped itself
                        services.remove(sv);
                        sv.onDestroy();
                        more = true;
                    }
                }
                // Each start is recorded twice (with and without its request code), and both lists pop the newest
                // first: drain them and start in the order the app asked.
                List<Intent> intents = new ArrayList<>();
                List<Integer> codes = new ArrayList<>();
                ShadowActivity.IntentForResult r;
                while (lastActivity != null && (r = Shadows.shadowOf(lastActivity).getNextStartedActivityForResult()) != null) {
                    intents.add(0, r.intent);
                    codes.add(0, r.requestCode);
                }
                Intent plain;
                while ((plain = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                    if (lastActivity == null) {
                        intents.add(0, plain);
                        codes.add(0, -1);
                    }
                }
                for (int k = 0; k < intents.size(); k++) {
                    Intent next = intents.get(k);
                    if (next.getComponent() != null && isOwn(next)) {
                        start(next, codes.get(k));
                        more = true;
                    }
                    if (next.getComponent() == null && answerCapture(next, codes.get(k))) more = true;
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> c = stack.get(i);
                    if (c.get().isFinishing()) {
                        Activity gone = c.get();
                        int code = requestCodes.get(i);
                        stack.remove(i);
                        requestCodes.remove(i);
                        if (stopped.remove(c)) c.destroy();
                        else c.pause().stop().destroy();
                        holdResult(gone, code, i > 0 ? stack.get(i - 1).get() : null);
                        if (i > 0 && i == stack.size()) {
                            ActivityController<? extends Activity> under = stack.get(i - 1);
                            deliverResults(under.get());
                            if (stopped.remove(under)) under.restart().resume();
                        }
                        more = true;
                    }
                }
                if (!more) return;
            }
        }

        boolean isOwn(Intent i) {
            try {
                Class.forName(i.getComponent().getClassName());
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }

        @SuppressWarnings("unchecked")
        void startService(Intent intent) {
            ComponentName cn = intent.getComponent();
            if (cn == null) {
                android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
                if (ri == null) return;
                cn = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
            }
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(cn.getClassName());
                for (Service old : services) {
                    if (old.getClass() == cls) {
                        old.onStartCommand(intent, 0, 1);
                        return;
                    }
                }
                Service sv = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
                services.add(sv);
            } catch (ClassNotFoundException e) {
                System.out.println("no service class " + cn);
            }
        }

        public void waitMs(long ms) {
            long end = SystemClock.uptimeMillis() + ms;
            while (SystemClock.uptimeMillis() < end) {
                long step = Math.min(100, end - SystemClock.uptimeMillis());
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                fireDueAlarms();
                settle();
                try {
                    Thread.sleep(2);
                } catch (InterruptedException ignored) {
                }
            }
            settle();
        }

        /**
         * The alarm service's part for the wall clock: the app sets RTC alarms by the wall clock (real time here), and
         * Robolectric's AlarmManager fires alarms only by the host's elapsed-time clock.
         */
        void fireDueAlarms() {
            AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(Shadows.shadowOf(am).getScheduledAlarms())) {
                if (alarm.getType() <= AlarmManager.RTC && alarm.getTriggerAtMs() <= System.currentTimeMillis()) {
                    Shadows.shadowOf(am).fireAlarm(alarm);
                }
            }
        }

        /**
         * The window the user sees: of the top activity's windows (a dialog counts only while its activity is on top),
         * the newest shown dialog over the activity's own, and over that the newest popup shown from it.
         */
        public View root() {
            return window(false);
        }

        /** As root(); for keys, a popup that takes no focus lets them through to the window under it. */
        View window(boolean forKeys) {
            View shown = top().getWindow().getDecorView();
            List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
            for (View v : views) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if (lp.type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION && lp.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
                        && lp.token == top().getActivityToken() && v.isShown()) shown = v;
            }
            View parent = shown;
            for (View v : views) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                if (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                        && lp.token == parent.getWindowToken() && v.isShown()
                        && !(forKeys && (lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0)) shown = v;
            }
            return shown;
        }

        public View find(String idName) {
            int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
            View v = id == 0 ? null : findShown(root(), id);
            if (v == null && id != 0) v = root().findViewById(id);
            if (v == null && id != 0) v = top().findViewById(id);
            if (v == null) v = findText(root(), idName);
            if (v == null) throw new IllegalArgumentException("no view " + idName);
            return v;
        }

        View findShown(View v, int id) {
            if (v.getId() == id && v.isShown()) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = findShown(g.getChildAt(i), id);
                    if (f != null) return f;
                }
            }
            return null;
        }

        public View findText(View v, String text) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = findText(g.getChildAt(i), text);
                    if (f != null) return f;
                }
            }
            return null;
        }

        public void click(String idName) {
            View v = find(idName);
            if (v.isClickable()) {
                v.performClick();
            } else {
                View p = v;
                while (p.getParent() instanceof View && !p.isClickable() && !(p.getParent() instanceof android.widget.AdapterView)) {
                    p = (View) p.getParent();
                }
                if (p.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p.getParent();
                    int pos = list.getPositionForView(p);
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                } else {
                    p.performClick();
                }
            }
            settle();
        }

        /**
         * One slow drag of a finger over the list ID, resting before it lifts (no fling): down moves its content up to
         * its end (where a list loads more), up moves it down to its top and pulls on past it (where a list refreshes).
         */
        public void scroll(String idName, String way) {
            View list = find(idName);
            int dir = "down".equals(way) ? 1 : "up".equals(way) ? -1 : 0;
            if (dir == 0) throw new IllegalArgumentException("scroll ID down|up");
            View r = root();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f;
            float y = at[1] + Math.min(list.getHeight(), r.getHeight() - at[1]) / 2f;
            float step = -dir * 20 * list.getResources().getDisplayMetrics().density;
            long t = SystemClock.uptimeMillis();
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            int i = 0, pull = dir < 0 ? 10 : 0;
            while (++i <= 5 || list.canScrollVertically(dir) && i < 1000 || pull-- > 0) {
                y += step;
                r.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i + 1000, MotionEvent.ACTION_MOVE, x, y, 0));
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i + 1000, MotionEvent.ACTION_UP, x, y, 0));
            settle();
        }

        public void type(String idName, String text) {
            if ("@sms".equals(text)) text = smsInbox();
            ((TextView) find(idName)).setText(text);
            settle();
        }

        public void tap(float x, float y) {
            View r = root();
            long t = SystemClock.uptimeMillis();
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            settle();
        }

        public void back() {
            View w = window(true);
            Dialog d = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.getWindow() != null && shown.getWindow().getDecorView() == w) d = shown;
            }
            if (d != null) {
                d.onBackPressed();
            } else if (w != top().getWindow().getDecorView()) {
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            settle();
        }

        public String tree() {
            StringBuilder sb = new StringBuilder(top().getClass().getName()).append('\n');
            tree(root(), 0, sb);
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) sb.append("toast: ").append(toast).append('\n');
            return sb.toString();
        }

        void tree(View v, int depth, StringBuilder sb) {
            if (v.getVisibility() != View.VISIBLE) return;
            char[] pad = new char[depth * 2];
            Arrays.fill(pad, ' ');
            sb.append(pad).append(v.getClass().getSimpleName());
            if (v.getId() > 0) {
                try {
                    sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (Exception ignored) {
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
            sb.append('\n');
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, sb);
            }
        }

        public void shot(String file) throws Exception {
            View r = root();
            Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        public void startByName(String cls, List<String> extras) {
            Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), cls);
            for (String kv : extras) {
                String[] p = kv.split("=", 2);
                if (p[1].matches("-?\\d{1,9}")) i.putExtra(p[0], Integer.parseInt(p[1]));
                else if (p[1].matches("-?\\d+L")) i.putExtra(p[0], Long.parseLong(p[1].substring(0, p[1].length() - 1)));
                else i.putExtra(p[0], p[1]);
            }
            start(i, -1);
        }

        // ---- The phone's own parts: media store, gallery, camera, downloads, SMS inbox, notification shade, pushes ----

        /** The next camera or gallery that the app opens is left without a shot or a choice (the user backs out). */
        public boolean cancelNextCapture;
        private int baiduNotices;

        /** The phone as the app finds it: pictures in the media store, the public Downloads folder in external storage. */
        void installPhone() {
            try {
                DeviceImages.install();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                    android.os.Environment.getExternalStorageDirectory().toPath());
        }

        /**
         * The gallery answers a pick (ACTION_PICK, ACTION_GET_CONTENT) with the newest picture of the media store; the
         * camera (ACTION_IMAGE_CAPTURE) shoots a green picture into its EXTRA_OUTPUT. Both answer the screen on top, which
         * asked. False for any other intent.
         */
        boolean answerCapture(Intent intent, int requestCode) {
            String action = intent.getAction();
            boolean pick = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
            boolean camera = android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
            if (requestCode < 0 || !pick && !camera) return false;
            Intent data = null;
            int result = Activity.RESULT_CANCELED;
            try {
                if (!cancelNextCapture && pick) {
                    data = new Intent().setData(DeviceImages.newest());
                    result = Activity.RESULT_OK;
                } else if (!cancelNextCapture) {
                    android.net.Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                    if (output != null) DeviceImages.picture(DeviceImages.fileOf(output), android.graphics.Color.GREEN);
                    result = Activity.RESULT_OK;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            cancelNextCapture = false;
            Shadows.shadowOf(top()).callOnActivityResult(requestCode, result, data);
            return true;
        }

        /** The code of the last SMS that reached the phone (the server stand-in sends every SMS to it). */
        public String smsInbox() {
            server.ServerStore.SmsCode sms = server.TlvServer.current().getStore().lastSms();
            if (sms == null) throw new IllegalStateException("no SMS received");
            return String.valueOf(sms.code);
        }

        android.app.NotificationManager notificationManager() {
            return (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        }

        /** The notification shade: one line per posted notification, "N: title / text". */
        public String shade() {
            StringBuilder sb = new StringBuilder();
            android.service.notification.StatusBarNotification[] shown = notificationManager().getActiveNotifications();
            for (int i = 0; i < shown.length; i++) {
                android.os.Bundle extras = shown[i].getNotification().extras;
                CharSequence text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
                sb.append(i).append(": ").append(extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                        .append(text == null ? "" : " / " + text).append('\n');
            }
            return sb.length() == 0 ? "no notifications\n" : sb.toString();
        }

        /** The user taps notification N of the shade: its content intent is sent, and an auto-cancel one leaves the shade. */
        public void tapNotification(int n) throws Exception {
            android.service.notification.StatusBarNotification shown = notificationManager().getActiveNotifications()[n];
            shown.getNotification().contentIntent.send();
            if ((shown.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                notificationManager().cancel(shown.getTag(), shown.getId());
            }
            settle();
        }

        /**
         * The server's operator pushes a notice of this type to the user over the TLV link (PushUserInfoResp). The target
         * is what the notice leads to: a web address (the content of a web-page notice), or a number, the work's id and,
         * where a user has that id, the user it comes from (for 106 and 109, as the server sends them, the work's owner).
         * Returns the number of the user's sessions it went to.
         */
        public int pushNotice(long userId, int type, String target, String text) {
            server.TlvServer srv = server.TlvServer.current();
            com.fenberix.changke.net.protocol.notification.PushUserInfoResp notice =
                    new com.fenberix.changke.net.protocol.notification.PushUserInfoResp();
            notice.setType(type);
            notice.setTitle(text);
            notice.setContent(target.matches("\\d+") ? text : target);
            notice.setDate(System.currentTimeMillis() / 1000);
            if (target.matches("\\d+")) {
                notice.setResourceId(target);
                server.ServerStore.Media work = type == 106 || type == 109 ? srv.getStore().media(Long.parseLong(target)) : null;
                server.ServerStore.User from = srv.getStore().user(work != null ? work.userId : Long.parseLong(target));
                if (from != null) {
                    notice.setFenberixId(from.userId);
                    notice.setNickname(from.nickname);
                }
            }
            int sent = srv.push(userId, notice);
            settle();
            return sent;
        }

        /** The Baidu push service hands the app's receiver a pass-through message (its JSON text) as it arrives. */
        public void baiduMessage(String message) {
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(com.baidu.android.pushservice.PushConstants.ACTION_MESSAGE)
                    .setPackage(app.getPackageName()).putExtra(com.baidu.android.pushservice.PushConstants.EXTRA_PUSH_MESSAGE_STRING, message));
            settle();
        }

        /**
         * The Baidu push service shows a notification; tapping it in the shade hands the click, with its custom content
         * (JSON), to the app's receiver.
         */
        public void baiduNotice(String title, String customContent) {
            Application app = RuntimeEnvironment.getApplication();
            Intent click = new Intent(com.baidu.android.pushservice.PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK)
                    .setPackage(app.getPackageName())
                    .putExtra(com.baidu.android.pushservice.PushConstants.EXTRA_NOTIFICATION_TITLE, title)
                    .putExtra(com.baidu.android.pushservice.PushConstants.EXTRA_EXTRA, customContent);
            android.app.Notification n = new android.app.Notification.Builder(app).setSmallIcon(app.getApplicationInfo().icon)
                    .setContentTitle(title).setAutoCancel(true).setContentIntent(android.app.PendingIntent.getBroadcast(app,
                            ++baiduNotices, click, android.app.PendingIntent.FLAG_IMMUTABLE)).build();
            notificationManager().notify("baidu", baiduNotices, n);
            settle();
        }

        /**
         * The page's script calls a method of the JavaScript bridge that a WebView of the top window registered
         * ("NAME.METHOD"), with one argument (a boolean, a number or text) or none.
         */
        public void callBridge(String call, String arg) throws Exception {
            String[] p = call.split("\\.", 2);
            Object bridge = bridge(root(), p[0]);
            if (bridge == null) throw new IllegalArgumentException("no JavaScript bridge " + p[0]);
            for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(p[1]) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)
                        && types.length == (arg == null ? 0 : 1)) {
                    Object value = arg == null ? null : types[0] == boolean.class ? Boolean.valueOf(arg)
                            : types[0] == int.class ? Integer.valueOf(arg) : types[0] == long.class ? Long.valueOf(arg) : arg;
                    try {
                        m.invoke(bridge, arg == null ? new Object[0] : new Object[]{value});
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                    settle();
                    return;
                }
            }
            throw new IllegalArgumentException("no bridge method " + call);
        }

        Object bridge(View v, String name) {
            if (v instanceof android.webkit.WebView) {
                Object found = Shadows.shadowOf((android.webkit.WebView) v).getJavascriptInterface(name);
                if (found != null) return found;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    Object found = bridge(((ViewGroup) v).getChildAt(i), name);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }

    /**
     * The host's WebView (robolectric.properties registers it): it reports each load to the page's clients as a device's
     * WebView does when the page has come (started, then finished); it fetches and draws nothing.
     */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class Pages extends org.robolectric.shadows.ShadowWebView {
        public Pages() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    private static server.TlvServer servers;

    /** The servers run before the application is made, as they do for a phone: App.onCreate already talks to them. */
    @BeforeClass
    public static void startServers() throws Exception {
        servers = server.TlvServer.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void run() throws Exception {
        drive();
    }

    void drive() throws Exception {
        Host host = new Host();
        host.launch();
        host.settle();
        Iterator<String> cmds;
        String prop = System.getProperty("cmds");
        if (prop != null) {
            cmds = Arrays.asList(prop.split(";")).iterator();
        } else {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            List<String> lines = new ArrayList<>();
            cmds = new Iterator<String>() {
                String next;
                public boolean hasNext() {
                    if (next == null) {
                        System.out.print("> ");
                        System.out.flush();
                        try { next = in.readLine(); } catch (Exception e) { next = null; }
                    }
                    return next != null;
                }
                public String next() { String n = next; next = null; return n; }
            };
        }
        System.out.println("started: " + host.top().getClass().getName());
        while (cmds.hasNext()) {
            String line = cmds.next().trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tree": System.out.print(host.tree()); break;
                    case "click": host.click(w[1]); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                    case "scroll": host.scroll(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": host.back(); break;
                    case "wait": host.waitMs(Long.parseLong(w[1])); break;
                    case "shot": host.shot(w[1]); System.out.println("saved " + w[1]); break;
                    case "start": host.startByName(w[1], w.length > 2 ? Arrays.asList(w[2].split("\\s+")) : new ArrayList<String>()); break;
                    case "quit": return;
                    case "shade": if (w.length > 1) host.tapNotification(Integer.parseInt(w[1])); else System.out.print(host.shade()); break;
                    case "push": {
                        String[] p = line.split("\\s+", 5);
                        System.out.println("pushed to " + host.pushNotice(Long.parseLong(p[1]), Integer.parseInt(p[2]), p[3], p[4]) + " session(s)");
                        break;
                    }
                    case "baidu": {
                        String[] p = w[2].split("\\s+", 2);
                        if ("notice".equals(w[1])) host.baiduNotice(p[0], p[1]);
                        else host.baiduMessage(w[2]);
                        break;
                    }
                    case "js": host.callBridge(w[1], w.length > 2 ? w[2] : null); break;
                    case "camera": host.cancelNextCapture = "cancel".equals(w[1]); break;
                    default: System.out.println("commands: tree, click ID, type ID TEXT, tap X Y, scroll ID down|up, back, wait MS, shot FILE.png, start CLASS [k=v...], quit");
                        System.out.println("phone: type ID @sms, camera cancel|ok, shade [N], push USER TYPE TARGET TEXT, baidu message JSON, baidu notice TITLE JSON, js NAME.METHOD [ARG]");
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            if (host.top() == null) { System.out.println("app closed"); return; }
            System.out.println("top: " + host.top().getClass().getName());
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }
}
