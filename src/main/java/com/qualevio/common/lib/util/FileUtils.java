/*
 * Wraps java.io.File for app folders, renames, deletes and size text, and finds the next numeric
 * suffix for files that share a name part. Most methods drop the boolean results of File calls, so
 * failures pass silently; among the file-changing methods only renameFile returns whether its
 * change worked.
 */
package com.qualevio.common.lib.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtils {

    private static final String logTag = "n";

    public static void createAppDirs() {
        String[] paths = new String[]{
                "/evidencecloudapp/images/temp/",
                "/evidencecloudapp/images/cache/",
                "/evidencecloudapp/log/",
        };
        for (String path : paths) {
            // Each folder sits under the external storage root. An existing entry is deleted
            // first, but File.delete removes only a file or an empty folder, so a folder with
            // contents stays as it is.
            String pathTmp = Environment.getExternalStorageDirectory().getPath() + path;
            File file = new File(pathTmp);
            if (file.exists())
                file.delete();
            file.mkdirs();
        }
    }

    /**
     * rename file
     *
     * @param srcFile Source File Path
     * @param desFile New File Path
     */
    public static boolean renameFile(String srcFile, String desFile) {
        try {
            File file = new File(srcFile);
            return file.renameTo(new File(desFile));
        } catch (Exception e) {
            // Exceptions such as a null path or a SecurityException are logged and reported as
            // false, the same as a failed renameTo.
            Log.e(logTag, "Exception", e);
            return false;
        }

    }

    public static boolean exists(String desFile) {
        return new File(desFile).exists();
    }


    public static void deleteFile(String path) {
        File f = new File(path);
        if (f.exists() == true) {
            f.delete();
        }
    }

    public static void mkdirs(String[] paths) {
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
        }
    }

    /**
     * 检查能否使用外存息（读写操作）
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static void ensureDir(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static BigDecimal toDecimal(long bytes) {
        return new BigDecimal(bytes);
    }

    public static String formatSize(BigDecimal size) {// 根据原始大小，将文件转化为含单位文本的文件大小 。
        int MB = 1024 * 1024;
        BigDecimal preMB = new BigDecimal(MB);
        // 如果大于1MB，转为MB
        // Two decimals, rounded up, as for KB below.
        BigDecimal s = size.divide(preMB, 2, RoundingMode.UP);
        float result = s.floatValue();
        // Strictly greater: exactly 1 MB gives 1.00, fails this test and shows as 1024.0KB, while
        // 1,572,864 bytes gives 1.5MB.
        if (result > 1) {
            return (result) + "MB";
        }

        BigDecimal preKB = new BigDecimal(1024);
        // E.g. 500 bytes: 500/1024 = 0.488..., rounded up to 0.49, so 0.49KB.
        s = size.divide(preKB, 2, RoundingMode.UP);
        result = s.floatValue();
        return (result) + "KB";
    }

    public static String nextFileSuffix(String mainFileAnnex, String path) {

        String nextAnnex = "";
        File dir = new File(path);

        File[] files = dir.listFiles();

        // A path that is not a readable folder, or an empty folder, gives the empty suffix.
        if (files != null && files.length >= 1) {
            int maxInSameFile = 0;
            for (File file : files) {

                String filename = file.getName();
                int indexInTime = 14;

                String[] individualArr = {nextAnnex};

                // The text left after removing mainFileAnnex is cut at its first dot, the first 14
                // characters of that stem are skipped, and the rest is parsed as the number. E.g.
                // annex A_ and file A_ plus 14 characters plus 3 plus .jpg gives 3, so the result
                // is 4. A matching name with no dot, or a non-numeric tail, throws.
                if (filename.contains(mainFileAnnex)) {
                    String relateAnnex = filename.replace(mainFileAnnex, "");
                    int posType = relateAnnex.indexOf(".");
                    String relateAnnexTmp = relateAnnex.substring(0, posType);
                    int tmpLength = relateAnnexTmp.length();
                    if (tmpLength > indexInTime) {
                        String individual = relateAnnexTmp.substring(indexInTime);
                        individualArr[0] = individual;
                        maxInSameFile = Math.max(maxInSameFile, Integer.parseInt(individualArr[0]));
                    } else {
                        // A stem of 14 characters or fewer resets the running max to -1; a later
                        // numbered file can raise it again through Math.max.
                        maxInSameFile = -1;
                    }

                }
            }

            int nextSameAnnex = maxInSameFile + 1;
            // 0 means an unnumbered match was seen with no numbered one after it, giving the empty
            // suffix; with no matching file at all the max stays 0 and the result is 1.
            if (nextSameAnnex == 0) {
                return nextAnnex;
            }

            nextAnnex = String.valueOf(nextSameAnnex);

        }
        return nextAnnex;
    }
}
