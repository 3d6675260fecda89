// Stand-in for Firebase Cloud Messaging's message (a push service, not rebuilt here): a data carrier.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** A null body makes a data-only message, without a notification. */
    public RemoteMessage(Map<String, String> data, String body) {
        this.data = data;
        notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
