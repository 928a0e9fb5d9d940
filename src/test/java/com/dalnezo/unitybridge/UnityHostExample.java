/*
 * Starts the manifest's launcher activity under Robolectric, then makes each call entry on it by
 * reflection: each entry becomes a name and typed arguments, the public method with exactly those
 * parameter types is invoked, and queued main-thread work runs before the next entry.
 */
package com.dalnezo.unitybridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity game's part: Android starts the manifest's launcher activity, then each call of
 * -Dunity.calls (separated by ';') is made as AndroidJavaObject.Call makes it: a method name, then
 * arguments, "quoted" as a String and a bare number as an int.
 * mvn -q test -Dtest=UnityHostExample '-Dunity.calls=ShowChannelAds "1";ShowChannelAds "8";OnExit'
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private static final String DEFAULT_CALLS =
            "ShowChannelAds \"1\";ShowChannelAds \"2\";ShowChannelAds \"8\";getApkPackageName;OnExit";

    @Test
    public void run() throws Exception {
        // Sends Log output to stdout, so it appears between the printed calls.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The app must declare a launcher activity; otherwise this is null and the next line
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // A ';' inside quotes still splits the entry, so String arguments cannot contain one.
        for (String call : System.getProperty("unity.calls", DEFAULT_CALLS).split(";")) {
            List<Object> args = new ArrayList<>();
            List<Class<?>> types = new ArrayList<>();
            // Group 1 takes quoted text without its quotes, group 2 any other non-space run:
            // ShowChannelAds "8" gives ShowChannelAds, then the String 8.
            Matcher token = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(call);
            String name = null;
            while (token.find()) {
                if (name == null) {
                    name = token.group(2);
                } else if (token.group(1) != null) {
                    args.add(token.group(1));
                    types.add(String.class);
                } else {
                    // Bare tokens must be ints; 1.5 throws NumberFormatException and ends the
                    // test.
                    args.add(Integer.parseInt(token.group(2)));
                    types.add(int.class);
                }
            }
            if (name == null) {
                continue;
            }
            // Types must match exactly: a bare number never finds a long or Integer parameter.
            Method method = launcher.getMethod(name, types.toArray(new Class<?>[0]));
            System.out.println("Unity calls " + call.trim());
            Object result = method.invoke(activity, args.toArray());
            // Runs work posted to the main thread, so its effects come before the next call.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println(name + " returned " + result);
            }
        }
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
