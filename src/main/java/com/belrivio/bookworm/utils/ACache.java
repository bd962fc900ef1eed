/*
 * Stores strings and serialized objects as files in one directory, one file per key. The public
 * put and get methods turn values into bytes and back, then go through the private write and read.
 * Those map the key to a file name by its MD5 hex digest and do all file access under one static
 * lock. An instance holds only its directory, so any two instances on the same directory see the
 * same entries.
 */
package com.belrivio.bookworm.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 简单的磁盘缓存：每个 key 对应目录下的一个文件（文件名为 key 的 MD5），
 * 字符串以 UTF-8 保存，对象以 Java 序列化保存
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Static, so it serializes file access across every instance, even instances pointing at
     * different directories.
     */
    private static final Object LOCK = new Object();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 应用缓存目录下的 ACache 目录
     */
    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }

    /**
     * A null value deletes the entry instead of writing it. A String argument picks this overload
     * rather than the Serializable one, so strings are stored as plain UTF-8 text.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // The object is serialized fully into memory first, so a serialization failure returns
        // before any file is touched and the old entry stays.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.e("ACache put " + key + ": " + e);
            return;
        }
        write(key, bytes.toByteArray());
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    /**
     * 没有缓存或无法反序列化时返回 null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LogUtils.e("ACache getAsObject " + key + ": " + e);
            return null;
        }
    }

    public void remove(String key) {
        synchronized (LOCK) {
            File file = fileFor(key);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 删除该目录下的全部缓存文件
     */
    public void clear() {
        synchronized (LOCK) {
            // listFiles returns null when the directory is missing or unreadable, leaving nothing
            // to clear; subdirectories are left in place.
            File[] files = cacheDir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    private void write(String key, byte[] data) {
        synchronized (LOCK) {
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                LogUtils.e("ACache cannot create " + cacheDir);
                return;
            }
            File file = fileFor(key);
            // Writing to a temporary file and then renaming it keeps the previous entry whole if
            // the write fails partway; on IOException only the temp file is removed.
            File tmp = new File(cacheDir, file.getName() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(data);
            } catch (IOException e) {
                LogUtils.e("ACache write " + key + ": " + e);
                tmp.delete();
                return;
            }
            // If the rename fails, the old file is deleted and the rename tried once more. A
            // second failure drops the temp file, and the entry is then gone.
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                    LogUtils.e("ACache cannot save " + key);
                }
            }
        }
    }

    private byte[] read(String key) {
        synchronized (LOCK) {
            File file = fileFor(key);
            if (!file.isFile()) {
                return null;
            }
            try (InputStream in = new FileInputStream(file)) {
                // Presized to the file length so the buffer rarely grows; the loop still reads
                // until -1 in case the length differs.
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } catch (IOException e) {
                LogUtils.e("ACache read " + key + ": " + e);
                return null;
            }
        }
    }

    private File fileFor(String key) {
        return new File(cacheDir, md5(key));
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff instead of a
                // sign-extended value; 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
