/*
 * Holds city, feature, ids, num and type values as strings, set one at a time through setters
 * after the empty constructor.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class BuildOrderBody {
    private String cityId;
    private String featureId;
    /**
     * A single String despite the plural name, so any grouping of several ids is encoded by the
     * caller.
     */
    private String ids;
    /**
     * num is a String, so no numeric range check happens here.
     */
    private String num;
    private String type;

    public BuildOrderBody() {

    }

    public String getCityId() {
        return cityId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getIds() {
        return ids;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }
}
