/*
 * Four distinct int constants name locate states: locating, uncover, success and failed.
 */
package me.talvatro.yunshu.model;

public class LocateState {

    public static final int LOCATING = 111;
    public static final int UNCOVER = 777;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;

}
