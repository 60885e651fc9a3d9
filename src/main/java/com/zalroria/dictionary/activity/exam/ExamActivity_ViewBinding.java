package com.zalroria.dictionary.activity.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.dictionary.R;

/**
 * Connects an ExamActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's matching field. For the answer, next and four collect views it also attaches a
 * ButterKnife DebouncingOnClickListener that calls showAnswer, nextExam or clickCollect. Those
 * clickable views are kept here as well, so that unbind() can detach their listeners and null
 * every field it set; unbind() may be called only once.
 */
public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * Held only so unbind() can remove the listeners attached in the constructor.
   */
  private View clickViewShowAnswer;
  private View clickViewNext;
  private View clickViewKeyNoteImage;
  private View clickViewKeyNoteText;
  private View clickViewNewWordText;
  private View clickViewNewWordImage;


  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Looks ids up from the window's decor view, so the layout must already be set on the activity
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a broken layout fails at bind time.
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // Views that also get a listener are found once and then cast, so the field and the listener
    // share the same View.
    View view = Utils.findRequiredView(source, R.id.tv_show_answer, "field 'tvShowAnswer' and method 'showAnswer'");
    target.tvShowAnswer = Utils.castView(view,R.id.tv_show_answer, "field 'tvShowAnswer'", TextView.class);
    clickViewShowAnswer = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap calls showAnswer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnswer(p0);
      }
    });

    target.tvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.tv_answer_detail, "field 'tvAnswerDetail'", TextView.class);
    target.tvSimplified = Utils.findRequiredViewAsType(source, R.id.tv_simplified, "field 'tvSimplified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'nextExam'");
    target.tvNext = Utils.castView(view,R.id.tv_next, "field 'tvNext'", TextView.class);
    clickViewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextExam(p0);
      }
    });

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    
    // All four collect views call the same clickCollect, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_keynote, "field 'tvKeyNote' and method 'clickCollect'");
    target.tvKeyNote = Utils.castView(view,R.id.tv_keynote, "field 'tvKeyNote'", TextView.class);
    clickViewKeyNoteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_keynote, "field 'ivKeynote' and method 'clickCollect'");
    target.ivKeynote = Utils.castView(view,R.id.iv_keynote, "field 'ivKeynote'", ImageView.class);
    clickViewKeyNoteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_newword, "field 'tvNewWord' and method 'clickCollect'");
    target.tvNewWord = Utils.castView(view,R.id.tv_newword, "field 'tvNewWord'", TextView.class);
    clickViewNewWordText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_newword, "field 'ivNewWord' and method 'clickCollect'");

    target.ivNewWord = Utils.castView(view,R.id.iv_newword, "field 'ivNewWord'", ImageView.class);
    clickViewNewWordImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect(p0);
      }
    });


  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above sees this binding as finished.
    this.target = null;
    target.rvAnswer = null;
    target.tvAnswer = null;
    target.tvShowAnswer = null;
    target.tvAnswerDetail = null;
    target.tvSimplified = null;
    target.tvNext = null;
    target.tvRight = null;
    target.tvError = null;
    target.tvKeyNote = null;
    target.ivKeynote = null;
    target.tvNewWord = null;
    target.ivNewWord = null;
    // Removing each listener drops the view's reference to the activity that the listener
    // captured.
    clickViewShowAnswer.setOnClickListener(null);
    clickViewShowAnswer = null;
    clickViewNext.setOnClickListener(null);
    clickViewNext = null;
    clickViewKeyNoteText.setOnClickListener(null);
    clickViewKeyNoteText = null;
    clickViewKeyNoteImage.setOnClickListener(null);
    clickViewKeyNoteImage = null;
    clickViewNewWordText.setOnClickListener(null);
    clickViewNewWordText = null;
    clickViewNewWordImage.setOnClickListener(null);
    clickViewNewWordImage = null;


  }
}
