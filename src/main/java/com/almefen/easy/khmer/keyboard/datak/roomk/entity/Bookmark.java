/*
 * A mutable bookmark made of an int id and a text; BookmarkDaoImpl reads it through the getters
 * and fills it through the setters. A new Bookmark has id 0 and a null text unless the text is
 * given.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.entity;

public final class Bookmark {

    private int id;

    private String text;

    public Bookmark() {
    }

    public Bookmark(String text) {
        this();
        this.text = text;
    }


    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
