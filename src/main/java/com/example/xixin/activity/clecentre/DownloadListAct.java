/*
 * Browses the electronicCentre folder on external storage in a swipeable list: tapping a file
 * opens it as a PDF, tapping a folder steps into it, and a red swipe button deletes an entry.
 * loadSavedLogin binds the header and list and attaches the swipe menu. It then calls
 * loadFileList, which stores the starting folder in currentDir and installs a FileListAdapter with
 * the activity as item and menu listener. Both callbacks find the tapped entry by listing
 * currentDir again at the given position. A folder change or a deletion is shown by setting a new
 * adapter, since each adapter holds a fixed snapshot of one folder.
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.yydcdut.sdlv.c;
import com.yydcdut.sdlv.d;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the back row's click listener and, once loadFileList runs, as the list's item and menu
 * listener through the two a(...) callbacks.
 */
public class DownloadListAct extends BaseActivity implements View.OnClickListener, SlideAndDragListView.b, SlideAndDragListView.e {

    LinearLayout returnLayout;
    private SlideAndDragListView listView;
    /**
     * Folder the activity's callbacks list from: rootPath at start, and the tapped folder after an
     * item click. It stays null when the root can't be read.
     */
    File currentDir;
    public TextView pathText;
    String rootPath;
    ImageView headLeftIcon;
    TextView headTitle;
    /**
     * Set to this in loadSavedLogin; the item-click callback casts it back to DownloadListAct to
     * reach pathText.
     */
    Context context2;
    @Override
    protected int getLayoutId() {
        return R.layout.download_list_act;
    }
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        context2=this;
        pathText=(TextView)findViewById(R.id.tvpath);
        listView=(SlideAndDragListView) findViewById(R.id.file_list);
        returnLayout=(LinearLayout)findViewById(R.id.layout_return);
        headLeftIcon=(ImageView)findViewById(R.id.ic_headleft);
        headTitle=(TextView)findViewById(R.id.tv_headmiddle);
        returnLayout.setOnClickListener(this);
        headTitle.setText("下载列表");
        headLeftIcon.setImageResource(R.mipmap.ic_back);
        c mTouchCreator = new c(false, true, 0);
        // The int cast truncates the pixel width, e.g. 72.6 becomes 72.
        mTouchCreator.a(new d.a().a((int) getResources().getDimension(R.dimen.slv_item_bg_btn2_width)).a(new ColorDrawable(Color.RED))
                .a("删除").d(Color.WHITE).c(Color.WHITE).b(15).a());//这个是设置删除按钮的bg，width，TextColor、FontSize
        listView.setMenu(mTouchCreator);
        loadFileList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * True only for the exact MEDIA_MOUNTED state, so storage mounted read-only
     * (MEDIA_MOUNTED_READ_ONLY) counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void loadFileList() {
        // With storage not mounted, nothing is set and no toast appears, which leaves the list
        // empty and without listeners.
        if (isSdCardMounted() == true) {
            // The File's text is joined to the suffix, e.g. /storage/emulated/0 gives
            // /storage/emulated/0//electronicCentre/, which new File normalises to
            // /storage/emulated/0/electronicCentre.
            rootPath = Environment.getExternalStorageDirectory() + "//electronicCentre/";
            // canRead is false for a path that doesn't exist, so a missing folder also leaves
            // currentDir null and shows the no-downloads toast.
            currentDir = !TextUtils.isEmpty(rootPath) && new File(rootPath).canRead() ? new File(rootPath) : null;
            if (currentDir != null) {
                listView.setAdapter(new FileListAdapter(context2, currentDir));
                // Listeners are registered only in this branch, so with no readable folder, taps
                // and menu clicks call nothing here.
                listView.setOnMenuItemClickListener(this);
                listView.setOnListItemClickListener(this);
            }else{
                showToast("没有下载文件");
            }
        }
    }

    @Override
    public void onClick(View view) {
            finish();
    }

    /**
     * Adapter over a snapshot of one folder's entries; each row shows a folder or PDF icon plus
     * the name, and each row draw also rewrites the activity's path label.
     */
    public class FileListAdapter extends BaseAdapter implements View.OnClickListener {
        Context context;
        /**
         * Adapter's own folder, separate from the activity's currentDir. It changes only through
         * loadFiles or the folder branch of onClick.
         */
        File currentDir;
        /**
         * Snapshot taken by loadFiles; entries created or deleted later aren't seen until files is
         * replaced or a new adapter is built.
         */
        File[] files;

        public FileListAdapter(Context context, File aFile) {
            this.context = context;
            currentDir = aFile;
            loadFiles(currentDir);
        }

