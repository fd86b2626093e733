/*
 * Exercises the balance screen, the points screen, withdrawal, exchange and the record list
 * against the test backend. The two long tests walk a signed-in user through real screens, waiting
 * on asynchronous loads and checking both the UI and the user record stored on the server. The
 * shorter tests give a single screen or RecordListAdapter fixed input and check each value it
 * derives. The umeng.WEIXIN.uid system property is set during the balance test and cleared after
 * every test. row skips the list's header views, so its indexes count records only.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.Slider;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.RecordListAdapter;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.BindBody;
import me.talvatro.yunshu.api.body.ScoreBody;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.model.user.Record;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;
import me.talvatro.yunshu.testing.Screens;

/** J37 balance and J38 points: the screens, the withdrawal checks, the exchange, the record rows. */
public class MoneyActivityTest extends BackendTest {

    /**
     * Runs after each test so that a uid set by one test is not seen by the next.
     */
    @After
    public void noWechat() {
        System.clearProperty("umeng.WEIXIN.uid");
    }

    private static View row(ListView rows, int item) {
        // the first row is the pull-to-refresh loading header
        return Screens.row(rows, item + rows.getHeaderViewsCount());
    }

    @Test
    public void balanceShowsRulesRecordsAndWithdrawsOnceWechatIsBound() throws Exception {
        // Starts with 25.00 of balance and 1200 points; each of the eleven exchanges below turns
        // 100 points into 1.00, leaving 36.00 and 100 points.
        Login login = signIn("25.00", 1200);
        // eleven money records, one more than a page
        for (int i = 0; i < 11; i++) {
            // Each call goes straight through the API, so the screen's first load already sees
            // 25.00 + 11 × 1.00 = 36.00.
            send(ApiClient.getRetrofit().create(UserApi.class).exchangeScore(new ScoreBody(100)));
        }
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        waitFor(() -> "36.00".equals(text(money, R.id.tv_money)));

        tap(money.findViewById(R.id.rule));
        // The rules open in a dialog, and its decor view is searched for the title, the content
        // and the close button.
        View rules = Dialogs.showing().getWindow().getDecorView();
        assertEquals("零钱使用规则", text(rules, R.id.tv_title));
        assertTrue(text(rules, R.id.tv_content).contains("零钱满 10 元可申请提现"));
        tap(rules.findViewById(R.id.close));
        assertNull(Dialogs.showing());

        tap(money.findViewById(R.id.exchange));
        Intent exchange = started(money, ScoreExchangeActivity.class);
        // The exchange screen receives the points left, 1200 - 11 × 100 = 100, as extra_score.
        assertEquals(100, exchange.getIntExtra("extra_score", -1));

        // withdraw: WeChat first, then an amount the screen accepts
        tap(money.findViewById(R.id.withdrawals));
        WithdrawalsActivity withdraw = openStarted(money, WithdrawalsActivity.class);
        assertEquals("提现", text(withdraw, R.id.tv_title));
        // Until the account is bound, the bind button shows and the hint asks for binding instead
        // of giving the withdrawable amount.
        waitFor(() -> withdraw.findViewById(R.id.bind).getVisibility() == View.VISIBLE);
        assertEquals("请先绑定微信", text(withdraw, R.id.tv_all_change));
        // Set before the bind tap; with it in place binding goes through in this test, and
        // noWechat clears it afterwards.
        System.setProperty("umeng.WEIXIN.uid", "wx" + login.getPhone_number());
        tap(withdraw.findViewById(R.id.bind));
        waitFor(Dialogs::messageShown);
        // Confirms the dialog the bind step shows; after that the bind button hides and the bound
        // hint appears.
        tapButton("确定");
        waitFor(() -> withdraw.findViewById(R.id.binded_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, withdraw.findViewById(R.id.bind).getVisibility());
        assertEquals("可提现零钱36.00元", text(withdraw, R.id.tv_all_change));
        EditText amount = (EditText) withdraw.findViewById(R.id.et_price);
        // 12.50 lies between the 10.00 minimum and the 36.00 balance, so confirm is enabled.
        amount.setText("12.50");
        assertTrue(withdraw.findViewById(R.id.confirm).isEnabled());
        tap(withdraw.findViewById(R.id.confirm));
        tapButton("确定");
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功,将于1-2个工作日内到账", lastToast());
        // The server's stored change drops to 36.00 - 12.50 = 23.50, and the balance screen shows
        // the same figure once the withdrawal screen has finished.
        assertEquals("23.50", server.user(login.getUser_id()).get("change").getAsString());
        waitFor(() -> "23.50".equals(text(money, R.id.tv_money)));

        // the records, newest first, ten a page; the withdrawal's detail
        tap(money.findViewById(R.id.detail));
        RecordListActivity records = openStarted(money, RecordListActivity.class);
        assertEquals("零钱明细", text(records, R.id.tv_title));
        PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.ptr_lv);
        ListView rows = list.getRefreshableView();
        // The counts leave out header views: the first page holds 10 of the 12 records (11
        // exchanges plus the withdrawal), and pulling up loads the other 2.
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 10);
        pullUp(list);
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 12);
        // Newest first, so index 11 is the oldest exchange of 1.00 and index 0 is the withdrawal.
        View last = row(rows, 11);
        assertEquals("积分兑换", text(last, R.id.tv_type));
        assertEquals("+1.00", text(last, R.id.tv_content));
        View first = row(rows, 0);
        assertEquals("提现", text(first, R.id.tv_type));
        assertEquals("-12.50", text(first, R.id.tv_content));
        tap(first);
        // Tapping a row opens its detail, which loads on its own; it shows the 23.50 balance after
        // the withdrawal and a visible state row reading 处理中.
        MoneyRecordDetailActivity detail = openStarted(records, MoneyRecordDetailActivity.class);
        waitFor(() -> "-12.50".equals(text(detail, R.id.tv_content)));
        assertEquals("提现", text(detail, R.id.tv_type));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_state).getVisibility());
        assertEquals("处理中", text(detail, R.id.tv_state));
        assertEquals("23.50", text(detail, R.id.tv_curr_money));
        assertTrue(text(detail, R.id.tv_trade_number).startsWith("TX"));
    }

    @Test
    public void pointsShowRulesExchangeWithTheSliderAndListTheRecord() throws Exception {
        // Zero balance and 250 points, so the slider can reach 200 and the exchange leaves 50
        // points and 2.00.
        Login login = signIn("0.00", 250);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        waitFor(() -> "250".equals(text(score, R.id.tv_score)));

        tap(score.findViewById(R.id.rule));
        View rules = Dialogs.showing().getWindow().getDecorView();
        assertEquals("积分使用规则", text(rules, R.id.tv_title));
        assertTrue(text(rules, R.id.tv_content).contains("100 积分可兑换 1 元零钱"));
        tap(rules.findViewById(R.id.close));

        tap(score.findViewById(R.id.exchange));
        ScoreExchangeActivity exchange = openStarted(score, ScoreExchangeActivity.class);
        ((Slider) exchange.findViewById(R.id.slider)).setValue(200);
        // 200 points at 100 per yuan gives 2.00 and leaves 250 - 200 = 50, all shown before
        // anything is sent.
        assertEquals("50", text(exchange, R.id.tv_score));
        assertEquals("2.00", text(exchange, R.id.tv_money));
        tap(exchange.findViewById(R.id.exchange));
        tapButton("确定");
        waitFor(exchange::isFinishing);
        assertEquals("兑换成功", lastToast());
        // Checked on the server as well: point is 50 and change is 0.00 + 2.00.
        JsonObject user = server.user(login.getUser_id());
        assertEquals(50, user.get("point").getAsInt());
        assertEquals("2.00", user.get("change").getAsString());
        waitFor(() -> "50".equals(text(score, R.id.tv_score)));

        tap(score.findViewById(R.id.detail));
        RecordListActivity records = openStarted(score, RecordListActivity.class);
        assertEquals("积分明细", text(records, R.id.tv_title));
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.ptr_lv)).getRefreshableView();
        // A single record, the exchange, shown as -200 points.
        waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 1);
        assertEquals("兑换零钱", text(row(rows, 0), R.id.tv_type));
        assertEquals("-200", text(row(rows, 0), R.id.tv_content));
    }

    @Test
    public void withdrawalTakesAtLeastTenAtMostTheBalanceAndTwoDecimals() throws Exception {
        Login login = signIn("30.00", 0);
        // Binds directly through the API with type 2 and both ids, so the withdrawal screen opens
        // already bound and shows binded_hint.
        BindBody wechat = new BindBody();
        wechat.setType(2);
        wechat.setWechat_uid("wx" + login.getPhone_number());
        wechat.setWechat_app_openid("wx" + login.getPhone_number());
        send(ApiClient.getRetrofit().create(UserApi.class).bind(wechat));
        WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        waitFor(() -> withdraw.findViewById(R.id.binded_hint).getVisibility() == View.VISIBLE);
        EditText amount = (EditText) withdraw.findViewById(R.id.et_price);
        View confirm = withdraw.findViewById(R.id.confirm);

        // Each setText runs the screen's checks again: 9.99 is below the 10.00 minimum, 10 is
        // accepted, and 30.01 exceeds the 30.00 balance.
        amount.setText("9.99");
        assertEquals("请输入10.00元以上提现金额", text(withdraw, R.id.tv_all_change));
        assertFalse(confirm.isEnabled());
        amount.setText("10");
        assertEquals("可提现零钱30.00元", text(withdraw, R.id.tv_all_change));
        assertTrue(confirm.isEnabled());
        amount.setText("30.01");
        assertEquals("金额已超出可提现金额", text(withdraw, R.id.tv_all_change));
        assertFalse(confirm.isEnabled());
        // A third decimal is cut off rather than rounded: 12.345 becomes 12.34.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertTrue(confirm.isEnabled());
        // A lone point is not an amount, so confirm stays off.
        amount.setText(".");
        assertFalse(confirm.isEnabled());
        // The all button fills in the whole 30.00 balance.
        tap(withdraw.findViewById(R.id.withdrawals_all));
        assertEquals("30.00", amount.getText().toString());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void exchangeShowsPointsLeftAndHundredPointsPerYuan() {
        // Opened with 250 points and no backend call; the slider starts at the full 250, spending
        // everything.
        Intent intent = new Intent(context, ScoreExchangeActivity.class).putExtra("extra_score", 250);
        ScoreExchangeActivity exchange = Robolectric.buildActivity(ScoreExchangeActivity.class, intent).setup().get();
        Slider slider = (Slider) exchange.findViewById(R.id.slider);
        View button = exchange.findViewById(R.id.exchange);

        assertEquals(250, slider.getValue());
        assertEquals("0", text(exchange, R.id.tv_score));
        assertEquals("2.50", text(exchange, R.id.tv_money));
        assertTrue(button.isEnabled());
        // One point is 0.01 and leaves 249; at zero the amount is 0.00 and the exchange button
        // turns off.
        slider.setValue(1);
        assertEquals("249", text(exchange, R.id.tv_score));
        assertEquals("0.01", text(exchange, R.id.tv_money));
        slider.setValue(0);
        assertEquals("0.00", text(exchange, R.id.tv_money));
        assertFalse(button.isEnabled());
    }

    /**
     * Only type, money and score are set, which are the fields the rows below depend on for label
     * and sign.
     */
    private static Record record(int type, double money, int score) {
        Record record = new Record();
        record.setType(type);
        record.setMoney(money);
        record.setScore(score);
        return record;
    }

    @Test
    public void recordRowsNameTheTypeAndSignTheAmount() {
        ListView parent = new ListView(context);
        // The last argument 1 selects money records; types 0 to 3 get the labels in moneyRows,
        // with amounts shown to two decimals.
        RecordListAdapter money = new RecordListAdapter(context, Arrays.asList(record(0, 19.9, 0), record(1, 2, 0),
                record(2, 12.5, 0), record(3, 5, 0)), 1);
        String[][] moneyRows = {{"支付", "-19.90"}, {"积分兑换", "+2.00"}, {"提现", "-12.50"}, {"退款", "+5.00"}};
        for (int i = 0; i < moneyRows.length; i++) {
            View row = money.getView(i, null, parent);
            assertEquals(moneyRows[i][0], text(row, R.id.tv_type));
            assertEquals(moneyRows[i][1], text(row, R.id.tv_content));
            int colour = ((TextView) row.findViewById(R.id.tv_content)).getCurrentTextColor();
            // Every negative amount must use 0xFFFF4040 and every other amount 0xFF1CC100.
            assertEquals(moneyRows[i][1].startsWith("-") ? 0xFFFF4040 : 0xFF1CC100, colour);
        }
        // Mode 2 lists points as whole numbers: type 0 is added and type 1 is taken away.
        RecordListAdapter score = new RecordListAdapter(context, Arrays.asList(record(0, 0, 120), record(1, 0, 200)), 2);
        assertEquals("回收书籍", text(score.getView(0, null, parent), R.id.tv_type));
        assertEquals("+120", text(score.getView(0, null, parent), R.id.tv_content));
        assertEquals("兑换零钱", text(score.getView(1, null, parent), R.id.tv_type));
        assertEquals("-200", text(score.getView(1, null, parent), R.id.tv_content));
    }
}
