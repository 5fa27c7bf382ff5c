/*
 * Converts a contact photo between three forms: a MAPI message, where it is a flagged attachment
 * plus a boolean named property; a vCard photo property; and the integer format codes of
 * MapiContactPhotoImageFormat. fromMessage and writeToMessage are the read and write paths for
 * messages. fromVCardPhoto and addToVCard do the same for vCards. The static helpers translate
 * format codes to and from vCard photo types, lookup strings and MIME types, using the two static
 * tables declared further down.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 <p>Represents a photo associated with a <see cref="MapiContact" />.</p>
*/
public final class MapiContactPhoto extends com.aspose.email.ContactPhoto
{
	/**
	 Создаёт экземпляр MapiContactPhoto для указанных данных Data.
	 
	 @param data <see cref="MapiContactPhoto.getData()" />.
	 @param photoImageFormat <see cref="MapiContactPhoto.getPhotoImageFormat()" />.
	*/
	public MapiContactPhoto(byte[] data, int photoImageFormat)
	{
		super(data, photoImageFormat);
	}

	/**
	 * Resolves the tag of named property 0x8015 and searches attachments only when that property
	 * exists and is true. The first attachment whose boolean property 0x7FFE000B is true and whose
	 * display name and extension both match the expected strings wins. Its format is always
	 * reported as Jpeg, whatever the bytes are. If nothing matches, the result is null.
	 */
	static MapiContactPhoto fromMessage(MapiMessage message)
	{
		long contactPhotoTag = message.findNamedPropertyTag(0x8015);
		if (message.getNamedProperties().containsKey(contactPhotoTag)
				&& message.getNamedProperties().get_Item(contactPhotoTag).getBoolean())
		{
			for (MapiAttachment att : message.getAttachments())
			{
				if (att.getProperties().containsKey(0x7FFE000BL) && att.getProperties().get_Item(0x7FFE000BL).getBoolean()
						&& StringDecoder.decode(new byte[]{}).equals(att.getDisplayName())
						&& StringDecoder.decode(new byte[]{}).equals(att.getExtension()))
				{
					Object data = Array.boxing(att.getBinaryData()).deepClone();
					return new MapiContactPhoto(TypeConverter.cast(data, byte[].class), MapiContactPhotoImageFormat.Jpeg);
				}
			}
		}

		return null;
	}

