package me.talvatro.yunshu.lib.city.pinyin;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Turns Chinese text into toneless lower-case pinyin without separators ("北京" -> "beijing");
 * other characters are kept as they are.
 */
public class PinyinConverter {
    private static PinyinConverter instance;

    private PinyinConverter() {
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * Never null; null text gives "".
     */
    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Words of the library's dictionary take their own readings (长沙 -> changsha,
            // 重庆 -> chongqing); other characters take their first reading.
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return text;
        }
    }
}