        /**
         * Marks any path as application/pdf whatever its extension; FLAG_ACTIVITY_NEW_TASK lets it
         * be started from a Context that isn't an Activity.
         */
        public Intent createPdfIntent(String pdf_path) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);//打开目标文件的意图
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setDataAndType(Uri.fromFile(new File(pdf_path)), "application/pdf");//设置文件类型和文件路径
            return intent;

        }

        /**
         * Replaces both the snapshot and the folder but doesn't call notifyDataSetChanged, so a
         * caller using this on a live adapter must do that.
         */
        public void loadFiles(File aFile) {
            files = aFile.listFiles();//填充列表的字符串数组
            currentDir = aFile;
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row index, so after a reload the same id can name a different
            // file.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row is reused as is and only a missing one is inflated; the lookups below
            // run on every call.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.download_list_item, null);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            TextView file_name = (TextView) convertView.findViewById(R.id.file_name);
            LinearLayout itemView = (LinearLayout) convertView.findViewById(R.id.itemView);

            File item = (File) getItem(position);
            // Folders get the folder icon and every other entry gets the PDF icon, without
            // checking the file type.
            if (item.isDirectory()) {

                icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.folder));
            } else {

                icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.pdf_icon));
            }
            file_name.setText(item.getName());
            // The cast requires the adapter's context to be a DownloadListAct; if getCanonicalPath
            // throws, the label keeps its old text.
            try {
                ((DownloadListAct) context).pathText.setText("当前路径为:" + currentDir.getCanonicalPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Deletes depth-first and shows one toast per existing entry it visits: a folder holding
         * two files gives three success toasts, while a missing path gives the not-found toast.
         */
        public void deleteFile(File file) {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        this.deleteFile(files[i]);
                    }
                }
                // For a folder this runs after its children are gone, since File.delete only
                // removes empty directories; for a plain file it repeats the earlier delete, which
                // then returns false.
                file.delete();
                showToast("删除成功！");
            } else {
                showToast("文件不存在！");
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.openCamera:
                    dialog.cancel();
                    File currentFile = null;
                    try {
                        currentFile = new File(currentDir.getCanonicalPath() + "/" + files[selectedIndex].getName());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    deleteFile(currentFile);
                    // Refreshes at the activity's currentDir, which differs from this adapter's
                    // folder after an in-place step made by the openPhones case.
                    listView.setAdapter(new FileListAdapter(context, DownloadListAct.this.currentDir));
                    break;
                case R.id.openPhones:
                    dialog.cancel();
                    if (files[selectedIndex].isFile()) {

                        try {
                            context.startActivity(createPdfIntent(currentDir.getCanonicalPath() + "/" + files[selectedIndex].getName()));
                            Log.e("path", currentDir.getCanonicalPath() + "/" + files[selectedIndex].getName());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Steps in place: only this adapter's folder and snapshot change, the
                        // activity's currentDir stays, and notifyDataSetChanged redraws the rows.
                        currentDir = files[selectedIndex];
                        files = files[selectedIndex].listFiles();
                        notifyDataSetChanged();
                    }
                    try {
                        ((DownloadListAct) context).pathText.setText("当前路径为:" + currentDir.getCanonicalPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.cancel:
                    dialog.cancel();
                    break;
                default:
                    break;
            }

        }
    }

    //点击list的某一项
    @Override
    public void a(View view, int position) {
        // A file is offered to a PDF viewer, while a folder becomes currentDir and gets a new
        // adapter; in both cases the path label is updated afterwards.
        File[] files = currentDir.listFiles();
        if (files[position].isFile()) {

            try {
                Intent intent = createPdfIntent(currentDir.getCanonicalPath() + "/" + files[position].getName());
                // resolveActivity returns null when no installed app handles the PDF view intent,
                // so the toast replaces a startActivity call that would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(context2.getPackageManager()) != null) {
                    context2.startActivity(intent);
                } else {
                    Toast.makeText(context2, "你没有安装查看pdf的软件", Toast.LENGTH_SHORT).show();
                }
                Log.e("path", currentDir.getCanonicalPath() + "/" + files[position].getName());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            currentDir = files[position];
            File[] files1 = files[position].listFiles();
            // A new adapter is needed because the old one holds the previous folder's snapshot.
            listView.setAdapter(new FileListAdapter(context2, currentDir));
        }
        try {
            ((DownloadListAct) context2).pathText.setText("当前路径为:" + currentDir.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Index into the adapter's files that its dialog actions act on; as an int field it starts at
     * 0.
     */
    private int selectedIndex;//保存选择的是第几个

    /**
     * 删除文件
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Same depth-first walk as the adapter's deleteFile, with one toast per existing entry
        // visited.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            // Removes the folder itself once the loop has emptied it; File.delete won't remove a
            // non-empty directory.
            file.delete();
            showToast("删除成功！");
        } else {
            showToast("文件不存在！");
        }
    }

    //点击list某一项中的删除按钮
    @Override
    public int a(View view, int position, int id, int direction) {

        // Any menu button deletes, because id and direction aren't read; the row is found by
        // listing currentDir again at position.
        File[] files = currentDir.listFiles();
        File currentFile = null;
        try {
            currentFile = new File(currentDir.getCanonicalPath() + "/" + files[position].getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        deleteFile(currentFile);
        // A new adapter re-lists currentDir so the deleted row disappears.
        listView.setAdapter(new FileListAdapter(context2, currentDir));
        return 0;
    }
    /**
     * Same intent as FileListAdapter.createPdfIntent; the item-click callback uses this one.
     */
    public Intent createPdfIntent(String pdf_path) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);//打开目标文件的意图
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setDataAndType(Uri.fromFile(new File(pdf_path)), "application/pdf");//设置文件类型和文件路径
        return intent;

    }

    /**
     * Cancelled first by each dialog case in the adapter's onClick.
     */
    Dialog dialog;

}
