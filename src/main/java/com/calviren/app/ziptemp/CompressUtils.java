/*
 * Wraps the zip4j ZipFile API for extracting, creating and editing archives. The unzip overloads
 * end in the File version, which validates the archive, applies the password if it is encrypted,
 * rejects entries that would land outside the destination, extracts everything and returns the
 * files. The single-source zip overloads fill in defaults and end in the four-argument version,
 * which picks a destination, uses normal Deflate and adds AES-256 only when a password is given.
 * The list overload works in the background.
 */
package com.calviren.app.ziptemp;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leon.lfilepickerlibrary.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;
import net.lingala.zip4j.util.Zip4jUtil;

public class CompressUtils {
    private static String TAG = "CalvirenCompressUtils";

    /**
     * 解压文件
     *
     * @param zipFilePath 需要解压的 zip 文件的完整路径
     * @param destPath    解压后保存的路径
     * @param passwd      解压密码
     * @return 解压后的文件对象
     * @throws ZipException
     */
    public static File[] unzip(String zipFilePath, String destPath, String passwd) throws ZipException {
        return unzip(new File(zipFilePath), destPath, passwd);
    }

    /**
     * 解压文件到压缩文件所在目录
     *
     * @param zipFilePath    压缩文件的完整路径
     * @param passwd         解压密码
     * @return 解压后的文件对象
     * @throws ZipException
     */
    public static File[] unzip(String zipFilePath, String passwd) throws ZipException {
        File zipFile = new File(zipFilePath);
        // Extracts beside the archive. A bare file name has no parent, so getParentFile returns
        // null and this throws NullPointerException.
        return unzip(zipFile, zipFile.getParentFile().getAbsolutePath(), passwd);
    }

