/*
 * Carries a city id, sort key and paging values as strings, all set by the constructor and
 * changeable through setters.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class CategoriesBody {

    private String cityId;
    private String sort;
    private String page;
    private String pageSize;

    /**
     * Takes four String parameters in the order cityId, sort, page, pageSize, so swapping page and
     * pageSize, for example, compiles silently and stores them reversed.
     */
    public CategoriesBody(String cityId, String sort, String page, String pageSize) {
        this.cityId = cityId;
        this.sort = sort;
        this.page = page;
        this.pageSize = pageSize;
    }

    public String getCityId() {
        return cityId;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSort() {
        return sort;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
