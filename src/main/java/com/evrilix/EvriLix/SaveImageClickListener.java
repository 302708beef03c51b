package com.evrilix.EvriLix;

import android.view.View;

import com.common.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.StringUtil;

class SaveImageClickListener implements View.OnClickListener {

    /**
     * 外部主类
     */
    final MainActivity.PhotoPagerAdapter adapter;

    /**
     * 声明整型-页码
     */
    private final int position;

    SaveImageClickListener(MainActivity.PhotoPagerAdapter pagerAdapter,
                           int position) {
        this.adapter = pagerAdapter;
        this.position = position;
    }

    /**
     * 点击时
     */
    @Override
    public void onClick(View v) {
        String imagepath = adapter.mainActivity.imagePaths.get(position);
        if (imagepath.contains("file://")) {
            imagepath = StringUtil.replaceAllSafe(imagepath, "file://", "");
        } else {
            // The disk cache maps the URI to its cached file, whose path replaces the URL.
            imagepath = ImageLoader.getInstance().getDiskCache().get(imagepath)
                    .toString();

            if (FileUtil.fileExists(imagepath)) {
                // Names from the Md5FileNameGenerator set up in application carry no extension. So
                // a .png copy is made once and reused on later saves; if copying fails, the path
                // without an extension is kept.
                if (!imagepath.contains(".png")) {
                    if (FileUtil.fileExists(imagepath + ".png")) {
                        imagepath = imagepath + ".png";

                    } else {
                        if (FileUtil.copyFile(imagepath, imagepath + ".png")) {
                            imagepath = imagepath + ".png";
                        }
                    }
                }
            }
        }

        adapter.mainActivity.saveImage(imagepath);
        // The toast appears after saveImage returns, whatever that call did.
        DensityUtil.showToast("已保存到相册");
    }
}
