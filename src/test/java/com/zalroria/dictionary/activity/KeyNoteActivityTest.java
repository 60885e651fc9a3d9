/*
 * Robolectric tests of the key-note screen: characters are saved as key notes with increasing
 * dates, KeyNoteActivity is started, and the tests wait for the adapter to hold the expected row
 * count before checking order, the selected row's colour and interpretation, recorded reads,
 * removal by long press, and paging driven by drag gestures on the refresh layout. Row views are
 * found by position for colours and text, while the adapter's data is read for positions that may
 * not be laid out.
 */
package com.zalroria.dictionary.activity;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalroria.dictionary.AppTestSupport;
import com.zalroria.dictionary.DictionaryApplication;
import com.zalroria.dictionary.R;
import com.zalroria.dictionary.activity.keynote.KeyNoteActivity;
import com.zalroria.dictionary.activity.keynote.adapter.KeyNoteAdapter;
import com.zalroria.dictionary.database.dao.DaoSession;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.present.DictDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeyNoteActivityTest {
    private DaoSession session;
    private List<DictionaryEntity> dictionary;
    private KeyNoteActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDataSources();
        session = DictionaryApplication.getDaoSession();
        // Loaded once so that indices pick fixed characters; saveKeyNotes and the assertions both
        // use this order.
        dictionary = session.getDictionaryEntityDao().loadAll();
    }

    /** Saves the first count characters as key notes, each newer than the one before. */
    private void saveKeyNotes(int count) {
        for (int i = 0; i < count; i++) {
            // Dates 1000, 1001, 1002 and so on make a higher index newer, so newest-first puts
            // dictionary entry count minus 1 at row 0.
            session.insert(new KeynoteEntity(dictionary.get(i).getSimplified(), new Date(1000 + i)));
        }
    }

    private void start(int expectedRows) {
        activity = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        rows = activity.findViewById(R.id.rv_view);
        awaitRows(expectedRows);
    }

    private void awaitRows(int count) {
        // The child check makes sure at least one row is laid out, since row needs a view at the
        // position it looks up.
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0);
    }

    private TextView row(int position) {
        // findViewByPosition gives null for positions that are not laid out, so this is only used
        // for rows near the top.
        return (TextView) rows.getLayoutManager().findViewByPosition(position);
    }

    private String shown(int position) {
        // Reading the adapter's data works for any position, laid out or not.
        return ((KeyNoteAdapter) rows.getAdapter()).getDatas().get(position).getSimplified();
    }

    private String interpretation() {
        return ((TextView) activity.findViewById(R.id.tv_interpretation)).getText().toString();
    }

    private void drag(float fromY, float toY) {
        View layout = activity.findViewById(R.id.srl_load);
        long now = SystemClock.uptimeMillis();
        // Down at fromY then move and up at toY with one timestamp: a fromY above toY drags upward
        // to load more, the reverse drags downward to refresh.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? fromY : toY;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
        }
    }

    @Test
    public void listsKeyNotesNewestFirstWithTheFirstSelected() {
        saveKeyNotes(3);
        start(3);
        // With three notes dated 1000 to 1002, newest first puts dictionary entry 2 at row 0 and
        // entry 0 at row 2.
        assertEquals(dictionary.get(2).getSimplified(), row(0).getText());
        assertEquals(dictionary.get(0).getSimplified(), row(2).getText());
        assertEquals(dictionary.get(2).getInterpretation(), interpretation());
        // Black marks the selected row, and the first row is selected on load.
        assertEquals(Color.BLACK, row(0).getCurrentTextColor());
    }

    @Test
    public void emptyListSaysThereIsNoInterpretation() {
        activity = Robolectric.buildActivity(KeyNoteActivity.class).setup().get();
        // With no key notes there are no rows to wait for, so the wait is on the interpretation
        // text instead.
        AppTestSupport.waitFor(() -> interpretation().equals("没有这个字的释义"));
    }

    @Test
    public void tapSelectsTheRowAndRecordsARead() {
        saveKeyNotes(3);
        start(3);
        row(1).performClick();
        // Runs the work the click posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dictionary.get(1).getInterpretation(), interpretation());
        assertEquals(Color.BLACK, row(1).getCurrentTextColor());
        // The row that was selected before turns grey when another one is chosen.
        assertEquals(Color.parseColor("#cccccc"), row(0).getCurrentTextColor());
        // Selecting a row records one read for that character.
        assertEquals(Long.valueOf(1), DictDataSource.getInstance().countReadNum());
        assertEquals(dictionary.get(1).getSimplified(), session.getReadEntityDao().loadAll().get(0).getSimplified());
    }

    @Test
    public void longPressRemovesTheKeyNote() {
        saveKeyNotes(3);
        start(3);
        String simplified = dictionary.get(2).getSimplified();
        // Row 0 holds the newest note, dictionary entry 2; performLongClick returns true when the
        // long press was handled.
        assertTrue(row(0).performLongClick());
        awaitRows(2);
        assertNull(session.getKeynoteEntityDao().load(simplified));
        assertEquals("已经移除重点字 " + simplified, ShadowToast.getTextOfLatestToast());
        // With entry 2 gone, entry 1 is the newest and moves to the top.
        assertEquals(dictionary.get(1).getSimplified(), shown(0));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownRefreshes() {
        // 25 notes fill a first page of 20 and leave 5 for a second page.
        saveKeyNotes(25);
        start(20);
        rows.scrollToPosition(19);
        // The pull-up only reaches the layout once the list cannot scroll further down.
        AppTestSupport.waitFor(() -> !rows.canScrollVertically(1));
        drag(300, 100);
        awaitRows(25);
        // Dates run 1024 down to 1000 newest first, so position 5 holds entry 19 and position 24
        // holds entry 0.
        assertEquals(dictionary.get(19).getSimplified(), shown(5));
        assertEquals(dictionary.get(0).getSimplified(), shown(24));

        rows.scrollToPosition(0);
        AppTestSupport.waitFor(() -> !rows.canScrollVertically(-1));
        drag(100, 300);
        // Refreshing drops the second page and shows only the first 20 rows again.
        awaitRows(20);
    }
}
