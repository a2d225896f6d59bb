package com.renvolio.vt.signup.util;

import android.os.Environment;

import com.renvolio.vt.signup.MyApp;

import java.io.File;

/**
 * Builds the tmp, download and image cache directories once, shared by the app.
 */
public class FileCache {
    private static final String IMG_CACHE_DIR = "imgCache";
    private static final String APPNAME = "signup";
    private static FileCache instance;
    private File externalCacheDir;
    private File imgCacheDir;
    private File tmpDir;
    private File downloadDir;

    /**
     * When external storage is mounted, the directories live under an app-named folder on it.
     * Otherwise they fall back to the app's external cache dir, or its internal one when there is
     * none. Any failure is only logged, which can leave fields null.
     */
    private FileCache() {
        try {
            externalCacheDir = MyApp.getInstance().getExternalCacheDir();
            // Without external storage there is no external cache dir; the app's own cache dir
            // takes its place.
            if (externalCacheDir == null) {
                externalCacheDir = MyApp.getInstance().getCacheDir();
            }
            if (isSdcardMounted()) {
                imgCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eon/" + APPNAME + "/" + IMG_CACHE_DIR + "/");
                tmpDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eon/" + APPNAME + "/tmp/");
                downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eon/" + APPNAME + "/download/");
            } else {
                imgCacheDir = new File(externalCacheDir, IMG_CACHE_DIR);
                tmpDir = new File(externalCacheDir, "tmp");
                downloadDir = new File(externalCacheDir, "download");
            }
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!imgCacheDir.exists()) {
                imgCacheDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lazy and unsynchronized; calls are expected on one thread.
     */
    public static FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    public void clearTmp() {
        deleteRecursive(tmpDir);
    }

    /**
     * Always the same path, so each call overwrites the previous temporary image.
     */
    public File getTmpImageFile() {
        return new File(tmpDir, "tmp.jpg");
    }

    public boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // Deletes the files inside the directory tree; the directories themselves stay
    public void deleteRecursive(File fileOrDirectory) {
        // listFiles returns null for a missing, unreadable or plain file: nothing to delete.
        File[] files = fileOrDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteRecursive(files[i]);
            } else {
                files[i].delete();
            }
        }
    }
}
