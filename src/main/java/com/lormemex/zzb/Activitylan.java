/*
 * Base activity that gives its subclasses a shared back button and title, plus an image-pick flow.
 * openImagePicker checks storage permission and then starts the gallery picker with request code
 * 128. onActivityResult copies the chosen image into the cache directory under a .png name and
 * hands the path to the onImageSaved hook, which is empty here so that subclasses can override it.
 * If copying through the content resolver fails, a second copy is made from a file path resolved
 * from the returned intent. The PermissionHelper made on each permission check is kept in a field
 * so both result callbacks can forward to it.
 */
package com.lormemex.zzb;

import com.nostra13.universalimageloader.utils.StorageUtils;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.common.util.UiUtils;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zzb.util.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Activitylan extends AppCompatActivity {
    /**
     * Stays null until checkStoragePermission first runs, which is why both result callbacks test
     * it before forwarding.
     */
    PermissionHelper permissionHelper;
    /**
     * Call only after setContentView, because the layout must contain a houtui view for the
     * listener to attach to.
     */
    public void setupBackButton() {
        View headerView = findViewById(R.id.houtui);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeaderText(String headerText) {
        // 可以初始化页面标题
        TextView headerTitle = findViewById(R.id.text);
        headerTitle.setText(headerText);
    }


    public void openImagePicker() {
            checkStoragePermission();

    }

//用来获取图片路径，点击返回后的

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 处理从图库选择图片返回的数据
        if (requestCode == 128 && resultCode == RESULT_OK) {
            if (intent != null) {          // 检查Intent是否为空
                Uri selectedImageUri = intent.getData();  // 获取图片的Uri
                if (selectedImageUri != null) {
                    InputStream input = null;
                    try {
                        // 通过Uri获取图片的输入流
                        input = getContentResolver().openInputStream(selectedImageUri);

                        // 创建目标文件，并将输入流中的数据复制到目标文件
                        String savepath = StorageUtils.getCacheDirectory(Activitylan.this).toString() + "/bdh_" + FileNameUtils.newId() + "_" + ".png";
                        // The primary name has the form bdh_<newId>_.png, with nothing between the
                        // last underscore and the extension.
                        File destFile = new File(savepath);
                        // Copy errors are logged inside copyStreamToFile and then rethrown, so
                        // onImageSaved gets this path only after a complete copy, and copy
                        // failures reach the fallback like openInputStream failures do.
                        copyStreamToFile(Activitylan.this, input, destFile);

                        // 调用回调函数，传递保存图片的路径
                        onImageSaved(savepath);
                    } catch (Exception e) {

                        // 读取失败时改用图片路径复制文件
                        String imagePath = AppInfoUtils.getImagePath(Activitylan.this, intent);

                        // The fallback name adds the path's hashCode, which can be negative, so a
                        // name like bdh_<id>_-42.png is possible; anything thrown in this catch
                        // block leaves the method, since no further catch surrounds it.
                        String fallbackPath = StorageUtils.getCacheDirectory(Activitylan.this).toString() + "/bdh_" + FileNameUtils.newId() + "_" + imagePath.hashCode() + ".png";
                        FileUtil.copyFile(imagePath, fallbackPath);
                        onImageSaved(fallbackPath);
                    } finally {
                        // 关闭输入流
                        if (input != null) {
                            try {
                                // copyStreamToFile also closes input, so this close is for the
                                // case where an exception came before the copy was reached; its
                                // IOException is ignored.
                                input.close();
                            } catch (IOException ignored) {}
                        }
                    }
                }
            }
        }
        //权限申请
        if (requestCode == 12345) {
            // Only request code 12345 is forwarded to the helper, and the picker uses 128, so at
            // most one of the two branches matches.
            if (permissionHelper != null) {
                permissionHelper.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    // 将输入流中的数据复制到目标文件中
    public static void copyStreamToFile(Context context, InputStream input, File destFile) {
        FileOutputStream output = null;
        try {
            // Opening the stream by absolute path creates destFile or truncates an existing one.
            output = new FileOutputStream(destFile.getAbsolutePath());

            byte[] buffer = new byte[1024];
            int bufferLength;

            // 分块读取输入流中的数据，并写入到目标文件中
            while ((bufferLength = input.read(buffer)) != -1) {
                output.write(buffer, 0, bufferLength);
            }
        } catch (IOException e) {
            e.printStackTrace(); // 记录异常信息
            // Deleting before rethrowing means a failed copy leaves no partial file at destFile.
            destFile.delete();
            throw new RuntimeException(e);
        } finally {
            // 关闭输入流和输出流
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace(); // 记录异常信息
            }
        }
    }
    // 调用回调函数，传递保存图片的路径
    public void onImageSaved(String savepath) {

    }

    /*
     * 大于23，必须要权限!!!!!!!
     * 申请权限
     */

    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for every request code are passed on, so any filtering is left to the helper.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    /*
     * 申请权限
     */
    // 检查权限的方法
    public void checkStoragePermission() {
        // A fresh helper replaces any earlier one, so later results go to the helper of the latest
        // request.
        permissionHelper = new PermissionHelper(this);

        // 设置权限回调
        permissionHelper.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // 如果权限被授予，打开图片选择器
                startPickImage();
            }

            @Override
            public void onDenied() {

                // 如果权限被拒绝，显示提示消息
                UiUtils.toast("请授予存储权限");
            }
        });
        // 检查SDK版本，如果小于23，直接打开图片选择器
        if (Build.VERSION.SDK_INT < 23) {
            startPickImage();
        } else {
            // On API 23 and above the picker opens at once when permission is already held;
            // otherwise the outcome arrives later through the callback set above.
            if (permissionHelper.hasPermission()) {
                startPickImage();
            } else {
                // 否则，检查和请求存储权限
                permissionHelper.requestPermission();
            }
        }


    }
    protected void startPickImage() {
        // Request code 128 here must stay equal to the code onActivityResult checks, or the picked
        // image is never copied.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 128);
    }

}
