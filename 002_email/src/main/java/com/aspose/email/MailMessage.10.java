package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.ParseResults;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.ClassMarker;
import com.aspose.email.internal.helpers.GuidGenerator;
import com.aspose.email.internal.helpers.NumberFormatter;
import com.aspose.email.RandomGenerator;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.util.regex.Pattern;

/**
 * Represents a MailMessage including header, body, attachments, etc.
 */
@ClassMarker
public class MailMessage extends Holder
    implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable 
{
 
    private final String uniqueId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(),
            StringDecoder.decode(new byte[]{}), DateTime.getNow().toLongTimeString(),
            StringDecoder.decode(new byte[]{}), NumberFormatter.format(new RandomGenerator().next())});
    private static final String emptyText = StringDecoder.decode(new byte[]{});
    private static final String blankValue = StringDecoder.decode(new byte[]{});
    private static final String blankValueW = StringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    ContentBuffer bodyEncoding;
    boolean hasHtmlBody;
    boolean disposed;
    MessageHeaders context;
    ContentBuffer defaultEncoding;
    Stream cachedStream;
    private MultipartEntity mimeEntity;

    /**
     * Replaces the alternate view of the given media type with the given view, carrying over
     * its linked resources, or adds the view if there is no view of that media type yet.
     */
    final void replaceAlternateView(String mediaType, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                // if it already has linked resources then we're going to have to transfer them over
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }

                alternateViews.set_Item(i, view);

                // the cached entity and stream no longer match the message
                mimeEntity = null;
                cachedStream = null;

                return;
            }
        }

        // no view of this media type yet
        alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String mediaType) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                return true;
            }
        }

        return false;
    }

    final void processPart(ContentNode2 node, MimePartInfo[] textBody,
                                  MimePartInfo[] htmlBody) {
        String str = node.getContentType().getMediaType();

        switch (MEDIA_TYPE_CASES.indexOf(str)) {
            case 14:
                processAlternative(node, textBody, htmlBody);
                break;
            case 16:
                processMixed(node, textBody, htmlBody);
                break;
            default:
                processMultipart(node, textBody, htmlBody);
                break;
        }
    }

    private void processMultipart(ContentNode2 node, MimePartInfo[] textBody,
                                         MimePartInfo[] htmlBody) {
        if (node.getParts().size() < 1) {
            return;
        }

        // the first part is the body part, subsequent parts are attachments
        String str = ((MimePartInfo) node.getParts().get_Item(0))
                .getContentType().getMediaType();

        switch (MEDIA_TYPE_CASES.indexOf(str)) {
            case 14:
                processAlternative((ContentNode2) node.getParts().get_Item(0), textBody, htmlBody);
                break;
            case 16:
                processMixed((ContentNode2) node.getParts().get_Item(0), textBody, htmlBody);
                break;
            case 19:
                if (htmlBody[0] == null &&
                        (((MimePartInfo) node.getParts().get_Item(0))
                                .getContentDisposition() == null ||
                                !StringHelper.equalsWithComparison(((MimePartInfo) node.getParts().get_Item(0))
                                        .getContentDisposition().getDispositionType(),
                                        StringDecoder.decode(new byte[]{}), (short) 5))) {
                    htmlBody[0] = (MimePartInfo) node.getParts().get_Item(0);
                } else {
                    addAttachmentPart((MimePartInfo) node.getParts().get_Item(0));
                }
                break;
            default:
                if (StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    if (textBody[0] == null &&
                            (((MimePartInfo) node.getParts().get_Item(0))
                                    .getContentDisposition() == null ||
                                    !StringHelper.equalsWithComparison(((MimePartInfo) node.getParts().get_Item(0))
                                            .getContentDisposition().getDispositionType(),
                                            StringDecoder.decode(new byte[]{}), (short) 5))) {
                        textBody[0] = (MimePartInfo) node.getParts().get_Item(0);
                    } else {
                        addAttachmentPart((MimePartInfo) node.getParts().get_Item(0));
                    }
                } else {
                    // assume it's an attachment
                    addAttachmentPart((MimePartInfo) node.getParts().get_Item(0));
                }
                break;
        }

        for (int i = 1; i < node.getParts().size(); i++) {
            ContentNode2 multipart2 = TypeCast.tryCast(node.getParts().get_Item(i),
                    ContentNode2.class);

            if (multipart2 != null) {
                for (MimePartInfo attachment : multipart2.getParts()) {
                    addAttachmentPart(attachment);
                }
            } else {
                addAttachmentPart((MimePartInfo) node.getParts().get_Item(i));
            }
        }
    }

    private void processAlternative(ContentNode2 node, MimePartInfo[] textBody,
                                           MimePartInfo[] htmlBody) {
        for (MimePartInfo part : node.getParts()) {
            String mediaType = part.getContentType().getMediaType();

            switch (MEDIA_TYPE_CASES.indexOf(mediaType)) {
                case 15:
                    processMultipart((ContentNode2) part, textBody, htmlBody);
                    break;
                case 16:
                    {
                        AlternateView view = new AlternateView();
                        view.setContentType(part.getContentType());
                        view.setContentId(part.getFileName());
                        view.setTransferEncoding(part.getEncodingType());
                        processRelatedParts((ContentNode2) part, view, textBody, htmlBody);

                        getAlternateViews().addItem(view);
                        break;
                    }
                case 18:
                    if (textBody[0] == null &&
                            (part.getContentDisposition() == null
                                    ||
                                    !StringHelper
                                            .equalsWithComparison(part.getContentDisposition()
                                                    .getDispositionType(),
                                                    StringDecoder.decode(new byte[]{}), (short) 5))) {
                        textBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                    break;
                case 19:
                    if (htmlBody[0] == null &&
                            (part.getContentDisposition() == null
                                    ||
                                    !StringHelper
                                            .equalsWithComparison(part.getContentDisposition()
                                                    .getDispositionType(),
                                                    StringDecoder.decode(new byte[]{}), (short) 5))) {
                        htmlBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                    break;
                default:
                    {
                        AlternateView view = new AlternateView();
                        view.setContentType(part.getContentType());
                        view.setContentId(part.getFileName());
                        view.setTransferEncoding(part.getEncodingType());

                        getAlternateViews().addItem(view);
                        break;
                    }
            }
        }
    }

    private void processRelatedParts(ContentNode2 node, AlternateView view,
                                            MimePartInfo[] textBody, MimePartInfo[] htmlBody) {
        for (MimePartInfo part : node.getParts()) {
            String mediaType = part.getContentType().getMediaType();

            switch (MEDIA_TYPE_CASES.indexOf(mediaType)) {
                case 18:
                    if (textBody[0] == null) {
                        textBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                    break;
                case 19:
                    if (htmlBody[0] == null) {
                        htmlBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                    break;
                default:
                    addLinkedResource(part, view.getLinkedResources());
                    break;
            }
        }
    }

    private void addLinkedResource(MimePartInfo part, LinkedResourceCollection resourceCollection) {
        LinkedResource resource = new LinkedResource();
        resource.setContentId(part.getFileName());
        resource.setContentType(part.getContentType());
        resource.setTransferEncoding(part.getEncodingType());
        resourceCollection.addItem(resource);
    }

    private void addAttachmentPart(MimePartInfo part) {
        Attachment attachment = new Attachment();
        attachment.setContentType(part.getContentType());

        attachment.getContentDispositionInfo().copyFrom(part.getContentDisposition());

        attachment.setTransferEncoding(part.getEncodingType());

        if (StringHelper.isNullOrEmpty(attachment.getName())) {
            attachment.setName(part.getCharsetName());
        }

        getAttachments().addItem(attachment);
    }

    private void processMixed(ContentNode2 node, MimePartInfo[] textBody,
                                     MimePartInfo[] htmlBody) {
        for (MimePartInfo part : node.getParts()) {
            String mediaType = part.getContentType().getMediaType();

            switch (MEDIA_TYPE_CASES.indexOf(mediaType)) {
                case 14:
                    processAlternative((ContentNode2) part, textBody,
                            htmlBody);
                    break;
                case 18:
                    if (textBody[0] == null &&
                            (part.getContentDisposition() == null
                                    ||
                                    !StringHelper
                                            .equalsWithComparison(part.getContentDisposition()
                                                    .getDispositionType(),
                                                    StringDecoder.decode(new byte[]{}), (short) 5))) {
                        textBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }
                    break;
                case 19:
                    if (htmlBody[0] == null &&
                            (part.getContentDisposition() == null
                                    ||
                                    !StringHelper
                                            .equalsWithComparison(part.getContentDisposition()
                                                    .getDispositionType(),
                                                    StringDecoder.decode(new byte[]{}), (short) 5))) {
                        htmlBody[0] = part;
                    } else {
                        addAttachmentPart(part);
                    }

                    break;
                default:
                    if (part.getContentDisposition() == null && StringHelper.startsWithOrdinal(
                            mediaType, StringDecoder.decode(new byte[]{})) == true
                            ||
                            part.getContentDisposition() != null &&
                                    StringHelper.equalsWithComparison(
                                            part.getContentDisposition().getDispositionType(),
                                            StringDecoder.decode(new byte[]{}), (short) 5)) {
                        addAttachmentPart(part);
                    } else {
                        addLinkedResource(part, getLinkedResources());

                    }
                    break;
            }
        }
    }

    private MailMessage convertToMht(MhtSaveOptions options) {
        int formatOptions = options.getMhtFormatOptions();
        MailMessage message = deepClone();
        message.cachedStream = null;

        if (options.getSkipInlineImages() == true && !StringHelper.isNullOrEmpty(getHtmlBody())) {
            String pattern = StringDecoder.decode(new byte[]{});
            StringCipher regex = new StringCipher(pattern);
            ParseResults matchCollection = regex.matches(message.getHtmlBody());

            if (matchCollection.getCount() > 0) {
                TextBuffer strContent = new TextBuffer(message.getHtmlBody());

                for (ParseResult match : matchCollection) {
                    String matchStr = match.getGroups().getItem(1).getValue();

                    if (matchStr != null && !StringHelper.equalsOrdinal(matchStr, StringHelper.EMPTY))
                        strContent.replace(matchStr, StringHelper.EMPTY);
                }

                message.setHtmlBody(strContent.toString());
            }
        }

        if (options.getExtractHTMLBodyResourcesAsAttachments()) {
            HtmlResourceAttachmentResolver resolver =
                    new HtmlResourceAttachmentResolver(message.getHtmlBody(), options);
            message.setHtmlBody(resolver.resolve());
            for (AttachmentBase attachment : resolver.getAttachments())
                message.addAttachment((Attachment) attachment);
        }

        if (!StringHelper.isNullOrEmpty(message.getHtmlBody())) {
            String str = message.getHtmlBody();
            str = str.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            str = str.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            String regExp = StringDecoder.decode(new byte[]{});
            Pattern regex = Pattern.compile(regExp, Pattern.DOTALL);
            message.setHtmlBody(regex.matcher(str).replaceAll(""));
            normalizeHtmlBody(message);

            if (StringHelper.contains(message.getHtmlBody(), StringDecoder.decode(new byte[]{}))) {
                String resolvedBody = resolveLinks(message, options);
                if (!StringHelper.isNullOrEmpty(resolvedBody))
                    message.setHtmlBody(resolvedBody);
                if (StringHelper.contains(message.getHtmlBody(), StringDecoder.decode(new byte[]{})))
                {
                    resolvedBody = resolveImageLinks(message, options);
                    if (!StringHelper.isNullOrEmpty(resolvedBody))
                        message.setHtmlBody(resolvedBody);
                }
            }

            if (StringHelper.indexOfWithComparison(message.getHtmlBody(), StringDecoder.decode(new byte[]{}),
                    CodePageUtils.getMaxCharSize()) == -1)
            {
                if (StringHelper.indexOfWithComparison(message.getHtmlBody(), StringDecoder.decode(new byte[]{}),
                        CodePageUtils.getMaxCharSize()) > 0)
                {
                    message.setHtmlBody(StringHelper.replace(message.getHtmlBody(), StringDecoder.decode(new byte[]{}),
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{message.defaultEncoding.getWebName()})));
                }
                else
                {
                    message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{message.defaultEncoding.getWebName(), message.getHtmlBody()}));
                }
            }
            else if (message.getSubjectCharset() != null &&
                  message.defaultEncoding != null &&
                  CodePageUtils.isSameEncoding(message.defaultEncoding, ContentBuffer.getDefault()))
            {
                String newHtml = setCharsetAttribute(message.getHtmlBody(),
                    message.getSubjectCharset());
                if (!StringHelper.isNullOrEmpty(newHtml))
                    message.setHtmlBody(newHtml);
            }
            else if (message.defaultEncoding != null || message.bodyEncoding != null)
            {
                ContentBuffer encoding = message.bodyEncoding;
                if (encoding == null)
                    encoding = message.defaultEncoding;
                String newHtml = setCharsetAttribute(message.getHtmlBody(), encoding);
                if (!StringHelper.isNullOrEmpty(newHtml))
                    message.setHtmlBody(newHtml);
            }
        }
        else if (message.bodyText != null)
        {
            if (message.getValue() != null)
            {
              message.setHtmlBody(TextCodec.decode(message.bodyText,
                      message.getValue().equals(ContentBuffer.getDefault())
                        ? ContentBuffer.getFallback()
                          : message.getValue()));
            }
            else
            {
                message.setHtmlBody(TextCodec.decodeDefault(message.bodyText));
            }
        }
        else
        {
            // just put the default encoding in place even if there's
            // no HTML content
            message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{message.defaultEncoding.getWebName()}));
        }

        // bit 1: format the headers with the full formatter, else only insert the styles into the body
        if ((formatOptions & 1) == 1)
            new HeadersFormatter(options).formatMessage(message, formatOptions);
        else
            message.setHtmlBody(HeadersFormatter.insertIntoBody(message.getHtmlBody(), options.getCssStyles()));

        // without bit 2, attachments that are not inline are dropped
        if ((formatOptions & 2) != 2)
            for (int i = message.getAttachments().size() - 1; i >= 0; i--)
                if (message.getAttachments().get_Item(i).getContentDisposition().getInline() == false)
                    message.getAttachments().removeAt(i);

        // bit 8: every part gets transfer encoding 3
        if ((formatOptions & 8) == 8)
        {
            for (AlternateView view : message.getAlternateViews())
            {
                view.setTransferEncoding(3);
                for (LinkedResource resource : view.getLinkedResources())
                    resource.setTransferEncoding(3);
            }
            for (Attachment attachment : message.getAttachments())
                attachment.setTransferEncoding(3);
            for (LinkedResource resource : message.getLinkedResources())
                resource.setTransferEncoding(3);
        }

        // we need to clean up some headers as well.
        String savedHeader = message.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
        if (options.getSaveAllHeaders() == false)
            message.context.setHeaders(filterHeaders(message.getHeaders(), options));
        if (!StringHelper.isNullOrEmpty(savedHeader))
            message.getHeaders().set_Item(StringDecoder.decode(new byte[]{}), savedHeader);
        message.getHeaders().set_Item(NameIndexTable.getNameById(0x10),
          StringDecoder.decode(new byte[]{}));

        return message;
    }

    private static HeaderCollection filterHeaders(HeaderCollection headers, MhtSaveOptions options) {
        HeaderCollection newHeaders = new HeaderCollection();
        for (String name : headers.getKeys()) {
            if (options.getHeadersToKeep().containsItem(name))
                newHeaders.addEntry(name, headers.getEntry(name));
        }

        return newHeaders;
    }

    // Cleans up the leading markup of the HTML body when two markers occur a different number of times.
    private static void normalizeHtmlBody(MailMessage message) {
        int firstCount = StringHelper.split(message.getHtmlBody(), new String[] {StringDecoder.decode(new byte[]{})},
          0).length - 1;
        int secondCount = StringHelper.split(message.getHtmlBody(), new String[] {},
          0).length - 1;
        int startIndex = StringHelper.indexOf(message.getHtmlBody(), StringDecoder.decode(new byte[]{}));
        int endIndex = StringHelper.lastIndexOf(message.getHtmlBody(), StringDecoder.decode(new byte[]{}));
        if (startIndex >= 0 && endIndex >= 0 && startIndex != endIndex && firstCount !=
          secondCount)
        {
            String htmlToTest = StringHelper.substring(message.getHtmlBody(), 0, startIndex +
                StringDecoder.decode(new byte[]{}).length());
            if (StringHelper.contains(htmlToTest, StringDecoder.decode(new byte[]{})) &&
                !StringHelper.contains(htmlToTest, StringDecoder.decode(new byte[]{})))
            {
                int blockStart = StringHelper.indexOf(message.getHtmlBody(), StringDecoder.decode(new byte[]{}));
                int blockEnd = StringHelper.lastIndexOf(message.getHtmlBody(), "}") + 1;

                if (blockStart >= 0 && blockEnd >= 0 && blockStart < blockEnd)
                    htmlToTest = StringHelper.remove(htmlToTest, blockStart, blockEnd -
                        blockStart);
            }

            htmlToTest = replaceIfExactlyOne(htmlToTest, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
            htmlToTest = replaceIfExactlyOne(htmlToTest, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
            htmlToTest = replaceIfExactlyOne(htmlToTest, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
            message.setHtmlBody(htmlToTest);
        }
    }

    // Removes both values when exactly one of them occurs in the html.
    private static String replaceIfExactlyOne(String html, String oldValue,
                                                     String newValue) {
        if (StringHelper.contains(html, oldValue) && !StringHelper.contains(html, newValue) ||
                !StringHelper.contains(html, oldValue) && StringHelper.contains(html, newValue))
            html = StringHelper.replace(StringHelper.replace(html, oldValue, StringHelper.EMPTY), newValue,
                    StringHelper.EMPTY);

        return html;
    }

    interface ByteTransformWithFlag {
        byte[] transform(byte[] input, boolean finalTransformation);

        String getEncodingName();
    }
}
