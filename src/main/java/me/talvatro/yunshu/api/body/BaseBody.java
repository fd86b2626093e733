/*
 * Base for request bodies that carry the signed-in user's id.
 */
package me.talvatro.yunshu.api.body;

import me.talvatro.yunshu.application.AppManager;

public class BaseBody {
    public String user_id;

    public BaseBody() {
        // Read once here, so a later sign-in does not change the id held by an existing body.
        user_id = AppManager.getInstance().getSignedInUserId();
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
