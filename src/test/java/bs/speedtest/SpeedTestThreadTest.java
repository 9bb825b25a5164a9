package bs.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.AdManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestThreadTest {

    private static final int FILE_SIZE = 256 * 1024;

    private HttpServer server;
    private String base;
    private final AtomicLong bytesSent = new AtomicLong();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] list = ("<settings><client lat=\"48.85\" lon=\"2.35\"/><servers>"
                + "<server url=\"" + base + "/far/upload.php\" lat=\"40.71\" lon=\"-74.0\"/>"
                + "<server url=\"" + base + "/near/upload.php\" lat=\"50.11\" lon=\"8.68\"/>"
                + "</servers></settings>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/servers.xml", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.createContext("/near/", exchange -> {
            bytesSent.addAndGet(FILE_SIZE);
            exchange.sendResponseHeaders(200, FILE_SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[FILE_SIZE]);
            }
        });
        server.start();
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void serverListAndDownloadRateComeFromTheServer() throws Exception {
        AdManager.getInstance().paramStringSet(AdManager.KEY_SPEED_TEST_SERVERS, base + "/servers.xml");
        SpeedTestThread hosts = new SpeedTestThread();
        hosts.start();
        hosts.join(10000);

        assertTrue(hosts.isFinished());
        assertEquals(48.85, hosts.getSelfLatitude(), 1e-9);
        assertEquals(2.35, hosts.getSelfLongitude(), 1e-9);
        assertEquals(base + "/far/upload.php", hosts.getServerUrls().get(0));
        assertEquals(Arrays.asList("50.11", "8.68"), hosts.getServerLocations().get(1));

        long start = System.currentTimeMillis();
        DownloadWorker worker = new DownloadWorker(base + "/near/");
        worker.start();
        worker.join(20000);
        long elapsed = System.currentTimeMillis() - start;

        assertTrue(worker.isFinished());
        assertEquals(4L * FILE_SIZE, bytesSent.get());
        // Mbit/s: the bytes received over at most the time the download took
        double lowest = bytesSent.get() * 8 / 1000.0 / elapsed;
        assertTrue(worker.getFinalDownloadRate() >= lowest);
        assertTrue(worker.getInstantDownloadRate() > 0);
    }

    @Test
    public void unreachableListNeverFinishesAndMissingFilesGiveNoRate() throws Exception {
        AdManager.getInstance().paramStringSet(AdManager.KEY_SPEED_TEST_SERVERS, base + "/missing.xml");
        SpeedTestThread hosts = new SpeedTestThread();
        hosts.start();
        hosts.join(10000);
        assertFalse(hosts.isFinished());

        DownloadWorker worker = new DownloadWorker(base + "/far/");
        worker.start();
        worker.join(10000);
        assertTrue(worker.isFinished());
        assertEquals(0.0, worker.getFinalDownloadRate(), 0.0);
    }
}
