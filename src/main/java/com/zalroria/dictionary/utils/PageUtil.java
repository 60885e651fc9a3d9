package com.zalroria.dictionary.utils;

/**
 * Page counter for the paged queries: pages start at 1 and hold PAGE_SIZE rows each.
 */
public class PageUtil {
    public static final int PAGE_SIZE = 20;

    private int currPage = 1;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void nextPage() {
        currPage++;
    }

    /** Rows before the current page. */
    public int getOffset() {
        return (currPage - 1) * PAGE_SIZE;
    }

    public int getLimit() {
        return PAGE_SIZE;
    }
}
