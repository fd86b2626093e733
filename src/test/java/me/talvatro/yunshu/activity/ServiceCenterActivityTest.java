/*
 * Drives the service center screen under Robolectric. It checks the title, then taps the hotline
 * row and inspects the dial intent that starts. It then taps every FAQ row in turn and opens the
 * FAQ screen each tap starts, requiring that screen's title to equal the tapped row's label, which
 * ties each row to its own topic text.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J39: the service center dials the hotline and opens each of the nine FAQ topics. */
public class ServiceCenterActivityTest extends BackendTest {

    /**
     * Row ids in the order the test taps them; each row's first child is read as its label.
     */
    private static final int[] TOPICS = {R.id.rl_account_problem, R.id.rl_logistics_problem, R.id.rl_order_problem,
            R.id.rl_return_problem, R.id.rl_coupon_problem, R.id.rl_mall_problem, R.id.rl_invoice_problem,
            R.id.rl_integral_problem, R.id.rl_rob_problem};

    @Test
    public void hotlineDialsAndEachTopicOpensItsOwnText() {
        ServiceCenterActivity center = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        assertEquals("客服中心", text(center, R.id.tv_title));

        tap(center.findViewById(R.id.rl_tel));
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        for (int row : TOPICS) {
            // The expected title is whatever text the row's first child shows, so the check
            // follows the layout rather than a fixed string.
            String label = text(((ViewGroup) center.findViewById(row)).getChildAt(0));
            tap(center.findViewById(row));
            FAQActivity faq = openStarted(center, FAQActivity.class);
            assertEquals(label, text(faq, R.id.tv_title));
            String text = text(faq, R.id.text);
            // The body must start with the label on a line of its own and contain a question
            // marker; passing the body as the message prints it in full on failure.
            assertTrue(text, text.startsWith(label + "\n") && text.contains("问："));
        }
    }
}
