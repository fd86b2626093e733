/*
 * Shows the logged-in user's cart as a paged pull-to-refresh list, keeps selection and totals in
 * step with it, and sends the selected rows to order placement. onActivityCreated registers on the
 * event bus, builds the adapter over the shared carts list, wires the views and state pages, then
 * loads page one. loadCartList appends each page and advances pageNum, while canLoad limits it to
 * one request at a time. MessageEvents for checkbox, quantity and delete changes are applied to
 * carts before updateTotal recomputes the summary. Deletion asks the server first and removes the
 * row only on success.
 */
package me.talvatro.yunshu.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.CheckBox;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.adaptar.ItemTypeDelegate;
import me.talvatro.yunshu.adaptar.MultiTypeAdapter;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.config.CartRowTypes;
import me.talvatro.yunshu.fragment.BaseFragment;
import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.cart.Carts;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.StateView;
import me.talvatro.yunshu.ui.dialog.ListDialog;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.action.ShoppingActions;
import me.talvatro.yunshu.event.ItemState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//购物车
public class ShoppingCartFragment extends BaseFragment {
    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;
    @Bind(R.id.checkbox_all) CheckBox checkboxAll;
    @Bind(R.id.tv_money_all) TextView tvMoneyAll;
    @Bind(R.id.tv_num_all) TextView tvNumAll;
    @Bind(R.id.rl_back) RelativeLayout rlBack;
    @Bind(R.id.stateview) StateView stateview;
    /**
     * The next page to request: reset to 1 for a refresh and incremented after each successful
     * load.
     */
    private int pageNum = 1;
    private MultiTypeAdapter cartAdapter;
    /**
     * Read only in initView, so setBackVisible must be called before onActivityCreated to have any
     * effect.
     */
    private boolean backVisible = false;
    private List<Cart> carts;
    /**
     * False while a cart-list request is running; both callbacks set it back to true.
     */
    private boolean canLoad = true;

