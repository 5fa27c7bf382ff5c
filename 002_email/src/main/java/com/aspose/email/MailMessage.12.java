package com.aspose.email;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

/**
 * Represents an email message.
 */
@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    // Per-instance identifier built from a GUID, the current time and a number
    private final String uniqueId = StringHelper.concat(new String[]{GuidHolder.newGuid().toString(),
            StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(),
            StringDecoder.decode(new byte[]{}),
            DoubleFormatter.format(new RuntimeInfo().nextValue())});

    private static final String emptyText = StringDecoder.decode(new byte[]{});

    private static final String blankValue = StringDecoder.decode(new byte[]{});

    private static final String blankValueT = StringDecoder.decode(new byte[]{});

    private static final String defaultHeaderValue = StringDecoder.decode(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    com.aspose.email.internal.content.ContentBuffer bodyEncoding;

    boolean hasHtmlBody;

    MessageHeaders context;

    List<String> boundaries = new List<String>();
    private MultipartEntity mimeEntity;
    private MailAddress from;
    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();
    private MailboxInfo mailboxInfo;

    /**
     Replaces the reference to the resource in the body with the resource's encoded content. */
    private static String inlineResourceUri(String bodyWithInlineResources, AttachmentBase attachment, ResourceHtmlRenderingEventArgs e) {
        String contentType = attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType()) ? attachment.getContentType().getMediaType() : StringDecoder.decode(new byte[]{});
        String resourceStart = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contentType});
        // the stream supplied with the event args takes precedence over the attachment's own content
        Stream contentStream = e.getResourceStream();
        if (contentStream == null) {
            contentStream = attachment.getContentStream();
        }
        if (contentStream == null || contentStream.getLength() == 0) {
            return bodyWithInlineResources;
        }
        if (contentStream.canSeek())
            contentStream.seek(0L, 0);
        MemoryStream memoryStream = new MemoryStream();
        byte[] data;
        try {
            StreamCopyHelper.copy(contentStream, memoryStream);
            data = memoryStream.toArray();
        } finally {
            memoryStream.dispose();
        }
        String checksum = MapiMessageHelper.detectFileSignature(data);
        if (StringHelper.isNullOrEmpty(checksum) || !StringHelper.startsWith(checksum, StringDecoder.decode(new byte[]{})))
            return bodyWithInlineResources;
        String imageUri = Base64Encoder.encode(data);
        bodyWithInlineResources = rewriteCidReference(bodyWithInlineResources, attachment, StringHelper.concat(new String[]{resourceStart, imageUri}), e.getCaption());
        return bodyWithInlineResources;
    }

    /**
     Rewrites the body's reference to the attachment with the given resource URI. */
    private static String rewriteCidReference(String body, AttachmentBase attachment, String resourceUri, String fullCaption) {
        // break if there is no data for the inline resource
        if (StringHelper.isNullOrEmpty(resourceUri))
            return body;
        String cidValue = StringHelper.isNullOrEmpty(attachment.getContentId()) ? null : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentId()});
        // fall back to other references when the content id is not found in the body
        if (StringHelper.isNullOrEmpty(cidValue) || !StringHelper.contains(body, cidValue)) {
            if (attachment.getReference() != null && StringHelper.contains(body, attachment.getReference().getValue()))
                cidValue = attachment.getReference().getValue();
            else if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getName()) && StringHelper.contains(body, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentType().getName()})))
                cidValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentType().getName()});
            else if (StringHelper.contains(body, StringDecoder.decode(new byte[]{}))) {
                cidValue = StringDecoder.decode(new byte[]{});
            } else {
                ParseResult result = StringCipher.match(body, StringDecoder.decode(new byte[]{}));
                if (result.isSuccess())
                    cidValue = result.getValue();
            }
        }
        // rewrite the data
        if (!StringHelper.isNullOrEmpty(cidValue) && StringHelper.contains(body, cidValue)) {
            if (StringHelper.isNullOrEmpty(fullCaption))
                return MapiMessageHelper.replaceFirstOccurrence(body, cidValue, resourceUri);
            int start = StringHelper.findIndex(body, cidValue);
            int finish = StringHelper.indexOfFrom(body, ">", start) + 1;
            // insert the caption after the end of the element that holds the reference
            String newBody = StringHelper.insert(body, finish, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fullCaption}));
            // step back to the start of that element
            int i = start;
            do {
                i--;
            } while (newBody.charAt(i) != '<' && i != 0);
            newBody = StringHelper.insert(newBody, i, StringDecoder.decode(new byte[]{}));
            newBody = MapiMessageHelper.replaceFirstOccurrence(newBody, cidValue, resourceUri);
            return newBody;
        }
        return body;
    }

    /**
     Returns the first HTML alternate view, or null. */
    final AlternateView findHtmlView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.areEqual(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5))
                return view;
        }
        return null;
    }

    /**
     Returns the first plain text alternate view, or null. */
    final AlternateView findPlainTextView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.areEqual(view.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5))
                return view;
        }
        return null;
    }

    /**
     Checks the content types of all alternate views and attachments against known media types and parameters. */
    private boolean hasInlineContentType() {
        for (AttachmentBase attachment : collectAllAttachments()) {
            if (attachment.getContentType() != null && ((StringHelper.beginsWith(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) && !StringHelper.beginsWith(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) || attachment.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringHelper.areEqual(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) || ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())) && (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))) || (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName()) && !StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{}))))))) {
                return true;
            }
        }
        return false;
    }

    /**
     Checks whether any alternate view or attachment has a matching content type parameter. */
    private boolean hasEncryptedParts() {
        for (AttachmentBase attachment : collectAllAttachments()) {
            if (attachment.getContentType() != null && attachment.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{})) && StringHelper.areEqual(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     Collects the alternate views and the attachments of the message. */
    final List<AttachmentBase> collectAllAttachments() {
        List<AttachmentBase> allAttachments = new List<AttachmentBase>();
        for (AttachmentBase view : getAlternateViews()) {
            allAttachments.addItem(view);
        }
        for (AttachmentBase attachment : getAttachments()) {
            allAttachments.addItem(attachment);
        }
        return allAttachments;
    }

    /**
     Replaces the part of the body enclosing the searched text; result[0] tells whether it was replaced. */
    private static String replaceEnclosing(String body, String search, String replace, boolean[] result) {
        result[0] = true;
        if (StringHelper.isNullOrEmpty(body) || StringHelper.isNullOrEmpty(search) || StringHelper.isNullOrEmpty(replace))
            return body;
        int oldString = StringHelper.indexOf(body, search);
        if (oldString == -1) {
            result[0] = false;
            return body;
        }
        String searchBlock = StringHelper.substring(body, 0, oldString);
        int stringStart = StringHelper.lastIndexOf(searchBlock, StringDecoder.decode(new byte[]{}), (short) 5);
        int stringEnd = StringHelper.lastIndexOf(searchBlock, StringDecoder.decode(new byte[]{}), (short) 5);
        int extractLength = 0;
        String newString = StringHelper.EMPTY;
        // replace only when the last opening marker comes after the last closing one
        if (stringStart > stringEnd) {
            extractLength = stringStart;
            newString = StringDecoder.decode(new byte[]{});
            return StringHelper.replace(body, StringHelper.substring(body, extractLength, oldString + search.length() - extractLength), StringHelper.format(newString, new Object[]{replace}));
        }
        result[0] = false;
        return body;
    }

    /**
     Replaces regular-expression special characters in the value. */
    private static String escapeRegexSpecials(String value) {
        value = StringHelper.replace(value, ".", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "+", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "[", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "]", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "$", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "^", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "(", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, ")", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "{", StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, "}", StringDecoder.decode(new byte[]{}));
        return value;
    }

    /**
     Transforms the text with a StringCipher; the key is not used. */
    private String transformWithKey(String key, String stringToEncode) {
        String lk = StringHelper.concat(new String[]{});
        return new StringCipher(lk, 66).replace(stringToEncode, StringHelper.EMPTY);
    }

    /**
     Flags the data returned by getTnefData() as changed. */
    private void resetHeaderState() {
        if (getTnefData() != null)
            getTnefData().setChanged(true);
    }

    /**
     Subscribes to the events of the alternate view, linked resource and attachment collections. */
    private void initHeaders() {
        getAlternateViews().contentChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                resetBodyCache(sender, e);
            }
        });
        getAlternateViews().viewRemoved.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
            }
        });
        getAlternateViews().linkedResourceRemoved.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
        getLinkedResources().resourceRemoved.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
        getAttachments().attachmentsChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAttachmentsChanged(sender, e);
            }
        });
        getAlternateViews().viewsChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAlternateViewsChanged(sender, e);
            }
        });
        getLinkedResources().contentChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                resetCachedContent(sender, e);
            }
        });
    }
}
