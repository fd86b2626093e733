/*
 * Carries three separate Book lists plus a Pager; each list is independent, and any of them is
 * null if never set.
 */
package me.talvatro.yunshu.model.book;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.Pager;

public class Books implements Serializable{

    /**
     * Three lists of the same type are held apart, so a reader must use the one that was actually
     * filled.
     */
    private List<Book> book;
    private List<Book> books;
    private List<Book> list;

    private Pager pager;

    public List<Book> getBook() {
        return book;
    }

    public List<Book> getBooks() {
        return books;
    }

    public List<Book> getList() {
        return list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setBook(List<Book> book) {
        this.book = book;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setList(List<Book> list) {
        this.list = list;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
