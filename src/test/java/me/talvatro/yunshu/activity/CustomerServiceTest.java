package me.talvatro.yunshu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meiqia.meiqiasdk.StandInChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J42: a book's customer-service icon opens the chat (the Meiqia stand-in's screen). */
public class CustomerServiceTest extends BackendTest {

    @Test
    public void serviceIconOpensTheChat() {
        Intent intent = new Intent(context, BookDetailActivity.class).putExtra("extra_id", 1001);
        BookDetailActivity book = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();

        book.findViewById(R.id.ll_bottom_wish_or_buy).findViewById(R.id.tel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(book).getNextStartedActivity();
        assertEquals(StandInChatActivity.class.getName(), chat.getComponent().getClassName());
        Activity service = Robolectric.buildActivity(StandInChatActivity.class, chat).setup().get();
        TextView shown = (TextView) ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("在线客服（替身）", shown.getText().toString());
    }
}
