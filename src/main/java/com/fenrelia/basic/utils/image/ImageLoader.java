/*
 * Static helpers that load an image URL into an ImageView through Glide. Each overload builds one
 * request from the context and URL and differs only in options: a placeholder, an error image, a
 * cross-fade with a default or given duration, or a circle transform. The placeholder and plain
 * variants use DiskCacheStrategy.SOURCE, which keeps the original downloaded data on disk rather
 * than the resized result. The last cross-fade overload and the circle loader set no strategy, so
 * Glide's default caching applies to them.
 */
package com.fenrelia.basic.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片请求
 */
public class ImageLoader {


    public static void DownLoadPic(Context context, String url, ImageView img){

        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }


    public static void DownLoadPic(Context context, String url,int placeholder, ImageView img){

        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }

    /**
     * 占用图,失败图,不能使用渐变
     */
    public static void DownLoadPic(Context context, String url,int placeholder,int error, ImageView img){
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }

    /**
     * 占用图,失败图,渐变
     */
    public static void DownLoadCrossPic(Context context, String url,int placeholder,int error,int num, ImageView img){
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .crossFade(num)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }

    /**
     * 占用图,失败图,默认300毫秒渐变
     */
    public static void DownLoadCrossPic(Context context, String url,int placeholder,int error, ImageView img){
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }

    /**
     * 按num毫秒渐变
     */
    public static void DownLoadCrossPic(Context context, String url,int num, ImageView img){
        Glide.with(context)
                .load(url)
                .crossFade()
                .crossFade(num)
                .into(img);

    }


    /**
     * 圆图显示用
     */
    public static void DownLoadCirclePic(Context context, String url, ImageView img){

        Glide.with(context)
                .load(url)
                .transform(new GlideCircleTransform(context))
                .into(img);

    }
}
