package me.talvatro.yunshu.api.body;

/**
 * One analytics event: what happened and an optional extra value.
 */
public class EventBody {
    private String what;
    private String extra;

    public EventBody(String what, String extra) {
        this.what = what;
        this.extra = extra;
    }
}
