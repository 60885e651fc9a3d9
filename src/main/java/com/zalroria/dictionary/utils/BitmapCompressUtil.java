/*
 * Decodes an image file scaled down so its height comes out near 100 pixels.
 */
package com.zalroria.dictionary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapCompressUtil {
    /**
     * One static Options object is shared and changed by every call.
     */
    private static BitmapFactory.Options options;
    public static Bitmap getBitmapCompress(String pathName){
        if (options == null)
            options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without building the bitmap.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName,options);
        int h=options.outHeight;
        // sample size that scales the height down to about 100 px
        float targetHeight=100f;
        // The division truncates: a height of 450 gives 4, and any height below 100 gives 0, which
        // is then raised to 1.
        int sampleSize=(int) (h/targetHeight);
        if(sampleSize <=0 )
            sampleSize=1;
        options.inSampleSize  =sampleSize;
        options.inJustDecodeBounds=false;
        return   BitmapFactory.decodeFile(pathName, options);
    }
}
