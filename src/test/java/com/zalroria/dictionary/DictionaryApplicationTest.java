/*
 * Robolectric tests of the application's startup and screen bookkeeping: the bundled database is
 * in place with its rows, the launcher entries point at the exam and key-note screens, a second
 * copy leaves an existing file untouched, and a copy that fails partway leaves no file. The last
 * test drives the application's remove methods over five created screens and checks which ones are
 * finishing after each call.
 */
package com.zalroria.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import com.zalroria.dictionary.activity.exam.ExamActivity;
import com.zalroria.dictionary.activity.keynote.KeyNoteActivity;
import com.zalroria.dictionary.utils.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DictionaryApplicationTest {
    private DictionaryApplication application;

    @Before
    public void setUp() throws Exception {
        // The data-source singletons are cleared before each test so that queries use this test's
        // application and database rather than the session kept from an earlier one.
        AppTestSupport.resetDataSources();
        application = DictionaryApplication.getApplication();
    }

    @Test
    public void firstStartOpensTheBundledDictionaryAndTheExamScreen() {
        assertTrue(application.getDatabasePath(DatabaseManager.DB_NAME).exists());
        // The bundled dictionary holds 44 rows; the paging test in DictDataSourceTest relies on
        // the same count (20 + 20 + 4).
        assertEquals(44, DictionaryApplication.getDaoSession().getDictionaryEntityDao().count());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(ExamActivity.class.getName(), launch.getComponent().getClassName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : application.getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // Both screens are declared as launcher entries, and the exam screen comes first.
        assertEquals(Arrays.asList(ExamActivity.class.getName(), KeyNoteActivity.class.getName()), launchers);
    }

    @Test
    public void laterStartKeepsTheExistingDatabase() {
        File file = application.getDatabasePath(DatabaseManager.DB_NAME);
        // The modification time is pinned at 1000 ms so that any rewrite of the file would change
        // it; the assertion below then shows that copyDatabase leaves an existing database alone.
        assertTrue(file.setLastModified(1000));
        new DatabaseManager(application).copyDatabase();
        assertEquals(1000, file.lastModified());
    }

    @Test
    public void copyThatFailsPartwayLeavesNoFileForTheNextStartToTrust() {
        // The copy is sent to the cache directory so that this test never touches the real
        // database file.
        File copy = new File(application.getCacheDir(), DatabaseManager.DB_NAME);
        Context failing = new ContextWrapper(application) {
            @Override
            public File getDatabasePath(String name) {
                return copy;
            }

            @Override
            public Resources getResources() {
                Resources base = application.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // The first read returns at most 4096 bytes and every later read throws,
                        // so some bytes are written before the copy fails.
                        return new FilterInputStream(base.openRawResource(id)) {
                            private boolean read;

                            @Override
                            public int read(byte[] buffer, int offset, int length) throws IOException {
                                if (read) {
                                    throw new IOException("read failed");
                                }
                                read = true;
                                return super.read(buffer, offset, Math.min(length, 4096));
                            }
                        };
                    }
                };
            }
        };
        new DatabaseManager(failing).copyDatabase();
        // After the failure no file may be left behind, since a later start that finds the file
        // would keep it as complete, as shown by the test above.
        assertFalse(copy.exists());
    }

    @Test
    public void screenManagerFinishesOneAClassAListOrAll() {
        // Each setup runs the screen through create, start and resume; the remove calls below can
        // only finish screens that the manager holds.
        Activity examA = Robolectric.buildActivity(ExamActivity.class).setup().get();
        Activity examB = Robolectric.buildActivity(ExamActivity.class).setup().get();
        Activity noteA = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        Activity noteB = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        Activity noteC = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();

        // Only the screen passed in is finished; the others of the same class keep running.
        application.removeActivity_(noteA);
        assertTrue(noteA.isFinishing());
        assertFalse(noteB.isFinishing());
        // Finishing by class reaches both exam screens but leaves the key-note screens running.
        application.removeClassActivity_(ExamActivity.class);
        assertTrue(examA.isFinishing() && examB.isFinishing());
        assertFalse(noteB.isFinishing());
        application.removeListActivity_(Collections.singletonList(noteB));
        assertTrue(noteB.isFinishing());
        assertFalse(noteC.isFinishing());
        // By now noteC is the only screen not yet finishing, so this shows the call reaches what
        // is left.
        application.removeALLActivity_();
        assertTrue(noteC.isFinishing());
    }
}
