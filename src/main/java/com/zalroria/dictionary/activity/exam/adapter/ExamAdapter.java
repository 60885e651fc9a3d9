/*
 * Shows the options of a multiple-choice question, one string per row, lettered A, B, C… by
 * position. index holds the position of the option that gets the "right" style, selectIndex holds
 * the tapped position (-1 before any tap), and clickable is a one-shot gate. A tap sets
 * selectIndex and informs the listener. 100 ms later a handler message redraws every row so the
 * index row and a wrong pick show their styles. setData clears the selection, but taps count again
 * only after setClickable(true).
 */
package com.zalroria.dictionary.activity.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.dictionary.R;
import com.zalroria.dictionary.database.present.DictDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.MyViewHolder> {
    private Context context;
    DictDataSource dictDataSource = DictDataSource.getInstance();
    private List<String> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Position painted with the "right" style once any option has been picked.
     */
    private AtomicInteger index = new AtomicInteger(0);
    private AtomicInteger selectIndex = new AtomicInteger(-1);
    private AtomicBoolean clickable = new AtomicBoolean(true);

    /**
     * A Handler built without a Looper is tied to the constructing thread's looper. Message 1
     * redraws all rows.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    public ExamAdapter(Context context) {
        this.context = context;
    }

    public void setIndex(int index) {
        this.index.set(index);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_recycler_exam, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position));
        // Letters come from character arithmetic: position 0 gives 'A' and 2 gives 'C'. Past 25
        // the result leaves the alphabet, so 26 gives '['.
        holder.tvOption.setText(String.valueOf((char) ('A' + position)));
        // Since position is never -1, both clauses reduce to "this row is index and something was
        // picked". With index 2 and a tap on row 0, row 2 gets the right style, row 0 gets the
        // wrong style and the others stay normal. Before any tap, every row is normal.
        if ((position == index.intValue() && selectIndex.intValue() == index.intValue())
                || (index.intValue() == position && selectIndex.intValue() != -1)) {
            holder.tvOption.setBackground(context.getDrawable(R.drawable.shape_answer_right));
            holder.textView.setTextColor(context.getColor(R.color.app_color_theme_6));
            holder.tvOption.setTextColor(Color.parseColor("#ffffff"));
        } else if (selectIndex.intValue() == position && selectIndex.intValue() != -1) {
            holder.tvOption.setBackground(context.getDrawable(R.drawable.shape_answer_notright));
            holder.textView.setTextColor(context.getColor(R.color.app_color_theme_1));
            holder.tvOption.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tvOption.setBackground(context.getDrawable(R.drawable.shape_answer_normal));
            holder.textView.setTextColor(context.getColor(R.color.c_999999));
            holder.tvOption.setTextColor(context.getColor(R.color.c_999999));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap gets through, because it flips clickable to false. Later taps
                // do nothing until setClickable(true) is called.
                if (clickable.compareAndSet(true, false)) {
                    // position was captured when the row was bound.
                    selectIndex.set(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                    // The listener runs before the redraw, which comes 100 ms later through the
                    // handler.
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tvOption;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_text);
            tvOption = itemView.findViewById(R.id.tv_option);
        }
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<String> list) {
        // A null or empty list clears the rows but leaves selectIndex as it was.
        datas.clear();
        if (list != null && list.size() > 0) {
            datas.addAll(list);
            selectIndex.set(-1);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得数据
     */
    public List<String> getDatas() {
        // Returns the adapter's own list, not a copy.
        return datas;
    }

    public void setClickable(boolean clickable) {
        this.clickable.set(clickable);
    }

    /**
     * 监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
