/*
 * Splash screen that takes one location fix, caches it, resolves the city name through the server,
 * and, for a logged-in user, updates the account's city before moving on. Every branch, success or
 * failure, ends in scheduleNavigation, which posts navigateRunnable after 500 ms. onCreate also
 * posts it after 4000 ms as a fallback. The hasNavigated flag makes the runnable act only once,
 * opening the guide on first launch and the main screen otherwise, then finishing the splash.
 */
package me.talvatro.yunshu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.model.city.Cities;
import me.talvatro.yunshu.model.city.City;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.storage.AppCache;

public class SplashActivity extends BaseActivity {

    private Handler handler;
    private AMapLocationClient locationClient;
    /**
     * Set on the first run of navigateRunnable. Later posts of the same runnable, from the
     * fallback timer or another callback, then return without doing anything.
     */
    private boolean hasNavigated = false;
    Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!hasNavigated) {
                hasNavigated = true;
                // Clears any other pending copy of this runnable, such as the 4000 ms fallback
                // when the location path finished first.
                handler.removeCallbacks(navigateRunnable);
                if (AppCache.getInstance(SplashActivity.this).isFirstLaunch()) {
                    GuideActivity.start(SplashActivity.this);
                } else {
                    MainActivity.start(SplashActivity.this);
                }
                finish();
            }
        }
    };

    private void saveLocation(AMapLocation location) {
        AppCache.getInstance(this).setCity(location.getCity());
        AppCache.getInstance(this).setProvince(location.getProvince());
        AppCache.getInstance(this).setAddress(location.getAddress());
        // Stored as longitude first, then latitude, joined by a comma; for example 120.15,30.28.
        AppCache.getInstance(this).setLocation(location.getLongitude() + "," + location.getLatitude());
    }

    /**
     * Looks up the reverse-geocoded city name on the server and keeps only the first match. An
     * empty list or a null first entry falls back to the default city, and a request error
     * navigates without setting any city.
     */
    private void searchCity(String city) {
        final Api api = ApiClient.getRetrofit().create(Api.class);
        new ApiRequest<>(this, api.searchCities(city)).execute(new ApiCallback<Cities>() {
            @Override
            public void onError(ErrorBody error) {
                scheduleNavigation();
            }

            @Override
            public void onSuccess(Cities cities) {
                if (cities.getCities() != null && cities.getCities().size() > 0) {
                    City city = cities.getCities().get(0);
                    if (city != null) {
                        AppCache.getInstance(SplashActivity.this).setCityName(city.getName());
                        AppCache.getInstance(SplashActivity.this).setCityId(city.getId());
                        updateUserCity(city);
                    } else {
                        setDefaultCity();
                        scheduleNavigation();
                    }
                } else {
                    setDefaultCity();
                    scheduleNavigation();
                }
            }
        });
    }

    /**
     * city_id is sent as a string built from the numeric id. Error code -1 is passed to
     * silentErrorCodes. Success and error both continue to navigation, so a failed update never
     * blocks the splash.
     */
    private void updateUserCity(City city) {
        if (SessionManager.isLoggedIn()) {
            UserBody cityBody = new UserBody();
            cityBody.setCity(city.getName());
            cityBody.setCity_id(city.getId() + "");
            UserApi userApi = ApiClient.getRetrofit().create(UserApi.class);
            new ApiRequest.Builder<>(this)
                    .setCall(userApi.editCity(cityBody))
                    .silentErrorCodes(new int[]{-1})
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onError(ErrorBody error) {
                            scheduleNavigation();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            scheduleNavigation();
                        }
                    });
        } else {
            scheduleNavigation();
        }
    }

    private void initComponents() {
        handler = new Handler();
        setupLocationClient();
    }

    private void setupLocationClient() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: the listener is expected to fire a single time per startLocation call.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location navigates without touching the cached city, while a non-zero
                // error code sets the default city first. Only error code 0 goes on to save the
                // fix and search the city.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        saveLocation(location);
                        searchCity(location.getCity());
                    } else {
                        setDefaultCity();
                        scheduleNavigation();
                    }
                } else {
                    scheduleNavigation();
                }
            }
        });
    }

    /**
     * This short delay is separate from the 4000 ms fallback; whichever fires first navigates, and
     * hasNavigated ignores the other.
     */
    private void scheduleNavigation() {
        handler.postDelayed(navigateRunnable, 500);
    }

    /**
     * Only a logged-out user gets the default city, with id 1; a logged-in user's cached city is
     * left as it is.
     */
    private void setDefaultCity() {
        if (!SessionManager.isLoggedIn()) {
            AppCache.getInstance(this).setCityName("杭州");
            AppCache.getInstance(this).setCityId(1);
        }
    }

    protected void startLocation() {
        locationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initComponents();
        startLocation();
        // Fallback so the splash still leaves even if location or network callbacks never arrive.
        handler.postDelayed(navigateRunnable, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops navigation from firing after the activity is gone.
        // The location client is then stopped and released.
        handler.removeCallbacks(navigateRunnable);
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to SplashPermissions along with this activity, the request
        // code and the grant results.
        SplashPermissions.onPermissionsResult(this, requestCode, grantResults);
    }
}
