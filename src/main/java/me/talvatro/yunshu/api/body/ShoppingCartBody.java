/*
 * Holds city, feature, num, relation id and type values as strings. It has no explicit
 * constructor, so every field starts null and is filled through its setter.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class ShoppingCartBody {
    private String cityId;
    private String featureId;
    private String num;
    /**
     * Apart from this single relationId, the fields match BuildOrderBody's, which has an ids field
     * instead.
     */
    private String relationId;
    private String type;

    public String getCityId() {
        return cityId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getNum() {
        return num;
    }

    public String getRelationId() {
        return relationId;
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
