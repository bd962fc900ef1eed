/*
 * Works with the book text store under Constant.PATH_TXT, where each book is a directory of
 * numbered chapter .txt files, and with plain UTF-8 file I/O. writeFile and readFile turn
 * IOException into a log line, with readFile returning an empty string; deleteFileOrDirectory
 * throws instead. getFolderSize and formatFileSizeToString together turn a directory tree into a
 * readable size.
 */
package com.belrivio.bookworm.utils;

import android.os.Environment;

import com.belrivio.bookworm.base.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Locale;

/**
 * 文件读写、章节文件位置与缓存大小统计
 */
public class FileUtils {

    private static final String UTF_8 = "UTF-8";

    private FileUtils() {
    }

    /**
     * 书籍章节目录 PATH_TXT + bookId，不存在时创建
     */
    public static File getBookDir(String bookId) {
        // PATH_TXT is concatenated directly, so it must end with a separator for bookId to become
        // a subdirectory.
        File dir = new File(Constant.PATH_TXT + bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 章节文件 PATH_TXT + bookId + "/" + chapter + ".txt"；不创建空文件，书籍目录里的文件数即已下载的章节数
     */
    public static File getChapterFile(String bookId, int chapter) {
        // Creates the book directory as a side effect, through getBookDir.
        return new File(getBookDir(bookId), chapter + ".txt");
    }

    /**
     * 以 UTF-8 写入文本，append 为 false 时覆盖原内容
     */
    public static void writeFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent directories are created first, since FileOutputStream fails when the
        // parent is absent; a failed mkdirs surfaces as the logged IOException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), UTF_8)) {
            // A null content writes nothing but still creates the file, or truncates it when
            // append is false.
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            LogUtils.e("writeFile " + path + ": " + e);
        }
    }

    /**
     * 以 UTF-8 读出整个文件；文件不存在或读取失败时返回空串
     */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        // Presized from the byte length, capped so the cast cannot overflow int. UTF-8 decodes to
        // at most one char per byte, so this is an upper bound.
        StringBuilder sb = new StringBuilder((int) Math.min(file.length(), Integer.MAX_VALUE));
        try (Reader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8))) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtils.e("readFile " + file + ": " + e);
            return "";
        }
        return sb.toString();
    }

    /**
     * 删除文件或整个目录；不存在时什么也不做
     *
     * @throws IOException 有文件删不掉时
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Children go first because File.delete fails on a non-empty directory.
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        // A false return is an error only if the file still exists, so a file removed meanwhile by
        // something else does not throw.
        if (!file.delete() && file.exists()) {
            throw new IOException("Unable to delete " + file.getPath());
        }
    }

    /**
     * 目录（或文件）占用的字节数，递归统计
     */
    public static long getFolderSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for unreadable directories, which then count as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 例如 0 -> "0B"，1536 -> "1.50KB"，2097152 -> "2.00MB"
     */
    public static String formatFileSizeToString(long size) {
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            // Thresholds are powers of 1024. For example, 1048575 bytes is still under 1 MB but
            // prints as 1024.00KB because %.2f rounds 1023.999 up.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
