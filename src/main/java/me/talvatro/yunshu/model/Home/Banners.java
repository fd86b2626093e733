/*
 * Read-only home header payload: private fields with getters and no setters, so values arrive only
 * when the object is built by deserialization. BannersBean, a path and url pair, serves both the
 * carousel entries and the single recommend item. Getters return the held lists themselves, not
 * copies.
 */
package me.talvatro.yunshu.model.Home;

import java.io.Serializable;
import java.util.List;

/**
 * Home header: carousel banners, the panic-buy link, one recommend item and the recommend lists
 * ([0] hot list, [1] new list).
 */
public class Banners implements Serializable {

    private List<BannersBean> banners;
    private String panicBuyUrl;
    private BannersBean recommendItem;
    private List<RecommendListsBean> recommendLists;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public String getPanicBuyUrl() {
        return panicBuyUrl;
    }

    public BannersBean getRecommendItem() {
        return recommendItem;
    }

    public List<RecommendListsBean> getRecommendLists() {
        return recommendLists;
    }

    public static class BannersBean implements Serializable {
        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Static, so entries are built without an enclosing Banners.
     */
    public static class RecommendListsBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
