/*
 * Builds an item search request from several parts: the item shape, paged and calendar views, an
 * optional restriction, a sort order, the parent folders, a query string and a Traversal
 * attribute. Setters fill each field. The shape, calendar view, parent folder ids, restriction and
 * sort order can also be read back. Parent folder ids and sort order each accept either a wrapper
 * or an array, and the array overloads copy the non-null entries into a new wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type FindItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemType")
public class FindItemType extends BaseRequestType
{
    @XmlElement(name = "ItemShape")
    protected ItemResponseShapeType itemShape;
    /**
     * Named item in Java but written as the IndexedPageItemView element; it is set through setItem
     * and cannot be read back here.
     */
    @XmlElement(name = "IndexedPageItemView")
    protected IndexedPageViewType item;
    /**
     * Independent of the paged view field; nothing in this class stops both from being set at
     * once.
     */
    @XmlElement(name = "CalendarView")
    protected CalendarViewType calendarView;
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    @XmlElement(name = "SortOrder")
    protected NonEmptyArrayOfFieldOrdersType sortOrder;
    @XmlElement(name = "ParentFolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    /**
     * QueryStringType belongs to this messages package, unlike the other field types, which are
     * imported from the types package.
     */
    @XmlElement(name = "QueryString")
    protected QueryStringType queryString;
    /**
     * Marshalled as an attribute; null omits it.
     */
    @XmlAttribute(name = "Traversal")
    protected ItemQueryTraversalType traversal;

    public void setItem(IndexedPageViewType value)
    {
        this.item = value;
    }

    public CalendarViewType getCalendarView()
    {
        return calendarView;
    }

    public void setCalendarView(CalendarViewType value)
    {
        this.calendarView = value;
    }

    public ItemResponseShapeType getItemShape()
    {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value)
    {
        this.itemShape = value;
    }

    public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds()
    {
        return parentFolderIds;
    }

    public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
    {
        this.parentFolderIds = value;
    }

    /**
     * Builds a new wrapper on each call, so earlier folders are lost. Null gives an empty wrapper,
     * and null entries are dropped; for example, {a, null, b} gives [a, b]. The loop variable
     * shadows the field named item without touching it.
     */
    public void setParentFolderIds(BaseFolderIdType[] value)
    {
        this.parentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
        if (value != null)
        {
            for (BaseFolderIdType item : value)
            {
                if (item != null)
                {
                    this.parentFolderIds.getFolderIdOrDistinguishedFolderId().add(item);
                }
            }
        }
    }

    public void setQueryString(QueryStringType value)
    {
        this.queryString = value;
    }

    public RestrictionType getRestriction()
    {
        return restriction;
    }

    public void setRestriction(RestrictionType value)
    {
        this.restriction = value;
    }

    public NonEmptyArrayOfFieldOrdersType getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(NonEmptyArrayOfFieldOrdersType value)
    {
        this.sortOrder = value;
    }

    /**
     * Sort orders follow the same replace-and-filter rule. The list keeps the array order, which
     * is the order the entries are marshalled in, and a null array gives an empty, non-null
     * wrapper.
     */
    public void setSortOrder(FieldOrderType[] value)
    {
        this.sortOrder = new NonEmptyArrayOfFieldOrdersType();
        if (value != null)
        {
            for (FieldOrderType item : value)
            {
                if (item != null)
                {
                    this.sortOrder.getFieldOrder().add(item);
                }
            }
        }
    }

    public void setTraversal(ItemQueryTraversalType value)
    {
        this.traversal = value;
    }
}
