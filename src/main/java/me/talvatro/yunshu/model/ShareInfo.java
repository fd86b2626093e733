/*
 * Public fields with defaults: targetUrl and drawableResId start preset, while title, text and
 * drawableResUrl start null until assigned.
 */
package me.talvatro.yunshu.model;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

import me.talvatro.yunshu.R;

/**
 * 分享信息实体
 */
public class ShareInfo implements Serializable
{
    public String title;
    public String targetUrl = "http://www.bookshare.example";
    public @DrawableRes int drawableResId = R.mipmap.logo;
    public String drawableResUrl;
    public String text;
}
