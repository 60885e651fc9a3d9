/*
 * Robolectric tests of the exam screen: each test starts ExamActivity, waits for a question whose
 * four options are all still grey, finds the right option from the letter at the end of tv_answer,
 * then taps views and checks counters, colours, visibility and the rows written through the DAO
 * session. Taps go through tap so that the adapter's delayed redraw has run before anything is
 * checked.
 */
package com.zalroria.dictionary.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalroria.dictionary.AppTestSupport;
import com.zalroria.dictionary.DictionaryApplication;
import com.zalroria.dictionary.R;
import com.zalroria.dictionary.activity.exam.ExamActivity;
import com.zalroria.dictionary.database.dao.DaoSession;
import com.zalroria.dictionary.database.dao.DictionaryEntityDao;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
    private DaoSession session;
    private ExamActivity activity;
    private RecyclerView options;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDataSources();
        // Taken after the reset so the session is the one the screen will write to.
        session = DictionaryApplication.getDaoSession();
    }

    private void start() {
        activity = Robolectric.buildActivity(ExamActivity.class).setup().get();
        options = activity.findViewById(R.id.rv_answer);
        awaitQuestion();
    }

    /** A question has arrived once four options show and none of them is coloured. */
    private void awaitQuestion() {
        AppTestSupport.waitFor(() -> options.getChildCount() == 4 && textColours(R.color.c_999999) == 4);
    }

    private int textColours(int colour) {
        int count = 0;
        for (int i = 0; i < options.getChildCount(); i++) {
            // Colours are compared as resolved values, so the count is how many options currently
            // show exactly that colour.
            count += option(i).getCurrentTextColor() == activity.getColor(colour) ? 1 : 0;
        }
        return count;
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private TextView option(int position) {
        return options.getChildAt(position).findViewById(R.id.tv_text);
    }

    /**
     * tv_answer ends with the right option's letter, so subtracting 'A' gives its position; a text
     * ending in C gives 2.
     */
    private int answerIndex() {
        String answer = text(R.id.tv_answer).getText().toString();
        return answer.charAt(answer.length() - 1) - 'A';
    }

    /**
     * Taps, then moves the looper's clock on to the adapter's redraw 100 ms later, so the tap's
     * colours show before the next step.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void questionShowsACharacterWithFourLetteredOptions() {
        start();
        // The shown character is looked up in the dictionary to get the reading and interpretation
        // the options must match; unique expects at most one row.
        DictionaryEntity entity = session.getDictionaryEntityDao().queryBuilder()
                .where(DictionaryEntityDao.Properties.Simplified.eq(text(R.id.tv_simplified).getText())).unique();
        assertNotNull(entity);
        for (int i = 0; i < 4; i++) {
            TextView letter = options.getChildAt(i).findViewById(R.id.tv_option);
            assertEquals(String.valueOf((char) ('A' + i)), letter.getText());
            // Exactly one option carries the entry's reading, and it sits at the lettered answer
            // position.
            if (i == answerIndex()) {
                assertEquals(entity.getPhoneticize(), option(i).getText());
            } else {
                assertNotEquals(entity.getPhoneticize(), option(i).getText());
            }
        }
        assertEquals(entity.getInterpretation(), text(R.id.tv_answer_detail).getText());
        // The answer stays hidden until it is asked for or a wrong option is tapped.
        assertEquals(View.GONE, text(R.id.tv_answer).getVisibility());
    }

    @Test
    public void rightTapCountsOnceAndColoursTheOptions() {
        start();
        int right = answerIndex();
        // Adding 1 modulo 4 always picks a different option, for example right 3 gives wrong 0.
        int wrong = (right + 1) % 4;
        tap(options.getChildAt(right));
        tap(options.getChildAt(wrong));
        // Only one option has left grey, which shows the second tap after a right answer changed
        // nothing.
        AppTestSupport.waitFor(() -> textColours(R.color.c_999999) == 3);

        // The right counter moved once and the wrong counter not at all, so the later wrong tap
        // was ignored.
        assertEquals("1", text(R.id.tv_right).getText());
        assertEquals("0", text(R.id.tv_error).getText());
        assertEquals(View.GONE, text(R.id.tv_answer).getVisibility());
        assertEquals(activity.getColor(R.color.app_color_theme_6), option(right).getCurrentTextColor());
    }

    @Test
    public void showAnswerRevealsAndNextHidesAndTakesTapsAgain() {
        start();
        tap(options.getChildAt(answerIndex()));
        // A right tap colours only the right option, leaving the other three grey.
        assertEquals(3, textColours(R.color.c_999999));
        tap(text(R.id.tv_show_answer));
        assertEquals(View.VISIBLE, text(R.id.tv_answer).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.tv_answer_detail).getVisibility());

        tap(text(R.id.tv_next));
        // A new question has arrived once all four options are grey again.
        awaitQuestion();
        assertEquals(View.GONE, text(R.id.tv_answer).getVisibility());
        assertEquals(View.GONE, text(R.id.tv_answer_detail).getVisibility());
        int right = answerIndex();
        // Adding 2 modulo 4 picks a different option, for example right 1 gives wrong 3.
        int wrong = (right + 2) % 4;
        tap(options.getChildAt(wrong));
        // A wrong tap colours two options: the tapped one and the right one.
        AppTestSupport.waitFor(() -> textColours(R.color.c_999999) == 2);

        assertEquals("1", text(R.id.tv_error).getText());
        // A wrong tap reveals the answer and its detail without the answer button being pressed.
        assertEquals(View.VISIBLE, text(R.id.tv_answer).getVisibility());
        assertEquals(View.VISIBLE, text(R.id.tv_answer_detail).getVisibility());
        assertEquals(activity.getColor(R.color.app_color_theme_1), option(wrong).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.app_color_theme_6), option(right).getCurrentTextColor());
    }

    @Test
    public void collectingSavesTheCharacterAndShowsItSaved() {
        start();
        String simplified = text(R.id.tv_simplified).getText().toString();
        tap(text(R.id.tv_keynote));
        // Saving writes a key-note row keyed by the shown character.
        assertNotNull(session.getKeynoteEntityDao().load(simplified));
        assertEquals("已加入重点字", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.app_color_theme_1), text(R.id.tv_keynote).getCurrentTextColor());

        // The new-word action is an image, while its state is shown on the separate tv_newword
        // text.
        tap(activity.findViewById(R.id.iv_newword));
        assertNotNull(session.getNewWordEntityDao().load(simplified));
        assertEquals("已加入生字", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.app_color_theme_1), text(R.id.tv_newword).getCurrentTextColor());
    }

    @Test
    public void savedCharacterComesUpSaved() {
        // Every character is saved beforehand, so whichever random question comes up is already a
        // key note.
        for (DictionaryEntity entity : session.getDictionaryEntityDao().loadAll()) {
            session.insert(new KeynoteEntity(entity.getSimplified(), new Date()));
        }
        start();
        AppTestSupport.waitFor(() -> text(R.id.tv_keynote).getCurrentTextColor() == activity.getColor(R.color.app_color_theme_1));
        // Only the key-note marker turns coloured; the new-word marker stays grey.
        assertEquals(activity.getColor(R.color.c_999999), text(R.id.tv_newword).getCurrentTextColor());
    }

    @Test
    public void answerListHoldsTheReadingOnceAtTheIndex() {
        start();
        for (int index = 0; index < 4; index++) {
            // For each index from 0 to 3 the list has four readings and holds the given one only
            // at that index; for index 2, hǎo is at position 2 and the other three differ from it.
            List<String> answers = activity.getAnswerList("hǎo", index);
            assertEquals(4, answers.size());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == index, answers.get(i).equals("hǎo"));
            }
        }
    }
}
