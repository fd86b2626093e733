/*
 * Checks Recommends.parseMixList, which interleaves topic rows and image rows into HomeFragment's
 * feed, and checks that a filled Recommends and its rows pass Java serialization. The helper
 * builds only blank beans, so the tests rely on counts and object identity, not on content.
 */
package me.talvatro.yunshu.model.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import me.talvatro.yunshu.model.MixInfo;

public class RecommendsTest {

    /**
     * Fills a Recommends with blank beans; assertSame later checks that the rows hold these very
     * objects.
     */
    private static Recommends recommends(int txtCount, int imgCount) {
        Recommends recommends = new Recommends();
        List<Recommends.TxtsBean> txts = new ArrayList<>();
        for (int i = 0; i < txtCount; i++) {
            txts.add(new Recommends.TxtsBean());
        }
        List<Recommends.ImgsBean> imgs = new ArrayList<>();
        for (int i = 0; i < imgCount; i++) {
            imgs.add(new Recommends.ImgsBean());
        }
        recommends.setTxts(txts);
        recommends.setImgs(imgs);
        return recommends;
    }

    /** HomeFragment's feed: topic rows (type 1) at 0/2/4, image rows (type 2) between them. */
    @Test
    public void feedAlternatesTopicAndImageRows() {
        Recommends recommends = recommends(3, 2);

        List<MixInfo> rows = recommends.parseMixList();

        assertEquals(5, rows.size());
        // With three topics and two images, the feed runs topic, image, topic, image, topic.
        int[] types = {1, 2, 1, 2, 1};
        Object[] items = {recommends.getTxts().get(0), recommends.getImgs().get(0),
                recommends.getTxts().get(1), recommends.getImgs().get(1), recommends.getTxts().get(2)};
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(types[i], rows.get(i).getType());
            assertSame(items[i], rows.get(i).getItem());
        }
    }

    @Test
    public void tooFewTopicsGiveAnEmptyFeed() {
        // With only two topics, parseMixList builds no feed at all, not a shorter one.
        assertTrue(recommends(2, 2).parseMixList().isEmpty());
    }

    /** A feed with its topics and images goes into a bundle (Serializable) whole. */
    @Test
    public void feedAndItsRowsSerialize() throws Exception {
        Recommends recommends = recommends(3, 2);
        // Writing to an ObjectOutputStream throws if anything reachable from the feed or its rows
        // is not Serializable. Copying the rows into an ArrayList keeps the list's own type out of
        // the check.
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(recommends);
            out.writeObject(new ArrayList<>(recommends.parseMixList()));
        }
    }
}
