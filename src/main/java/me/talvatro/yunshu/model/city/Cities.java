/*
 * Holds city data in several forms: a flat list, hot cities with a stored count, and normal cities
 * grouped under a letter index. parseNormalList flattens the grouped form into one list, filling
 * each city's pinyin and sort letter on the way. The counts are stored values and are never
 * checked against list sizes.
 */
package me.talvatro.yunshu.model.city;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.lib.city.pinyin.PinyinConverter;

public class Cities implements Serializable{

    private List<City> cities;
    private List<City> hotCities;
    private int hotCityNum;
    private List<NormalCityBean> normalCity;

    public List<City> getCities() {
        return cities;
    }

    public List<City> getHotCities() {
        return hotCities;
    }

    public int getHotCityNum() {
        return hotCityNum;
    }

    public List<NormalCityBean> getNormalCity() {
        return normalCity;
    }

    public int getNormalCityNum() {
        return normalCityNum;
    }

    /**
     * Declared after its getter; like hotCityNum it is a plain stored count, 0 until set.
     */
    private int normalCityNum;

    public static class NormalCityBean implements Serializable{
        private List<City>cities;
        //该模块的字母索引
        private String initial;

        public List<City> getCities() {
            return cities;
        }

        public String getInitial() {
            return initial;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }
    }

    /**
     * Walks groups in order and then cities within each group, so the result keeps both orders; a
     * null normalCity gives an empty list. The City objects are changed in place and added as they
     * are, so the grouped lists see the new values too. Example: groups A with one city and B with
     * two cities return three cities, the first marked A and the next two B.
     */
    public List<City> parseNormalList() {
        List<City> newList = new ArrayList<>();
        if (null != normalCity){
            for (int i = 0; i < normalCity.size(); i++) {
                NormalCityBean temp = normalCity.get(i);
                List<City> tempCities = temp.getCities();
                // Assumes each group holds a non-null cities list.
                for (int j = 0; j < tempCities.size(); j++) {
                    tempCities.get(j).setPinyin(PinyinConverter.getInstance().getPinyin(tempCities.get(j).getName()));
                    // The sort letter comes from the group's initial, not from the pinyin computed
                    // on the line before.
                    tempCities.get(j).setSortLetters(temp.getInitial());
                    newList.add(tempCities.get(j));
                }
            }
        }
        return newList;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setHotCities(List<City> hotCities) {
        this.hotCities = hotCities;
    }

    public void setHotCityNum(int hotCityNum) {
        this.hotCityNum = hotCityNum;
    }

    public void setNormalCity(List<NormalCityBean> normalCity) {
        this.normalCity = normalCity;
    }

    public void setNormalCityNum(int normalCityNum) {
        this.normalCityNum = normalCityNum;
    }
}
