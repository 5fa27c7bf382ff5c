package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.n.DirectoryHelper;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.n.PathInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
	* This class represents an e-mail message and its various elements like attachments and so on.
 
	* MailMessage contains different ways to work with a new or existing e-mail message.
 
*/
@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	
	private final String uniqueId = StringHelper.join(new String[]{ GuidHolder.getGuid().toString() , StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString() , StringDecoder.decode(new byte[]{}), DoubleFormatter.format((new RuntimeInfo().getRuntimeId())) });
	private static final String decodedText = StringDecoder.decode(new byte[]{});
	private static final String otherDecodedText = StringDecoder.decode(new byte[]{});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new com.aspose.email.AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String bodyText;
	String htmlBody;
	ContentBuffer bodyEncoding;
	boolean hasHtmlBody;
	private ConversionProgressEventHandler progressHandler;
	ContentBuffer defaultEncoding;

	private static String replaceInHtmlBodyReversed(final MailMessage message, final HeadersFormattingOptions options)

	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());
		Runnable task = new Runnable() {
			@Override
			public void run() {

				Matcher matches;
	
				String s = StringDecoder.decode(new byte[]{});
	
				// the pattern is applied to the reversed body, so each match is reversed back
				Pattern pattern = Pattern.compile(new StringBuilder(s).reverse().toString());
				matches = pattern.matcher(new StringBuilder(message.getHtmlBody()).reverse());

				int i;
				java.util.List<String> found = new ArrayList<String>();
	
				while (matches.find())
				{
					found.add(new StringBuilder(matches.group()).reverse().toString());
				}
	
				for (i = 0; i < found.size(); i++)
				{
					String part = found.get(i);
	
					if (!StringHelper.areEqual(part, StringHelper.EMPTY) && StringCipher.matchesPattern(part, StringDecoder.decode(new byte[]{})) && (i < (found.size() - 1)))
					{
						if (!found.get(i + 1).contains(StringDecoder.decode(new byte[]{})))
						{
	
							String normalizedText = StringHelper.replace(part, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
							buffer.replace(part, normalizedText);
						}
					}
				}
			}
		};
	
		ExecutorService executor = Executors.newSingleThreadExecutor();
	
		Future<?> future = executor.submit(task);
	
		try
		{
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(),TimeUnit.MILLISECONDS);
			}
	

		}
		catch (java.util.concurrent.TimeoutException tex)
		{
			options.onTimeout(message);
		}
		catch (InterruptedException iex)
		{
		}
		catch (ExecutionException eex)
		{
			if (eex.getCause() != null)
			{
				throw new AsposeException(eex.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			executor.shutdownNow();
		}
	
		return buffer.toString();
	}

	private static String replaceInHtmlBody(final MailMessage message, final HeadersFormattingOptions options)

	{
		final TextBuffer buffer = new TextBuffer(message.getHtmlBody());
		Runnable task = new Runnable() {
			@Override
			public void run() {

				Matcher matches;
	
				String s = StringDecoder.decode(new byte[]{});
	
				Pattern pattern = Pattern.compile(s);
				matches = pattern.matcher(message.getHtmlBody());

				String pm;
	
	
				while (matches.find())
				{
					pm = matches.group();
	
					String normalizedString = StringHelper.replace(pm, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
					normalizedString = StringHelper.replace(normalizedString, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

					buffer.replace(pm, normalizedString);
				}
			}
		};
	
		ExecutorService executor = Executors.newSingleThreadExecutor();
	
		Future<?> future = executor.submit(task);
	
		try
		{
			if (options.getTimeout() <= 0)
			{
				future.get();
			}
			else
			{
				future.get(options.getTimeout(),TimeUnit.MILLISECONDS);
			}
	

		}
		catch (java.util.concurrent.TimeoutException tex)
		{
			options.onTimeout(message);
		}
		catch (InterruptedException iex)
		{
		}
		catch (ExecutionException eex)
		{
			if (eex.getCause() != null)
			{
				throw new AsposeException(eex.getCause());
			}
		}
		finally
		{
			future.cancel(true);
			executor.shutdownNow();
		}
	
		return buffer.toString();
	}

	// Writes the encoding name into the HTML markup, adjusting an existing value where one is present.
	private String setCharsetAttribute(String html, ContentBuffer encoding)

	{

		String alteredHtml = html;

		if (encoding != null && !(StringHelper.isNullOrEmpty(alteredHtml)))
		{
			int startPosition = StringHelper.indexOfIgnoreCase(html, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
	
			if (startPosition != -1)
			{
	
				int endPosition = StringHelper.indexOf(html, ">", startPosition);
	
				String attributeValue = StringHelper.substring(html, startPosition + StringDecoder.decode(new byte[]{}).length(), (endPosition - (startPosition + StringDecoder.decode(new byte[]{}).length())));
	
				if (StringHelper.startsWith(attributeValue, "\"", (short)4))
				{
					alteredHtml = StringHelper.replace(html, attributeValue, StringHelper.concat(Character.valueOf('"'), encoding.getName(), Character.valueOf('"')));
				
				}
				else
				{
		
					alteredHtml = StringHelper.replace(
						html,
						attributeValue,
						StringHelper.concat(new Object[]{encoding.getName(), Character.valueOf('"')}));
				}
	
	
			}
			else
			{
				int anchorPosition = StringHelper.indexOfIgnoreCase(
	                				html, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
	
				if (anchorPosition != -1)
				{
					int innerPosition = StringHelper.indexOf(
	                     html, StringDecoder.decode(new byte[]{}), anchorPosition, CodePageUtils.getMaxCharSize());
	
					if (innerPosition != -1)
					{
						alteredHtml = StringHelper.insert(html, innerPosition + StringDecoder.decode(new byte[]{}).length(), 
	                                   StringHelper.format(StringDecoder.decode(new byte[]{}), encoding.getName()));
	
					}
					else
					{
						int tagEndPosition = StringHelper.indexOf(
	                     		html, ">", anchorPosition, CodePageUtils.getMaxCharSize());
	
						alteredHtml = StringHelper.insert(alteredHtml, tagEndPosition + 1,
						StringHelper.format(StringDecoder.decode(new byte[]{}), encoding.getName()));
	
					}
	
				}
				else
				{
					if (StringHelper.indexOfIgnoreCase(
	                					html, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize()) != -1)
					{
						alteredHtml = StringHelper.format(StringDecoder.decode(new byte[]{}), encoding.getName(), html);
	
					}
					else
					{
						alteredHtml = StringHelper.format(StringDecoder.decode(new byte[]{}), encoding.getName(), html);
					}
				}
			}
		}
		else
		{
			alteredHtml =StringHelper.EMPTY;
	
		}

		return alteredHtml;
	}

	static ContentBuffer parseCharset(String htmlBody)

	{
		ContentBuffer encoding = null;

		if (StringHelper.isNullOrEmpty(htmlBody))
		{
			return null;
		}

		int startPosition = StringHelper.lastIndexOf(
			htmlBody,
			StringDecoder.decode(new byte[]{}),
			CodePageUtils.getMaxCharSize());
		if (startPosition != -1)
		{
			int endPosition = StringHelper.indexOf(
				htmlBody,
				"\"",
				startPosition + StringDecoder.decode(new byte[]{}).length() + 1);

			if (endPosition == -1 || endPosition < startPosition)
			{
				endPosition = StringHelper.indexOf(
				htmlBody,
				"'",
				startPosition + StringDecoder.decode(new byte[]{}).length() + 1);

			}

			if (endPosition <= startPosition)
			{
				return null;
			}

			String charSetString = StringHelper.substring(htmlBody, startPosition + StringDecoder.decode(new byte[]{})
				.length(), (endPosition - (startPosition + StringDecoder.decode(new byte[]{}).length())));

			try
			{
				encoding =
					CodePageUtils.getEncodingByName(StringHelper.replace(charSetString, "\"", StringHelper.EMPTY));
			}
			catch (RuntimeException ex)
			{
			}

		}

		return encoding;
	}

	private void saveHtml(Stream stream, HtmlSaveOptions options)

	{
		try
		{
	
			this.progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo eventInfo = new ProgressEventHandlerInfo();
	
			String messageHtmlBody =StringHelper.EMPTY;
	
			if (StringHelper.contains(getHtmlBody(), StringDecoder.decode(new byte[]{})))
			{
				messageHtmlBody = replaceInHtmlBodyReversed(this, options);
	
				if (StringHelper.contains(getHtmlBody(), StringDecoder.decode(new byte[]{})))
				{
					messageHtmlBody = replaceInHtmlBody(this, options);
				}
			}
	
			if (this.defaultEncoding != null || bodyEncoding != null)
			{
				ContentBuffer encoding = bodyEncoding;
	
				if (bodyEncoding == null)
				{
					encoding = this.defaultEncoding;
				}
	
				messageHtmlBody = setCharsetAttribute(StringHelper.isNullOrEmpty(messageHtmlBody) ? getHtmlBody() : messageHtmlBody, encoding);
			}
	
			messageHtmlBody = StringCipher.replace(StringHelper.isNullOrEmpty(messageHtmlBody) ? getHtmlBody() : messageHtmlBody,
				StringDecoder.decode(new byte[]{}),
				StringHelper.EMPTY);
	
			if (((options.getHtmlFormatOptions()) & 1) == 1 ||
	        	((options.getHtmlFormatOptions()) & 0x80) == 128 ||
	            ((options.getHtmlFormatOptions()) & 0x100) == 256)
	        {
	            FlagSet flags = new FlagSet();
	
	            if (((options.getHtmlFormatOptions()) & 1) == 1)
	            {
	                flags.setFlag8( true);
	                flags.setFlag1(((options.getHtmlFormatOptions() & 2) == 2) );
	                flags.setFlag4(((options.getHtmlFormatOptions() & 4) == 4));
	                flags.setFlag2(((options.getHtmlFormatOptions() & 8) == 8));
	                flags.setFlag5((options.getHtmlFormatOptions() & 0x10) == 16);
	                flags.setFlag6((options.getHtmlFormatOptions() & 0x20) == 32);
	                flags.setFlag7((options.getHtmlFormatOptions() & 0x40) == 64);
	                flags.setFlag3(true);
	            }
	
	            boolean icalFlag = (options.getHtmlFormatOptions() & 0x80) == 128 ||
	                               (options.getHtmlFormatOptions() & 0x200) == 512;
	            boolean vcardFlag = (options.getHtmlFormatOptions() & 0x100) == 256;
	 
	            HeadersFormatter headersFormatter = new HeadersFormatter(options);

				MimeEntity calendarItem = null;
				VCardPropertyList vCard = null;
				MimeEntity[] calendarItems = {calendarItem};
				VCardPropertyList[] vCards = {vCard};
				HeadersFormatter.findAlternateViews(this, calendarItems, vCards);

				MimeEntity foundCalendarItem = calendarItems[0];
				VCardPropertyList foundVCard = vCards[0];

				if (foundCalendarItem != null && icalFlag)
	            {
	                messageHtmlBody = headersFormatter.formatCalendarItem(foundCalendarItem, getHtmlBody(), getValue(), flags.copy());
	            }
	            else if (foundVCard != null && foundVCard.size() > 0 && vcardFlag)
	            {
	                this.setBodyCharset(ContentBuffer.getUtf8());
	                messageHtmlBody = headersFormatter.formatContacts(foundVCard);
	            }
	            else
	            {
	                TextBuffer headers = headersFormatter.buildHeaderBlock(this, flags.copy());
	
	                if (headers.getLength() > 0)
	                {
	                    headers.append(StringDecoder.decode(new byte[]{}));
	                }
	
	                if (StringHelper.isNullOrEmpty(messageHtmlBody) && !StringHelper.isNullOrEmpty(this.bodyText))
	                {
	                    messageHtmlBody = TextCodec.decode(this.bodyText, getValue());
	                }
	
	        		ContentNode parsedHtml = new ContentNode();
	
					parsedHtml.setValue(HeadersFormatter.insertIntoBody(HeadersFormatter.normalizeHtmlBody(messageHtmlBody),
						headersFormatter.getCssStyles()));
	
	                messageHtmlBody = parsedHtml.transform(headers.toString());
	            }
	
				if (((options.getHtmlFormatOptions()) & 0x400) == 1024 &&
	                !StringHelper.isNullOrEmpty(messageHtmlBody))
	            {
	                messageHtmlBody = HeadersFormatter.insertIntoBody(messageHtmlBody, StringDecoder.decode(new byte[]{}));
	            }
	        }
	
			List<AttachmentBase> linkedResources = new List<AttachmentBase>();
	
			for (LinkedResource r : getLinkedResources())
			{
				linkedResources.addItem(r);
			}
	
			for (Attachment r : getAttachments())
			{
				linkedResources.addItem(r);
			}
	
			AlternateView htmlView = findHtmlView();
	
			if (htmlView != null)
			{
				for (LinkedResource r : htmlView.getLinkedResources())
				{
					linkedResources.addItem(r);
				}
			}
	
			eventInfo.setEventType(0); // start progress
	
			eventInfo.setTotalMimePartCount(linkedResources.size() == 0 ? 1 : (linkedResources.size() + 1));
	
			fireProgress(eventInfo);
	
			if (!StringHelper.isNullOrEmpty(messageHtmlBody))
			{
				eventInfo.setEventType(1); // part saved progress
				eventInfo.setSavedMimePartCount(1);
				fireProgress(eventInfo);
			}
	
			// pre-process resources found in HTML body
			if (linkedResources.isEmpty() == false || options.getExtractHTMLBodyResourcesAsAttachments())
			{
				messageHtmlBody = StringHelper.replace(renderResources(options, eventInfo, messageHtmlBody, linkedResources), 
					StringDecoder.decode(new byte[]{}),
					StringHelper.EMPTY);
			}
	
			if (StringHelper.isNullOrEmpty(messageHtmlBody) && !StringHelper.isNullOrEmpty(bodyText))
			{
				messageHtmlBody = TextCodec.decode(this.bodyText, getValue());
			}
	
			// wrap the body when neither marker is present
			int firstMarkerIndex =StringHelper.indexOfIgnoreCase(
					messageHtmlBody,
					StringDecoder.decode(new byte[]{}),
					CodePageUtils.getMaxCharSize());
	
			if (firstMarkerIndex < 0)
			{
				int secondMarkerIndex =StringHelper.indexOfIgnoreCase(messageHtmlBody, StringDecoder.decode(new byte[]{}), CodePageUtils.getMaxCharSize());
	
				if (secondMarkerIndex < 0)
				{
					messageHtmlBody = StringHelper.format(StringDecoder.decode(new byte[]{}), (Object)(messageHtmlBody));
	
				}
	
			}
	
			if (eventInfo.getSavedMimePartCount() == 0)
			{
				eventInfo.setEventType(1); // part saved progress
				eventInfo.setSavedMimePartCount(1);
				fireProgress(eventInfo);
	
			}
	
			ContentBuffer encoding = getBodyCharset(); // get selected body encoding
	
			if (encoding == null)
			{
				encoding = getValue();
			}
	
			StreamWriter writer = new StreamWriter(stream, encoding);
			StreamReader reader = new StreamReader(new MemoryStream(ContentBuffer.getUtf8().getBytes(messageHtmlBody)));
			String line;
	
			while ((line = reader.readLine()) != null)
			{
				String l;
				if (StringHelper.endsWith(line, "=") == false)
				{
					l = line;
				}
				else
				{
					l = StringHelper.substring(line, 0, line.length() - 1);
				}
	
				writer.writeLine(l);
	
			}
	
			writer.flush();
	
			eventInfo.setEventType(2); // end progress
			fireProgress(eventInfo);
		}
		finally
		{
			this.progressHandler = null;
		}
	}

	private String renderResources(HtmlSaveOptions options,
	                             ProgressEventHandlerInfo eventInfo,
	                             String messageHtmlBody,
	                             List<AttachmentBase> resources)

	{
		if (options.getResourceRenderingMode() == 1 ||
	        options.getExtractHTMLBodyResourcesAsAttachments())
	    {
	        if (options.getExtractHTMLBodyResourcesAsAttachments())
	        {

	            HtmlResourceAttachmentResolver resourceResolver =
	                new HtmlResourceAttachmentResolver(messageHtmlBody, options);

	            messageHtmlBody = resourceResolver.resolve();
	            for (AttachmentBase newLinkedResource : resourceResolver.getAttachments())
	            {
	                resources.addItem(newLinkedResource);
	            }
	        }

			for (AttachmentBase attachmentBaseitem : resources)
			{
				ResourceHtmlRenderingEventArgs renderingEventArgs = new ResourceHtmlRenderingEventArgs();
				AttachmentBase attachmentBase = attachmentBaseitem;

				options.raiseRendering(attachmentBase, renderingEventArgs);

				messageHtmlBody = inlineResourceUri(messageHtmlBody, attachmentBase, renderingEventArgs);

				if (!StringHelper.isNullOrEmpty(messageHtmlBody))
				{
					eventInfo.setEventType(1); // part saved progress
					eventInfo.setSavedMimePartCount(eventInfo.getSavedMimePartCount() + 1);
					fireProgress(eventInfo);
				}
			}
		}
		else if (options.getResourceRenderingMode() == 3)
		{
			for (AttachmentBase attachmentBaseitem : resources)
			{
	
				ResourceHtmlRenderingEventArgs renderingEventArgs = new ResourceHtmlRenderingEventArgs();
				AttachmentBase attachmentBase = attachmentBaseitem;
	
				options.raiseRendering(attachmentBase, renderingEventArgs);
	
				messageHtmlBody = rewriteCidReference(messageHtmlBody,
					attachmentBase, renderingEventArgs.getPathToResourceFile(), renderingEventArgs.getCaption());
	
				if (!StringHelper.isNullOrEmpty(messageHtmlBody))
				{
					eventInfo.setEventType(1); // part saved progress
					eventInfo.setSavedMimePartCount(eventInfo.getSavedMimePartCount() + 1);
					fireProgress(eventInfo);
				}
			}
		}
		else if (options.getResourceRenderingMode() == 2)
		{
	
			for (AttachmentBase attachmentBaseitem : resources)
			{
	
				ResourceHtmlRenderingEventArgs renderingEventArgs = new ResourceHtmlRenderingEventArgs();
				AttachmentBase attachmentBase = attachmentBaseitem;
	
				options.raiseRendering(attachmentBase, renderingEventArgs);
	
				String fileName = attachmentBase.getContentType()  == null || StringHelper.isNullOrEmpty(attachmentBase.getContentType().getName()) ? attachmentBase.getContentId() : attachmentBase.getContentType().getName();
	
				String path = StringHelper.EMPTY;
	
				if (StringHelper.isNullOrEmpty(renderingEventArgs.getPathToResourceFile()))
				{
					if (!StringHelper.isNullOrEmpty(options.getResourceFolder()))
					{
	
						String resourceFolder = StringHelper.join(
							new String[]{
								FileNameDecoder.getBaseName(options.getResourceFolder()),
								StringDecoder.decode(new byte[]{})
							}
						);
	
						PathInfo parts = DirectoryHelper.createDirectory(FileNameDecoder.combinePath(
							FileNameDecoder.getDirectory(options.getResourceFolder()),
							resourceFolder));
	
						fileName = resolveResourceFileName(parts.getPhysicalPath(), fileName);
	
						attachmentBase.save(FileNameDecoder.combinePath(parts.getPhysicalPath(), fileName));
						path = (options.getUseRelativePathToResources()) ? FileNameDecoder.combinePath(parts.getRelativePath(), fileName) : FileNameDecoder.combinePath(parts.getPhysicalPath(), fileName);
					}
				}
				else
				{
					path = StringHelper.trimEnd(renderingEventArgs.getPathToResourceFile(), new char[0]);
	
					String prefixValue = StringHelper.replace(FileNameDecoder.getDirectory(options.getResourceFolder()), FileNameDecoder.getRelativeDir(options.getResourceFolder()), StringHelper.EMPTY);
	
					String fullPath = (options.getUseRelativePathToResources()) ? FileNameDecoder.combinePath(prefixValue, StringHelper.trimStart(renderingEventArgs.getPathToResourceFile(), new char[0])) : renderingEventArgs.getPathToResourceFile();
	
					String fullPathFolder = FileNameDecoder.getDirectory(fullPath);
	
					if (!DirectoryHelper.exists(fullPathFolder))
					{
						DirectoryHelper.createDirectory(fullPathFolder);
					}
	
	                attachmentBase.save(fullPath);
				}
				messageHtmlBody = rewriteCidReference(messageHtmlBody, attachmentBase, path, renderingEventArgs.getCaption());
	
				if (!StringHelper.isNullOrEmpty(messageHtmlBody))
				{
					eventInfo.setEventType(1); // part saved progress
					eventInfo.setSavedMimePartCount(eventInfo.getSavedMimePartCount() + 1);
					fireProgress(eventInfo);
				}
			}
		}

		return messageHtmlBody;
	}

	private static String resolveResourceFileName(String folder, String fileName)
	{
		if (fileName == null)
		{
			return fileName;
		}

		try
		{
			String basePath = new java.io.File(folder).getCanonicalPath();
			String targetPath = new java.io.File(folder, fileName).getCanonicalPath();

			if (targetPath.startsWith(basePath + java.io.File.separator))
			{
				return fileName;
			}
		}
		catch (java.io.IOException ex)
		{
		}

		String name = new java.io.File(fileName.replace('\\', '/')).getName();

		if (StringHelper.isNullOrEmpty(name) || ".".equals(name) || "..".equals(name))
		{
			name = name.replace('.', '_') + "_";
		}

		return name;
	}
}