	static MapiContactPhoto fromVCardPhoto(VCardPhoto photo)
	{
		if (photo == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Only value location 0x00 yields a photo; any other location returns null rather than
		// throwing.
		if (photo.getValueLocation() == 0x00)
		{
			byte[] data = (byte[])photo.getData().clone();

			// When the vCard type has no mapping, the format is sniffed from the bytes by
			// detectFormatId instead.
			int format = fromVCardPhotoType(photo.getPhotoType());
			if (format == MapiContactPhotoImageFormat.Undefined)
			{
				format = MapiMessageHelper.detectFormatId(data);
			}

			return new MapiContactPhoto(data, format);
		}
		else
		{
			return null;
		}
	}

	/**
	 Создаёт вложение и оюновляет флаги сообщения для использования вложения в качетсве фотографии контакта.
	 
	 @param message Сообщение для записи фотографии.
	*/

	final void writeToMessage(MapiMessage message)
	{
		ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		// Type 11 marks named property 0x8015 as boolean, in the contactPhotoGuid set, with value
		// 1, which is the flag fromMessage checks first.
		message.setPropertyById(11, BitConverter.getBytesInt64(1L),
				0x8015L, new GuidHolder(contactPhotoGuid));

		// Property 0x0E1B000B is set to 1 and bit 0x10 is ORed into the existing message flags, so
		// other flag bits survive.
		message.setProperty(MapiProperty.createMapiPropertyFromLong(0xe1b000bL, 1));
		message.setMessageFlags(0x10L | message.getFlags());

		// Passing the current attachment count as the index places the new attachment after all
		// existing ones.
		MapiAttachment attachment = new MapiAttachment(
				StringDecoder.decode(new byte[]{}),
				(byte[])Array.unboxing((Array)Array.boxing(this.getData()).deepClone()),
				message.getAttachments().size(),
				1, false, message.attachmentMode
		);
		// Both properties are set before the attachment is added. 0x7FFE000B = 1 is what
		// fromMessage matches on, and 0x0E200003 gets the stream size plus 4.
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x7FFE000BL, 1));
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0xe200003L, attachment.getStreamSize() + 4));
		message.getAttachments().addMapiAttachment(attachment);
	}

	/**
	 Добавляет фотографию к указанным свойствам.
	 
	 @param items Список свойств.
	*/

	final void addToVCard(VCardPropertyList items)
	{
		ArgumentGuard.checkNotNull(items, StringDecoder.decode(new byte[]{}));

		VCardPhoto photo = new VCardPhoto();
		// toVCardPhotoType throws NotSupportedException for Undefined, so a photo with an
		// undefined format cannot be added to a vCard.
		photo.setPhotoType(toVCardPhotoType(this.getPhotoImageFormat()));
		photo.setValueLocation(0x00);
		photo.setData((byte[])(byte[])Array.unboxing((Array)Array.boxing(this.getData()).deepClone()));
		items.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
	}

	static int parseImageFormat(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return MapiContactPhotoImageFormat.Undefined;
		}

		// The position of the lowercased value in formatLookup picks the format: 0 Bmp, 1 Gif, 2
		// Jpeg, 3 Tiff, 4 Wmf. Any other position gives Undefined.
		switch (formatLookup.indexOf(StringHelper.toLowerCase(value)))
		{
			case 0:
				return MapiContactPhotoImageFormat.Bmp;
			case 1:
				return MapiContactPhotoImageFormat.Gif;
			case 2:
				return MapiContactPhotoImageFormat.Jpeg;
			case 3:
				return MapiContactPhotoImageFormat.Tiff;
			case 4:
				return MapiContactPhotoImageFormat.Wmf;
			default:
				return MapiContactPhotoImageFormat.Undefined;
		}
	}

	/**
	 * Both Undefined and any unlisted code fall back to the generic octet-stream type.
	 */
	static String getMimeType(int value)
	{
		if (value == MapiContactPhotoImageFormat.Undefined)
		{
			return MediaTypeNames.Application.OCTET;
		}
		switch (value)
		{
			case MapiContactPhotoImageFormat.Jpeg:
				return MediaTypeNames.Image.JPEG;
			case MapiContactPhotoImageFormat.Gif:
				return MediaTypeNames.Image.GIF;
			case MapiContactPhotoImageFormat.Wmf:
				return MediaTypeNames.Image.WMF;
			case MapiContactPhotoImageFormat.Bmp:
				return MediaTypeNames.Image.BMP;
			case MapiContactPhotoImageFormat.Tiff:
				return MediaTypeNames.Image.TIFF;
		}

		return MediaTypeNames.Application.OCTET;
	}

	private static final String contactPhotoGuid = StringDecoder.decode(new byte[]{});

	/**
	 * This is the inverse of toVCardPhotoType for the five known formats. For example, vCard type
	 * 11 maps to Jpeg and Jpeg maps back to 11. Every other type gives Undefined.
	 */
	static int fromVCardPhotoType(int photoType)
	{
		switch (photoType)
		{
			case 0:
				return MapiContactPhotoImageFormat.Gif;
			case 11:
				return MapiContactPhotoImageFormat.Jpeg;
			case 2:
				return MapiContactPhotoImageFormat.Wmf;
			case 3:
				return MapiContactPhotoImageFormat.Bmp;
			case 8:
				return MapiContactPhotoImageFormat.Tiff;
		}
		return MapiContactPhotoImageFormat.Undefined;
	}

	static int toVCardPhotoType(int photoImageFormat)
	{
		switch (photoImageFormat)
		{
			case MapiContactPhotoImageFormat.Bmp:
				return 3;
			case MapiContactPhotoImageFormat.Gif:
				return 0;
			case MapiContactPhotoImageFormat.Jpeg:
				return 11;
			case MapiContactPhotoImageFormat.Tiff:
				return 8;
			case MapiContactPhotoImageFormat.Wmf:
				return 2;
		}
		throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { EnumExtensions.toString(MapiContactPhotoImageFormat.class, photoImageFormat) }));
	}

	/**
	 * The order of these five entries must match the case numbers in parseImageFormat.
	 */
	private static final CaseMapper formatLookup = new CaseMapper(
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
