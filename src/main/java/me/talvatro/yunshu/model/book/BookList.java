/*
 * Pairs a list of Book records with one path string; the setter stores the caller's list
 * reference, so later changes to that list show here too.
 */
package me.talvatro.yunshu.model.book;

import java.io.Serializable;
import java.util.List;

public class BookList implements Serializable{
    private List<Book> books;
    private String path;

    public List<Book> getBooks() {
        return books;
    }

    public String getPath() {
        return path;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
