/*
 * Wraps a single BookList so it can be read or replaced as one serializable unit.
 */
package me.talvatro.yunshu.model.book;

import java.io.Serializable;

public class BookRecommend implements Serializable{

    private BookList list;

    public BookList getList() {
        return list;
    }

    public void setList(BookList list) {
        this.list = list;
    }
}
