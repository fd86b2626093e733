/*
 * Checks that flattening Cities' initial-letter groups and sorting the result with CityComparator
 * gives the order the picker's letter list needs. The groups arrive out of order, with names
 * unsorted inside them. After sorting, cities that share a letter sit together, the letters run B,
 * C, H, S, and the "#" group comes last.
 */
package me.talvatro.yunshu.model.city;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import me.talvatro.yunshu.lib.city.pinyin.CityComparator;

public class CitiesTest {

    private static Cities.NormalCityBean group(String initial, String... names) {
        Cities.NormalCityBean bean = new Cities.NormalCityBean();
        bean.setInitial(initial);
        List<City> cities = new ArrayList<>();
        for (String name : names) {
            // Ids count from 1 within each group; the test does not use them.
            cities.add(new City(name, cities.size() + 1));
        }
        bean.setCities(cities);
        return bean;
    }

    /** CityPickerActivity.loadCities: flatten the groups, then sort them for the letter list. */
    @Test
    public void groupsAreAdjacentByInitialOrderedByPinyinWithHashLast() {
        Cities cities = new Cities();
        cities.setNormalCity(Arrays.asList(
                group("#", "香港"),
                group("S", "苏州", "上海"),
                group("H", "合肥", "杭州"),
                group("C", "滁州", "长沙", "长春"),
                group("B", "北京", "包头", "保定")));

        List<City> list = cities.parseNormalList();
        Collections.sort(list, new CityComparator());

        List<String> names = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (City city : list) {
            names.add(city.getName());
            letters.add(city.getSortLetters());
        }
        // Within a letter, pinyin decides the order, so 保定, 包头 and 北京 come out in that sequence.
        assertEquals(Arrays.asList("保定", "包头", "北京", "长春", "长沙", "滁州", "杭州", "合肥", "上海", "苏州", "香港"), names);
        assertEquals(Arrays.asList("B", "B", "B", "C", "C", "C", "H", "H", "S", "S", "#"), letters);
        // The pinyin is lower case with no tones or spaces.
        assertEquals("beijing", list.get(2).getPinyin());
    }
}
