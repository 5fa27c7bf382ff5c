/*
 * Wraps a HeaderCollection and exposes typed accessors over it. Most getters read the first raw
 * value stored under a name from NameIndexTable and cast it. Setters store typed objects such as
 * MailAddress, MailAddressCollection, EncodedText or DateTimeWithOffset with setRaw. When no
 * address list is stored, the recipient getters return lazily created local collections.
 * getHeaders copies the non-empty To, Cc, Bcc and Reply-To fallbacks back into the headers, so
 * edits to them show up only after it runs. buildHeaders and buildMimeHeaders prune a copy of the
 * headers, and writeTo writes that MIME copy and then the codec content, or closes the stream when
 * there is no codec.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

// Technical endpoint for interacting with Message headers.
class MessageHeaders 
{
	/// <summary>
	/// Message headers.
	/// </summary>
	private HeaderCollection headers = new HeaderCollection();

	/// <summary>
	/// Store codec here.
	/// </summary>
	private MimeHeaderCodec codec;

	/// <summary>
	/// Parsed recipients. May be built later from headers
	/// </summary>
	private MailAddressCollection toAddresses;

	/**
	 * The trailer string
	 */
	private String trailer;

	/**
	 * Gets the trailer string
	 */
	final String getTrailer()
	{
		return trailer;
	}

	/**
	 * Sets the trailer string
	 * 
	 * @param value
	 *            The trailer string.
	 */
	final void setTrailer(String value)
	{
		trailer = value;
	}

	/**
	 * Continuation written after the content
	 */
	private String continuation;

	/**
	 * Gets the continuation string
	 */
	final String getContinuation()
	{
		return continuation;
	}

	/**
	 * Sets the continuation string
	 * 
	 * @param value
	 *            The continuation string.
	 */
	final void setContinuation(String value)
	{
		continuation = value;
	}

	/**
	 * Holder of the subject encoding
	 */
	private Holder holder;

	/**
	 * Gets or sets priority of e-mail message.
	 */
	public final MailPriority getPriority() {
		// Looks up the headers named by ids 17, 34 and 11 in that order. A later header is
		// consulted only when the earlier ones are absent or give a null first value, so the first
		// non-null value wins.
		Object priority = null;

		// Try different headers and priority associations
		if (headers.contains(NameIndexTable.getNameById(17)))
			priority = headers.getFirstValue(NameIndexTable.getNameById(17));

		if (priority == null && headers.contains(NameIndexTable.getNameById(34)))
			priority = headers.getFirstValue(NameIndexTable.getNameById(34));

		if (priority == null && headers.contains(NameIndexTable.getNameById(11)))
			priority = headers.getFirstValue(NameIndexTable.getNameById(11));

		// Parse priority if present
		String priorityString = TypeConverter.cast(priority, String.class);
		// A non-empty string is lowered and looked up in PRIORITY_NAMES. For example, "Urgent"
		// becomes "urgent", which is index 0 and gives High, while "non-urgent" is index 3 and
		// gives Low.
		if (!StringHelper.isNullOrEmpty(priorityString)) {
			switch (PRIORITY_NAMES.indexOf(StringHelper.toLowerInvariant(priorityString))) {
			case 0:
			case 1:
				return MailPriority.High;
			case 2:
				return MailPriority.Normal;
			case 3:
			case 4:
				return MailPriority.Low;
			default: {
				// A string that is not one of the names is read as a numeric level: 1 and 2 give
				// High, 3 gives Normal, and 4 and 5 give Low. Anything else, such as "7" or "3
				// (Normal)", falls back to Normal.
				if (StringHelper.equals(priorityString.toString(), "1"))
					return MailPriority.High;
				else if (StringHelper.equals(priorityString.toString(), "2"))
					return MailPriority.High;
				else if (StringHelper.equals(priorityString.toString(), "3"))
					return MailPriority.Normal;
				else if (StringHelper.equals(priorityString.toString(), "4")) {
					return MailPriority.Low;
				} else if (StringHelper.equals(priorityString.toString(), "5")) {
					return MailPriority.Low;
				} else
					return MailPriority.Normal;
			}
			}
		}

		// Return the stored value unless it is missing or an empty string
		return priority != null && (!(priority instanceof String) || !StringHelper.equalsIgnoreCase((String) priority, StringHelper.EMPTY))
				? (MailPriority) priority : MailPriority.Normal;
	}

	/**
	 * Stores the same MailPriority object under all three priority headers, so whichever header
	 * getPriority reaches first holds the value just set.
	 */
	public final void setPriority(MailPriority value) {
		// Save priority to all the relevant headers
		headers.setRaw(NameIndexTable.getNameById(17), value);
		headers.setRaw(NameIndexTable.getNameById(34), value);
		headers.setRaw(NameIndexTable.getNameById(11), value);
	}

	public final MailSensitivity getSensitivity() {
		Object v = null;

		// Only a MailSensitivity object stored under id 29 counts. A missing header, or a value of
		// any other type including a String, yields None.
		if (headers.contains(NameIndexTable.getNameById(29)))
			v = headers.getFirstValue(NameIndexTable.getNameById(29));

		if (!(v instanceof MailSensitivity))
			v = MailSensitivity.None;

		return (MailSensitivity) v;
	}

	public final void setSensitivity(MailSensitivity value) {
		headers.setRaw(NameIndexTable.getNameById(29), value);
	}

	/**
	 * Gets a collection of additional e-mail sender mailboxes.
	 */
	final MailAddressCollection getSenders() {
		// Always returns a collection. When the stored value is absent or not a
		// MailAddressCollection, a new empty collection is returned without being stored, so edits
		// to it are lost unless it is passed to setSenders.
		MailAddressCollection sv = TypeConverter.cast(getHeaders().getFirstValue(StringDecoder.decode(new byte[] {})),
				MailAddressCollection.class);
		if (sv == null) {
			sv = new MailAddressCollection();
		}
		return sv;
	}

	/**
	 * A null value removes the header named by id 36, while a non-null value is stored raw.
	 */
	final void setSenders(MailAddressCollection value){
			if (value == null){
				headers.remove(NameIndexTable.getNameById(36));
			} else {
			getHeaders().setRaw(StringDecoder.decode(new byte[] {}), value);
			}
	}


	/**
	 * Sender's email address.
	 * @hide
	 */
	final MailAddress getFrom() {
		
		// The code treats a null cast result as no sender, so the caller gets null when the header
		// is missing.
		return TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(28)),  MailAddress.class);
						
	}

	/**
	 * Sender's email address.
	 */
	final void setFrom(MailAddress value){
		headers.setRaw(NameIndexTable.getNameById(28), value);
	}

	/**
	 * Reply-to field.
	 */
	private MailAddressCollection replyToAddresses;

	/**
	 * Reply-to field.
	 */
	final MailAddressCollection getReplyTo(){
		// collectAddresses merges every MailAddressCollection stored under id 19 into the first
		// one. When there is none, a local collection is created once and kept, so repeated calls
		// return the same object; getHeaders writes it into the headers once it is non-empty.
		MailAddressCollection sv = collectAddresses(headers.getRawList(NameIndexTable.getNameById(19)));
		if (sv == null) {
			if (replyToAddresses == null) {
				replyToAddresses = new MailAddressCollection();
				
			}
			return replyToAddresses;
		}
		return sv;
	}
	/**
	 * Reply-to field.
	 */
	final void setReplyTo(MailAddressCollection value){
		// A null value is ignored rather than clearing the header. After a store, the local
		// fallback is dropped so that getHeaders cannot later overwrite the new value with it.
		if (value != null) {
			headers.setRaw(NameIndexTable.getNameById(19), value);
			replyToAddresses = null;
		}
	}

	/**
	 * To address.
	 */
	final MailAddressCollection getTo(){
		// Same fallback pattern as getReplyTo, for the header named by id 32. Addresses added to
		// the returned fallback reach the headers on the next getHeaders call.
		MailAddressCollection sv = collectAddresses(headers.getRawList(NameIndexTable.getNameById(32)));		
		if (sv == null) {
			if (toAddresses == null) {
				toAddresses = new MailAddressCollection();
				
			}
			return toAddresses;
		}
		return sv;
	}
	/**
	 * To address.
	 */
	final void setTo(MailAddressCollection value){
		// Null is ignored, and storing drops the local fallback so it no longer overrides the
		// header.
		if (value != null) {
			headers.setRaw(NameIndexTable.getNameById(32), value);
			toAddresses = null;
		}
	}

	/**
	 * Cc address.
	 */
	private MailAddressCollection ccAddresses;

	private boolean flag;

	final void setFlag(boolean value){
		flag = value;
	}
	/**
	 * Cc address.
	 */
	final MailAddressCollection getCc(){
		// Same fallback pattern as getTo, for the header named by id 0.
		MailAddressCollection sv = collectAddresses(headers.getRawList(NameIndexTable.getNameById(0)));
		if (sv == null) {
			if (ccAddresses == null) {
				ccAddresses = new MailAddressCollection();
				
			}
			return ccAddresses;
		}
		return sv;
	}

	/**
	 * Cc address.
	 */
	final void setCc(MailAddressCollection value){
		// Null is ignored, and storing drops the Cc fallback.
		if (value != null) {
			headers.setRaw(NameIndexTable.getNameById(0), value);
			ccAddresses = null;
		}
	}

	/**
	 * Bcc address.
	 */
	private MailAddressCollection bccAddresses;

	/**
	 * Bcc address.
	 */
	final MailAddressCollection getBcc(){
		// Same fallback pattern as getTo, for the header named by id 1.
		MailAddressCollection sv = collectAddresses(headers.getRawList(NameIndexTable.getNameById(1)));
		if (sv == null) {
			if (bccAddresses == null) {
				bccAddresses = new MailAddressCollection();
			}
			return bccAddresses;
		}
		return sv;
	}

	/**
	 * Bcc address.
	 */
	final void setBcc(MailAddressCollection value) {
		// Null is ignored, and storing drops the Bcc fallback.
		if (value != null) {
			headers.setRaw(NameIndexTable.getNameById(1), value);
			bccAddresses = null;
		}
	}

	/**
	 * Subject field.
	 */
	final String getSubject(){
		// The subject is kept as an EncodedText so its text and charset travel together. Without
		// one, the subject is null.
		EncodedText eh = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(30)),
				EncodedText.class);
		if (eh == null) {
			return null;
		}
		return eh.getText();
	}

	/**
	 * Subject field.
	 */
	final void setSubject(String value){
		// Null removes the header. Otherwise an existing EncodedText is updated in place, so an
		// encoding chosen earlier through setSubjectEncoding survives.
		if (value == null) {
			headers.remove(NameIndexTable.getNameById(30));
		} else {
			EncodedText eh = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(30)),
					EncodedText.class);
			if (eh == null) {
				eh = new EncodedText();
				headers.setRaw(NameIndexTable.getNameById(30), eh);
			}
			// if no encoding is specified and the text is not 7-bit,
			// use the holder's encoding or the default one.
			if (eh.getEncoding() == null && !(MimeHeaderCodec.isSevenBitText(value, false))) {
				// The holder's encoding is preferred, and if reading it throws, UTF-8 is used so
				// that setting the subject still succeeds. 7-bit text, or an EncodedText that
				// already has an encoding, leaves the encoding unchanged.
				try
				{
					eh.setEncoding(holder != null && holder.getValue() != null ? holder.getValue()
							: TextEncoding.getUtf8());
				}
				catch (RuntimeException re)
				{
					eh.setEncoding(TextEncoding.getUtf8());					
				}
			}
			eh.setText(value);
		}
	}
	
	/**
	 * Thread-Topic field.
	 */
	final String getThreadTopic(){
		return headers.get_Item(NameIndexTable.getNameById(15));
	}

	/**
	 * Thread-Topic field.
	 */
	final void setThreadTopic(String value){
		headers.set_Item(NameIndexTable.getNameById(15), value);
	}

	/**
	 * Comments field.
	 */
	final String getComments(){
		return headers.get_Item(NameIndexTable.getNameById(33));
	}

	/**
	 * Comments field.
	 */
	final void setComments(String value) {
		// Values containing CR or LF are rejected with ArgumentException, since they would break
		// the header line when written. Null passes through to set_Item.
		if (value != null && (value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0)) {
			throw new ArgumentException();
		}
		
		headers.set_Item(NameIndexTable.getNameById(33), value);
	}

	/**
	 * Reads the TimeSpan carried by the DateTimeWithOffset under id 9. A missing value gives a
	 * copy of TimeSpan.Zero.
	 */
	final TimeSpan getExpiresIn() {
		DateTimeWithOffset dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(9)),
				DateTimeWithOffset.class);
		if (dto == null) {
			return TimeSpan.Zero.Clone();
		}
		return dto.getTimeSpan();
	}

	/**
	 * Creates and stores a DateTimeWithOffset under id 9 when none exists, then changes only its
	 * TimeSpan, so the date part of an existing value is kept. A null value fails at Clone.
	 */
	final void setExpiresIn(TimeSpan value) {
		DateTimeWithOffset dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(9)),
				DateTimeWithOffset.class);
		if (dto == null) {
			dto = new DateTimeWithOffset();
			headers.setRaw(NameIndexTable.getNameById(9), dto);
		}
		dto.setTimeSpan(value.Clone());
	}

	/**
	 * The date comes from id 9 first and from id 31 second. When neither holds a
	 * DateTimeWithOffset, a copy of DateTime.MinValue is returned.
	 */
	final DateTime getDate(){
		DateTimeWithOffset dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(9)),
				DateTimeWithOffset.class);
		if (dto == null) {
			dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(31)), DateTimeWithOffset.class);
		}
		if (dto == null) {
			return DateTime.MinValue.Clone();
		}
		return dto.getDateTime();
	}

	/**
	 * Updates whichever of the two DateTimeWithOffset values getDate would read, so a date that is
	 * set reads back unchanged. A new value is stored under id 9 only when both are absent.
	 */
	final void setDate(DateTime value){
		DateTimeWithOffset dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(9)),
				DateTimeWithOffset.class);
		if (dto == null) {
			dto = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(31)), DateTimeWithOffset.class);
			if (dto == null) {
				dto = new DateTimeWithOffset();
				headers.setRaw(NameIndexTable.getNameById(9), dto);
			}
		}
		dto.setDateTime(value.Clone());
	}

	/**
	 * Subject char set.
	 */
	final TextEncoding getSubjectEncoding() {
		// Returns null both when there is no subject and when the subject has no encoding set.
		EncodedText eh = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(30)),
				EncodedText.class);
		if (eh == null)
			return null;
		return eh.getEncoding();
	}

	/**
	 * Subject char set.
	 */
	final void setSubjectEncoding(TextEncoding value){
		// Creates an empty EncodedText when there is no subject yet, so the encoding can be chosen
		// before setSubject supplies the text. Both build methods still drop the subject header
		// while its text is empty.
		EncodedText eh = TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(30)),
				EncodedText.class);
		if (eh == null) {
			eh = new EncodedText();
			headers.setRaw(NameIndexTable.getNameById(30), eh);
		}
		eh.setEncoding(value);
	}
	
	/**
	 * The set of headers.
	 */	
	final HeaderCollection getHeaders() {
		// Recreates the headers if they are null, then writes each non-empty local recipient
		// fallback under its header, replacing whatever is stored there. Empty fallbacks are
		// skipped, so no header is created without addresses, and every call repeats this copy.
		if (headers == null) {
			headers = new HeaderCollection();
		}
		if(toAddresses != null && toAddresses.size() > 0)
		{
			headers.setRaw(NameIndexTable.getNameById(32), toAddresses);
		}
		if(bccAddresses != null && bccAddresses.size() > 0)
		{
			headers.setRaw(NameIndexTable.getNameById(1), bccAddresses);
		}
		if(ccAddresses != null && ccAddresses.size() > 0)
		{
			headers.setRaw(NameIndexTable.getNameById(0), ccAddresses);
		}
		if(replyToAddresses != null && replyToAddresses.size() > 0)
		{
			headers.setRaw(NameIndexTable.getNameById(19), replyToAddresses);
		}
		
		return headers;
	}

	/**
	 * The set of headers.
	 */
	final void setHeaders(HeaderCollection value) 
	{
		// Null is rejected. The recipient fallbacks are cleared after the swap, so getHeaders does
		// not push old recipients into the new collection.
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers = value;

		// reset all recipients
		toAddresses = null;
		bccAddresses = null;
		ccAddresses = null;
		replyToAddresses = null;
	}

	/**
	 * Holder for codec
	 */
	MimeHeaderCodec getCodec(){
		return codec;
	}

	/**
	 * Holder for codec
	 */
	void setCodec(MimeHeaderCodec value) 
	{
		// A codec can be replaced but not cleared, so once a codec is set, writeTo always takes
		// the content branch.
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		codec = value;
	}

	/**
	 * The sender's email address.
	 */
	final MailAddress getSender(){
				
		return TypeConverter.cast(headers.getFirstValue(NameIndexTable.getNameById(10)), MailAddress.class);
		
	}

	/**
	 * The sender's email address.
	 */
	final void setSender(MailAddress value){
		// Unlike setFrom, this refuses null with ArgumentNullException instead of storing it.
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.setRaw(NameIndexTable.getNameById(10), value);
	}

	/**
	 * Return-Path field
	 */
	final MailAddress getReturnPath(){
		// A MailAddress is returned as stored. Any other non-null value must be a String, and it
		// is parsed into a new MailAddress on each call.
		Object o = headers.getFirstValue(NameIndexTable.getNameById(48));
		if (o ==null){
			return null;
		}else if (o instanceof MailAddress){
			
			return  TypeConverter.cast(o, MailAddress.class);
		}
		else{
			return  new MailAddress((String) o);
		}
	}

	/**
	 * Return-Path field
	 */
	final void setReturnPath(MailAddress value) 
	{
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.setRaw(NameIndexTable.getNameById(48), value);
	}

	/**
	 * Order matters here: getPriority maps indexes 0 and 1 to High, 2 to Normal, and 3 and 4 to
	 * Low.
	 */
	private static final CaseMapper PRIORITY_NAMES = new CaseMapper("urgent", "high", "normal", "non-urgent",
			"low");

	/**
	 * Copies the headers of the given object.
	 * 
	 * @hide
	 */
	final void copyFrom(MessageHeaders message) 
	{
		// Takes the other object's built headers, meaning its pruned copy plus a current date when
		// its automatic date is on, rather than its raw collection. setHeaders then resets this
		// object's recipient fallbacks.
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[] {}));

		setHeaders(message.buildHeaders());
	}

    /**
	 * Base method
	 * @hide
	 */
	
	void writeTo(MimeWriterBase writer,
			ProgressEventHandlerInfo eventHandlerInfo,
			ConversionProgressEventHandler progressEventHandler)
	{
		// Headers go out first from buildMimeHeaders, so the codec's headers and the pruning are
		// applied. The trailer is handed over only when the writer is a MimeStreamWriter; other
		// writers ignore it.
		writer.writeHeaders(buildMimeHeaders());

		// hand the trailer to a line folding writer
		if (this.trailer != null) {
			MimeStreamWriter trailerWriter = TypeConverter.cast(writer, MimeStreamWriter.class);
			if (trailerWriter != null) {
				trailerWriter.trailer = this.trailer;
			}
		}
			
	    // Output content
		if (getCodec() != null) 
		{
			// add is true when the codec has no content type or when its media type differs,
			// ignoring case, from a decoded constant. That flag and a header-presence check are
			// passed on to processWithProgress.
			boolean add = getCodec().getContentType() == null
					|| !StringHelper.equalsInCulture(getCodec().getContentType().getMediaType(),
							StringDecoder.decode(new byte[] {}), true,
							CultureInfo.getDefault());
			boolean containsHeader = getHeaders().contains(StringDecoder.decode(new byte[] {}));
			getCodec().processWithProgress(writer, add, containsHeader, eventHandlerInfo, progressEventHandler);
			// The continuation is written and the buffer flushed only after the content, and only
			// when the writer is a MimeStreamWriter.
			if (this.continuation != null) {

				MimeStreamWriter writerCast = TypeConverter.cast(writer, MimeStreamWriter.class);
				if (writerCast != null){
					writerCast.writeContinuation(this.continuation);
					writerCast.flushBuffer();					
				}
			}
		}
		else {
			// Without a codec there is no body. A MimeStreamWriter with a trailer gets a
			// terminator, and the base stream is closed in either case, so the writer cannot be
			// used afterwards.
			if (trailer != null)
			{
				MimeStreamWriter to = TypeConverter.cast(writer, MimeStreamWriter.class);
				if (to != null)
				{
					to.writeTerminator();
				}
			}

			// no content, close the base stream
			writer.getBaseStream().close();
		}
	}

	/**
	 * Base method
	 * @hide
	 */
	final HeaderCollection buildHeaders() {
			// Works on a new collection built from getHeaders, so pruning leaves the stored
			// headers alone. getHeaders itself first pushes any non-empty recipient fallbacks into
			// the stored collection.
			HeaderCollection built = new HeaderCollection(getHeaders());
			built.set_Item(NameIndexTable.getNameById(16), StringDecoder.decode(new byte[] {}));

			// When the value of getPriority is -1, all three priority headers are dropped
			// together.
			if (getPriority().getValue() == -1) {
				built.remove(NameIndexTable.getNameById(17));
				built.remove(NameIndexTable.getNameById(34));
				built.remove(NameIndexTable.getNameById(11));
			}

			if (StringHelper.isNullOrEmpty(getSubject())) {
				built.remove(NameIndexTable.getNameById(30));
			}

			// with the automatic date on, a message without a date is dated now
			if (autoDate && built.getFirstValue(NameIndexTable.getNameById(9)) == null) {
				// The date is added only to the copy and only when id 9 is empty in it, so each
				// build dates the message at the moment of the build. A value under id 31 alone
				// does not prevent this.
				DateTimeWithOffset now = new DateTimeWithOffset();
				now.setDateTime(DateTime.getNow());
				built.setRaw(NameIndexTable.getNameById(9), now);
			}
			
		return built;
	}

	/**
	 * Base method
	 * @hide
	 */
	final HeaderCollection buildMimeHeaders() {
		
			// Builds from a copy like buildHeaders does, but also merges in the codec's headers
			// and drops headers whose values are empty or default.
			HeaderCollection built = new HeaderCollection(getHeaders());

		if (codec != null) 
			{
								
				ContentType atCodec = (ContentType)
										codec.getHeaders().getFirstValue(
												StringDecoder.decode(new byte[] {}));
				ContentType atHeaders = (ContentType)
										built.getFirstValue(
												StringDecoder.decode(new byte[] {}));
				// When both sides have a content type with the same media type, ignoring case, and
				// the message side has a given parameter, that parameter is copied onto the
				// codec's content type. This changes the codec itself, not just the copy.
				if (atCodec != null
						&& atHeaders != null
						&& atCodec.getMediaType() != null
						&& StringHelper.equalsIgnoreCase(atCodec.getMediaType(),
								atHeaders.getMediaType())
						&& atHeaders
								.getParameters()
								.containsKey(
										StringDecoder
												.decode(new byte[] {}))) {
					atCodec.getParameters()
							.set_Item(
									StringDecoder
											.decode(new byte[] {}),
									atHeaders
											.getParameters()
											.get_Item(
													StringDecoder
															.decode(new byte[] {})));
				}
				// The headers named by ids 8 and 7 are always removed from the copy while a codec
				// is present.
				built.remove(NameIndexTable.getNameById(8));
				built.remove(NameIndexTable.getNameById(7));
				// When the codec's media type differs from the constant, every header name the
				// codec holds is removed from the copy and the codec's headers are added, so the
				// codec's values win. Otherwise, a codec without a content type adopts the
				// message's content type.
				if (getCodec().getContentType() != null
						&& !StringHelper.equalsInCulture(getCodec()
								.getContentType().getMediaType(),
								StringDecoder.decode(new byte[] {}),
								true, CultureInfo.getDefault())) 
				{
					Iterator iterator = getCodec().getHeaders().getKeys().iterator();
					while (iterator.hasNext()) 
					{
						built.remove((String) iterator.next());
					}
					built.add(getCodec().getHeaders());
				}
				else
				{										
					if (getCodec().getContentType()==null && atHeaders!=null)
					{
						getCodec().setContentType(atHeaders);
						}
				}
			}
			built.set_Item(NameIndexTable.getNameById(16),
					StringDecoder.decode(new byte[] {}));


			// These checks drop headers that would carry nothing: a None sensitivity, an empty
			// subject, thread topic or comments, and a sender with neither an address nor a
			// display name.
			if (getSensitivity() == MailSensitivity.None) {
				built.remove(NameIndexTable.getNameById(29));
			}

			if (StringHelper.isNullOrEmpty(getSubject())) {
				built.remove(NameIndexTable.getNameById(30));
			}

			if (StringHelper.isNullOrEmpty(getThreadTopic())) {
				built.remove(NameIndexTable.getNameById(15));
			}

			if (StringHelper.isNullOrEmpty(getComments())) {
				built.remove(NameIndexTable.getNameById(33));
			}

			if (getSender() == null
					|| (StringHelper.isNullOrEmpty(getSender().getAddress()) && StringHelper
							.isNullOrEmpty(getSender().getDisplayName()))) {
				built.remove(NameIndexTable.getNameById(10));
			}

			if (getSenders() == null) {
				built.remove(NameIndexTable.getNameById(36));
			}

			// The header named by id 37 survives only when its first value in the stored
			// collection, not the copy, casts to a String.
			String headerValue = TypeConverter.cast(
					headers.getFirstValue(NameIndexTable.getNameById(37)),
					String.class);
			if (headerValue == null) {
				built.remove(NameIndexTable.getNameById(37));
			}

		return built;
	}

	/** Whether a message without a date gets the current date when its headers are built. */
	private boolean autoDate;

	final void setAutoDate(boolean value) {
		autoDate = value;
	}

	/** Message-ID field. */
	final String getMessageId() {
		return headers.get_Item("Message-ID");
	}

	/**
	 * Null or empty removes the header instead of storing an empty value.
	 */
	final void setMessageId(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			headers.remove("Message-ID");
		} else {
			headers.set_Item("Message-ID", value);
		}
	}

	/** X-Mailer field. */
	final String getXMailer() {
		return headers.get_Item("X-Mailer");
	}

	/**
	 * Null or empty removes the header instead of storing an empty value.
	 */
	final void setXMailer(String value) {
		if (StringHelper.isNullOrEmpty(value)) {
			headers.remove("X-Mailer");
		} else {
			headers.set_Item("X-Mailer", value);
		}
	}

	/** In-Reply-To field. */
	final String getInReplyTo() {
		return headers.get_Item("In-Reply-To");
	}

	/** The time zone offset of the message date (the offset held with the Date field). */
	final TimeSpan getTimeZoneOffset() {
		// Delegates to getExpiresIn, so both read and write the TimeSpan held under id 9.
		return getExpiresIn();
	}

	final void setTimeZoneOffset(TimeSpan value) {
		setExpiresIn(value);
	}

	/** Disposition-Notification-To field: the addresses a read receipt goes to. */
	private MailAddressCollection readReceiptAddresses;

	/**
	 * Same fallback pattern as getTo, but getHeaders never copies this fallback into the headers.
	 * Additions to it stay local until they are passed to setReadReceiptTo.
	 */
	final MailAddressCollection getReadReceiptTo() {
		MailAddressCollection sv = collectAddresses(headers.getRawList("Disposition-Notification-To"));
		if (sv == null) {
			if (readReceiptAddresses == null) {
				readReceiptAddresses = new MailAddressCollection();
			}
			return readReceiptAddresses;
		}
		return sv;
	}

	/**
	 * Unlike the other recipient setters, a null or empty value removes the header.
	 */
	final void setReadReceiptTo(MailAddressCollection value) {
		if (value == null || value.size() == 0) {
			headers.remove("Disposition-Notification-To");
		} else {
			headers.setRaw("Disposition-Notification-To", value);
			readReceiptAddresses = null;
		}
	}

	/**
	 * Constructs
	 * 
	 * @param _headers
	 */
	MessageHeaders(HeaderCollection _headers) 
	{
		// The holder stays null here, so setSubject gives non-7-bit text UTF-8.
		headers = new HeaderCollection(_headers);
	}

	/**
	 * Constructs
	 * 
	 * @param holder
	 */
	MessageHeaders(Holder holder) {
		// The holder may be null, in which case setSubject falls back to UTF-8.
		this.holder = holder;
	}

	/**
	 * Constructs
	 */
	MessageHeaders() 
	{
		// Uses PreferredEncoding.INSTANCE as the holder, so setSubject asks it for the encoding of
		// non-7-bit text.
		this.holder = PreferredEncoding.INSTANCE;
	}
	
	/**
	 * Returns null for a missing or empty list, or when the first value is not a
	 * MailAddressCollection. Otherwise the first collection absorbs all later ones: for [A with 2
	 * addresses, B with 1], A ends with 3 and B is cleared, so reading changes the stored lists.
	 */
	private MailAddressCollection collectAddresses(List<Object> values) {

		if (values == null || values.size() < 1)
			return null;

		MailAddressCollection collected = TypeConverter.cast(values.get_Item(0),
				MailAddressCollection.class);
		if (collected == null) {
			return null;
		}

		for (int i = 1; i < values.size(); i++) {
			MailAddressCollection addresses = TypeConverter.cast(
					values.get_Item(i), MailAddressCollection.class);
			if (addresses != null) {
				collected.addRange(addresses);
				addresses.clear();
			}
		}

		return collected;
	}
}
