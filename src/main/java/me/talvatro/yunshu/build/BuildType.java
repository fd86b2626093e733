package me.talvatro.yunshu.build;

/**
 * REL: the app as shipped; TEST: the test build.
 */
public enum BuildType {
    REL, TEST
}
