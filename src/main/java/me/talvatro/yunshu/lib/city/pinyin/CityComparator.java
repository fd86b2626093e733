package me.talvatro.yunshu.lib.city.pinyin;

import java.util.Comparator;

import me.talvatro.yunshu.model.city.City;

/**
 * Orders cities by their sort letter (A-Z, then "#" and anything not a letter), then by pinyin,
 * so the cities of one initial stand together.
 */
public class CityComparator implements Comparator<City> {

    @Override
    public int compare(City lhs, City rhs) {
        String l = lhs.getSortLetters().toUpperCase();
        String r = rhs.getSortLetters().toUpperCase();
        boolean lOther = !isLetter(l);
        boolean rOther = !isLetter(r);
        if (lOther != rOther) {
            return lOther ? 1 : -1;
        }
        int byLetter = l.compareTo(r);
        if (byLetter != 0) {
            return byLetter;
        }
        return lhs.getPinyin().compareTo(rhs.getPinyin());
    }

    private static boolean isLetter(String s) {
        return s.length() > 0 && s.charAt(0) >= 'A' && s.charAt(0) <= 'Z';
    }
}
