/*
 * Shows a paged list of keynote entries loaded through the shared DictDataSource. Pull-to-refresh
 * asks for page 1 again, and pull-up asks for the next page. Results arrive through querySuccess
 * or queryError once this screen is registered as the listener in onResume. pageUtil is the page
 * cursor that is shared by the request and the callback: page 1 replaces the adapter's rows and
 * later pages append to them.
 */
package com.zalroria.dictionary.activity.keynote;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.dictionary.R;
import com.zalroria.dictionary.activity.keynote.adapter.KeyNoteAdapter;
import com.zalroria.dictionary.base.BaseActivity;
import com.zalroria.dictionary.database.entity.DictionaryEntity;
import com.zalroria.dictionary.database.present.DictDataSource;
import com.zalroria.dictionary.database.present.DictResultInterface;
import com.zalroria.dictionary.utils.PageUtil;
import com.zalroria.dictionary.utils.RecycleViewDivider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class KeyNoteActivity extends BaseActivity implements DictResultInterface.QueryDictListResultInterface {

    @BindView(R.id.rv_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.tv_interpretation)
    protected TextView tvInterpretation;
    @BindView(R.id.srl_load)
    protected RefreshLayout refreshLayout;

    KeyNoteAdapter keyNoteAdapter ;
    PageUtil pageUtil = new PageUtil();

    DictDataSource dictDataSource = DictDataSource.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_note);

        // The adapter writes the highlighted entry's interpretation into tvInterpretation.
        keyNoteAdapter = new KeyNoteAdapter(this, tvInterpretation);
        recyclerView.setAdapter(keyNoteAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Draws a 1-pixel divider in the c_d9d9d9 color between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.c_d9d9d9)));

        // This first request goes out before onResume has registered this screen as the result
        // listener.
        dictDataSource.getKeynoteList(pageUtil);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新监听事件
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes querySuccess replace the rows instead of appending.
                pageUtil.setCurrPage(1);
                dictDataSource.getKeynoteList(pageUtil);
                // The refresh indicator is closed right away, not when the query answers.
                refreshlayout.finishRefresh();
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The cursor moves first, so querySuccess sees a page above 1 and appends.
                pageUtil.nextPage();
                dictDataSource.getKeynoteList(pageUtil);
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        dictDataSource.setQueryDictListResultInterface(this);
    }

    @Override
    protected void onDestroy() {
        // The data source outlives this screen, so it lets go of it here.
        dictDataSource.setQueryDictListResultInterface(null);
        super.onDestroy();
    }

    @Override
    public void querySuccess(List<DictionaryEntity> entities) {
        // Decides replace or append from the cursor as it is when the result arrives.
        if (pageUtil.getCurrPage() == 1) {
            keyNoteAdapter.setData(entities);
        } else {
            keyNoteAdapter.addData(entities);
        }
    }

    @Override
    public void queryError(Throwable e) {
        // A later page that failed is asked for again on the next pull up.
        if (pageUtil.getCurrPage() > 1) {
            // A failure on page 1 leaves the cursor at 1, so a refresh asks for it again.
            pageUtil.setCurrPage(pageUtil.getCurrPage() - 1);
        }
    }

}
