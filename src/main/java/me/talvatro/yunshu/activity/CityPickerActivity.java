/*
 * Lets the user pick a city in one of three ways: from a server-loaded list indexed by letter,
 * from a name or pinyin search, or from a one-shot device location resolved against the server.
 * onCreate sets up the adapters and location client, wires the listeners, then starts the city
 * load and the location fix together. Picking any city goes through onCityPicked. It stores the
 * city in AppCache, sends it to the server when logged in, and returns its name to the caller
 * before closing.
 */
package me.talvatro.yunshu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.CityAdapter;
import me.talvatro.yunshu.adaptar.CityListAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.lib.city.pinyin.CityComparator;
import me.talvatro.yunshu.lib.city.pinyin.PinyinConverter;
import me.talvatro.yunshu.model.LocateState;
import me.talvatro.yunshu.model.city.Cities;
import me.talvatro.yunshu.model.city.City;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.CleanEditText;
import me.talvatro.yunshu.ui.SideBar;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.storage.AppCache;

public class CityPickerActivity extends BaseActivity {

    @Bind(R.id.et_search)
    CleanEditText searchBox;

    @Bind(R.id.listview_all_city)
    ListView mListView;

    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;

    @Bind(R.id.side_letter_bar)
    SideBar mBar;

    @Bind(R.id.listview_search_result)
    ListView mResultListView;

    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Created in initLocation, started by startLocation and released in onDestroy; it is null
     * until initLocation runs.
     */
    private AMapLocationClient locationClient;

    private CityListAdapter cityAdapter;
    private CityAdapter searchAdapter;

    /**
     * Both start as empty lists and are replaced, not filled, when loadCities succeeds;
     * filterCities reads cities, so search finds nothing until then.
     */
    private List<City> cities;
    private List<City> hotCities;

