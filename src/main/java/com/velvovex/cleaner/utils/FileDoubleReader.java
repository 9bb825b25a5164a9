/*
 * Reads a number stored as text on the first line of a file and returns it as a Double, or null
 * when there is none.
 */
package com.velvovex.cleaner.utils;

import com.velvovex.cleaner.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

public class FileDoubleReader {
    static {
        StringDecryptor.decrypt("");
    }

    public FileDoubleReader() {
    }

    /**
     * Only the first line is parsed, so a file holding "3.5\n12" gives 3.5. An empty file, or text
     * that does not parse, gives null, and the parse error is printed. A missing file is rethrown
     * to the caller as FileNotFoundException; any other I/O failure is printed and gives null.
     * parseDouble ignores surrounding whitespace, so " 42 " gives 42.0.
     */
    public static Double readDoubleFromFile(String filePath) throws FileNotFoundException {
        Double writeFlag = null;

        try {
            File file = new File(filePath);
            FileInputStream f = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(f);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String s = bufferedReader.readLine();
            // Closing the buffered reader, then the stream reader, then the stream releases the
            // file before parsing begins.
            bufferedReader.close();
            inputStreamReader.close();
            f.close();
            if (s == null) {
                return null;
            } else {
                try {
                    writeFlag = Double.parseDouble(s);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                return writeFlag;
            }
        } catch (FileNotFoundException fnfe) {
            throw fnfe;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
