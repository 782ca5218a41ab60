/*
 * Wraps the default greenrobot EventBus. register and unregister pass straight through to it.
 * postIfSubscribed hands an event to the bus only when EventBus reports a subscriber for the
 * event's class.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class EventBusHelper {

    public static final EventBusHelper instance = new EventBusHelper();


    public final void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public final void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public final void postIfSubscribed(@NotNull Object event) {
        Intrinsics.checkNotNullParameter(event, "obj");
        // When no subscriber is found for the event's class, the event is dropped silently, and
        // EventBus is never asked to post it.
        if (EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
            EventBus.getDefault().post(event);
        }
    }
}
