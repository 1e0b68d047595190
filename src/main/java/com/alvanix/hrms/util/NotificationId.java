package com.alvanix.hrms.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for push notifications. Each call gives a new one, so a notification does not replace an
 * earlier one still shown. The count starts from the current time in seconds, so ids given after
 * a restart of the app do not repeat earlier ones.
 */
public class NotificationId {

    private static final AtomicInteger lastId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public static int getID() {
        return lastId.incrementAndGet();
    }
}
