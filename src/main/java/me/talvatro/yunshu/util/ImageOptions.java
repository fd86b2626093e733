/*
 * Builds Universal Image Loader display options that share one base: EXACTLY scaling, memory and
 * disk caching, and EXIF orientation handling. The variants differ only in the placeholder
 * drawable shown while loading, for an empty URI and on failure. roundedOptions also draws the
 * bitmap with rounded corners.
 */
package me.talvatro.yunshu.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.device.ScreenUtil;

/**
 * Creates DisplayImageOptions for image decoding
 */

public class ImageOptions {
    /**
     * Four dp is converted to pixels once, when the class is first loaded; roundedOptions does not
     * read this field, because its parameter of the same name shadows it.
     */
    public static final int cornerRadius = ScreenUtil.dpToPx(4.0F);

    public static DisplayImageOptions defaultOptions(){
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.default_image_bg)
                .showImageForEmptyUri(R.drawable.default_image_bg)
                .showImageOnFail(R.drawable.default_image_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * The single drawable resource passed in is used for all three placeholder states.
     */
    public static DisplayImageOptions optionsWithImage(int image){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(image)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(image)
                .showImageOnFail(image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public static DisplayImageOptions roundedOptions(int cornerRadius, int errorImage){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImage)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageForEmptyUri(errorImage)
                .showImageOnFail(errorImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }
}
