/*
 * Collects device and location facts in fifteen private String fields, each written by its own
 * setter. There are no getters, so the values leave this object only through whatever serializes
 * it, under the field names as written. Fields never set stay null.
 */
package me.talvatro.yunshu.api.body;

/**
 * Device and location facts sent once with the home-page analytics; every value is a String.
 */
@SuppressWarnings("ALL")
public class EventInfoBody {
    private String channel;
    private String ip;
    private String province;
    private String city;
    private String school;
    private String location;
    private String app_type;
    private String app_version;
    private String manufacturer;
    private String model;
    private String os;
    private String os_version;
    /**
     * Screen sizes are text too, so a caller turns a width of 1080 into "1080" before setting it.
     */
    private String screen_width;
    private String screen_height;
    private String wifi;

    /**
     * Each setter only stores its argument: a second call keeps the last value, and nothing checks
     * for null or empty text.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }
}
