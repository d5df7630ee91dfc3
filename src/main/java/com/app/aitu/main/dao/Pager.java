/*
 * Generic holder that pairs a title string with an ArrayList of items of any type. It is built
 * either empty and then filled through the setters, or all at once through the two-argument
 * constructor.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

public class Pager<T> {
    private String title;
    private ArrayList<T> data;

    public Pager() {

    }

    public Pager(String title, ArrayList<T> data) {
        this.title = title;
        // The list is kept as passed, so later changes the caller makes to it show through
        // getData.
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Pager{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }
}
