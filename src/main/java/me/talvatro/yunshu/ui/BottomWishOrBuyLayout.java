/*
 * A bottom bar inflated from a layout resource with a cart entry, a service icon, an add button
 * and a main button whose role depends on the stock mode. Cart and service taps open their screens
 * directly, while the two buttons report action codes to one ActionListener. setMode switches
 * between the buying and wish-list states, and setBadgeText must run before incrementBadge has any
 * effect.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.CustomerServiceLauncher;
import me.talvatro.yunshu.activity.ShoppingCartActivity;

/**
 * 底部立即购买的布局
 * <p/>
 * mode > 0 为购买模式，否则为心愿模式
 */
public class BottomWishOrBuyLayout extends LinearLayout {


    TextView noStockHint;
    RelativeLayout cartLayout;
    ImageView cartIcon;
    ImageView telIcon;
    TextView addButton;
    TextView wishOrBuyButton;
    /**
     * Any value above zero is the buy mode; zero or below is the wish-list mode, taken in setMode
     * from the stock count.
     */
    private int mode = 1;

    private ActionListener actionListener;
    BadgeView mBadgeView;
    /**
     * Read only in setMode, so a text set later shows at the next setMode call.
     */
    private String buyText = "立即购买";

    public BottomWishOrBuyLayout(Context context) {
        this(context, null);

    }

    public BottomWishOrBuyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomWishOrBuyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views to this layout, so the lookups
        // below search them.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_wish_bottom, this);
        noStockHint = (TextView) root.findViewById(R.id.hint_no_stock);
        cartLayout = (RelativeLayout) root.findViewById(R.id.rl_cart);
        cartIcon = (ImageView) root.findViewById(R.id.cart);
        telIcon = (ImageView) root.findViewById(R.id.tel);
        addButton = (TextView) root.findViewById(R.id.add);
        wishOrBuyButton = (TextView) root.findViewById(R.id.wish_or_buy);
    }

    private void bindListeners() {
        cartLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.start(getContext());
            }
        });
        telIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceLauncher.startServiceChat(getContext());
            }
        });
        wishOrBuyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Mode 3 gives action 1 and mode 0 gives action 2, matching the codes
                    // documented on ActionListener.
                    actionListener.onAction(mode > 0 ? 1 : 2);
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(0);
                }
            }
        });
    }

    /**
     * 购物车图标上的角标数量加一
     */
    public void incrementBadge() {
        if (mBadgeView != null) {
            // The badge text must be a plain integer, e.g. "4" becomes "5"; before setBadgeText
            // has created the badge, nothing happens.
            int count = Integer.parseInt(mBadgeView.getText().toString()) + 1;
            mBadgeView.setText("" + count);
        }
    }


    /**
     * 心愿模式对应的是无货的状态
     */
    public void setMode(int stock) {
        // Each call also makes the bar visible.
        setVisibility(VISIBLE);
        this.mode = stock;
        // For stock 0 the hint shows, the add button leaves the layout with GONE, and the main
        // button offers the wish list.
        if (stock > 0) {
            noStockHint.setVisibility(GONE);
            addButton.setVisibility(VISIBLE);
            wishOrBuyButton.setText(buyText);
        } else {
            noStockHint.setVisibility(VISIBLE);
            addButton.setVisibility(GONE);
            wishOrBuyButton.setText("加入心愿清单");
        }
    }

    public void setBuyText(String buyText){
        this.buyText=buyText;
    }


    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBadgeText(String count) {
        if (mBadgeView == null) {
            // The badge is made on first use and attached to the cart icon; later calls reuse it
            // and only change the text.
            mBadgeView = new BadgeView(getContext(), cartIcon);
            mBadgeView.setBadgePosition(2);
        }
        mBadgeView.setText(count);
        mBadgeView.show();
    }

    public interface ActionListener {
        /**
         * @param action 1 点击立即购买
         *               0 加入购物车
         *               2 加入心愿清单
         */
        public void onAction(int action);
    }
}
