/*
 * Pays an order that carries an address and a remark, then opens the pay-success page on its trade
 * number. It checks the receiver, phone, address and remark lines once they have loaded, and the
 * targets of the page's two buttons. The address line joins the three address parts given to
 * addAddress with no separators.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.ShopRequests.addAddress;
import static me.talvatro.yunshu.testing.ShopRequests.buildOrder;
import static me.talvatro.yunshu.testing.ShopRequests.payFromBalance;
import static me.talvatro.yunshu.testing.ShopRequests.remark;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J25: the pay success page shows receiver, address and remark; it leads to the order and home. */
public class PaySuccessActivityTest extends BackendTest {

    @Test
    public void showsTheReceiverAndLeadsToTheOrderAndHome() throws Exception {
        signIn("50.00", 0);
        addAddress("张三", "13800001111", 101, "浙江大学", 1011, "紫金港校区", "蓝田1舍101", true);
        String tradeNo = buildOrder("bookOnly", "1010", null, null);
        remark(tradeNo, "放门卫室");
        payFromBalance(tradeNo);

        Intent intent = new Intent(context, PaySuccessActivity.class).putExtra("extra_trade_number", tradeNo);
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // The receiver line fills only after the order loads, so the other lines are read after
        // this wait.
        waitFor(() -> "收货人：张三".equals(text(page.findViewById(R.id.tv_name))));
        assertEquals("订单编号：" + tradeNo, text(page.findViewById(R.id.tv_trade_number)));
        assertEquals("联系电话：13800001111", text(page.findViewById(R.id.tv_phone)));
        assertEquals("收货地址：浙江大学紫金港校区蓝田1舍101", text(page.findViewById(R.id.tv_address)));
        assertEquals("备注：放门卫室", text(page.findViewById(R.id.tv_message)));

        tap(page.findViewById(R.id.detail));
        assertEquals(tradeNo, started(page, OrderDetailActivity.class).getStringExtra("extra_trade_number"));

        tap(page.findViewById(R.id.back));
        // The default of -1 makes this check fail unless the home screen is explicitly asked for
        // tab 0.
        assertEquals(0, started(page, MainActivity.class).getIntExtra("extra_to_tab", -1));
    }
}
