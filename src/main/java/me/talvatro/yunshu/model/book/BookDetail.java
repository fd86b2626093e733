/*
 * Payload that wraps one Book, returned as held by getBook.
 */
package me.talvatro.yunshu.model.book;

import java.io.Serializable;

public class BookDetail implements Serializable {
    private Book book;

    public Book getBook() {
        return book;
    }
}
