/*
 * Pronunciation quiz screen that shows one randomly chosen dictionary character with four pinyin
 * choices, exactly one of which is the entry's own reading. DictDataSource delivers each entry
 * through querySuccess, and this activity stays registered as its listener from onResume until
 * onDestroy. querySuccess picks the correct slot, fills the adapter and updates the keynote and
 * new-word markers. Taps on a choice go to the Handler, which counts the result, and tv_next hides
 * the answer and requests the next entry.
 */
package com.zalroria.dictionary.activity.exam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.dictionary.R;
import com.zalroria.dictionary.activity.exam.adapter.ExamAdapter;
import com.zalroria.dictionary.base.BaseActivity;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.NewWordEntity;
import com.zalroria.dictionary.database.present.DictDataSource;
import com.zalroria.dictionary.database.present.DictResultInterface;
import com.zalroria.dictionary.utils.ChangeToPinYinJP;
import com.zalroria.dictionary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 考试界面
 */
public class ExamActivity extends BaseActivity implements DictResultInterface.QueryDictResultInterface {
    private static final String TAG = "ExamActivity";

    @BindView(R.id.rv_answer)
    protected RecyclerView rvAnswer;

    @BindView(R.id.tv_answer)
    protected TextView tvAnswer;

    @BindView(R.id.tv_show_answer)
    protected TextView tvShowAnswer;

    @BindView(R.id.tv_answer_detail)
    protected TextView tvAnswerDetail;

    @BindView(R.id.tv_simplified)
    protected TextView tvSimplified;

    @BindView(R.id.tv_next)
    protected TextView tvNext;

    @BindView(R.id.tv_right)
    protected TextView tvRight;

    @BindView(R.id.tv_error)
    protected TextView tvError;

    @BindView(R.id.tv_keynote)
    protected TextView tvKeyNote;

    @BindView(R.id.iv_keynote)
    protected ImageView ivKeynote;

    @BindView(R.id.tv_newword)
    protected TextView tvNewWord;

    @BindView(R.id.iv_newword)
    protected ImageView ivNewWord;


    private int rightCount = 0;
    private int errorCount = 0;

    private ExamAdapter examAdapter;

    /**
     * Slot of the correct answer, 0 to 3 once an entry has arrived; it is -1 before that, so no
     * tap can count as right.
     */
    private int index = -1;

    private DictDataSource dictDataSource = DictDataSource.getInstance();

    protected DictionaryEntity dictionaryEntity;