    private void showDeleteDialog(final int position){
        List<String> items = new ArrayList<>();
        items.add("删除");
        ListDialog dialog = new ListDialog(getActivity(),items);
        dialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int which) {
                // The dialog has a single item, so index 0 is the delete choice.
                switch (which){
                    case 0:
                        deleteCart(position);
                        break;
                }
            }
        });
        dialog.show();
    }

    private void initView() {
        if (rlBack != null && backVisible) {
            rlBack.setVisibility(View.VISIBLE);
        }
        ptrLv.setAdapter(cartAdapter);
        // Starts with pull-down only; a successful load switches to BOTH while more pages remain.
        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, which makes onSuccess replace the list rather
                // than append to it.
                pageNum = 1;
                loadCartList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up uses the pageNum already advanced by the previous successful load.
                loadCartList();
            }
        });
        ptrLv.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one to offset a leading row before the cart rows, so list position 1
                // maps to carts index 0. Returning true consumes the long press.
                showDeleteDialog(position - 1);
                return true;
            }
        });
        checkboxAll.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox checkBox, boolean isChecked) {
                selectAll(isChecked);
            }
        });

        initEmptyState();
        initNoLoginState();
    }

    private void deleteCart(final int position) {
        // The index is checked before the request and again on success, because the list may have
        // been reloaded or shortened while the request ran.
        if (carts.size() > position){
            new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(ShoppingApi.class).deleteCart("" + carts.get(position).getId()))
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onError(ErrorBody errorBody) {
                        }

                        @Override
                        public void onSuccess(Object body) {
                            // The views are null once onDestroyView has unbound them.
                            if (ptrLv == null) return;
                            if (carts.size() > position){
                                carts.remove(position);
                                cartAdapter.notifyDataSetChanged();
                                updateTotal();
                            }
                        }
                    });
        }
    }

    /**
     * Sets the flag on every row, then redraws the rows and recomputes the totals from the new
     * flags.
     */
    private void selectAll(boolean all) {
        for (int i=0;i<carts.size();i++){
            carts.get(i).setSelect(all);
        }
        cartAdapter.notifyDataSetChanged();
        updateTotal();
    }

    private void initAdapter() {
        // The adapter renders this same list, so every later change to carts needs
        // notifyDataSetChanged to appear on screen.
        carts = new ArrayList<>();
        cartAdapter = new MultiTypeAdapter(getActivity(), carts, new ItemTypeDelegate() {
            @Override
            public int getViewTypeCount() {
                return CartRowTypes.getTypeCount();
            }

            @Override
            public Class<? extends BaseHolder> getHolderClass(int position) {
                // Each row's holder is picked by its type, so every type in carts must map to a
                // class in CartRowTypes.
                return CartRowTypes.getHolderClass(carts.get(position).getType());
            }

            @Override
            public boolean isItemEnabled(int position) {
                return true;
            }
        });
    }

    private void initEmptyState() {
        // Index 3 is the page loadCartList shows when the list is still empty after a load.
        View empty = stateview.getStateView(3);
        ImageView iv = ((ImageView) empty.findViewById(R.id.iv_empty));
        iv.setImageResource(R.drawable.cart_blank_icon);
        TextView tv = ((TextView) empty.findViewById(R.id.tv_empty));
        tv.setText("购物车是空的");
        TextView browseButton = (TextView) empty.findViewById(R.id.empty);
        browseButton.setText("随便逛逛");
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startAtTab(getActivity(), 0);
            }
        });
    }

    private void initNoLoginState() {
        // Index 2 is the page loadCartList shows when there is no session.
        View nologin = stateview.getStateView(2);
        ImageView iv = ((ImageView) nologin.findViewById(R.id.iv_empty));
        iv.setImageResource(R.drawable.cart_nologin_icon);
        TextView tv = ((TextView) nologin.findViewById(R.id.tv_empty));
        tv.setText("请先登录");
        TextView loginButton = (TextView) nologin.findViewById(R.id.empty);
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
            }
        });
    }

    private void loadCartList() {
        // Without a session, the not-logged-in page is shown and no request is made.
        if (SessionManager.isLoggedIn()) {
            stateview.showState(0);
            // A second pull while a request is running is dropped here, and pageNum stays
            // unchanged.
            if (!canLoad) return;
            canLoad = false;
            new ApiRequest<>(getActivity(),
                    ApiClient.getRetrofit().create(ShoppingApi.class)
                            .getCartList(new PageBody("" + pageNum)))
                    .execute(new ApiCallback<Carts>() {
                        @Override
                        public void onError(ErrorBody body) {
                            // canLoad is reset before the view check, so loading is not blocked
                            // for good if the view went away during the request.
                            canLoad = true;
                            if (ptrLv == null) return;
                            ptrLv.onRefreshComplete();
                        }

                        @Override
                        public void onSuccess(Carts body) {
                            canLoad = true;
                            if (ptrLv == null) return;
                            ptrLv.onRefreshComplete();
                            // A null body stops the refresh indicator but leaves pageNum as it is,
                            // so the next pull-up asks for the same page again.
                            if (body == null) return;
                            // Page 1 replaces the list, and the totals drop to zero until rows are
                            // selected again.
                            if (pageNum == 1) {
                                carts.clear();
                                updateTotal();
                            }
                            // e.g., currPage 1 of pages 3 enables pull-up for page 2. On the last
                            // page, or with no pager, only pull-down remains.
                            if (body.getPager() != null && body.getPager().getCurrPage() < body.getPager().getPages()) {
                                ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                            } else {
                                ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            if (body.getCarts() != null) {
                                // The select-all box is cleared whenever new rows arrive, since
                                // the rows just added may not be selected.
                                checkboxAll.setChecked(false);
                                carts.addAll(body.getCarts());
                            }
                            cartAdapter.notifyDataSetChanged();
                            // Advances even when the page had no carts, so the next pull-up asks
                            // for the following page.
                            pageNum++;
                            if (carts.size() == 0) stateview.showState(3);
                        }
                    });
        } else {
            stateview.showState(2);
        }
    }

    /**
     * Sums the parsed unit price times the quantity over the selected rows, and counts rows rather
     * than units. e.g., selected rows priced "12.50" × 2 and "8" × 1 give 33.0 with count 2. A
     * price string that Double.parseDouble cannot read throws NumberFormatException.
     */
    private void updateTotal() {
        double price = 0;
        int count = 0;
        for (int i=0;i<carts.size();i++){
            if (carts.get(i).isSelect()) {
                price += Double.parseDouble(carts.get(i).getPrice()) * carts.get(i).getNumber();
                count++;
            }
        }
        String totalPrice = MoneyFormatter.format(price);
        tvNumAll.setText(getString(R.string.num_all_s,count));
        tvMoneyAll.setText(getString(R.string.price_s,totalPrice));
    }

    private boolean isAllSelected() {
        int count = 0;
        for (int i=0;i<carts.size();i++){
            if (carts.get(i).isSelect()) count++;
        }
        // An empty list reports false even though its zero selected rows equal its size.
        return ((count == 0) ? false : (count == carts.size()));
    }

    private int countSelectedBooks(){
        int count = 0;
        for (int i=0;i<carts.size();i++){
            // Only selected rows of type 0 count toward the limit that checkout enforces.
            if (carts.get(i).getType() == 0 && carts.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    private void checkout() {
        // Seven or more such rows block checkout with a toast; exactly six pass.
        if (countSelectedBooks() > 6) {
            ToastUtil.showToast(getActivity(), getString(R.string.buy_max_book_tip_s,6));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (int i=0;i<carts.size();i++){
            if (carts.get(i).isSelect()) ids.add("" + carts.get(i).getId());
        }
        if (ids.size() > 0) {
            // Sends the ids of every selected row, of any type, tagged with the "shoppingCart"
            // source.
            ShoppingActions.placeOrder(getActivity(), "shoppingCart", ids);
        } else {
            ToastUtil.showToast(getActivity(), "请选择商品");
        }
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    @OnClick({R.id.rl_back, R.id.buy})
    public void onClick(View v) {
        // Both bound views arrive here through the binder, and the view id picks the action.
        switch (v.getId()) {
            case R.id.rl_back:
                getActivity().onBackPressed();
                break;
            case R.id.buy:
                checkout();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shoping_cart, container, false);
        // Fills the @Bind fields, which initView and the load callbacks rely on later.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so events only reach a fragment that has a
        // view.
        EventBus.getDefault().register(this);
        // Must run before initView, which hands cartAdapter to the list.
        initAdapter();
        initView();
        loadCartList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, which the network callbacks test before touching views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        if ("UPDATE_SHOPPINGCART_FRAGMENT".equals(messageEvent.getType())) {
            // Restarts from page 1, so the reload replaces the list.
            pageNum = 1;
            loadCartList();
        } else if ("CHANGE_CART_CHECK_BOX".equals(messageEvent.getType())) {
            // positon is an index into carts, and the size check skips stale indexes after the
            // list has shrunk.
            ItemState itemState = (ItemState) messageEvent.getPayload();
            if (itemState != null && carts.size() > itemState.positon) {
                carts.get(itemState.positon).setSelect(itemState.check);
                // After a single row is toggled, the select-all box reflects whether every row is
                // now selected.
                checkboxAll.setChecked(isAllSelected());
                updateTotal();
            }
        } else if ("CHANGE_CART_GOODS_NUM".equals(messageEvent.getType())) {
            ItemState itemState = (ItemState) messageEvent.getPayload();
            if (itemState != null && carts.size() > itemState.positon){
                // A quantity change alters only the totals, through the price × number product in
                // updateTotal.
                carts.get(itemState.positon).setNumber(itemState.num);
                updateTotal();
            }
        } else if ("DELETE_CART_ITEM_ONE".equals(messageEvent.getType())) {
            ItemState itemState = (ItemState) messageEvent.getPayload();
            if (itemState != null && carts.size() > itemState.positon) {
                // Goes through deleteCart, so the server delete happens before the row is removed
                // locally.
                deleteCart(itemState.positon);
            }
        }
    }
}
