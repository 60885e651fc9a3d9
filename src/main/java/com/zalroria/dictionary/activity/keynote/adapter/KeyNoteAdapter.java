/*
 * Lists dictionary entries by their simplified form and shows the highlighted entry's
 * interpretation in a TextView owned by the screen. index is the highlighted position. It starts
 * at 0, and setData sets it back to 0. A tap moves index to the tapped row, stores a read record
 * through the data source and redraws the list. A long press removes the entry as a keynote
 * through the data source and also drops it from the list. addData appends rows without moving
 * index.
 */
package com.zalroria.dictionary.activity.keynote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.dictionary.R;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.entity.KeynoteEntity;
import com.zalroria.dictionary.database.entity.ReadEntity;
import com.zalroria.dictionary.database.present.DictDataSource;
import com.zalroria.dictionary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class KeyNoteAdapter extends RecyclerView.Adapter<KeyNoteAdapter.MyViewHolder> {
    private Context context;
    private List<DictionaryEntity> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    protected TextView tvInterpretation;

    /**
     * @param datas
     */
    public KeyNoteAdapter(Context context, List<DictionaryEntity> datas) {
        // Keeps the caller's list itself, so setData, addData and long-press removals change that
        // same list.
        this.context = context;
        this.datas = datas;
    }

    public KeyNoteAdapter(Context context, TextView tvInterpretation) {
        this.context = context;
        this.tvInterpretation = tvInterpretation;
    }

    @NonNull

    @Override

    public KeyNoteAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the item root's layout_ attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_recycler_dict, null);
        return new KeyNoteAdapter.MyViewHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull KeyNoteAdapter.MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position).getSimplified());
        final DictionaryEntity dictionaryEntity = datas.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read record carries the current time. It is also attached to the in-memory
                // entity.
                ReadEntity readEntity = new ReadEntity(dictionaryEntity.getSimplified(), new Date());
                dictDataSource.replaceRead(readEntity);
                dictionaryEntity.setReadEntity(readEntity);
                tvInterpretation.setText(datas.get(position).getInterpretation());
                // index is moved before a full redraw, so the old row turns grey and the new one
                // turns black.
                index.set(position);
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The keynote to remove is built from the simplified text and the current time.
                dictDataSource.removeKeyNote(new KeynoteEntity(dictionaryEntity.getSimplified(), new Date()));
                // Removes by object rather than by the captured position, which can be stale after
                // an earlier removal. The listener below still gets that captured position.
                datas.remove(dictionaryEntity);
                notifyDataSetChanged();
                ToastUtil.show(context, "已经移除重点字 " + dictionaryEntity.getSimplified());
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // Consumes the long press, so the release that ends it is not also a tap.
                return true;
            }
        });
        // Each time the highlighted row is bound, it rewrites tvInterpretation. Scrolling it back
        // into view therefore restores its text.
        if (index.intValue() == position) {
            holder.textView.setTextColor(Color.parseColor("#000000"));
            tvInterpretation.setText(dictionaryEntity.getInterpretation());
        } else {
            holder.textView.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override

    public int getItemCount() {
        return datas.size();
    }

    /**
     * 自定义内部ViewHolder类
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<DictionaryEntity> list) {
        // With an empty or null list, the rows are cleared and a "no interpretation for this
        // character" message is shown. index is still set to 0.
        datas.clear();
        if (list != null && list.size() > 0) {
            datas.addAll(list);
            tvInterpretation.setText(list.get(0).getInterpretation());
        } else {
            tvInterpretation.setText("没有这个字的释义");
        }
        // Reset to 0 so the first row is highlighted, matching the interpretation just shown.
        index.set(0);
        notifyDataSetChanged();
    }

    /**
     * 获得数据
     */
    public List<DictionaryEntity> getDatas() {
        return datas;
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List<DictionaryEntity> list) {
        // New rows are appended without changing index or tvInterpretation.
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Highlighted position, used by onBindViewHolder and the click handler above.
     */
    private AtomicInteger index = new AtomicInteger(0);
    DictDataSource dictDataSource = DictDataSource.getInstance();

}
