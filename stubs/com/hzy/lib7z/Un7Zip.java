// Stand-in for com.hzy:un7zip (not served by any registry): unpacks a 7z asset with commons-compress.
package com.hzy.lib7z;

import android.content.Context;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Un7Zip {

    /** Unpacks every file of the 7z archive in the app's assets into the folder; false when it can't. */
    public static boolean extractAssets(Context context, String assetName, String outPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            try (SevenZFile archive = new SevenZFile(new SeekableInMemoryByteChannel(bytes.toByteArray()))) {
                for (SevenZArchiveEntry entry; (entry = archive.getNextEntry()) != null; ) {
                    File out = new File(outPath, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        for (int n; (n = archive.read(buffer)) != -1; ) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
