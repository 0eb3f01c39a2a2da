// Stand-in for MMKV (com.tencent.mmkv). The served com.tencent:mmkv loads its native library (libmmkv.so, built for
// Android's bionic) on initialize, which cannot load in a JVM under Robolectric; App.onCreate calls initialize on
// every start, so the real one cannot be used here.
//
// A persistent key-value store: each id is one file (Java properties) in the root directory, rewritten on every
// change, and read back when the id is first opened, so stored values survive app restarts. One instance is kept
// per file.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> sInstances = new HashMap<>();
    private static String sRootDir;

    private final File mFile;
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the root directory (files/mmkv) and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        sRootDir = dir.getAbsolutePath();
        return sRootDir;
    }

    public static MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return mmkvWithID(DEFAULT_ID, sRootDir);
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        // No initialize check here, unlike MMKV, which throws IllegalStateException when
        // initialize was not called first.
        File dir = new File(rootPath);
        dir.mkdirs();
        File file = new File(dir, mmapID);
        synchronized (sInstances) {
            MMKV kv = sInstances.get(file.getAbsolutePath());
            if (kv == null) {
                kv = new MMKV(file);
                sInstances.put(file.getAbsolutePath(), kv);
            }
            return kv;
        }
    }

    private void save() {
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + mFile, e);
        }
        if (!tmp.renameTo(mFile)) {
            throw new IllegalStateException("cannot write " + mFile);
        }
    }

    /** Stores the value; a null value removes the key. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        save();
        return true;
    }

    public synchronized boolean encode(String key, boolean value) {
        mValues.setProperty(key, String.valueOf(value));
        save();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return mValues.getProperty(key, defaultValue);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = mValues.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized void remove(String key) {
        if (mValues.remove(key) != null) {
            save();
        }
    }
}