    /**
     * 解压文件
     *
     * @param zipFile 压缩文件,File对象
     * @param destPath    解压后保存的路径
     * @param password       解压密码
     * @return 解压后的文件对象
     * @throws ZipException
     */
    public static File[] unzip(File zipFile, String destPath, String password) throws ZipException {
        ZipFile zFile = new ZipFile(zipFile);  //首先创建ZipFile指向磁盘上的.zip文件
        zFile.setFileNameCharset("GBK");    //设置文件名编码，这一步至关重要，否则解压文件名为乱码的文件
        if (!zFile.isValidZipFile()) {  //验证.zip文件是否合法，包括文件是否存在、是否为zip文件、是否被损坏等
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }
        File destDir = new File(destPath);  //解压目录
        if (destDir.isDirectory() && !destDir.exists()) {
            destDir.mkdir();
        }
        // The password is read only for an encrypted archive, where a null password throws
        // NullPointerException from toCharArray; for a plain archive it may be null.
        if (zFile.isEncrypted()) {
            //密码
            zFile.setPassword(password.toCharArray());  //设置密码
        }
        //解压后的文件列表
        List fileHeaderList = zFile.getFileHeaders();//得到.zip文件的文件头列表
        // Every entry is checked before extractAll, so a single entry such as ../x.txt aborts with
        // ZipException before any file is written.
        for (Object header : fileHeaderList) {
            checkEntryInsideDir(destDir, ((FileHeader) header).getFileName());
        }
        zFile.extractAll(destPath); //将文件抽出到解压目录(解压)

        List<File> extractedFileList = new ArrayList<>();
        for (Object header : fileHeaderList) {
            FileHeader fileHeader = (FileHeader) header;
            // The result lists only file entries, in header order, as paths built from the entry
            // names under destDir rather than files found on disk.
            if (!fileHeader.isDirectory()) {
                extractedFileList.add(new File(destDir, fileHeader.getFileName()));
            }
        }
        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);
        return extractedFiles;
    }

    /**
     * Canonical paths resolve .. segments and symbolic links, so the test compares where the entry
     * would really be written. Example: destDir /data/out with entry ../evil.txt gives
     * /data/evil.txt, which lacks the prefix /data/out/ and so throws.
     */
    private static void checkEntryInsideDir(File destDir, String entryName) throws ZipException {
        String destCanonical;
        String entryCanonical;
        try {
            destCanonical = destDir.getCanonicalPath();
            entryCanonical = new File(destDir, entryName).getCanonicalPath();
        } catch (IOException e) {
            throw new ZipException(e.getMessage());
        }
        // The trailing separator keeps a sibling such as /data/outside from passing as inside
        // /data/out. An entry equal to the directory itself is allowed.
        String prefix = destCanonical.endsWith(File.separator) ? destCanonical : destCanonical + File.separator;
        if (!entryCanonical.equals(destCanonical) && !entryCanonical.startsWith(prefix)) {
            throw new ZipException("压缩文件条目路径不合法: " + entryName);
        }
    }

    public static String zip(String filePath){
        // No destination and no password gives an unencrypted archive at the default path.
        return zip(filePath,null);
    }
    public static String zip(String filePath,String pssword){
        return zip(filePath,null,pssword);
    }
    /**
     * 压缩文件或者文件夹
     * @param filePath 待压缩文件
     * @param destinationZipFilePath  目标文件夹
     * @param pssword 设置密码
     * @return
     */
    public static String zip(String filePath, String destinationZipFilePath, String pssword) {
        // Folders are stored under their own name as the archive's root entry.
        return zip(filePath, destinationZipFilePath, true, pssword);
    }

    /**
     * 压缩文件或者文件夹
     *
     * @param filePath                待压缩文件
     * @param destinationZipFilePath  目标文件夹
     * @param isCreateFolder          是否以压缩文件名称为目标文件夹名称, true:是,false:否
     * @param password
     * @return 返回压缩文件完整路径
     */
    public static String zip(String filePath, @Nullable String destinationZipFilePath, boolean isCreateFolder, String password) {
        File sourceFile = new File(filePath);
        //压缩路径
        destinationZipFilePath = buildDestinationZipFilePath(sourceFile, destinationZipFilePath);
        ZipParameters parameters = new ZipParameters();
        //压缩方式
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        //压缩级别
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        // AES-256 encryption is used here only when a password is given; empty or null means no
        // encryption.
        if (!StringUtils.isEmpty(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
            parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
            parameters.setPassword(password.toCharArray());
        }
        try {
            ZipFile zipFile = new ZipFile(destinationZipFilePath);
            if (sourceFile.isDirectory()) {
                if (!isCreateFolder) {
                    // Without the root folder, the folder's direct children are added at the top
                    // level of the archive. listFiles returns null if the folder cannot be listed,
                    // and Collections.addAll then throws NullPointerException, which is not caught
                    // here.
                    File[] files = sourceFile.listFiles();
                    ArrayList<File> temp = new ArrayList<>();
                    Collections.addAll(temp, files);
                    zipFile.addFiles(temp, parameters);
                } else {
                    zipFile.addFolder(sourceFile, parameters);
                }
            } else {
                zipFile.addFile(sourceFile, parameters);
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
        return destinationZipFilePath;
    }

    /**
     * Chooses the archive path in three cases. With no destination, a folder /sd/labels becomes
     * /sd/labels.pkj and a file /sd/labels/a.txt becomes /sd/labels/rtLabel.pkj. A destination
     * ending in the separator is treated as a folder: for /sd/out/, the file above gets
     * /sd/out/labels.pkj, named after its parent folder. Any other destination is kept as the
     * archive path.
     */
    @NonNull
    private static String buildDestinationZipFilePath(File sourceFile, String destinationZipFilePath) {
        if (StringUtils.isEmpty(destinationZipFilePath)) {
            if (sourceFile.isDirectory()) {
                destinationZipFilePath = sourceFile.getParent() + File.separator + sourceFile.getName() + ".pkj";
            } else {
                destinationZipFilePath = sourceFile.getParent() + File.separator + "rtLabel" + ".pkj";
            }
        } else {
            createDestDirectoryIfNecessary(destinationZipFilePath);//这里只传递文件夹路径,是因为可能这个文件夹路径还没有创建,所以要在这里进行创建
            if (destinationZipFilePath.endsWith(File.separator)) {
                String fileName = "";
                if (sourceFile.isDirectory()) {
                    fileName = sourceFile.getName();
                } else {
                    fileName = sourceFile.getParentFile().getName();
                }
                destinationZipFilePath = destinationZipFilePath + fileName + ".pkj";
            }
        }
        return destinationZipFilePath;
    }

    /**
     * Creates the folder that will hold the archive, together with any missing parents. That is
     * the whole path when it ends in the separator, and otherwise everything before the last
     * separator, e.g. /sd/out for /sd/out/x.pkj. A path with no separator makes substring(0, -1)
     * throw StringIndexOutOfBoundsException.
     */
    private static void createDestDirectoryIfNecessary(String destinationZipFilePath) {
        File destDir;
        if (destinationZipFilePath.endsWith(File.separator)) {
            destDir = new File(destinationZipFilePath);
        } else {
            destDir = new File(destinationZipFilePath.substring(0, destinationZipFilePath.lastIndexOf(File.separator)));
        }
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * Adds the given files to the archive at destinationFilePath. A null or empty list, or a null
     * or empty destination, returns without doing anything.
     */
    public static void zip(final ArrayList<File> filesToZip, final String destinationFilePath, final String password) {
        if (filesToZip == null || filesToZip.size() == 0) {
            return;
        }
        if (Zip4jUtil.isStringNotNullAndNotEmpty(destinationFilePath)) {
            Log.i(TAG, "zip: list=" + filesToZip.toString() + " , destinationFilePath=" + destinationFilePath);
            try {
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                // A null or empty password means no encryption, as in the other overload.
                if (Zip4jUtil.isStringNotNullAndNotEmpty(password)) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                    parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                    parameters.setPassword(password);
                }
                ZipFile zipFile = new ZipFile(destinationFilePath);
                // With run-in-thread set, zip4j does the work on a background thread and addFiles
                // returns at once, so the archive may be unfinished when this method returns;
                // failures are only logged.
                zipFile.setRunInThread(true);
                zipFile.addFiles(filesToZip, parameters);
            } catch (Exception e) {
                Log.i(TAG, "zip: Exception=" + e.getMessage());
            }
        }
    }

    /**
     * 从zip文件中删除指定目录及其下的所有文件。
     *
     * @param zipPath       需要操作的zip文件
     * @param relativeDir   待删除文件夹的相对路径。不要以“/”开头，并且需要以“/”结尾。<br/>
     *                      例如需要删除xxx.zip文件中a目录，则relativeDir参数为a/；需要删除xxx.zip文件中a/b目录，则relativeDir参数为a/b/
     * @throws ZipException
     */
    public static void removeDirFromZipArchive(String zipPath, String relativeDir) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        zipFile.setFileNameCharset("GBK");  //设置编码，防止中文乱码

        // The folder header is matched by its exact name, so a becomes a/ here; on Android,
        // File.separator is /, the same as the zip separator.
        if (!relativeDir.endsWith(File.separator)) {
            relativeDir = relativeDir + File.separator;
        }
        FileHeader dirFile = zipFile.getFileHeader(relativeDir);
        // An archive with no explicit header for the folder is left unchanged, even if it holds
        // entries under that path.
        if (dirFile == null) {
            return;
        }
        // Names are gathered before any removal, so the loop over the headers never runs while
        // entries are being deleted.
        List<String> fileNames = new ArrayList<>();
        List<FileHeader> fileHeaders = zipFile.getFileHeaders();
        for (int i = 0, size = fileHeaders.size(); i < size; i++) {
            FileHeader fileHeader = fileHeaders.get(i);
            // Example for a/: a/x.txt and a/b/y.txt are removed but ab/z.txt is kept, thanks to
            // the trailing slash; a/ itself is removed last.
            if (fileHeader.getFileName().startsWith(dirFile.getFileName()) && !fileHeader.getFileName().equals(dirFile.getFileName())) {    // 子文件
                fileNames.add(fileHeader.getFileName());
            }
        }
        for (String fileName : fileNames) {
            zipFile.removeFile(fileName);
        }
        zipFile.removeFile(dirFile);
    }
}
