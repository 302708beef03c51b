/*
 * Helpers for the gallery pages: building a preview address from a lazily decoded template,
 * checking the image loader's caches, and starting image loads that fill both caches. The decoded
 * template is kept in a static field, so decoding runs once per process after it first succeeds.
 */
package com.evrilix.EvriLix;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsq.net.AesCrypto;
import com.lormemex.zsqdlb.util.HashCodec;

import java.io.UnsupportedEncodingException;

public class ImageUtils
{
  // Fills the decoded URL template with the image URL and a size scaled by screen density.
  public static String buildDetailPage(Activity paramActivity, String paramString, int paramInt1, int paramInt2)
  {
    // An empty cache means not yet decoded; if decryption yields null it stays empty, decoding is
    // retried on the next call, and the placeholders are replaced in an empty string.
    String str1 = templateCache;
    if (str1.length() == 0)
    {
      String str2 = "";
      byte[] arrayOfByte = AesCrypto.decrypt(HashCodec.decodeBase64(str2), "", null);
      if (arrayOfByte != null)
      {
        String str3 = "";
        try
        {
          templateCache = new String(arrayOfByte, str3);
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
          localUnsupportedEncodingException.printStackTrace();
          templateCache = arrayOfByte.toString();
        }
      }
    }
    String str4 = templateCache;
    // Both size arguments are overwritten by screen density times 100, so a density of 2.0 gives
    // 200 for each, whatever the caller passed.
    paramInt1 = (int)(paramActivity.getResources().getDisplayMetrics().density * 100.0F);
    paramInt2 = (int)(paramActivity.getResources().getDisplayMetrics().density * 100.0F);
    String str5 = "data1";
    // replaceAll treats each placeholder as a regex and the URL as a replacement pattern, in which
    // $ and backslash have special meaning; data1 is replaced first, so a URL containing data2 or
    // data3 would also be altered by the later steps.
    str4 = str4.replaceAll(str5, paramString);
    String str6 = "data2";
    str4 = str4.replaceAll(str6, paramInt1 + "");
    String str7 = "data3";
    str4 = str4.replaceAll(str7, paramInt2 + "");
    return str4;
  }
  
  public static boolean isCached(String paramString)
  {
    // True only when the URI is in both the disk cache and the memory cache; a hit in the disk
    // cache alone returns false.
    return (com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(paramString, ImageLoader.getInstance().getDiskCache()) != null) && (com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(paramString, ImageLoader.getInstance().getMemoryCache()) != null);
  }
  
  public static void displayImage(String paramString, ImageView paramImageView, com.nostra13.universalimageloader.core.listener.ImageLoadingListener paramImageLoadingListener1)
  {
    // Caches each load in memory and on disk, which are the two caches isCached checks; the
    // listener may be null.
    ImageLoader.getInstance().displayImage(paramString, paramImageView, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(), paramImageLoadingListener1);
  }
  
  public static String templateCache = "";
}
