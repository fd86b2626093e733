/*
 * A city with its server id and name, plus two sort keys filled in later through setters. The
 * three constructors differ only in how much of id and name they fill; everything left out stays 0
 * or null.
 */
package me.talvatro.yunshu.model.city;

import java.io.Serializable;

/**
 * id and name come from the server; sortLetters and pinyin are filled by Cities.parseNormalList.
 */
public class City implements Serializable {
    private int id;
    private String name;
    /**
     * Must be set before sorting, since CityComparator calls methods on both keys.
     */
    private String sortLetters;
    private String pinyin;

    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public City(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
