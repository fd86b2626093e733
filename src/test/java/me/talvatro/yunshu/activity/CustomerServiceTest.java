package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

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

        // The lookup is scoped to the bottom bar so that the tel view inside it is the one tapped.
        tap(book.findViewById(R.id.ll_bottom_wish_or_buy).findViewById(R.id.tel));
        Activity service = openStarted(book, StandInChatActivity.class);
        assertEquals("在线客服（替身）", text(((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0)));
    }
}
