/*
 * Carries an amount string and a source fixed at 1, with no accessors.
 */
package me.talvatro.yunshu.api.body;

public class MoneyBody {

    private int source = 1;
    private String money;

    public MoneyBody(String money) {
        this.money = money;
    }
}
