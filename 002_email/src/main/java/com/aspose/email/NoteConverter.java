/*
 * Converts between a MapiNote and an EWS MessageType, in one direction fixed by the constructor
 * that was used. In mode 0 the message is the source: getNote builds a note from it and getMessage
 * returns it unchanged. In mode 1 the note is the source: getMessage builds a message and getNote
 * returns the note. Each build call creates a new object; nothing is cached. Both builds apply the
 * stored time zone to the client submit time.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Represents Mapi note converter.
*/
class NoteConverter
{
	/** 
	 Conversion direction: 0 when built from a message, 1 when built from a note (see ConverterMode).
	*/
	private final int mode;
	
	/** 
	 The source Mapi note object.
	*/
	private MapiNote note;
	
	/** 
	 The source Mapi note message.
	*/
	private MessageType message;
	
	/** 
	 The Mapi note timezone.
	*/
	private final String timeZone;
	
	/** 
	 Initializes a new instance of the NoteConverter class.
	 
	 @param note The MapiNote object.
	 @param timeZone The timezone.
	*/	
	public NoteConverter(MapiNote note, String timeZone)
	{
		// Only the note field is set in this mode; message stays null, so only BuildMessage may
		// read the source.
		this.mode = 1;
		this.note = note;
		this.timeZone = timeZone;
	}
	
	private int version = 1;
	
	/** 
	 Initializes a new instance of the NoteConverter class.
	 
	 @param message The Outlook message.
	 @param timeZone The timezone.
	*/	
	public NoteConverter(MessageType message, String timeZone)
	{
		// The note field stays null in this mode; BuildNote reads only message.
		this.mode = 0;
		this.message = message;
		this.timeZone = timeZone;
	}
	
