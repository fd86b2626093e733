/*
 * Shows one book's details, a grid of recommended books, a bottom bar for buying or wishing, and a
 * cart badge, starting from a book id passed in the intent. onCreate binds views, registers on the
 * EventBus, reads the id and sets up the bottom bar, which also shows the share guide. It then
 * requests the book detail. Only a successful detail fills the views and triggers the recommend
 * request. The cart count is fetched on its own and only for a logged-in session. The loaded book
 * is the shared state: the bar actions and the share tap do nothing until it is set.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.RecommendGirdAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.ShareInfo;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.book.BookDetail;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.cart.Carts;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.BottomWishOrBuyLayout;
import me.talvatro.yunshu.ui.GuideView;
import me.talvatro.yunshu.ui.WrapHeightGridView;
import me.talvatro.yunshu.ui.dialog.ShareDialog;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.action.ShoppingActions;
import me.talvatro.yunshu.device.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookDetailActivity extends UMShareCallBackActivity {
    @Bind(R.id.iv_book)
    ImageView ivBook;
    @Bind(R.id.tv_title)
    TextView  tvTitle;
    @Bind(R.id.tv_tro)
    TextView  tvTro;
    @Bind(R.id.tv_author)
    TextView  tvAuthor;
    @Bind(R.id.tv_publisher)
    TextView  tvPublisher;
    @Bind(R.id.tv_marketPrice)
    TextView  tvMarketPrice;
    @Bind(R.id.iv_xuanfu_share)
    ImageView ivXuanfuShare;
    @Bind(R.id.ll_bottom_wish_or_buy)
    BottomWishOrBuyLayout llBottomWishOrBuy;
    @Bind(R.id.gridview)
    WrapHeightGridView gridview;
    @Bind(R.id.ll_item_recommend)
    LinearLayout      llItemRecommend;
    // from intent
    private int  bookId;
    /**
     * Stays null until loadBookDetail succeeds; every method that reads it checks for null first.
     */
    private Book book;

    /**
     * 启动{@link BookDetailActivity}
     *
     * @param context Context
     * @param bookId  书id
     */
    public static void start(Context context, int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        // The key must match the one readIntentExtras reads back.
        intent.putExtra("extra_id", bookId);
        context.startActivity(intent);
    }

    @SuppressWarnings("ConstantConditions")
    private void readIntentExtras() {
        // Without the extra, bookId is 0, and the detail request is sent with the string "0".
        bookId = getIntent().getIntExtra("extra_id", 0);
    }

    private void initState() {

    }

    private void setupBottomBar() {
        showShareGuide();
        llBottomWishOrBuy.setBuyText("免费领取");
        llBottomWishOrBuy.setActionListener(new BottomWishOrBuyLayout.ActionListener() {
            @Override
            public void onAction(int type) {
                // Taps that arrive before the detail has loaded are dropped. Type 0 buys now, 1
                // places a "bookOnly" order, 2 adds a wish with 0, and any other type does
                // nothing.
                if (book != null) {
                    switch (type) {
                        case 0: {
                            ShoppingActions.buyNow(BookDetailActivity.this, book.getId());
                        }
                        break;
                        case 1: {
                            // The id is turned into text by concatenation, so id 42 is sent as
                            // "42".
                            ShoppingActions.placeOrder(BookDetailActivity.this, "bookOnly",
                                                       book.getId() + "");
                        }
                        break;
                        case 2: {
                            ShoppingActions.addWish(BookDetailActivity.this, 0, book);
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void showShareGuide() {
        // Points a circular highlight of radius 18dp at the share icon, with the guide image set
        // to the left bottom and offset by 70 and 40.
        final GuideView guideView = new GuideView.Builder(this)
                .setTargetView(ivXuanfuShare)
                .setGuideImage(this, R.drawable.goods_detail_guide_tip)
                .setDirection(GuideView.Alignment.LEFT_BOTTOM)
                .setShape(GuideView.GuideShape.CIRCULAR)
                .setRadius(ScreenUtil.dpToPx(18.0f))
                .setOffset(70, 40)
                .showOnce()
                .build();
        guideView.setOnDismissListener(new GuideView.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the normal share icon that onShow swapped out while the guide was
                // visible.
                ivXuanfuShare.setImageResource(R.drawable.share_xuanfu);
                // Restores the share icon first, then hides the guide.
                guideView.hide();
            }
        });
        guideView.setOnGuideShowListener(new GuideView.OnGuideShowListener() {
            @Override
            public void onShow() {
                // The share icon shows its guide variant only while the guide is on screen.
                ivXuanfuShare.setImageResource(R.drawable.share_xuanfu_guide);
            }
        });

        guideView.show();
    }

    /**
     * Does nothing while book is null. The bar mode comes from the book's supply value before the
     * text fields are filled.
     */
    private void showBookInfo() {
        if (book != null) {
            llBottomWishOrBuy.setMode(book.getSupply());
            ImageLoader.getInstance().displayImage(book.getPath(), ivBook);

            tvTitle.setText(book.getTitle());
            tvTro.setText(book.getIntro());

            // Author, publisher and market price each pass through a format string resource with
            // one argument.
            tvAuthor.setText(getString(R.string.author_s, book.getAuthor()));
            tvPublisher.setText(getString(R.string.publisher_s, book.getPublisher()));
            tvMarketPrice.setText(getString(R.string.marketPrice_detail_s, book.getMarketPrice()));
            // Strikes through the market price, keeping the paint's other flags.
            tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void loadBookDetail() {
        Api api = ApiClient.getRetrofit().create(Api.class);
        ApiRequest.Builder<BookDetail> builder = new ApiRequest.Builder<>(this);

        ApiRequest<BookDetail> request = builder
                .setCall(api.getBookDetail(AppManager.getInstance().getCityId(), bookId + ""))
                .build();

        request.execute(new ApiCallback<BookDetail>() {
            @Override
            public void onError(ErrorBody error) {

            }

            @Override
            public void onSuccess(BookDetail result) {
                book = result.getBook();
                showBookInfo();
                // Recommendations are requested only after the detail succeeds, so a failed detail
                // never shows the grid.
                loadRecommendBooks();
            }
        });

    }

    private void loadRecommendBooks() {
        Api api = ApiClient.getRetrofit().create(Api.class);
        ApiRequest.Builder<Books> builder = new ApiRequest.Builder<>(this);

        // The request always passes "1" and does not depend on this book.
        ApiRequest<Books> request = builder.setCall(api.getRecommendList("1")).build();

        request.execute(new ApiCallback<Books>() {
            @Override
            public void onError(ErrorBody error) {

            }

            @Override
            public void onSuccess(final Books result) {
                // The recommend section is made visible whenever the list is non-null, even an
                // empty one. A null list leaves the section's visibility untouched.
                if (result.getBook() != null) {
                    llItemRecommend.setVisibility(View.VISIBLE);
                    RecommendGirdAdapter adapter = new RecommendGirdAdapter(BookDetailActivity.this, result.getBook());
                    gridview.setAdapter(adapter);
                }
            }
        });
    }

    private void loadCartCount() {
        // When not logged in, no request is made and the badge is never set here.
        if (SessionManager.isLoggedIn()) {
            ShoppingApi api = ApiClient.getRetrofit().create(ShoppingApi.class);
            ApiRequest.Builder<Carts> builder = new ApiRequest.Builder<>(this);

            // Asks for the first cart page; the pager's totals become the badge text, so totals of
            // 3 show "3".
            ApiRequest<Carts> request = builder.setCall(api.getCartList(new PageBody("1"))).build();

            request.execute(new ApiCallback<Carts>() {
                @Override
                public void onError(ErrorBody error) {

                }

                @Override
                public void onSuccess(final Carts result) {
                    // A null result or pager leaves the badge as it was.
                    if (result != null && result.getPager() != null) {
                        llBottomWishOrBuy.setBadgeText(result.getPager().getTotals() + "");
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_xuanfu_back, R.id.iv_xuanfu_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_xuanfu_back:
                onBackPressed();
                break;
            case R.id.iv_xuanfu_share:
                // Sharing does nothing until the book has loaded. The share link is built from the
                // book id, so id 42 ends in bookId=42&isPop=app.
                if (book != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.title = getString(R.string.share_wechat_goods_title_s, book.getTitle());
                    shareInfo.text = getString(R.string.share_wechat_book_text);
                    shareInfo.targetUrl = "http://mp.bookshare.example/pages/indexPage_textbook.html?bookId="
                            + book.getId() + "&isPop=app";
                    shareInfo.drawableResId = R.drawable.share_goods_res;
                    ShareDialog dialog = new ShareDialog(this, shareInfo);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        // Views are bound before registering, so an incoming event finds the bottom bar already
        // set. This call is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        readIntentExtras();
        initState();
        setupBottomBar();
        // The detail and cart requests run independently, and their callbacks can finish in either
        // order.
        loadBookDetail();

        loadCartCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // A cart update adds one to the badge locally instead of refetching the count; other event
        // types are ignored.
        if ("UPDATE_SHOPPINGCART_FRAGMENT".equals(messageEvent.getType())) {
            llBottomWishOrBuy.incrementBadge();
        }
    }
}
