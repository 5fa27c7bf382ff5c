/*
 * Request carrying a parent folder ID and a RelativeFolderPath container of folder objects, which
 * JAXB writes as child elements. The container can be set directly or built from an array by the
 * second setRelativeFolderPath.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type CreateFolderPathType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderPathType")
public class CreateFolderPathType extends BaseRequestType
{
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "RelativeFolderPath")
    protected NonEmptyArrayOfFoldersType relativeFolderPath;

    public void setParentFolderId(TargetFolderIdType value)
    {
        this.parentFolderId = value;
    }

    /**
     * Returns null until a setter has run; nothing is created lazily here.
     */
    public NonEmptyArrayOfFoldersType getRelativeFolderPath()
    {
        return relativeFolderPath;
    }

    public void setRelativeFolderPath(NonEmptyArrayOfFoldersType value)
    {
        this.relativeFolderPath = value;
    }

    /**
     * Always builds a new container, so any earlier path is dropped. Null entries are skipped and
     * order is kept: [f1, null, f2] stores f1, f2, while null input leaves the container empty.
     */
    public void setRelativeFolderPath(BaseFolderType[] value)
    {
        this.relativeFolderPath = new NonEmptyArrayOfFoldersType();
        if (value != null)
        {
            for (BaseFolderType item : value)
            {
                if (item != null)
                {
                    this.relativeFolderPath.getFolderOrCalendarFolderOrContactsFolder().add(item);
                }
            }
        }
    }
}
