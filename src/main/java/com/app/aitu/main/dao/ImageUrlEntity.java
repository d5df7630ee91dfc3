/*
 * Holds nine image urls for one entry, filled by a static parser and mapped to the imageUrl table
 * through the litesuits ORM annotation.
 */
package com.app.aitu.main.dao;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Image links of a timeline entry, read from its slots img1 to img9. A slot keeps its position;
 * a missing one is "".
 */
@com.litesuits.orm.db.annotation.Table("imageUrl")
public class ImageUrlEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String[] urls = new String[9];

    /**
     * Takes the whole list element, not a nested object.
     */
    public static ImageUrlEntity parseImageUrl(JSONObject entry) {
        ImageUrlEntity entity = new ImageUrlEntity();
        for (int i = 0; i < entity.urls.length; i++) {
            // Key img(i+1) fills index i, so img1 lands in slot 0 and img9 in slot 8.
            entity.urls[i] = entry.optString("img" + (i + 1));
        }
        return entity;
    }

    @Override
    public String toString() {
        return "ImageUrlEntity [urls=" + Arrays.toString(urls) + "]";
    }
}
