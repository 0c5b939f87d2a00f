package com.google.firebase.messaging;

/**
 * Stand-in for a Firebase push message: its sender.
 */
public final class RemoteMessage {
    private final String from;

    /**
     * The real RemoteMessage wraps a Bundle.
     */
    public RemoteMessage(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
