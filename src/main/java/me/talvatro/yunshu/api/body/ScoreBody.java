package me.talvatro.yunshu.api.body;

/**
 * The points to exchange.
 */
public class ScoreBody {
    private int score;

    public ScoreBody(int score) {
        this.score = score;
    }
}
