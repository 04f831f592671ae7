/*
 * Lets the user browse JPEG and PNG images on external storage, grouped by folder. onCreate binds
 * the views, then scanImages queries the media store on a background thread. For each distinct
 * parent folder it builds an ImageFloder with an image count, and it tracks the folder holding the
 * most images. When the scan ends it posts to scanHandler, which closes the loading dialog, fills
 * the grid from the largest folder and builds the folder popup. Tapping the bottom bar opens that
 * popup, and a pick is delivered to onFolderSelected, which reloads the grid. The done button
 * shows the size of BitmapLoader.images, refreshed when messageHandler gets what 0.
 */
package com.example.xixin.activity.seals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xixin.R;
import com.example.xixin.adapter.ImageGridAdapter;
import com.example.xixin.baen.ImageFloder;
import com.example.xixin.uitl.BitmapLoader;
import com.example.xixin.view.FolderPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class AlbumActivity extends Activity implements FolderPopupWindow.OnFolderSelectListener {


    /**
     * 照片集
     */
    private GridView gridView;
    /**
     * 照片的适配器
     */
    private ImageGridAdapter gridAdapter;
    /**
     * Names of the files shown in the grid, relative to largestDir; replaced when the scan
     * finishes and again on each folder pick.
     */
    private List<String> fileNames;

    /**
     * 底部布局
     */
    private RelativeLayout bottomLayout;
    /**
     * 当前文件夹名称
     */
    private TextView chooseDirText;
    /**
     * 所有的图片数量
     */
    private TextView totalCountText;
    /**
     * 选中的数量
     */
    private Button okButton;
    /**
     * 取消
     */
    private Button cancelButton;

    /**
     * Full display height in pixels, read once in onCreate and used only to size the folder popup.
     */
    private int screenHeight;

    /**
     * 选择路径的PopWindow
     */
    private FolderPopupWindow dirPopup;
    /**
     * Directories already turned into a folder entry. The cursor returns one row per image, so
     * without this set each folder would be listed and counted once per image. It is used only by
     * the scan thread.
     */
    private HashSet<String> seenDirs = new HashSet<String>();
    // 查看用户当前已选中的条目
    private TextView lookText;

    /**
     * Shown while the scan runs; closed by scanHandler, or in onDestroy if the activity goes away
     * first.
     */
    private ProgressDialog loadingDialog;
    /**
     * Starts as the folder with the most images found by the scan. onFolderSelected reassigns it
     * to whatever folder the user picks, so after that it no longer means the largest one.
     */
    private File largestDir;
    /**
     * Filled by the scan thread and handed to the popup only after the completion message, so the
     * popup never sees a half-built list.
     */
    private List<ImageFloder> folders = new ArrayList<ImageFloder>();
    //图片最多的文件夹中的图片数量
    private int maxFolderCount;

    /**
     * Sum of per-folder counts over every distinct folder, shown once after the scan.
     */
    int totalImages = 0;

    /**
     * Static so other screens can post to it, and replaced each time onCreate runs. Message what 0
     * rewrites the done button label from the current selection size.
     */
    public static Handler messageHandler = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        screenHeight = outMetrics.heightPixels;

        // bindViews must run first: scanHandler later writes to gridView and totalCountText, and
        // bindBottomBar needs bottomLayout to exist.
        bindViews();
        scanImages();
        bindBottomBar();

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // For example, with 3 selected images this reads "完成(3/9)".
                    okButton.setText("完成(" + (BitmapLoader.images.size()) + "/9)");
                }
            }
        };
    }

    /**
     * 扫描SD卡所有的图片
     */
	private void scanImages() {
        // Without mounted storage nothing is scanned, so dirPopup stays null and taps on the
        // bottom bar do nothing.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed by scanHandler, or at destroy. It is only shown when storage is mounted, so the
        // early return above leaves no dialog open.
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver mContentResolver = AlbumActivity.this.getContentResolver();

                // Only rows whose MIME type is image/jpeg or image/png are returned, ordered by
                // modification date ascending. The first row seen in a folder therefore becomes
                // that folder's first image path.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                Log.e("TAG", mCursor.getCount() + "");
                while (mCursor.moveToNext()) {
    
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    Log.e("TAG", path);
                    if (firstImage == null)
                        firstImage = path;

                    // A path with no parent cannot be grouped, so the row is skipped.
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dir = parentFile.getAbsolutePath();

                    // A folder is processed on its first row only; later rows from the same folder
                    // add nothing.
                    if (seenDirs.contains(dir))
                        continue;
                    seenDirs.add(dir);

                    ImageFloder imgBean = new ImageFloder();
                    imgBean.setDir(dir);
                    imgBean.setFirstImagePath(path);

                    // The count comes from the folder's listing, not from the media store rows.
                    // The suffix test is case-sensitive, so a folder with a.jpg, b.png, c.gif and
                    // D.JPG counts 2.
                    String[] picNames = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg")
                                    || filename.endsWith(".png")
                                    || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    });
                    // list returns null when the path is not a readable directory; such a folder
                    // gets no entry.
                    if (picNames == null)
                        continue;
                    int picSize = picNames.length;

                    totalImages += picSize;

                    imgBean.setCount(picSize);

                    folders.add(imgBean);

                    // The comparison is strict, so on a tie the folder reached first keeps the
                    // place. A folder whose listing has no matching files never becomes
                    // largestDir.
                    if (picSize > maxFolderCount) {
                        maxFolderCount = picSize;
                        largestDir = parentFile;
                    }
                }
                mCursor.close();

                seenDirs = null;

                // Hands the result to the UI thread; scanHandler does not look at the message
                // code.
                scanHandler.sendEmptyMessage(0x110);

            }
        }).start();

    }

    /**
     * Created during construction on the main thread, so its handleMessage runs where views may be
     * touched.
     */
    private Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            loadingDialog.dismiss();

            showScanResult();

            showDirPopup();
        }
    };

    /**
     * 显示扫描结果
     */
    private void showScanResult() {
        // largestDir is still null when no folder had a matching file, including when the cursor
        // returned no rows.
        if (largestDir == null) {
            Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到", Toast.LENGTH_SHORT).show();
        } else {
            // This first load lists every entry in the folder with no suffix filter, unlike
            // onFolderSelected, which keeps only image suffixes.
            fileNames = Arrays.asList(largestDir.list());
            gridAdapter = new ImageGridAdapter(AlbumActivity.this, fileNames,
                    R.layout.grid_item, largestDir.getAbsolutePath());
            gridView.setAdapter(gridAdapter);
            // The total here covers all folders, while onFolderSelected shows only the picked
            // folder's count.
            totalCountText.setText(totalImages + "张");
        }
    }

    /**
     * 选择文件夹的PopWindow
     */
    private void showDirPopup() {
        // The popup is 70% of the screen height; on a 1920-pixel display that is 1344.
        dirPopup = new FolderPopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), folders, LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.list_dir, null));

        // Undoes the 0.3 window dimming applied when the bottom bar opens the popup, however the
        // popup is closed.
        dirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });

        dirPopup.setOnFolderSelectListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    ;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed before the scan posts its result.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void bindViews() {
        gridView = (GridView) findViewById(R.id.id_gridView);

        chooseDirText = (TextView) findViewById(R.id.id_choose_dir);
        totalCountText = (TextView) findViewById(R.id.id_total_count);

        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlbumActivity.this.finish();
            }
        });

        // Sets the initial label from the selection size at creation; later changes arrive through
        // messageHandler.
        okButton.setText("完成" + "(" + (BitmapLoader.images.size()) + "/9)");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.this.finish();
            }
        });

        lookText = (TextView) findViewById(R.id.tv_look);
        lookText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The gallery opens only when at least one image is selected, with position passed
                // as the string "1".
                if (BitmapLoader.images.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("position", "1");
                    intent.setClass(AlbumActivity.this, GalleryActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void bindBottomBar() {
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dirPopup is null until the scan has finished.
                if (dirPopup == null)
                    return;

                dirPopup.setAnimationStyle(R.style.anim_popup_dir);
                dirPopup.showAsDropDown(bottomLayout, 0, 0);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole window to 30% while the popup is open.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);

            }
        });
    }

    @Override
    public void onFolderSelected(ImageFloder folder) {
        largestDir = new File(folder.getDir());
        // Uses the same case-sensitive suffix rule as the scan, so the list length matches the
        // count stored in the folder entry when the folder has not changed since.
        fileNames = Arrays.asList(largestDir.list(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg")
                        || filename.endsWith(".png")
                        || filename.endsWith(".jpeg");
            }
        }));

        gridAdapter = new ImageGridAdapter(AlbumActivity.this, fileNames,
                R.layout.grid_item, largestDir.getAbsolutePath());
        gridView.setAdapter(gridAdapter);

        totalCountText.setText(folder.getCount() + "张");

        chooseDirText.setText(folder.getName());

        // Dismissing fires the listener set in showDirPopup, which restores the window alpha.
        dirPopup.dismiss();
    }

}
