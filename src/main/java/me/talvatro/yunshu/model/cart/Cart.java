/*
 * Holds one cart entry: display fields for an item, a quantity, a selection flag and an id
 * pointing to a related record. parseToBook builds a new Book from part of this entry, so the two
 * classes share only the fields it copies.
 */
package me.talvatro.yunshu.model.cart;

import java.io.Serializable;

import me.talvatro.yunshu.model.book.Book;

public class Cart implements Serializable {
    private int id;
    private int type;

    private String path;
    private String title;
    private String publisher;
    private String author;
    private String price;
    private String color;

    private int number;
    private int supply;
    private int status;
    /**
     * Read through isSelect() and written through setSelect; it defaults to false until set.
     */
    private boolean isSelect;

    /**
     * parseToBook copies this into Book.id, so relationId, not this entry's own id, becomes the
     * book's id.
     */
    private int relationId;

    public String getAuthor() {
        return author;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getRelationId() {
        return relationId;
    }

    public int getStatus() {
        return status;
    }

    public int getSupply() {
        return supply;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Creates a fresh Book and fills only id, author, path, publisher and title; price, supply and
     * number are not carried over, so the Book's price stays null and its supply and num stay 0.
     * Example: an entry with id 3 and relationId 12 yields a Book whose getId() returns 12. The
     * returned Book shares no fields with later changes to this entry, since each value is set
     * once at call time.
     */
    public Book parseToBook() {
        Book book = new Book();
        book.setId(getRelationId());
        book.setAuthor(getAuthor());
        book.setPath(getPath());
        book.setPublisher(getPublisher());
        book.setTitle(getTitle());

        return book;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