    /**
     * Returns cities whose name contains the keyword, ignoring case, or whose pinyin from
     * PinyinConverter starts with it, sorted by CityComparator.
     */
    private List<City> filterCities(String keyword) {
        List<City> results = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // With an empty keyword the field list itself is returned, so the sort below reorders
            // cities in place and callers share that list.
            results = cities;
        } else {
            results.clear();
            for (City city : cities) {
                String name = city.getName();
                // Example: keyword "an" matches a name whose upper-case form contains "AN"
                // anywhere, but matches a pinyin only if it begins with "AN".
                if (name.toUpperCase().indexOf(keyword
                        .toUpperCase()) != -1
                        || PinyinConverter.getInstance().getPinyin(name)
                        .toUpperCase().startsWith(
                                keyword.toUpperCase())) {
                    results.add(city);
                }
            }
        }
        Collections.sort(results, new CityComparator());
        return results;
    }

    /**
     * Resolves the located city name against the server. The first server match is used if there
     * is one, otherwise the bare located city is shown. On error the row shows the locate failure,
     * which a tap retries.
     */
    private void searchCity(City locatedCity) {
        new ApiRequest<>(this, ApiClient.getRetrofit().create(Api.class).searchCities(locatedCity.getName()))
                .execute(new ApiCallback<Cities>() {
                    @Override
                    public void onError(ErrorBody errorBody) {
                        cityAdapter.setLocateState(LocateState.FAILED, null);
                    }

                    @Override
                    public void onSuccess(Cities cities) {
                        if (cities.getCities() != null && cities.getCities().size() > 0) {
                            cityAdapter.setLocateState(LocateState.SUCCESS, cities.getCities().get(0));
                        } else {
                            // UNCOVER keeps the locally located city, built from the name alone.
                            cityAdapter.setLocateState(LocateState.UNCOVER, locatedCity);
                        }
                    }
                });
    }

    /**
     * A null city is ignored. The city is saved to the server first, then its name and id go to
     * AppCache. The name is returned under "picked_city" with RESULT_OK before onBackPressed
     * closes the screen.
     */
    private void onCityPicked(City city) {
        if (city != null) {
            saveCity(city);
            AppCache.getInstance(CityPickerActivity.this).setCityName(city.getName());
            AppCache.getInstance(CityPickerActivity.this).setCityId(city.getId());
            Intent data = new Intent();
            data.putExtra("picked_city", city.getName());
            setResult(RESULT_OK, data);
            onBackPressed();
        }
    }

    /**
     * The adapter gets references to the two empty lists; loadCities later hands it new lists
     * through setCities. Tapping the locate row marks it LOCATING and runs the one-shot fix again.
     */
    private void initAdapters() {
        cities = new ArrayList<>();
        hotCities = new ArrayList<>();
        cityAdapter = new CityListAdapter(this, cities, hotCities);
        cityAdapter.setListener(new CityListAdapter.CityClickListener() {
            @Override
            public void onLocateClick() {
                cityAdapter.setLocateState(LocateState.LOCATING, null);
                startLocation();
            }

            @Override
            public void onCityClick(City city) {
                onCityPicked(city);
            }
        });
        // Search adapter starts with no cities; afterTextChanged fills it on each edit.
        searchAdapter = new CityAdapter(this, null);
        // Must run here so locationClient exists before onCreate calls startLocation.
        initLocation();
    }

    /**
     * Only runs for a logged-in user, and the id goes as a string. Both callbacks are empty, so
     * success and failure are ignored here while the local pick goes ahead.
     */
    private void saveCity(City city) {
        if (SessionManager.isLoggedIn()) {
            UserBody userBody = new UserBody();
            userBody.setCity(city.getName());
            userBody.setCity_id(city.getId() + "");
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).editCity(userBody))
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {

                        }
                    });
        }
    }

    /**
     * Asks for a single high-accuracy fix; the listener turns a successful fix into a City by name
     * and resolves it with searchCity.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result leaves the locate row unchanged; a non-zero AMap error code marks
                // it FAILED.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();
                        City locatedCity = new City(city);
                        searchCity(locatedCity);
                    } else {
                        cityAdapter.setLocateState(LocateState.FAILED, null);
                    }
                }
            }
        });
    }

    private void initListeners() {
        mBar.setOverlay(tvLetterOverlay);
        mBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // "#" scrolls to the very top. For other letters, -1 means no city starts with it
                // and nothing scrolls.
                if (letter.equals("#")) {
                    mListView.setSelection(0);
                } else {
                    int position = cityAdapter.getPositionForLetter(letter
                            .charAt(0));
                    if (position != -1) {
                        // The list row is two past the adapter's letter position; for example a
                        // position of 5 selects row 7.
                        mListView.setSelection(position + 2);
                    }
                }
            }
        });

        searchBox.setClearListener(new CleanEditText.ClearListener() {
            @Override
            public void onClear() {
                // Clearing the box hides the result list and the empty view.
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                if (TextUtils.isEmpty(key)) {
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    // The result list stays shown while there is text; the empty view appears only
                    // when nothing matched.
                    mResultListView.setVisibility(View.VISIBLE);
                    List<City> filterDateList = filterCities(key);
                    if (filterDateList != null && filterDateList.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        searchAdapter.setCities(filterDateList);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        // The empty result is still handed to the adapter so earlier matches are
                        // not left on screen.
                        searchAdapter.setCities(filterDateList);
                    }
                }
            }
        });
        mResultListView.setAdapter(searchAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result rows map to the list last passed to setCities, so taps resolve against
                // the current filter.
                City city = searchAdapter.getCity(position);
                onCityPicked(city);
            }
        });
        mListView.setAdapter(cityAdapter);
    }

    /**
     * Errors are ignored, so on failure the index list stays empty. On success both lists are
     * replaced, the normal list is sorted, and both are passed to the adapter.
     */
    private void loadCities() {
        new ApiRequest<>(this, ApiClient.getRetrofit().create(Api.class).getCities())
                .execute(new ApiCallback<Cities>() {
                    @Override
                    public void onError(ErrorBody errorBody) {

                    }

                    @Override
                    public void onSuccess(Cities cities) {
                        // The field is qualified because the callback parameter named cities hides
                        // it.
                        CityPickerActivity.this.cities = cities.parseNormalList();
                        hotCities = cities.getHotCities();
                        Collections.sort(CityPickerActivity.this.cities, new CityComparator());
                        cityAdapter.setCities(CityPickerActivity.this.cities, hotCities);
                    }
                });
    }

    protected void startLocation() {
        locationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);

        initAdapters();
        initListeners();
        loadCities();
        // Location runs alongside the city load; either may finish first, and each updates the
        // adapter separately.
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending fix before releasing the client.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the request code and grant results to CityPickerPermissions together with this
        // activity.
        CityPickerPermissions.onPermissionsResult(this, requestCode, grantResults);
    }
}