    /**
     * Created on the main thread, so the counters and views are only touched there. what 1 marks a
     * correct pick; what 2 marks a wrong one and also reveals the answer and its interpretation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                rightCount++;
                tvRight.setText(String.valueOf(rightCount));
            } else if (msg.what == 2) {
                errorCount++;
                tvError.setText(String.valueOf(errorCount));
                tvAnswer.setVisibility(View.VISIBLE);
                tvAnswerDetail.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        dictDataSource.getRandomDict();
        examAdapter =new ExamAdapter(this);
        rvAnswer.setAdapter(examAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnswer.setLayoutManager(linearLayoutManager);

        examAdapter.setOnItemClickListener(new ExamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the slot chosen in querySuccess counts: with index 2, only the third row is
                // right.
                if (position == index) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @OnClick({R.id.tv_keynote, R.id.iv_keynote, R.id.tv_newword, R.id.iv_newword})
    public void clickCollect(View view) {
        // Nothing can be saved before the first entry has arrived.
        if (dictionaryEntity==null){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_keynote:
            case R.id.tv_keynote:
                // Saves the current character with the current time and switches the marker to its
                // collected look; the text and icon ids share each case, so tapping either view
                // does the same thing.
                dictDataSource.collectKeyNote(new KeynoteEntity(dictionaryEntity.getSimplified(),new Date()));
                tvKeyNote.setTextColor(getColor(R.color.app_color_theme_1));
                ivKeynote.setImageDrawable(getDrawable(R.drawable.ic_add_keynote_ok));
                ToastUtil.show(this,"已加入重点字");
                break;

            case R.id.iv_newword:
            case R.id.tv_newword:
                dictDataSource.collectNewWord(new NewWordEntity(dictionaryEntity.getSimplified(),new Date()));
                tvNewWord.setTextColor(getColor(R.color.app_color_theme_1));
                ivNewWord.setImageDrawable(getDrawable(R.drawable.ic_add_newword_ok));
                ToastUtil.show(this,"已加入生字");
                break;
        }
    }

    @OnClick(R.id.tv_show_answer)
    public void showAnswer(View view){
        tvAnswer.setVisibility(View.VISIBLE);
        tvAnswerDetail.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_next)
    public void nextExam(View view){
        tvAnswer.setVisibility(View.GONE);
        tvAnswerDetail.setVisibility(View.GONE);
        dictDataSource.getRandomDict();
        // Lets the answer rows take clicks again for the new question.
        examAdapter.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Results from the shared data source reach this screen only while it is set.
        dictDataSource.setQueryDictResultInterface(this);
    }

    @Override
    protected void onDestroy() {
        // The data source outlives this screen, so it lets go of it here.
        dictDataSource.setQueryDictResultInterface(null);
        super.onDestroy();
    }

    /**
     * Builds exactly four choices: slot index gets str, and every other slot gets the tone-marked
     * pinyin of a random character. A candidate equal to str is dropped without advancing i and
     * redrawn, so the correct reading appears only once. Example: index 1 gives [random, str,
     * random, random].
     */
    public List<String> getAnswerList(String str, int index) {
        int i = 0;
        ChangeToPinYinJP pinYinJP = new ChangeToPinYinJP();
        List<String> list = new ArrayList<>();
        do {
            if (index == i) {
                list.add(str);
                i++;
            } else {
                String s = pinYinJP.changeToMarkPinYin(getRandomChar() + "");
                if (!s.equals(str)) {
                    list.add(s);
                    i++;
                }
            }
        } while (i < 4);
        return list;
    }

    public char getRandomChar() {
        // Draws uniformly from 0x4E00 to 0x9FA5 inclusive, the basic CJK Unified Ideographs block;
        // Math.random() stays below 1, so the offset tops out at 0x9FA5 - 0x4E00.
        return ((char) (0x4e00 + (int) (Math.random() * (0x9fa5 - 0x4e00 + 1))));
    }

    @Override
    public void querySuccess(DictionaryEntity dictionary) {
        // Stored even when null, and clickCollect then does nothing until a real entry arrives.
        this.dictionaryEntity =dictionary;
        if (dictionary != null) {
            Random random = new Random();
            // nextInt(4) gives 0 to 3, matching the four slots getAnswerList fills.
            index = random.nextInt(4);
            examAdapter.setIndex(index);
            tvAnswerDetail.setText(dictionary.getInterpretation());
            // Maps the slot to a letter: 65 is 'A', so index 2 shows C.
            tvAnswer.setText("正确答案 "+ String.valueOf((char)(65+ index)));

            tvSimplified.setText(dictionary.getSimplified());
            examAdapter.setData(getAnswerList(dictionary.getPhoneticize(), index));

            // Both markers are set either way, so the saved state of the previous question never
            // carries over.
            if(dictionary.getNewWordEntity()!=null){
                tvNewWord.setTextColor(getColor(R.color.app_color_theme_1));
                ivNewWord.setImageDrawable(getDrawable(R.drawable.ic_add_newword_ok));
            } else {
                tvNewWord.setTextColor(getColor(R.color.c_999999));
                ivNewWord.setImageDrawable(getDrawable(R.drawable.ic_add_newword));
            }

            if(dictionary.getKeynoteEntity()!=null){
                tvKeyNote.setTextColor(getColor(R.color.app_color_theme_1));
                ivKeynote.setImageDrawable(getDrawable(R.drawable.ic_add_keynote_ok));
            } else {
                tvKeyNote.setTextColor(getColor(R.color.c_999999));
                ivKeynote.setImageDrawable(getDrawable(R.drawable.ic_add_keynote));
            }
        }
    }

    @Override
    public void queryError(Throwable throwable) {

    }
}
