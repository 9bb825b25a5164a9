package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void firstUseTimeIsKeptFromTheFirstStart() throws Exception {
        AdManager store = AdManager.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        store.refreshSettings();
        long firstUse = store.getFirstUseTime();
        assertTrue(firstUse > 0 && firstUse <= System.currentTimeMillis());

        Thread.sleep(5);
        store.init(RuntimeEnvironment.getApplication());
        store.refreshSettings();
        assertEquals(firstUse, store.getFirstUseTime());
    }
}
