/*
 * Tests of DictDataSource against the bundled dictionary: paging through all entries, searching by
 * pinyin prefix and by characters, saving and removing new words and key notes, counting reads,
 * and a random entry's saved state. List results arrive through the list callback set in setUp,
 * which stores them in results; await clears that field, runs a query, waits until the callback
 * has filled it and maps the entries to their characters. The single-entry callback stores into
 * result for getRandomDict, and both callbacks turn a reported failure into an AssertionError.
 */
package com.zalroria.dictionary.database;

import com.zalroria.dictionary.AppTestSupport;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;
import com.zalroria.dictionary.database.present.DictDataSource;
import com.zalroria.dictionary.database.present.DictResultInterface;
import com.zalroria.dictionary.utils.PageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DictDataSourceTest {
    private DictDataSource source;
    private List<DictionaryEntity> results;
    private DictionaryEntity result;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDataSources();
        source = DictDataSource.getInstance();
        source.setQueryDictListResultInterface(new DictResultInterface.QueryDictListResultInterface() {
            @Override
            public void querySuccess(List<DictionaryEntity> data) {
                results = data;
            }

            @Override
            public void queryError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        source.setQueryDictResultInterface(new DictResultInterface.QueryDictResultInterface() {
            @Override
            public void querySuccess(DictionaryEntity data) {
                result = data;
            }

            @Override
            public void queryError(Throwable e) {
                throw new AssertionError(e);
            }
        });
    }

    private List<String> await(Runnable query) {
        // Clearing first keeps the wait from returning the list left by an earlier query.
        results = null;
        query.run();
        AppTestSupport.waitFor(() -> results != null);
        List<String> simplified = new ArrayList<>();
        for (DictionaryEntity entity : results) {
            simplified.add(entity.getSimplified());
        }
        return simplified;
    }

    /**
     * A page number n gives an offset of (n - 1) * 20 rows.
     */
    private static PageUtil page(int number) {
        PageUtil pageUtil = new PageUtil();
        pageUtil.setCurrPage(number);
        return pageUtil;
    }

    @Test
    public void queryAllPagesThroughTheWholeDictionary() {
        List<String> first = await(() -> source.queryAll(page(1)));
        List<String> second = await(() -> source.queryAll(page(2)));
        List<String> third = await(() -> source.queryAll(page(3)));
        assertEquals(20, first.size());
        assertEquals(20, second.size());
        // 44 rows split into pages of 20, 20 and 4.
        assertEquals(4, third.size());
        HashSet<String> all = new HashSet<>(first);
        all.addAll(second);
        all.addAll(third);
        // The union keeps all 44, so no entry appears on two pages.
        assertEquals(44, all.size());
    }

    @Test
    public void searchSpellMatchesThePlainPinyinPrefix() {
        // Compared as sets because only membership is checked, not order.
        assertEquals(new HashSet<>(Arrays.asList("山", "水", "书", "说", "手", "石")),
                new HashSet<>(await(() -> source.searchSpell("sh", page(1)))));
    }

    @Test
    public void searchSimplifiedKeepsTheGivenOrder() {
        // The result keeps the order of the characters given, and 龘, which is not in the
        // dictionary, is dropped.
        assertEquals(Arrays.asList("水", "人", "山"),
                await(() -> source.searchSimplified(new String[]{"水", "龘", "人", "山"}, page(1))));
    }

    @Test
    public void newWordsListNewestFirstAndCanBeRemoved() {
        source.collectNewWord(new NewWordEntity("水", new Date(1000)));
        source.collectNewWord(new NewWordEntity("人", new Date(3000)));
        source.collectNewWord(new NewWordEntity("山", new Date(2000)));
        // Dates 1000, 3000 and 2000 give newest-first order 人, 山, 水.
        assertEquals(Arrays.asList("人", "山", "水"), await(() -> source.getNewWordList(page(1))));

        // Removal matches on the character; the date in the entity passed in does not have to
        // match.
        source.removeNewWord(new NewWordEntity("山", new Date()));
        assertEquals(Arrays.asList("人", "水"), await(() -> source.getNewWordList(page(1))));
    }

    @Test
    public void keyNotesListNewestFirstInPagesAndCanBeRemoved() {
        List<String> all = await(() -> source.queryAll(page(1)));
        for (int i = 0; i < 21; i++) {
            // The 21st insert saves all.get(0) again with date 20, and the next line saves it once
            // more with date 100; the list still has 20 rows, so collecting an existing character
            // updates its date rather than adding a row.
            source.collectKeyNote(new KeynoteEntity(all.get(i % 20), new Date(i)));
        }
        source.collectKeyNote(new KeynoteEntity(all.get(0), new Date(100)));
        List<String> first = await(() -> source.getKeynoteList(page(1)));
        assertEquals(20, first.size());
        assertEquals(all.get(0), first.get(0));
        // all.get(0), now dated 100, comes first and all.get(19), dated 19, comes next.
        assertEquals(all.get(19), first.get(1));

        source.removeKeyNote(new KeynoteEntity(all.get(0), new Date()));
        assertEquals(all.get(19), await(() -> source.getKeynoteList(page(1))).get(0));
        // 19 notes remain after the removal, so the second page is empty.
        assertTrue(await(() -> source.getKeynoteList(page(2))).isEmpty());
    }

    @Test
    public void readsAreCountedOncePerCharacter() {
        source.replaceRead(new ReadEntity("水", new Date(1000)));
        source.replaceRead(new ReadEntity("水", new Date(2000)));
        source.replaceRead(new ReadEntity("人", new Date(3000)));
        // Two reads of 水 and one of 人 count as 2 characters.
        assertEquals(Long.valueOf(2), source.countReadNum());
    }

    @Test
    public void randomEntryShowsWhetherItIsSaved() {
        source.getRandomDict();
        AppTestSupport.waitFor(() -> result != null);
        String simplified = result.getSimplified();
        // A fresh random entry has neither a key-note nor a new-word row.
        assertNull(result.getKeynoteEntity());
        assertNull(result.getNewWordEntity());

        source.collectKeyNote(new KeynoteEntity(simplified, new Date()));
        // The same result object, without being queried again, reports the key note saved after it
        // was loaded, and later the removal too.
        assertNotNull(result.getKeynoteEntity());
        assertNull(result.getNewWordEntity());
        source.collectNewWord(new NewWordEntity(simplified, new Date()));
        assertNotNull(result.getNewWordEntity());
        source.removeKeyNote(new KeynoteEntity(simplified, new Date()));
        assertNull(result.getKeynoteEntity());
    }
}
