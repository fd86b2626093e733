package me.talvatro.yunshu.api.body;

/**
 * A page request; extends BaseBody, so the session's user_id goes along.
 */
public class PageBody extends BaseBody {
    private String page;

    public PageBody(String page) {
        this.page = page;
    }
}
