/*
 * Stores the app-lock pattern as a digest in a file under the app's files directory and checks
 * drawn patterns against it. Each pattern cell becomes one byte, row*3+column, so a 3-column grid
 * yields values 0 to 8. hashPattern digests those bytes for storage, while patternToString and
 * stringToPattern convert the same bytes to and from a String. The first constructor call fixes
 * the shared file and starts a FileObserver that keeps sPatternSet in step with whether the file
 * is non-empty; every instance then reads and writes that one file.
 */
package com.velvovex.cleaner.utils;

import android.content.Context;
import android.os.FileObserver;

import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.app.ui.applock.gui.LockPatternView.PatternCell;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PatternStorage {
    /**
     * Shared by all instances. It stays null until the first constructor call, which checkPattern
     * and savePattern rely on.
     */
    private static File sPatternFile;
    /**
     * True when the pattern file has content; the observer refreshes it.
     */
    private static final AtomicBoolean sPatternSet = new AtomicBoolean(false);

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    private static byte[] hashPattern(List<PatternCell> pattern) {
        if (pattern == null) {
            return null;
        }
        int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            PatternCell cell = pattern.get(i);
            // For example, the cell at row 2, column 1 becomes 7.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            // The digest algorithm is named by a fixed string, so save and check produce matching
            // bytes for the same pattern.
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            byte[] h = md.digest(res);
            return h;
        } catch (NoSuchAlgorithmException nsa) {
            // Without the digest the raw cell indices are stored
            return res;
        }
    }

    public static String patternToString(List<PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            PatternCell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        // Values 0 to 8 map to single characters, so stringToPattern can split them back one per
        // byte.
        return new String(res);
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> res = new ArrayList<>();

        byte[] bytes = string.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Inverts the encoding: 7 gives row 2, column 1.
            res.add(PatternCell.of(b / 3, b % 3));
        }
        return res;
    }

    private static class PatternFileObserver extends FileObserver {

        public PatternFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            // Only events for one fixed file name update the flag. A length of 0, which includes a
            // deleted file, reads as not set.
            if (StringDecryptor.decrypt("").equals(path)) {
                sPatternSet.set(sPatternFile.length() > 0);
            }
        }
    }

    /**
     * Held statically so the observer is not garbage collected, since collection would stop its
     * events.
     */
    private static FileObserver sFileObserver;
    public PatternStorage(Context context) {
        // Only the first instance sets up the file and the observer; later instances reuse them.
        if (sPatternFile == null) {
            String filesDir = context.getFilesDir().getAbsolutePath();
            sPatternFile = new File(filesDir, PatternStorage.class.getSimpleName());
            // Seeds the flag from the current file, so it is correct before any event arrives.
            sPatternSet.set(sPatternFile.length() > 0);
            sFileObserver = new PatternFileObserver(filesDir, FileObserver.CLOSE_WRITE
                    | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
            sFileObserver.startWatching();
        }
    }

    public boolean checkPattern(List<PatternCell> pattern) {
        try {
            RandomAccessFile raf =
                    new RandomAccessFile(sPatternFile, "r");
            // Reads the whole file, whose length is the length of the stored digest.
            final int patternSize = (int) raf.length();
            byte[] stored = new byte[patternSize];
            int got = raf.read(stored, 0, stored.length);
            raf.close();
            // An empty file means no pattern is saved, so any input is accepted.
            if (got <= 0) {
                return true;
            }
            // Digests the input the same way savePattern did and compares the two byte by byte.
            return Arrays.equals(stored, hashPattern(pattern));
        } catch (IOException ioe) {
            return true;
        }
    }

    public void savePattern(List<PatternCell> pattern) {
        byte[] bytes = hashPattern(pattern);
        try {
            RandomAccessFile raf =
                    new RandomAccessFile(sPatternFile, "rw");
            // A null pattern clears the file, which checkPattern then reads as no pattern.
            if (pattern == null) {
                raf.setLength(0);
            } else {
                // Truncating before writing keeps a shorter new value from leaving old bytes after
                // it.
                raf.setLength(0);
                raf.write(bytes, 0, bytes.length);
            }
            raf.close();
        } catch (IOException ioe) {
        }
    }
}
