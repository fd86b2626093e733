/*
 * Exercises the goods detail screen for goods 501, 502 and 504: loaded info and photos, the
 * colour-and-count dialog, adding to the cart, buying, the chat and cart shortcuts, and
 * recreation. Choices are made in the feature dialog, which dialog() fetches and checks is still
 * showing before each use. The confirmed choice is echoed in the screen's feature label and
 * carried into the cart line or order the server records.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.currentPage;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.waitForStarted;
import static me.talvatro.yunshu.testing.Screens.withText;
import static me.talvatro.yunshu.testing.ShopRequests.cartLines;
import static me.talvatro.yunshu.testing.ShopRequests.orderDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.meiqia.meiqiasdk.StandInChatActivity;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.GoodsDetailImgsFragment;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.goods.Goods;
import me.talvatro.yunshu.testing.BackendTest;

/** J19: goods detail - info, photos, feature and quantity, add to cart, buy now, chat, cart. */
public class GoodsDetailActivityTest extends BackendTest {

    /** The feature dialog on screen now. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test at once if the latest dialog has already closed, so no tap reaches a
        // dismissed window.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void chosenFeatureAndCountGoIntoTheCartAndAnOrder() throws Exception {
        signIn();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("extra_id", 501)).setup().get();
        View screen = goods.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_name).length() > 0);
        assertEquals("云书定制笔记本", text(screen, R.id.tv_name));
        assertEquals("¥12.00", text(screen, R.id.tv_marketPrice));
        ViewGroup photos = (ViewGroup) screen.findViewById(R.id.viewpager);
        // Child 1 of the photo view holds one dot per photo: two photos.
        assertEquals(2, ((ViewGroup) photos.getChildAt(1)).getChildCount());
        currentPage((ViewPager) photos.getChildAt(0)).performClick();
        Intent gallery = started(goods, PhotoViewActivity.class);
        assertEquals(Arrays.asList(server.baseUrl() + "img/goods-501-1.png", server.baseUrl() + "img/goods-501-2.png"),
                gallery.getStringArrayListExtra("images"));
        // Only GoodsDetailImgsFragment instances are checked, and each must list the two detail
        // images.
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailImgsFragment) {
                assertEquals(2, ((ListView) f.getView().findViewById(R.id.listview)).getAdapter().getCount());
            }
        }

        // choose: tapping the chosen colour again unchooses it; then 红色 x2
        tap(screen.findViewById(R.id.rl_feature));
        waitFor(() -> withText(dialog(), "红色") != null);
        tap(withText(dialog(), "蓝色"));
        // A second tap on the chosen colour unselects it, so the confirm that follows is refused
        // with a toast.
        tap(withText(dialog(), "蓝色"));
        tap(dialog().findViewById(R.id.accpet));
        assertEquals("请先选择颜色属性", lastToast());
        tap(withText(dialog(), "红色"));
        ViewGroup count = (ViewGroup) dialog().findViewById(R.id.add_sub);
        // The stepper starts at 1, and one tap on its "+" child makes the count 2.
        tap(count.findViewWithTag("+"));
        tap(dialog().findViewById(R.id.accpet));
        // A valid confirm closes the dialog and writes the colour and count into the screen's
        // label.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已选：红色  x2", text(screen, R.id.tv_feature));

        tap(screen.findViewById(R.id.add));
        waitForToast("添加成功");
        Cart line = cartLines().get(0);
        // The cart line stores type 1, the goods id as relation id, the colour and the count.
        assertEquals(Arrays.asList(1, 501, "红色", 2), Arrays.<Object>asList(line.getType(), line.getRelationId(), line.getColor(), line.getNumber()));

        tap(screen.findViewById(R.id.buy));
        Intent confirm = waitForStarted(goods, OrderConfirmActivity.class);
        // The order the server built from buying now holds the same name, feature and count.
        Goods bought = orderDetail(confirm.getStringExtra("extra_trade_number")).getGoods().getDatas().get(0);
        assertEquals(Arrays.asList("云书定制笔记本", "红色", 2), Arrays.<Object>asList(bought.getName(), bought.getFeature(), bought.getNum()));

        tap(screen.findViewById(R.id.tel));
        started(goods, StandInChatActivity.class);
        tap(screen.findViewById(R.id.cart));
        started(goods, ShoppingCartActivity.class);
    }

    /** A count picked before a colour change is reset with the stepper, in the cart too. */
    @Test
    public void aColourChangeResetsTheCountThatGoesIntoTheCart() {
        signIn();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("extra_id", 502)).setup().get();
        View screen = goods.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_name).length() > 0);
        tap(screen.findViewById(R.id.rl_feature));
        waitFor(() -> withText(dialog(), "黑色") != null);
        tap(withText(dialog(), "黑色"));
        ViewGroup count = (ViewGroup) dialog().findViewById(R.id.add_sub);
        tap(count.findViewWithTag("+"));
        // Switching colour resets the count to 1, so the earlier 2 is lost in the label and in the
        // cart line.
        tap(withText(dialog(), "灰色"));
        tap(dialog().findViewById(R.id.accpet));
        assertEquals("已选：灰色  x1", text(screen, R.id.tv_feature));
        tap(screen.findViewById(R.id.add));
        waitForToast("添加成功");
        assertEquals(Arrays.asList("灰色", 1), Arrays.<Object>asList(cartLines().get(0).getColor(), cartLines().get(0).getNumber()));
    }

    /** Recreated (a rotation), the screen fills the detail page it shows. */
    @Test
    public void recreatedScreenShowsTheGoods() {
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("extra_id", 504)).setup().recreate();
        // After recreation, the new activity must load goods 504 on its own.
        waitFor(() -> "中性笔套装".equals(text(controller.get(), R.id.tv_name)));
    }
}
