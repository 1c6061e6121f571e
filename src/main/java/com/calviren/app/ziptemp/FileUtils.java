/*
 * Searches storage for files by name suffix, either by walking folders recursively or by querying
 * the MediaStore content provider. getSDCardSpecialFiles, which FileListActivity uses, resets the
 * singleton's two lists and walks Configs.wxPath through scanAllFile when storage is mounted. It
 * returns the singleton's own path list, so each call clears what an earlier caller still holds.
 * getSuffixFile instead fills a list that the caller passes in.
 */
package com.calviren.app.ziptemp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.calviren.app.configs.Configs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Eagerly created single instance. The constructor is private, so every caller shares fileList
     * and filePathList.
     */
    private static final FileUtils ourInstance = new FileUtils();
    private List<File> fileList = null;
    private List<String> filePathList = null;

    public static FileUtils getInstance() {
        return ourInstance;
    }

    private FileUtils() {
    }


    /**
     * Depth-first walk that appends into the caller's list; returns null when filepath does not
     * exist, otherwise that same list. A file or an unreadable folder adds nothing.
     */
    public List<File> getSuffixFile(List<File> arrayList, String filepath, String mSuffix) {
        File file = new File(filepath);
        if (file == null || !file.exists()) {
            return null;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File ff : files) {
            if (ff.isFile() && ff.getName().endsWith(mSuffix)) {
                arrayList.add(ff);
            } else if (ff.isDirectory()) {
                getSuffixFile(arrayList, ff.getAbsolutePath(), mSuffix);
            }
        }
        return arrayList;
    }


    /**
     * 获得手机SD卡里特定类型的文件
     */
    public List<String> getSDCardSpecialFiles(String fileType) {
        //首次调用时创建列表
        if (fileList == null || filePathList == null) {
            fileList = new ArrayList<>();
            filePathList = new ArrayList<>();
        }

        //多次初始化先清空
        fileList.clear();
        // Clearing rather than reallocating keeps the returned list the same object across calls,
        // so a list returned earlier is emptied here too.
        filePathList.clear();

        File path = new File(Configs.wxPath);

        //确保SD卡可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If storage is not mounted, nothing is scanned and the emptied list is returned.
            scanAllFile(path, fileType);
        }

        return filePathList;
    }

    /**
     * 递归扫描目录下指定后缀的全部文件
     */
    private void scanAllFile(File path, String fType) {
        File[] files = path.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {  //如果是目录则遍历其下的文件
                    scanAllFile(f, fType);
                } else if (f != null) {
                    // The suffix test is case-sensitive: ".pkj" matches "a.pkj" but not "a.PKJ".
                    if (f.getName().endsWith(fType)) {
                        fileList.add(f);
                        filePathList.add(f.getPath());
                    }
                }
            }
        }

    }

    /**
     * 通过媒体库查询指定扩展名的文件
     *
     * @param context 上下文环境
     * @return 文件路径List<String>集合
     */
    public List<String> getSpecificTypeOfFile(Context context, String[] extension/*扩展名 如 jpg,png 等*/) {
        List<String> pathList = new ArrayList<>();

        Uri mImageUri = MediaStore.Files.getContentUri("external");
        //指定要查询的字段
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE};
        //构建查询条件
        StringBuilder selection = new StringBuilder();
        // One placeholder per extension, joined with OR. For {"jpg","png"} the selection is "DATA
        // LIKE ? OR DATA LIKE ?" with args "%jpg" and "%png", so any path ending in those letters
        // matches, with or without a dot.
        String[] selectionArgs = new String[extension.length];
        for (int i = 0; i < extension.length; i++) {
            if (i != 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Images.Media.DATA).append(" LIKE ?");
            selectionArgs[i] = "%" + extension[i];
        }
        //查询语句包括: uri,所要查询的字段，查询条件，查询条件值，排序方式
        Cursor mCursor = context.getContentResolver().query(mImageUri, projection
                , selection.toString()
                , selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
        if (mCursor == null) {
            return pathList;
        }
        //将光标移动到最后一个位置，开始遍历
        if (mCursor.moveToLast()) {
            do {
                //获取文件路径
                String picPath = mCursor.getString(0);//第一项的值为地址
                //文件名
                String name = picPath.substring(picPath.lastIndexOf("/") + 1);
                pathList.add(picPath);
                Log.d("tag", "path:" + picPath + "|name:" + name);
            } while (mCursor.moveToPrevious());//若光标可以移动到上一个位置，继续循环
        }
        mCursor.close();//关闭光标

        return pathList;
    }


}
