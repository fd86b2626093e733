/*
 * Generic holder for a result code, a message and a typed data payload.
 */
package me.talvatro.yunshu.model;

public class BaseEntity<T> {
    public int resultCode;
    public String message;
    public T data;

}
