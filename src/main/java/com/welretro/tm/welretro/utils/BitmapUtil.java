package com.welretro.tm.welretro.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for pictures.
 */
public class BitmapUtil {

    /**
     * Copies source over target (only when rewrite is set, if target exists); false on failure.
     */
    public static boolean copyFile(File source, File target, boolean rewrite) {
        if (target.exists() && !rewrite) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
