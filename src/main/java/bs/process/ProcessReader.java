package bs.process;

import com.velvovex.cleaner.process.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/** Lists the app processes (uid of an app, 10000 and up) from /proc/<pid>/cmdline and status, for Android 6 and older. */
public class ProcessReader {

    public static List<AndroidAppProcess> getRunningAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+")) {
                continue;
            }
            try {
                String name = firstLine(new File(dir, "cmdline")).trim();
                int uid = -1;
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "status")))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("Uid:")) {
                            uid = Integer.parseInt(line.substring(4).trim().split("\\s+")[0]);
                            break;
                        }
                    }
                }
                if (uid >= 10000 && !name.isEmpty() && !name.startsWith("/")) {
                    processes.add(new AndroidAppProcess(Integer.parseInt(dir.getName()), uid, name));
                }
            } catch (Exception ignored) {
            }
        }
        return processes;
    }

    private static String firstLine(File file) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line.replace('\0', ' ');
        }
    }
}
