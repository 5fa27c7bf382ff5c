/*
 * Holds one thumbnail's height, width, source item id, url and content, and converts it to and
 * from a PropertyBag. deserialize copies only the entries the bag contains, so a missing entry
 * leaves its field null. serialize writes all five fields. GraphThumbnailSet calls both methods
 * once for each of its nested thumbnails.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/** Represents a thumbnail with its sizes, url, content and source item id. */
public class GraphThumbnail {
    private Integer height;
    private Integer width;
    private String sourceItemId;
    private String url;
    private String content;

    /**
     * Deserialize the structure from a property bag
     */
    static GraphThumbnail deserialize(PropertyBag bag) {
        // The new object starts with every field null, and each field below is read only when its
        // key is present, so an absent entry stays null rather than becoming zero or an empty
        // string.
        GraphThumbnail result = new GraphThumbnail();

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setHeight(bag.getInt(StringDecoder.decode(new byte[]{})));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setWidth(bag.getInt(StringDecoder.decode(new byte[]{})));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setSourceItemId(bag.getString(StringDecoder.decode(new byte[]{})));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setUrl(bag.getString(StringDecoder.decode(new byte[]{})));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setContent(bag.getString(StringDecoder.decode(new byte[]{})));
        }

        return result;
    }

    /**
     * Serialize the structure to a property bag
     */
    static PropertyBag serialize(GraphThumbnail thumbnail) {
        // Each getter's value is passed to set without a null check, unlike the nested thumbnails
        // in GraphThumbnailSet.serialize.
        PropertyBag bag = new PropertyBag();

        bag.set(StringDecoder.decode(new byte[]{}), thumbnail.getHeight());
        bag.set(StringDecoder.decode(new byte[]{}), thumbnail.getWidth());
        bag.set(StringDecoder.decode(new byte[]{}), thumbnail.getSourceItemId());
        bag.set(StringDecoder.decode(new byte[]{}), thumbnail.getUrl());
        bag.set(StringDecoder.decode(new byte[]{}), thumbnail.getContent());

        return bag;
    }

    /**
     * Gets image element height
     */
    public final Integer getHeight() {
        // Returns null until setHeight is called or deserialize finds a height entry.
        return height;
    }

    /**
     * Takes a primitive int, so once a height is set this setter cannot make it null again.
     */
    public final void setHeight(int value) {
        height = value;
    }

    /**
     * Gets image element width
     */
    public final Integer getWidth() {
        return width;
    }

    /**
     * Like setHeight, this takes an int, so width cannot be reset to null through it.
     */
    public final void setWidth(int value) {
        width = value;
    }

    /**
     * Gets source item id
     */
    public final String getSourceItemId() {
        return sourceItemId;
    }

    public final void setSourceItemId(String value) {
        sourceItemId = value;
    }

    /**
     * Gets thumbnail url
     */
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        url = value;
    }

    /**
     * Gets thumbnail content
     */
    public final String getContent() {
        return content;
    }

    public final void setContent(String value) {
        content = value;
    }
}
