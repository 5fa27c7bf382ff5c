/*
 * Converts mail attachments to and from JSON property bags, for both MAPI attachments and
 * AttachmentBase objects (Attachment or LinkedResource). Writing stores the name, content type and
 * Base64 content under fixed keys of a PropertyBag, and serialize returns the bag's text. Reading
 * walks a PropertyArray of bags and rebuilds each attachment. Each one gets an id built from the
 * parent item's ItemPath root, scope and source, the given item id and a value from the bag. For
 * AttachmentBase results, content is fetched through a ContentLoader only when a particular key is
 * present; otherwise the attachment starts with an empty stream.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentConverter2 {

	static String serialize(MapiAttachment attachment) {
		return toPropertyBag(attachment).toString();
	}

	static PropertyBag toPropertyBag(MapiAttachment attachment) {
		PropertyBag bag = new PropertyBag();

		bag.put(StringDecoder.decode(new byte[] {}),
				(Object) StringDecoder.decode(new byte[] {}));
		bag.put(StringDecoder.decode(new byte[] {}), (Object) attachment.getDisplayName());

		// When the data property is absent or asType yields null, the content is written as Base64
		// of zero bytes, an empty string, so the content entry is present for every attachment.
		byte[] value = attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY) != null ? TypeConverter.asType(attachment.getProperty(KnownPropertyList.ATTACH_DATA_BINARY).getValue(), byte[].class) : null;
		if (value == null) {
			value = new byte[0];
		}
		bag.put(StringDecoder.decode(new byte[] {}),
			(Object) Base64Encoder.encode(value));

		MapiProperty displayName = attachment.getProperty(KnownPropertyList.DISPLAY_NAME);
		MapiProperty attachFileName = attachment.getProperty(KnownPropertyList.ATTACH_FILENAME);

		// DISPLAY_NAME wins over ATTACH_FILENAME; when both are missing, a fixed placeholder text
		// is stored instead of null.
		MapiProperty displayNameProperty = displayName != null ? displayName : attachFileName;
		bag.put(StringDecoder.decode(new byte[] {}),
			displayNameProperty != null ? (Object) (String) displayNameProperty.getValue() : "Attachment name hasn't been defined");

		// The MIME entry is optional in the output and is written only when ATTACH_MIME_TAG
		// exists.
		MapiProperty mimeType = attachment.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
		if (mimeType != null) {
			bag.put(StringDecoder.decode(new byte[] {}),
				(Object) (String) mimeType.getValue());
		}

		return bag;
	}

	static String serialize(AttachmentBase attachment) {
		return toPropertyBag(attachment).toString();
	}

	static PropertyBag toPropertyBag(AttachmentBase attachment) {
		PropertyBag bag = new PropertyBag();

		// Only a LinkedResource sets isLinked; an Attachment keeps false, and any other subtype is
		// rejected with InvalidOperationException naming its class.
		boolean isLinked = false;
		String fileName;
		if (attachment instanceof Attachment) {
			fileName = ((Attachment) attachment).getName();
		} else if (attachment instanceof LinkedResource) {
			LinkedResource linkedResource = (LinkedResource) attachment;
			// A linked resource takes the Content-Disposition file name, then falls back to the
			// Content-Type name when that is empty, so fileName can still end up null or empty.
			fileName = !StringHelper.isNullOrEmpty(linkedResource.getContentDisposition().getFileName())
				? linkedResource.getContentDisposition().getFileName()
				: null;

			if (StringHelper.isNullOrEmpty(fileName) && linkedResource.getContentType() != null) {
				fileName = linkedResource.getContentType().getName();
			}

			isLinked = true;
		} else {
			throw new InvalidOperationException(
				StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { attachment.getClass().getName() }));
		}

		bag.put(StringDecoder.decode(new byte[] {}),
			(Object) StringDecoder.decode(new byte[] {}));
		bag.put(StringDecoder.decode(new byte[] {}), (Object) fileName);
		bag.putBoolean(StringDecoder.decode(new byte[] {}), isLinked);
		bag.put(StringDecoder.decode(new byte[] {}),
			(Object) Base64Encoder.encode(((MemoryStream) attachment.getStream()).toArray()));
		bag.put(StringDecoder.decode(new byte[] {}), (Object) attachment.getContentId());

		// The media type is written only when both the content type and its media type are
		// non-null.
		if (attachment.getContentType() != null && attachment.getContentType().getMediaType() != null) {
			bag.put(StringDecoder.decode(new byte[] {}),
				(Object) attachment.getContentType().getMediaType());
		}

		return bag;
	}

	/**
	 * Each bag becomes one MapiAttachment in array order, and all of them share the parent path
	 * and item id.
	 */
	static MapiAttachmentCollection fromPropertyList(PropertyArray attachmentsPropertyBag, ItemPath originalItemPath, String itemId) {
		MapiAttachmentCollection attachmentsCollection = new MapiAttachmentCollection();

		for (PropertyBag org : (Iterable<PropertyBag>) (Iterable) attachmentsPropertyBag) {
			MapiAttachment mapiAttachment = toMapiAttachment(org, originalItemPath, itemId);
			attachmentsCollection.addMapiAttachment(mapiAttachment);
		}

		return attachmentsCollection;
	}

	static MapiAttachment toMapiAttachment(PropertyBag attachmentPropertyBag, ItemPath originalItemPath, String itemId) {
		MapiAttachment mapiAttachment = createMapiAttachment(attachmentPropertyBag);
		mapiAttachment.setItemId(new ItemPath(originalItemPath.getRoot(), attachmentPropertyBag.getString(""), null,
			itemId, originalItemPath.getScope(), originalItemPath.getSource()).toIdString());

		// setItemId must run first, because OBJECT_URI copies the id back through getItemId.
		mapiAttachment.setProperty(KnownPropertyList.OBJECT_URI, mapiAttachment.getItemId());

		return mapiAttachment;

	}

	private static MapiAttachment createMapiAttachment(PropertyBag attachmentPropertyBag) {
		MapiAttachment result = new MapiAttachment();
		// The name defaults to empty, so a missing key and a blank name both leave DISPLAY_NAME
		// and ATTACH_FILENAME unset; for example "  " trims to length 0.
		String fileName = "";
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			fileName = attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.trim(fileName).length() != 0) {
			result.setProperty(KnownPropertyList.DISPLAY_NAME,
				attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {})));
			result.setProperty(KnownPropertyList.ATTACH_FILENAME,
				attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {})));
		}

		String mimeType = "";
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			mimeType = attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {}));
		}

		// The same rule applies to the MIME type: absent or blank leaves ATTACH_MIME_TAG unset.
		if (StringHelper.trim(mimeType).length() != 0) {
			result.setProperty(KnownPropertyList.ATTACH_MIME_TAG,
				attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {})));
		}

		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			result.setProperty(KnownPropertyList.ATTACH_SIZE, attachmentPropertyBag.getInt(StringDecoder.decode(new byte[] {})));
		}

		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			// The stored time is a clone of the parsed value, so the property does not share the
			// local DateTime.
			DateTime lastModificationTime = DateTime.parse(attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {})));
			result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationTime.Clone());
		}

		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			// Without this key the attachment gets no binary data property at all, not an empty
			// array.
			byte[] content = Base64Encoder.decode(attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {})));
			result.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, content);
		}

		// These fixed values are set on every rebuilt attachment, whatever the bag contains.
		result.setProperty(KnownPropertyList.RENDERING_POSITION, -1);
		result.setProperty(KnownPropertyList.ACCESS, 3);
		result.setProperty(KnownPropertyList.ACCESS_LEVEL, 1);
		long attachFlags = 0;
		boolean hasContentId = false;
		// A missing key counts as false; true gives ATTACH_FLAGS 4, otherwise 0, and the flags are
		// always written.
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			hasContentId = attachmentPropertyBag.getBoolean(StringDecoder.decode(new byte[] {}));
		}

		if (hasContentId) {
			attachFlags = 4L;
		}
		result.setProperty(KnownPropertyList.ATTACH_FLAGS, attachFlags);
		result.setProperty(KnownPropertyList.OBJECT_TYPE, 7L);

		return result;
	}

	/**
	 * This overload works like the MAPI one but yields AttachmentBase objects and passes the
	 * loader to each conversion.
	 */
	static List<AttachmentBase> fromPropertyList(PropertyArray attachmentsPropertyBag, ItemPath originalItemPath, String itemId, ContentLoader loader) {
		List<AttachmentBase> attachmentsCollection = new List<AttachmentBase>();

		for (PropertyBag org : (Iterable<PropertyBag>) (Iterable) attachmentsPropertyBag) {
			AttachmentBase attachment = toAttachment(org, originalItemPath, itemId, loader);
			attachmentsCollection.add(attachment);
		}

		return attachmentsCollection;
	}

	static AttachmentBase toAttachment(PropertyBag attachmentPropertyBag, ItemPath originalItemPath, String itemId, ContentLoader loader) {

		ItemPath attachmentItemPath = new ItemPath(originalItemPath.getRoot(), attachmentPropertyBag.getString(""), null,
			itemId, originalItemPath.getScope(), originalItemPath.getSource());

		AttachmentBase attachment = null;
		// When this key is present, the result is always a plain Attachment holding bytes returned
		// by the loader, so the loader must be non-null here; otherwise createAttachmentBase
		// builds an empty Attachment or LinkedResource.
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			// the content is loaded through the loader by the attachment's id
			byte[] data = loader.loadContent(attachmentItemPath.toIdString());
			ContentType contentType = toContentType(attachmentPropertyBag);
			attachment = new Attachment(new MemoryStream(data), contentType);
			((Attachment) attachment).setItemPath(attachmentItemPath.toIdString());
		} else {
			attachment = createAttachmentBase(attachmentPropertyBag);
			attachment.setItemPath(attachmentItemPath.toIdString());
		}
		return attachment;
	}

	/**
	 * A blank or missing media type falls back to the default ContentType constructor, and the
	 * name is applied only when non-blank; for example, media "  " with name "a.txt" gives a
	 * default type named "a.txt".
	 */
	private static ContentType toContentType(PropertyBag attachmentPropertyBag) {
		ContentType contentType = null;
		String contentTypeMediaType = "";
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			contentTypeMediaType = attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {}));
		}

		if (!contentTypeMediaType.trim().isEmpty()) {
			contentType = new ContentType(contentTypeMediaType);
		} else {
			contentType = new ContentType();
		}

		String contentTypeName = "";
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))) {
			contentTypeName = attachmentPropertyBag.getString(StringDecoder.decode(new byte[] {}));
		}

		if (!contentTypeName.trim().isEmpty()) {
			contentType.setName(contentTypeName);
		}
		return contentType;
	}

	private static AttachmentBase createAttachmentBase(PropertyBag attachmentPropertyBag) {
		AttachmentBase attachment = null;
		// A LinkedResource is created only when the key exists and holds true; a missing key or
		// false gives an Attachment. Both start with an empty MemoryStream.
		if (attachmentPropertyBag.containsKey(StringDecoder.decode(new byte[] {}))
				&& attachmentPropertyBag.getBoolean(StringDecoder.decode(new byte[] {}))) {
			attachment = new LinkedResource(new MemoryStream());
		} else {
			attachment = new Attachment(new MemoryStream());
		}
		attachment.setContentType(toContentType(attachmentPropertyBag));

		return attachment;
	}

	/**
	 * Returns an attachment's bytes for the id string that toAttachment builds with
	 * ItemPath.toIdString.
	 */
	interface ContentLoader {
		byte[] loadContent(String id);
	}
}
