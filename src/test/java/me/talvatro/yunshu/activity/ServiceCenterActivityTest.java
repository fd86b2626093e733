package me.talvatro.yunshu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J39: the service center dials the hotline and opens each of the nine FAQ topics. */
public class ServiceCenterActivityTest extends BackendTest {

    private static final int[] TOPICS = {R.id.rl_account_problem, R.id.rl_logistics_problem, R.id.rl_order_problem,
            R.id.rl_return_problem, R.id.rl_coupon_problem, R.id.rl_mall_problem, R.id.rl_invoice_problem,
            R.id.rl_integral_problem, R.id.rl_rob_problem};

    @Test
    public void hotlineDialsAndEachTopicOpensItsOwnText() {
        ServiceCenterActivity center = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        assertEquals("客服中心", ((TextView) center.findViewById(R.id.tv_title)).getText().toString());

        center.findViewById(R.id.rl_tel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        for (int row : TOPICS) {
            String label = ((TextView) ((ViewGroup) center.findViewById(row)).getChildAt(0)).getText().toString();
            center.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(center).getNextStartedActivity();
            assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
            FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
            assertEquals(label, ((TextView) faq.findViewById(R.id.tv_title)).getText().toString());
            String text = ((TextView) faq.findViewById(R.id.text)).getText().toString();
            assertTrue(text, text.startsWith(label + "\n") && text.contains("问："));
        }
    }
}
