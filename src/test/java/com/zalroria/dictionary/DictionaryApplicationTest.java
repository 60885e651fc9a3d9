package com.zalroria.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zalroria.dictionary.activity.exam.ExamActivity;
import com.zalroria.dictionary.activity.keynote.KeyNoteActivity;
import com.zalroria.dictionary.utils.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
        AppTestSupport.resetDataSources();
        application = DictionaryApplication.getApplication();
    }

    @Test
    public void firstStartOpensTheBundledDictionaryAndTheExamScreen() {
        assertTrue(application.getDatabasePath(DatabaseManager.DB_NAME).exists());
        assertEquals(44, DictionaryApplication.getDaoSession().getDictionaryEntityDao().count());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(ExamActivity.class.getName(), launch.getComponent().getClassName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : application.getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        assertEquals(Arrays.asList(ExamActivity.class.getName(), KeyNoteActivity.class.getName()), launchers);
    }

    @Test
    public void laterStartKeepsTheExistingDatabase() {
        File file = application.getDatabasePath(DatabaseManager.DB_NAME);
        assertTrue(file.setLastModified(1000));
        new DatabaseManager(application).copyDatabase();
        assertEquals(1000, file.lastModified());
    }

    @Test
    public void screenManagerFinishesOneAClassAListOrAll() {
        Activity examA = Robolectric.buildActivity(ExamActivity.class).setup().get();
        Activity examB = Robolectric.buildActivity(ExamActivity.class).setup().get();
        Activity noteA = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        Activity noteB = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        Activity noteC = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();

        application.removeActivity_(noteA);
        assertTrue(noteA.isFinishing());
        assertFalse(noteB.isFinishing());
        application.removeClassActivity_(ExamActivity.class);
        assertTrue(examA.isFinishing() && examB.isFinishing());
        assertFalse(noteB.isFinishing());
        application.removeListActivity_(Collections.singletonList(noteB));
        assertTrue(noteB.isFinishing());
        assertFalse(noteC.isFinishing());
        application.removeALLActivity_();
        assertTrue(noteC.isFinishing());
    }
}
