package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Locates an item (folder, message, task, attachment, ...) of the Microsoft Graph service and
 * carries it inside one identifier string handed to the user.
 * <p>
 * It holds: the kind of item, the Graph identifier of the item, its change key, the path of the
 * collection holding it, and the owner of that collection (its kind: the signed-in user, a user or
 * a group; and its identifier). {@link #format(ItemPath)} packs them into an identifier string and
 * {@link #parse(String)} unpacks it; a string that is no packed identifier (a Graph identifier given
 * as is) is taken as the item identifier alone.
 * </p>
 * <p>
 * The callers know the parts under several names (the port named them per file); the getters below
 * give each part under each of those names.
 * </p>
 */
class ItemPath
{
    private static final String PREFIX = "ip1.";

    private final int kind;
    private final String id;
    private final String changeKey;
    private final String basePath;
    private final int ownerKind;
    private final String owner;

    /**
     * @param kind The kind of the item.
     * @param id The Graph identifier of the item.
     * @param changeKey The change key of the item.
     * @param basePath The path of the collection holding the item.
     * @param ownerKind The kind of the owner of the collection (0: the client's own resource).
     * @param owner The identifier of the owner of the collection.
     */
    ItemPath(int kind, String id, String changeKey, String basePath, int ownerKind, String owner)
    {
        this.kind = kind;
        this.id = id;
        this.changeKey = changeKey;
        this.basePath = basePath;
        this.ownerKind = ownerKind;
        this.owner = owner;
    }

    // the kind of the item

    final int getKind()
    {
        return kind;
    }

    final int getType()
    {
        return kind;
    }

    final int getResourceType()
    {
        return kind;
    }

    final int getRootPath()
    {
        return kind;
    }

    final int getRoot()
    {
        return kind;
    }

    final int getMailbox()
    {
        return kind;
    }

    // the Graph identifier of the item

    final String getId()
    {
        return id;
    }

    final String getItemId()
    {
        return id;
    }

    // the change key of the item

    final String getChangeKey()
    {
        return changeKey;
    }

    // the path of the collection holding the item

    final String getBasePath()
    {
        return basePath;
    }

    final String getResourcePath()
    {
        return basePath;
    }

    final String getPath()
    {
        return basePath;
    }

    // the kind of the owner of the collection

    final int getOwnerKind()
    {
        return ownerKind;
    }

    final int getPageSize()
    {
        return ownerKind;
    }

    final int getScope()
    {
        return ownerKind;
    }

    final int getPriority()
    {
        return ownerKind;
    }

    final int getCount()
    {
        return ownerKind;
    }

    final int getUserName()
    {
        return ownerKind;
    }

    final int getFlags()
    {
        return ownerKind;
    }

    final int getFolder()
    {
        return ownerKind;
    }

    // the identifier of the owner of the collection

    final String getOwner()
    {
        return owner;
    }

    final String getPageToken()
    {
        return owner;
    }

    final String getScopeValue()
    {
        return owner;
    }

    final String getDescription()
    {
        return owner;
    }

    final String getName()
    {
        return owner;
    }

    final String getFolderId()
    {
        return owner;
    }

    final String getSource()
    {
        return owner;
    }

    final String getContext()
    {
        return owner;
    }

    final String getParent()
    {
        return owner;
    }

    /**
     * Packs the parts into one identifier string.
     */
    static String format(ItemPath path)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(path.kind).append(';').append(path.ownerKind).append(';');
        appendPart(sb, path.id);
        appendPart(sb, path.changeKey);
        appendPart(sb, path.basePath);
        appendPart(sb, path.owner);
        return PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String encode(ItemPath path)
    {
        return format(path);
    }

    static String toIdString(ItemPath path)
    {
        return format(path);
    }

    static String toId(ItemPath path)
    {
        return format(path);
    }

    /**
     * Gets the identifier string of this item.
     */
    final String toIdString()
    {
        return format(this);
    }

    final String toUniqueId()
    {
        return format(this);
    }

    final String getObjectUri()
    {
        return format(this);
    }

    final String toUri()
    {
        return format(this);
    }

    final String getUri()
    {
        return format(this);
    }

    @Override
    public String toString()
    {
        return format(this);
    }

    /**
     * Unpacks an identifier string; a string that is no packed identifier is taken as the Graph
     * identifier of the item.
     */
    static ItemPath parse(String text)
    {
        if (StringHelper.isNullOrEmpty(text))
        {
            return new ItemPath(0, null, null, null, 0, null);
        }
        if (text.startsWith(PREFIX))
        {
            try
            {
                String packed = new String(Base64.getUrlDecoder().decode(text.substring(PREFIX.length())), StandardCharsets.UTF_8);
                int[] pos = { 0 };
                int kind = Integer.parseInt(readUntil(packed, pos, ';'));
                int ownerKind = Integer.parseInt(readUntil(packed, pos, ';'));
                String id = readPart(packed, pos);
                String changeKey = readPart(packed, pos);
                String basePath = readPart(packed, pos);
                String owner = readPart(packed, pos);
                return new ItemPath(kind, id, changeKey, basePath, ownerKind, owner);
            }
            catch (RuntimeException e)
            {
                // not packed by format: taken as a plain identifier below
            }
        }
        return new ItemPath(0, text, null, null, 0, null);
    }

    // a part is written as "-" (null) or "<length>:<text>"
    private static void appendPart(StringBuilder sb, String part)
    {
        if (part == null)
        {
            sb.append('-');
        }
        else
        {
            sb.append(part.length()).append(':').append(part);
        }
    }

    private static String readPart(String packed, int[] pos)
    {
        if (packed.charAt(pos[0]) == '-')
        {
            pos[0]++;
            return null;
        }
        int length = Integer.parseInt(readUntil(packed, pos, ':'));
        String part = packed.substring(pos[0], pos[0] + length);
        pos[0] += length;
        return part;
    }

    private static String readUntil(String packed, int[] pos, char end)
    {
        int stop = packed.indexOf(end, pos[0]);
        if (stop < 0)
        {
            throw new IllegalArgumentException();
        }
        String value = packed.substring(pos[0], stop);
        pos[0] = stop + 1;
        return value;
    }
}
