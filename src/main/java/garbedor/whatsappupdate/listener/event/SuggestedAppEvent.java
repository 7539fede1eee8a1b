/*
 * Posts an empty marker event on the default EventBus; subscribers react to its type alone.
 */
package garbedor.whatsappupdate.listener.event;

import org.greenrobot.eventbus.EventBus;

public class SuggestedAppEvent {

    public static void post() {
        EventBus.getDefault().post(new SuggestedAppEvent());
    }
}
