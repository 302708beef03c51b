/* Stand-in for the hitomi ActivitySwitcher library (served by no registry): the card animation is not reproduced.
   It keeps the started activities; showSwitch goes back by finishing the top one, finishSwitch finishes the given one. */
package com.hitomi.aslibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class ActivitySwitcher {
    private static final ActivitySwitcher INSTANCE = new ActivitySwitcher();
    private final List<Activity> activities = new ArrayList<>();
    private boolean registered;

    public static ActivitySwitcher getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public void showSwitch() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }

    public void finishSwitch(Activity activity) {
        activity.finish();
    }

    public void processTouchEvent(MotionEvent event) {
    }
}
