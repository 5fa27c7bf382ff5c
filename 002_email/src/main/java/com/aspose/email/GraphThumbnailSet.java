/*
 * Groups up to four GraphThumbnail sizes (large, medium, small and source) under an id, and
 * converts the group to and from a PropertyBag. Each size is stored as a nested bag. deserialize
 * passes each nested bag that is present to GraphThumbnail.deserialize, and serialize passes each
 * non-null thumbnail to GraphThumbnail.serialize. Sizes absent from the bag stay null, and null
 * sizes are left out of the output. So a set holding only a small thumbnail round-trips with the
 * other three still null.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;

/** Represents a thumbnail set with different thumbnail sizes. */
public class GraphThumbnailSet {
    private String id;
    private GraphThumbnail large;
    private GraphThumbnail medium;
    private GraphThumbnail small;
    private GraphThumbnail source;

    /**
     * Deserialize the structure from a property bag
     */
    static GraphThumbnailSet deserialize(PropertyBag bag) {
        // Fields start null and are filled only for keys found in the bag.
        GraphThumbnailSet result = new GraphThumbnailSet();

        if (bag.containsKey("")) {
            // The id is read as a plain string, while the four sizes below are read with getBag
            // because each one is a nested property bag.
            result.setId(bag.getString(""));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setLarge(GraphThumbnail.deserialize(bag.getBag(StringDecoder.decode(new byte[]{}))));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setMedium(GraphThumbnail.deserialize(bag.getBag(StringDecoder.decode(new byte[]{}))));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setSmall(GraphThumbnail.deserialize(bag.getBag(StringDecoder.decode(new byte[]{}))));
        }

        if (bag.containsKey(StringDecoder.decode(new byte[]{}))) {
            result.setSource(GraphThumbnail.deserialize(bag.getBag(StringDecoder.decode(new byte[]{}))));
        }

        return result;
    }

    /**
     * Serialize the structure to a property bag
     */
    static PropertyBag serialize(GraphThumbnailSet thumbnailSet) {
        PropertyBag bag = new PropertyBag();

        // The id is written even when it is null, whereas each of the four sizes is written only
        // when present.
        bag.set("", thumbnailSet.getId());

        // Skipping null sizes is needed because GraphThumbnail.serialize calls getters on its
        // argument and would throw a NullPointerException on null.
        if (thumbnailSet.getLarge() != null) {
            bag.set(StringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getLarge()));
        }

        if (thumbnailSet.getMedium() != null) {
            bag.set(StringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getMedium()));
        }

        if (thumbnailSet.getSmall() != null) {
            bag.set(StringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getSmall()));
        }

        if (thumbnailSet.getSource() != null) {
            bag.set(StringDecoder.decode(new byte[]{}), GraphThumbnail.serialize(thumbnailSet.getSource()));
        }

        return bag;
    }

    /**
     * Gets id of a thumbnail set
     */
    public final String getId() {
        return id;
    }

    public final void setId(String value) {
        id = value;
    }

    /**
     * Gets thumbnail of large size
     */
    public final GraphThumbnail getLarge() {
        // Null unless deserialize found a large entry or setLarge was called, so callers must
        // check before use.
        return large;
    }

    public final void setLarge(GraphThumbnail value) {
        large = value;
    }

    /**
     * Gets thumbnail of medium size
     */
    public final GraphThumbnail getMedium() {
        return medium;
    }

    public final void setMedium(GraphThumbnail value) {
        medium = value;
    }

    /**
     * Gets thumbnail of small size
     */
    public final GraphThumbnail getSmall() {
        return small;
    }

    public final void setSmall(GraphThumbnail value) {
        small = value;
    }

    /**
     * Gets thumbnail of source size
     */
    public final GraphThumbnail getSource() {
        return source;
    }

    public final void setSource(GraphThumbnail value) {
        source = value;
    }
}
