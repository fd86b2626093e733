/*
 * Loads a paged list of orders of one type, chosen by the extra_list_type argument, into a
 * pull-to-refresh list, with LazyFragment delaying the first request until the view exists and is
 * visible. Pulling down restarts at page 1, and pulling up fetches the next page. canRequest
 * blocks a new request while one is running. Each successful response adds its orders (clearing
 * the list first on page 1), advances the page, allows pull-up only while the pager reports more
 * pages, and shows the empty state when no orders are held.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.adaptar.OrderListAdapter;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.OrderBody;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.StateView;

public class OrderListFragment extends LazyFragment {
	@Bind(R.id.stateview)
	StateView stateview;
	@Bind(R.id.ptr_lv)
	PullToRefreshListView ptrLv;
	/**
	 * True while no request is running; each callback sets it back to true when it runs.
	 */
	private boolean canRequest = true;
	/**
	 * The next page to request; it starts at 1 and goes up after each successful response.
	 */
	private int page = 1;
	private List<Order> orderList;
	private OrderListAdapter orderAdapter;

	private int listType;

	private void initEmptyView() {
		// This is the same state index that onSuccess shows when the list holds no orders.
		View emptyView = stateview.getStateView(3);
		((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.order_blank);
		((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无订单");
		TextView browseButton = (TextView)emptyView.findViewById(R.id.empty);
		browseButton.setVisibility(View.GONE);
		browseButton.setText("随便逛逛");
		browseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.startAtTab(getActivity(), 0);
			}
		});
	}

	@Override
	protected void readArguments() {
		if (getArguments() != null) {
			// If there are no arguments, listType stays 0 and is sent as "0".
			listType = getArguments().getInt("extra_list_type");
		}
	}

	@Override
	protected void initData() {
		orderList = new ArrayList<>();
		// The adapter wraps orderList, so in-place changes appear after notifyDataSetChanged.
		orderAdapter = new OrderListAdapter(getActivity(), orderList, listType);
	}

	@Override
	protected void initViews() {
		// Starts with pull-down only; onSuccess switches to BOTH while more pages remain.
		ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ptrLv.setAdapter(orderAdapter);
		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the next successful response replace the list instead
				// of adding to it.
				page = 1;
				lazyLoad();
			}

			@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No increment here: page already points to the next page because onSuccess
				// advanced it.
				lazyLoad();
			}
		});

		initEmptyView();
	}

	@Override
	protected void requestData() {
		if (canRequest) {
			// Cleared before the asynchronous call, so pulls made while a request is running start
			// no second request.
			canRequest = false;
			stateview.showState(0);
			// Both values are sent as strings; for example, page 2 with type 1 becomes "2" and
			// "1".
			OrderBody body = new OrderBody("" + page, "" + listType);
			new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(OrderApi.class).getOrderList
							(body))
					.execute(new ApiCallback<OrderDetail>() {
						@Override
						public void onError(ErrorBody errorInfo) {
							// Reset before the view check, so a later pull can try again.
							canRequest = true;
							// ptrLv is null once the view is unbound, as on success.
							if (ptrLv != null) ptrLv.onRefreshComplete();
						}

						@Override
						public void onSuccess(OrderDetail result) {
							// When the views have been unbound, nothing on screen is updated from
							// this response.
							if (ptrLv != null) {
								ptrLv.onRefreshComplete();
								canRequest = true;
								if (result != null) {
									// Page 1 comes from the first load or a pull-down, so the old
									// orders are replaced.
									if (page == 1) {
										orderList.clear();
									}
									// Example: currPage 1 of 3 pages gives BOTH, and pull-up then
									// loads page 2; currPage 3 of 3, or no pager, gives pull-down
									// only.
									if (result.getPager() != null && result.getPager().getCurrPage() < result.getPager().getPages()) {
										ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
									} else {
										ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									}
									if (result.getOrders()!= null) {
										orderList.addAll(result.getOrders());
									}
									orderAdapter.notifyDataSetChanged();
									// Advances even when getOrders is null, so page counts
									// responses, not items.
									page++;

									// The empty state appears only if no orders are held after
									// this response, for example when page 1 returns none.
									if (orderList.size() == 0) {
										stateview.showState(3);
									}
								}
							}
						}
					});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the case where visibility was reported before the view existed; if the page is
		// not visible yet, canLoad fails and nothing is requested.
		lazyLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_list, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets stateview and ptrLv to null; the request callbacks check ptrLv before touching the
		// views.
		ButterKnife.unbind(this);
	}
}