	/** 
	 Returns the MapiNote object.
	 
	 @return MapiNote object.
	*/		
	public final MapiNote getNote()
	{
		// In mode 0 every call runs BuildNote again and returns a new MapiNote, so changes made to
		// an earlier result are not seen by later calls.
		switch (this.mode)
		{
			case 0:
			{
				return this.BuildNote();
			}
			case 1:
			{
				return this.note;
			}
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					EnumExtensions.toString(ConverterMode.class, this.mode));
			}
		}

	}

	/** 
	 Builds a MapiNote object.
	 
	 @return MapiNote object.
	*/	
	private MapiNote BuildNote()
	{
		// Copies the subject, the sent time, the body, the attachments and then the extended
		// properties. Properties come last, so a CLIENT_SUBMIT_TIME property replaces the sent
		// time set earlier.
		MapiNote note = new MapiNote();
		note.setSubject(this.message.getSubject());
		// When the sent time is not specified, the submit time falls back to a clone of
		// DateTime.MinValue.
		if (this.message.getDateTimeSentSpecified())
		{
			note.setClientSubmitTime(EwsPropertyConverter.convertToTimeZone(DateTimeConverter.toDateTime(this.message.getDateTimeSent()), this.timeZone));
		}
		else
		{
			note.setClientSubmitTime(DateTime.MinValue.Clone());
		}

		if (this.message.getBody() != null && this.message.getBody().getValue() != null)
		{
			// Only an HTML body type maps to 1; any other body type, or none, maps to 0. No body
			// is set when the body or its value is null.
			int bodyType = this.message.getBody().getBodyType() == BodyTypeType.HTML ? 1 : 0;
			note.setBodyContent(this.message.getBody().getValue(), bodyType);
		}

		if (this.message.getAttachments() != null)
		{
			// File attachments and item attachments become MapiAttachments. Any other attachment
			// type leaves mapiAttachment null and is skipped at the check below.
			for(AttachmentType attachment: this.message.getAttachments().getItemAttachmentOrFileAttachment())
			{
				MapiAttachment mapiAttachment = null;
				FileAttachmentType fileAttachment = attachment instanceof FileAttachmentType?(FileAttachmentType)attachment:null;
				if (fileAttachment != null)
				{
					byte content[] = fileAttachment.getContent();
					if (content == null)
					{
						content = new byte[] {};
					}

					// A missing attachment id becomes an empty id and an unspecified size becomes
					// 0. A null content was replaced with an empty array above.
					mapiAttachment = new MapiAttachment(
						fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY, 
						fileAttachment.getName(), 
						content, 
						fileAttachment.getContentType(), 
						fileAttachment.getSizeSpecified() ? fileAttachment.getSize().intValue() : 0);
				}
				else if (TypeConverter.isInstance(attachment, ItemAttachmentType.class))
				{
					ItemAttachmentType itemAttachment = (ItemAttachmentType)attachment;
					byte[] content = new byte[] {};
					if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
					{
						// The item's MIME content is held as Base64 text and decoded to bytes. If
						// any link in the chain is null, the content stays empty.
						content = Base64Encoder.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
					}

					mapiAttachment = new MapiAttachment(
						itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringHelper.EMPTY, 
						itemAttachment.getName(), 
						content, 
						itemAttachment.getContentType(), 
						itemAttachment.getSizeSpecified() ? itemAttachment.getSize().intValue() : 0);
				}

				if (mapiAttachment != null)
				{
					note.getAttachments().addMapiAttachment(mapiAttachment);
				}
			}
		}


		// Each property's descriptor is resolved from its extended field URI and its value
		// converted using the time zone. Six known descriptors go to dedicated note setters; any
		// other goes through setProperty.
		if (this.message.getExtendedProperty() != null && this.message.getExtendedProperty().size() > 0)
		{
			for(ExtendedPropertyType item: this.message.getExtendedProperty())
			{
				PropertyDescriptor descriptor = EwsPropertyConverter.getPropertyDescriptor(item.getExtendedFieldURI());
				final Object propertyValue = EwsPropertyConverter.getPropertyValue(descriptor, item.getItem(), timeZone);
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.CLIENT_SUBMIT_TIME))
				{
					// The unboxed DateTime is converted to the time zone, overriding the submit
					// time chosen from the sent time.
					note.setClientSubmitTime(EwsPropertyConverter.convertToTimeZone(TypeConverter.unbox(propertyValue, DateTime.class).Clone(), timeZone).Clone());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_COLOR))
				{
					note.setColor((Integer)propertyValue);
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_HEIGHT))
				{
					note.setHeight(TypeConverter.unbox(propertyValue, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_WIDTH))
				{
					note.setWidth(TypeConverter.unbox(propertyValue, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_X))
				{
					note.setXPosition(TypeConverter.unbox(propertyValue, int.class).intValue());
				}
				else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.NOTE_Y))
				{
					note.setYPosition(TypeConverter.unbox(propertyValue, int.class).intValue());
				}
				else
				{
					note.setProperty(descriptor, propertyValue);
				}
			}
		}


		return note;
	}

	/** 
	 Returns the Mapi message object.
	 
	 @return The message object.
	*/
	public final MessageType getMessage()
	{
		// In mode 1 every call runs BuildMessage again and returns a new MessageType.
		switch (this.mode)
		{
			case 0:
			{
				return this.message;
			}
			case 1:
			{
				return this.BuildMessage();
			}
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					EnumExtensions.toString(ConverterMode.class, this.mode));
			}

		}
	}

	/** 
	 Bulids the Mapi message object.
	 
	 @return The message object.
	*/
	private MessageType BuildMessage()
	{
		// Sets the item class and subject, then picks the body by the note's body type, then
		// writes the standard note properties through MapiConverter.
		MessageType message = new MessageType();
		message.setItemClass(StringDecoder.decode(new byte[]{}));
		message.setSubject(this.note.getSubject());

		// Types 0 and 2 both give a TEXT body from getBody and type 1 gives an HTML body from
		// getBodyHtml. A null or empty source leaves the message without a body, and any other
		// type throws.
		switch (this.note.getBodyType())
		{
			case 0:
			{
				if (StringHelper.isNullOrEmpty(this.note.getBody()) == false)
				{
					message.setBody(new BodyType());
					message.getBody().setBodyType1(BodyTypeType.TEXT);
					message.getBody().setValue(this.note.getBody());
				}

				break;
			}
			case 1:
			{
				if (StringHelper.isNullOrEmpty(this.note.getBodyHtml()) == false)
				{
					message.setBody(new BodyType());
					message.getBody().setBodyType1(BodyTypeType.HTML);
					message.getBody().setValue(this.note.getBodyHtml());
				}

				break;
			}
			case 2:
			{
				if (StringHelper.isNullOrEmpty(this.note.getBody()) == false)
				{
					message.setBody(new BodyType());
					message.getBody().setBodyType1(BodyTypeType.TEXT);
					message.getBody().setValue(this.note.getBody());
				}

				break;
			}
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", 
					EnumExtensions.toString(BodyContentType.class, this.note.getBodyType()));
			}

		}

		// The flag is true whenever a non-empty time zone was given. Then the submit time is
		// cloned and passed to specifyKind with kind 0; otherwise the time is used as it is.
		boolean isTimeZoneUtc = StringHelper.isNullOrEmpty(this.timeZone) == false;
		Dictionary<PropertyDescriptor, Object> standardProperties = new Dictionary<PropertyDescriptor, Object>();
		DateTime time;
		if (isTimeZoneUtc == false)
		{
			time = this.note.getClientSubmitTime();
		}
		else
		{
			time = DateTime.specifyKind(this.note.getClientSubmitTime().Clone(), 0L).Clone();
		}

		// store standard properties
		standardProperties.addItem(KnownPropertyList.CLIENT_SUBMIT_TIME, TypeConverter.boxDateTime(time));
		// Color, height, width and the X and Y positions are boxed as ints, matching the int
		// unboxing BuildNote does when it reads them back.
		standardProperties.addItem(KnownPropertyList.NOTE_COLOR, TypeConverter.boxInt(this.note.getColor()));
		standardProperties.addItem(KnownPropertyList.NOTE_HEIGHT, TypeConverter.boxInt(this.note.getHeight()));
		standardProperties.addItem(KnownPropertyList.NOTE_WIDTH, TypeConverter.boxInt(this.note.getWidth()));
		standardProperties.addItem(KnownPropertyList.NOTE_X, TypeConverter.boxInt(this.note.getXPosition()));
		standardProperties.addItem(KnownPropertyList.NOTE_Y, TypeConverter.boxInt(this.note.getYPosition()));
		// The dictionary goes, together with the source note and the target message, to
		// MapiConverter.setProperties, with null as the last argument.
		MapiConverter.setProperties(this.note, standardProperties, message, null);

		return message;
	}
}
