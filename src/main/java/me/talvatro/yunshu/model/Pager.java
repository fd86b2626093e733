/*
 * Serializable holder of paging numbers: current page, page size, page count, start offset and
 * total count, with plain getters and setters. It computes nothing itself, so any relation between
 * these fields holds only if whoever sets them keeps it.
 */
package me.talvatro.yunshu.model;

import java.io.Serializable;

public class Pager implements Serializable{

    private int currPage;
    private int pageSize;
    private int pages;
    private int start;
    private int totals;

    public int getCurrPage() {
        return currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getStart() {
        return start;
    }

    public int getTotals() {
        return totals;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }
}
