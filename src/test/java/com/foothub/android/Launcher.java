/*
 * Lets a person or script drive the app by hand, outside the test suite. main starts the StandIn
 * backend, runs Session through JUnitCore so that Robolectric builds its Android environment, then
 * stops the backend and exits with the run's result. Session.run grants permissions, starts
 * MainActivity and reads standard input one line at a time, handing each command to a helper.
 * Helpers find a view by its resource id name or its visible text, print every visible text, or
 * draw the window to a PNG file. After each command the main looper runs 500 ms ahead; a failed
 * command is printed and reading goes on.
 */
package com.foothub.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationBarView;
import com.lanlador.cleansheet.ui.MainActivity;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the backend stand-in and the app (MainActivity under Robolectric) and reads commands on
 * standard input: tap ID|TEXT, type ID TEXT, back, text, wait MS, shot FILE, otp MOBILE, quit.
 */
public class Launcher {
    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, which reads this property when it
        // picks the Android jars it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Object backend = StandIn.start();
        // Session has to run under the Robolectric runner, because that runner provides the
        // shadows, resources and main looper. This call blocks until quit or the end of input.
        Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.out.println("launcher failed: " + f.getTrace()));
        StandIn.stop(backend);
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves non-daemon threads running
    }

    /**
     * NATIVE graphics makes Bitmap and Canvas draw real pixels, so shot saves an actual image of
     * the screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Session {
        /**
         * Set once by run and read by every helper below.
         */
        Activity a;

        @Test
        public void run() throws Exception {
            Host.install();
            a = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle(2000);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // The split makes at most three words, so the text given to type keeps its spaces:
                // "type editText Mina Friends" gives type, editText and "Mina Friends". A blank
                // line trims to "", which splits to one empty word and is skipped.
                String[] w = line.trim().split("\\s+", 3);
                if (w[0].isEmpty() || w[0].startsWith("#")) continue;
                System.out.println("> " + line.trim());
                try {
                    switch (w[0]) {
                        // Everything after "tap " is passed on, so a label with spaces, such as
                        // "tap Join league", is matched whole.
                        case "tap": tap(line.trim().substring(4)); break;
                        // With no third word the field is set to "", which clears it.
                        case "type": ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                        case "back": a.onBackPressed(); break;
                        case "text": text(a.getWindow().getDecorView()); break;
                        case "wait": idle(Long.parseLong(w[1])); break;
                        // A relative path resolves against the process's working directory.
                        case "shot": shot(w.length > 1 ? w[1] : "target/shot.png"); break;
                        case "otp": System.out.println("code " + StandIn.lastOtp(w[1])); break;
                        // Returning ends the test normally, so main exits with status 0.
                        case "quit": return;
                        default: System.out.println("? tap ID|TEXT, type ID TEXT, back, text, wait MS, shot FILE, otp MOBILE, quit");
                    }
                    // Lets the command's effects, such as a navigation or a network reply, settle
                    // before the next line is read.
                    idle(500);
                } catch (Exception e) {
                    // Covers an unknown view, a bad number or a missing word. The loop goes on
                    // with the next line.
                    System.out.println("error: " + e);
                }
            }
        }

        /** Lets the app's background calls finish and runs the main looper up to ms ahead. */
        void idle(long ms) throws InterruptedException {
            // Each step moves the looper's clock 100 ms but sleeps only 20 ms, which gives
            // background threads time to post results. ms is rounded up to whole steps: 250 runs
            // three steps, 300 ms of looper time.
            for (long t = 0; t < ms; t += 100) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }

        View view(String name) {
            // getIdentifier returns 0 for an unknown name, which leaves v null and ends in the
            // exception below.
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            View v = id == 0 ? null : a.getWindow().getDecorView().findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view " + name);
            return v;
        }

        void tap(String name) {
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            // A name that is not an id is looked up as the exact text of a shown TextView.
            View v = id == 0 ? byText(a.getWindow().getDecorView(), name) : a.getWindow().getDecorView().findViewById(id);
            // performClick returns false when the view has no listener. That is reported, not
            // thrown.
            if (v != null) { System.out.println(v.performClick() ? "tapped " + name : "no click handler on " + name); return; }
            NavigationBarView nav = find(a.getWindow().getDecorView(), NavigationBarView.class);
            // Bottom navigation entries are menu items, not views. A name whose id matches only a
            // menu item is selected through the bar.
            if (nav != null && nav.getMenu().findItem(id) != null) { nav.setSelectedItemId(id); System.out.println("selected " + name); return; }
            throw new IllegalArgumentException("no view or menu item " + name);
        }

        static View byText(View v, String text) {
            // Depth-first and parent before children, so the first shown match wins.
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
            return null;
        }

        static <T> T find(View v, Class<T> c) {
            // The root itself is tested first, then each child in order.
            if (c.isInstance(v)) return c.cast(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
            return null;
        }

        void text(View v) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                // A TextView without an id is printed with "-".
                String id = v.getId() == View.NO_ID ? "-" : a.getResources().getResourceEntryName(v.getId());
                System.out.println(id + ": " + ((TextView) v).getText());
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text(((ViewGroup) v).getChildAt(i));
        }

        void shot(String file) throws Exception {
            View d = a.getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(b));
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            try (FileOutputStream o = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            System.out.println("saved " + file + " " + b.getWidth() + "x" + b.getHeight());
        }
    }
}
