package me.talvatro.yunshu.build;

/**
 * The build switch read by the H5 links, sharing, list binding and the wallet.
 */
public class AppBuildConfig {
    public static BuildType buildType = BuildType.REL;
}
