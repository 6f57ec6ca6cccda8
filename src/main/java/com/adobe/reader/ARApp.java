/*
 * Holds process-wide static state: the injected DeviceUtils and BitmapPool, plus a context and an
 * ARBitmapPool set by init. Injection must finish before init, because init wraps whatever pool is
 * injected at that moment, and close later clears that wrapper. The memory helpers reach
 * ActivityManager through getAppContext, so they depend on init having stored a context.
 * getMaxHeapLimit caches its result in a static field, and the device checks read Build values
 * directly.
 */
package com.adobe.reader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import com.ixvevo.android.vauxhall.foliomodel.Dimension;
import com.ixvevo.android.vauxhall.image.BitmapPool;
import com.ixvevo.android.vauxhall.utils.DeviceUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Application related convenience functions.
 */
public class ARApp {

    private static final String TAG = "ARApp";

    @SuppressWarnings("UnusedDeclaration")
    @Inject
    static DeviceUtils _deviceUtils;

    @SuppressWarnings("UnusedDeclaration")
    @Inject
    static BitmapPool _bitmapPool;

    private static ARBitmapPool _arBitmapPool = null;

    private static Context _context = null;

    public static void init(Context context) {
        _context = context;
        // The wrapper captures _bitmapPool as it is now, so injection has to happen before this
        // call.
        _arBitmapPool = new ARBitmapPool(_bitmapPool);
    }

    public static void close() {
        // Requires a prior init, because _arBitmapPool starts as null.
        _arBitmapPool.clear();

        _context = null;
    }

    public static final Context getAppContext() {
        Context context = null;
        if (_context == null) {
            Log.e(TAG, "NULL context");
        } else {
            // Callers get the application context derived from the stored context, not the stored
            // context itself.
            context = _context.getApplicationContext();
        }

        return context;
    }

    public static boolean checkAndUpdateFirstLaunch() {
        return false;
    }

    public static int getCurrentMemoryUsage() {
        int memUsage = 0;

        int pid = android.os.Process.myPid();

        int pids[] = new int[1];
        pids[0] = pid;

        // With no context stored, getAppContext returns null and this call fails, so init must
        // come first.
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(pids);

        // From API 14 only the Dalvik PSS counts; earlier builds use total PSS minus native PSS,
        // so a total of 30000 and a native of 8000 give 22000.
        if (ARApp.runningOnICSOrAbove()) {
            memUsage = memoryInfo[0].dalvikPss;
        } else {
            memUsage = memoryInfo[0].getTotalPss() - memoryInfo[0].nativePss;
        }

        Log.d("ARApp.getCurrentMemoryUsage", "memUsage = " + memUsage + "  dalvikPss = " + memoryInfo[0].dalvikPss +
                "  otherPss = " + memoryInfo[0].otherPss + "  nativePss = " + memoryInfo[0].nativePss +
                "  totalPss = " + memoryInfo[0].getTotalPss());

        return memUsage;
    }

    private static final int HONEYCOMB = 11;

    public static boolean runningOnHoneycombOrAbove() {
        return Build.VERSION.SDK_INT >= HONEYCOMB;
    }

    private static final String NEXUS_7 = "Nexus 7";

    public static boolean isNexus7() {
        return Build.MODEL.equalsIgnoreCase(NEXUS_7);
    }

    private static final double POST_HONEYCOMB_MAX_HEAP_LIMIT = 0.8;
    private static final double PRE_HONEYCOMB_MAX_HEAP_LIMIT = 0.7;

    private static double sMaxHeapLimit = 0;

    // Computed once: a fraction of the memory class, in kilobytes.
    public static double getMaxHeapLimit() {
        // Zero marks the cache as unset, so the computation and its log line happen on the first
        // call only.
        if (sMaxHeapLimit == 0) {
            int originalHeapLimit = getMemoryClass();

            // With a memory class of 64, API 11 and above give 64 * 1024 * 0.8 = 52428.8, while
            // older builds give 64 * 1024 * 0.7 = 45875.2.
            if (runningOnHoneycombOrAbove()) {
                sMaxHeapLimit = originalHeapLimit * 1024 * POST_HONEYCOMB_MAX_HEAP_LIMIT;
            } else {
                sMaxHeapLimit = originalHeapLimit * 1024 * PRE_HONEYCOMB_MAX_HEAP_LIMIT;
            }

            Log.d("MemoryLog ARApp.getMaxHeapLimit", "Actual heap limit = " + originalHeapLimit +
                    "  maxHeapLimit = " + sMaxHeapLimit +
                    "  API level = " + Build.VERSION.SDK_INT);
        }

        return sMaxHeapLimit;
    }

    // Uses the large memory class via reflection where available, else the normal memory class.
    private static int getMemoryClass() {
        final ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        int memoryClass = activityManager.getMemoryClass();

        int largeMemoryClass = memoryClass;
        // The lookup is tried only from API 11 upward, so older builds always keep the normal
        // memory class.
        if (runningOnHoneycombOrAbove()) {
            try {
                Method largeMethod = ActivityManager.class.getMethod("getLargeMemoryClass");
                // Only a successful invoke replaces the fallback value that was set just above.
                largeMemoryClass = (Integer) largeMethod.invoke(activityManager);
            } catch (NoSuchMethodException e) {
                // ignore - stay with the memory class
            } catch (IllegalArgumentException e) {
                // ignore - stay with the memory class
            } catch (IllegalAccessException e) {
                // ignore - stay with the memory class
            } catch (InvocationTargetException e) {
                // ignore - stay with the memory class
            }
        }

        Log.d("MemoryLog ARApp.getMemoryClass", "Memory class = " + memoryClass + "  Large memory class = " + largeMemoryClass);

        // Both values are logged, but only the large class, or its fallback, feeds
        // getMaxHeapLimit.
        return largeMemoryClass;
    }

    private static final int ICE_CREAM_SANDWICH = 14;

    public static boolean runningOnICSOrAbove() {
        return Build.VERSION.SDK_INT >= ICE_CREAM_SANDWICH;
    }

    public static void setViewModePreference(int viewMode) {
        //TODO
    }

    public static int getViewModePreference() {
        //TODO
        return 2;
    }

    public static void setNightModePreference(boolean nightMode) {
        //TODO
    }

    public static boolean getNightModePreference() {
        //TODO
        return false;
    }

    public static ARBitmapPool getBitmapPool() {
        // This stays null until init has run, and close clears its contents but keeps the
        // reference.
        return _arBitmapPool;
    }

    public static Dimension getDeviceScreenDimension() {
        // This depends on static injection having set _deviceUtils before the first call.
        return _deviceUtils.getUsableScreenDimensions();
    }
}
