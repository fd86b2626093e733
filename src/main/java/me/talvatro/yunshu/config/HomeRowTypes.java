package me.talvatro.yunshu.config;

import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.holder.FeatureHolder;
import me.talvatro.yunshu.holder.RecommendBookHolder;
import me.talvatro.yunshu.holder.RecommendGridHolder;

/**
 * Row types of the home feed, keyed by MixInfo.type: 1 = topic rows, 2 = special-topic image,
 * 3 = recommended book grid.
 */
public class HomeRowTypes {
    public static int getTypeCount() {
        return 3;
    }

    public static Class<? extends BaseHolder> getHolderClass(int type) {
        switch (type) {
            case 2:
                return FeatureHolder.class;
            case 3:
                return RecommendGridHolder.class;
            default:
                return RecommendBookHolder.class;
        }
    }
}
