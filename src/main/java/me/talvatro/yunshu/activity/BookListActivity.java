/*
 * Hosts a BookListFragment and chooses a header from the list type. The type and an optional
 * target id come from the intent and are copied unchanged into the fragment's arguments under the
 * same keys. The type alone decides which header shows. onCreate binds views, reads the extras,
 * sets up the title bar, adds the fragment only on first creation and then sets up the header.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.BookListFragment;

public class BookListActivity extends BaseActivity {
    // from intent
    private int type;
    private int targetId;
    @Bind(R.id.rl_head_xuanfu)
    RelativeLayout rlHeadXuanfu;
    @Bind(R.id.rl_activity_head)
    RelativeLayout rlActivityHead;

    /**
     * 启动{@link BookListActivity}
     *
     * @param context Context
     * @param type    列表类型
     */
    public static void start(Context context, int type) {
        // A plain start always passes a target id of 0.
        startWithTarget(context, type, 0);
    }

    public static void startWithTarget(Context context, int type, int targetId) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_target_id", targetId);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Missing extras leave both values at 0. Type 0 matches no header case, so both
            // headers stay hidden.
            type = getIntent().getIntExtra("extra_type", 0);
            targetId = getIntent().getIntExtra("extra_target_id", 0);
        }
    }

    private void addListFragment() {
        Bundle args = new Bundle();
        args.putInt("extra_type", type);
        args.putInt("extra_target_id", targetId);
        BookListFragment f = new BookListFragment();
        f.setArguments(args);
        // The fragment goes into R.id.content; onCreate skips this step on recreation so no second
        // copy is added.
        getSupportFragmentManager().beginTransaction().add(R.id.content, f).commit();
    }

    private void setupHeader() {
        // Both headers are hidden first, so at most one becomes visible. Types 2, 3 and 4 show the
        // floating header, 5 and 6 show the titled header, and anything else shows neither.
        rlHeadXuanfu.setVisibility(View.GONE);
        rlActivityHead.setVisibility(View.GONE);

        if (type == 3 || type == 4 || type == 2) {
            rlHeadXuanfu.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            // tvTitle and cartView are not declared in this class. onCreate calls initTitleBar
            // before this method runs.
            tvTitle.setText("书架");
            rlActivityHead.setVisibility(View.VISIBLE);
            // Only type 5 shows the cart icon, and it opens the shopping cart.
            cartView.setVisibility(View.VISIBLE);
            cartView.setImageResource(R.drawable.shujia_cart);
            cartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartActivity.start(BookListActivity.this);
                }
            });
        } else if (type == 6) {
            tvTitle.setText("心愿清单");
            rlActivityHead.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_xuanfu_back, R.id.iv_xuanfu_cart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_xuanfu_back:
                onBackPressed();
                break;
            case R.id.iv_xuanfu_cart:
                ShoppingCartActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        // A recreated screen gets its list fragment back from the fragment manager.
        if (savedInstanceState == null) addListFragment();
        setupHeader();
    }
}
