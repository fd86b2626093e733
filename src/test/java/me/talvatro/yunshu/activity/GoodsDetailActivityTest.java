package me.talvatro.yunshu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.meiqia.meiqiasdk.StandInChatActivity;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.fragment.GoodsDetailImgsFragment;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.cart.Carts;
import me.talvatro.yunshu.model.goods.Goods;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;

/** J19: goods detail - info, photos, feature and quantity, add to cart, buy now, chat, cart. */
public class GoodsDetailActivityTest extends BackendTest {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The feature dialog on screen now. */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        assertEquals(2, ((ViewGroup) photos.getChildAt(1)).getChildCount());
        CatalogueUi.currentPage((ViewPager) photos.getChildAt(0)).performClick();
        Intent gallery = shadowOf(goods).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList(server.baseUrl() + "img/goods-501-1.png", server.baseUrl() + "img/goods-501-2.png"),
                gallery.getStringArrayListExtra("images"));
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailImgsFragment) {
                assertEquals(2, ((ListView) f.getView().findViewById(R.id.listview)).getAdapter().getCount());
            }
        }

        // choose: tapping the chosen colour again unchooses it; then 红色 x2
        CatalogueUi.tap(screen.findViewById(R.id.rl_feature));
        waitFor(() -> CatalogueUi.withText(dialog(), "红色") != null);
        CatalogueUi.tap(CatalogueUi.withText(dialog(), "蓝色"));
        CatalogueUi.tap(CatalogueUi.withText(dialog(), "蓝色"));
        CatalogueUi.tap(dialog().findViewById(R.id.accpet));
        assertEquals("请先选择颜色属性", lastToast());
        CatalogueUi.tap(CatalogueUi.withText(dialog(), "红色"));
        ViewGroup count = (ViewGroup) dialog().findViewById(R.id.add_sub);
        CatalogueUi.tap(count.findViewWithTag("+"));
        CatalogueUi.tap(dialog().findViewById(R.id.accpet));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已选：红色  x2", text(screen, R.id.tv_feature));

        CatalogueUi.tap(screen.findViewById(R.id.add));
        waitFor(() -> "添加成功".equals(lastToast()));
        Carts carts = ApiClient.getRetrofit().create(ShoppingApi.class).getCartList(new PageBody("1")).execute().body().data;
        Cart line = carts.getCarts().get(0);
        assertEquals(Arrays.asList(1, 501, "红色", 2), Arrays.<Object>asList(line.getType(), line.getRelationId(), line.getColor(), line.getNumber()));

        CatalogueUi.tap(screen.findViewById(R.id.buy));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(goods).peekNextStartedActivity() != null;
        });
        Intent confirm = shadowOf(goods).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        OrderDetail order = ApiClient.getRetrofit().create(OrderApi.class)
                .getDetail(confirm.getStringExtra("extra_trade_number")).execute().body().data;
        Goods bought = order.getOrder().getGoods().getDatas().get(0);
        assertEquals(Arrays.asList("云书定制笔记本", "红色", 2), Arrays.<Object>asList(bought.getName(), bought.getFeature(), bought.getNum()));

        CatalogueUi.tap(screen.findViewById(R.id.tel));
        assertEquals(StandInChatActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        CatalogueUi.tap(screen.findViewById(R.id.cart));
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
    }
}
