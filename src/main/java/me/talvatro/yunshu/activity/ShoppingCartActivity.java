/*
 * Shows the shopping-cart fragment full screen inside its own activity, and only for a logged-in
 * user. start redirects a logged-out user to the login screen with a toast. onCreate either reuses
 * a fragment that survived recreation or creates one, then turns on its back button and adds it
 * only if it is not attached yet.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.main.ShoppingCartFragment;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

public class ShoppingCartActivity extends BaseActivity {
    private ShoppingCartFragment cartFragment;

    /**
     * The login check happens before the Intent is built, so a logged-out caller never reaches
     * this activity through this helper.
     */
    public static void start(Context context) {
        if (SessionManager.isLoggedIn()) {
            Intent intent = new Intent(context, ShoppingCartActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    private void initFragment() {
        // A recreated screen gets its cart fragment back from the fragment manager.
        cartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (cartFragment == null) cartFragment = new ShoppingCartFragment();
    }

    /**
     * setBackVisible is called even on a restored fragment, and the isAdded check stops a second
     * copy from being added to R.id.content after recreation.
     */
    private void showFragment() {
        cartFragment.setBackVisible(true);
        if (!cartFragment.isAdded()) getSupportFragmentManager().beginTransaction().add(R.id.content, cartFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        // initFragment has to run first; showFragment assumes cartFragment is non-null.
        initFragment();
        showFragment();
    }
}
