/*
 * Fills the three view fields of KeyNoteActivity by id and clears them again in unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup fails with an
 * exception if the id is missing or the view has another type. A second unbind throws, because
 * target is already null.
 */
package com.zalroria.dictionary.activity.keynote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.dictionary.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class KeyNoteActivity_ViewBinding implements Unbinder {
  private KeyNoteActivity target;

  @UiThread
  public KeyNoteActivity_ViewBinding(KeyNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyNoteActivity_ViewBinding(KeyNoteActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'recyclerView'", RecyclerView.class);
    target.tvInterpretation = Utils.findRequiredViewAsType(source, R.id.tv_interpretation, "field 'tvInterpretation'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_load, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local, then nulled, so the fields can still be cleared after the null
    // check.
    KeyNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvInterpretation = null;
    target.refreshLayout = null;
  }
}
