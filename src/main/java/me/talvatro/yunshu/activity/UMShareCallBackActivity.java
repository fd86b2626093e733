/*
 * Passes every activity result first to the superclass and then to UMShareAPI for this context.
 */
package me.talvatro.yunshu.activity;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

public class UMShareCallBackActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
