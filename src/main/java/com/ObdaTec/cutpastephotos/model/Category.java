/*
 * Plain holder for one sticker group: a display name, a cover drawable id and the array of item
 * drawable ids.
 */
package com.ObdaTec.cutpastephotos.model;

public class Category {
    public String catName;
    public int catRes;
    public int[] items;

    public Category(String catName, int catRes, int[] items) {
        this.catName = catName;
        this.catRes = catRes;
        this.items = items;
    }
}
