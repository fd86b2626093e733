/*
 * Describes a wished-for item (title, author, publisher, marketPrice, path and product
 * specification) with city, item and wish ids and an int wish_type, on top of the user id BaseBody
 * fills at construction. All values are plain unchecked fields with getters and setters, so
 * strings start null and wish_type starts at 0.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class WishBody  extends BaseBody {

    private String author;
    private String city_id;
    /**
     * id and wish_id are separate fields, so setting one leaves the other unchanged.
     */
    private String id;
    /**
     * marketPrice is a String, so no numeric parsing or rounding happens here.
     */
    private String marketPrice;
    private String path;
    private String product_specification;
    private String publisher;
    private String title;
    private String wish_id;
    private int wish_type;


    public String getAuthor() {
        return author;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getId() {
        return id;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPath() {
        return path;
    }

    public String getProduct_specification() {
        return product_specification;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }

    public String getWish_id() {
        return wish_id;
    }

    public int getWish_type() {
        return wish_type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProduct_specification(String product_specification) {
        this.product_specification = product_specification;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWish_id(String wish_id) {
        this.wish_id = wish_id;
    }

    public void setWish_type(int wish_type) {
        this.wish_type = wish_type;
    }
}
