/*
 * Carries a search keyword, city id and page number, all as strings filled together by the
 * constructor.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class BookBody {
    private String keyword;
    private String cityId;
    private String page;

    /**
     * All three arguments are Strings, so passing them out of order, e.g. page before keyword,
     * compiles but stores the wrong values.
     */
    public BookBody(String keyword, String cityId, String page) {
        this.keyword = keyword;
        this.cityId = cityId;
        this.page = page;
    }

    public String getCityId() {
        return cityId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPage() {
        return page;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
