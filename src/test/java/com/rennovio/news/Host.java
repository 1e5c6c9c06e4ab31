package com.rennovio.news;

import android.provider.Settings;

import com.rennovio.news.cache.CacheSpStorage;
import com.rennovio.news.cache.SpStorage;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import server.NewsServer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The host's side for the tests and the start: the stub server, the proxy setting and the device id. */
public final class Host {
    private static NewsServer server;

    private Host() {
    }

    /**
     * Starts the stub news server once per JVM, points the JVM proxy at it and gives the device a new id, so
     * that each test is a new device to the server (follows are kept per device). It also drops what a new
     * process would not carry over from an earlier test in this JVM: the stores (SpStorage keeps the device id),
     * EventBus with the screens of earlier tests, and ButterKnife's click debounce left off by a test that ended
     * before the task that sets it again.
     */
    public static NewsServer start() {
        if (server == null) {
            try {
                server = NewsServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        set(SpStorage.class, "mSpStorage", null);
        set(CacheSpStorage.class, "mSpStorage", null);
        set(EventBus.class, "defaultInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the steps with the network down: the proxy points at a closed port, then back at the stub. */
    public static void offline(Runnable steps) {
        System.setProperty("http.proxyPort", "1");
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    /** Runs the main looper, in short real sleeps, until the condition holds or 10 s have passed. */
    public static boolean waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) return true;
                Thread.sleep(20);
            }
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass on the main looper (simulated and real) for the given time. */
    public static void idle(Duration duration) {
        long steps = Math.max(1, duration.toMillis() / 50);
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of every row of a list: each row is made and bound by the list's own adapter. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                try {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                } catch (IllegalStateException attachedHeader) {
                    continue;
                }
                adapter.bindViewHolder(holder, i);
            }
            out.add(String.join(" | ", texts(holder.itemView)));
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            out.addAll(rows((RecyclerView) view));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
