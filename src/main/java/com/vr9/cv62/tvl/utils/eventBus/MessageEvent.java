package com.vr9.cv62.tvl.utils.eventBus;

/**
 * 2 stop reminders, 3 restart reminders, 4 saved voices changed, 5 sound effect picked (obj is its
 * index).
 */
public class MessageEvent {
    private final int message;
    private final Object obj;

    public MessageEvent(int message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public int getMessage() {
        return message;
    }

    public Object getObj() {
        return obj;
    }
}
