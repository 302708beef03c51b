package com.lormemex.productdetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormemex.history.db.BrowseShareDatabase;
import com.lormemex.history.db.RecordDatabase;
import com.lormemex.history.db.ShareDbHelper;
import com.lormemex.history.db.ShareTemplateDb;
import com.lormemex.zsq.net.account.UserSession;
import com.lormemex.zzb.db.CollectDb;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import server.ReplacementServer;

/**
 * Each test against its own replacement server (free port, property zzb.server), signed out, with the static flags
 * and database singletons that an earlier test's screens leave set back. After the test it idles the main looper until no other thread runs
 * app code (a request, its reply handler, a cache or image task), an OkHttp call or an image load, and no Timer has a
 * task pending: the app's replies are posted to the main looper, and one that came after the test would be run (and
 * laid out) while Robolectric sets up the next test.
 */
public class ServerRule extends ExternalResource {
    private static final Map<String, Boolean> APP_CLASS = new ConcurrentHashMap<>();
    public ReplacementServer server;

    @Override
    protected void before() throws Exception {
        for (Class<?> db : new Class<?>[]{BrowseShareDatabase.class, ShareTemplateDb.class, RecordDatabase.class, ShareDbHelper.class, CollectDb.class}) {
            Field instance = db.getDeclaredField("instance"); // would still hold an earlier test's database
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Zhuye.running = true;
        Caotao.isActive = true;
        Liulanqi.foreground = false; // set by the browser's onCreate; the splash (SplashHandler) reads it
        Sousuo.history = null; // would still point at an earlier test's database
        UserSession.saveUser("");
        use(ReplacementServer.start(0));
    }

    /** Stops the running server (if any); next answers from now on. */
    public void use(ReplacementServer next) {
        if (server != null) server.stop();
        server = next;
        System.setProperty("zzb.server", server.baseUrl());
    }

    /** Serves from now on a copy of data.json whose "update" entry has these fields (name, value, name, value ...). */
    public void useUpdate(Object... fields) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        for (int i = 0; i < fields.length; i += 2) data.getJSONObject("update").put((String) fields[i], fields[i + 1]);
        use(ReplacementServer.start(0, Files.write(Files.createTempFile("data", ".json"), data.toString().getBytes(StandardCharsets.UTF_8))));
    }

    /** Idles the main looper until no thread runs app code or a request (at most 30 s); returns the one still busy, or null. */
    public String settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        String busy = "";
        for (long end = System.currentTimeMillis() + 30_000, quiet = 0; quiet < 3 && System.currentTimeMillis() < end; LockSupport.parkNanos(10_000_000)) {
            main.idle();
            busy = busyThread();
            quiet = busy == null && main.isIdle() ? quiet + 1 : 0;
        }
        return busy;
    }

    @Override
    protected void after() {
        String busy = settle();
        System.clearProperty("zzb.server");
        server.stop();
        if (busy != null) throw new AssertionError("still busy 30 s after the test: " + busy);
    }

    /** Another thread in a class of the app (src/main/java, stubs), an OkHttp call or Universal Image Loader, or an app Timer (new Timer()) waiting to run a task. */
    static String busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getKey() == Thread.currentThread() ? new StackTraceElement[0] : t.getValue()) {
                String c = f.getClassName();
                if (c.equals("okhttp3.RealCall$AsyncCall") || c.matches("com\\.nostra13\\.universalimageloader\\.core\\.[A-Z].*")
                        || t.getKey().getName().startsWith("Timer-") && t.getKey().getState() == Thread.State.TIMED_WAITING
                        || APP_CLASS.computeIfAbsent(c.replaceAll("\\$.*", "").replace('.', '/') + ".java",
                                src -> Files.exists(Paths.get("src/main/java", src)) || Files.exists(Paths.get("stubs", src)))) {
                    return t.getKey() + " " + Arrays.toString(t.getValue());
                }
            }
        }
        return null;
    }
}
