package com.rennovio.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.other.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small steps shared by the account and personal tests. */
final class Steps {
    private Steps() {
    }

    /** The app's store; a JVM-wide singleton, so tests clear it before and after. */
    static SpStorage sp() {
        return SpStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores a logged-in user as LoginActivity does after command 4. */
    static void loginAs(String account, String pwd, String status) {
        User user = new User();
        user.setAccount(account);
        user.setPassword(pwd);
        user.setStatus(status);
        user.setCookies("NEWSSID=t");
        user.setLogin(true);
        sp().saveUser(user);
    }

    /** Clicks a view and lets the main looper run (ButterKnife re-enables clicks by a post). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root of the given class showing the given text (for views without ids). */
    static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A phone number no other test uses: 1 and ten digits. */
    static String uniquePhone() {
        return "1" + String.format("%010d", System.nanoTime() % 10000000000L);
    }
}
