// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): triggers the app fires by hand.
package com.google.firebase.inappmessaging.internal;

public class ProgramaticContextualTriggers {
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void triggerEvent(String eventName) {
        if (listener != null) {
            listener.onEventTrigger(eventName);
        }
    }

    public interface Listener {
        void onEventTrigger(String trigger);
    }
}
