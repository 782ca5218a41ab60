package app.common.util.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's live activities so that log out can finish them all at once. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun register(app: Application) = app.registerActivityLifecycleCallbacks(this)

    /** Finishes every live activity; one started just before is not created yet and stays. */
    fun finishAll() = activities.toList().forEach { it.finish() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
    override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
