package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String uniqueId = StringHelper.join(new String[] {GuidHolder.getInstance().toString(), StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), DoubleFormatter.format(new RuntimeInfo().getVersion())});
    
    private static final String staticText = StringDecoder.decode(new byte[] {});
    private static final String extraText = StringDecoder.decode(new byte[] {});
    
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    List<String> boundaries = new List<>();
    Stream cachedStream;
    private MultipartEntity mimeEntity;  // parsed MIME entity; cleared whenever views, attachments or resources change
    
    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<>();
    
    protected void unSubscribeFromEvents() {
        getAlternateViews().viewsCleared.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void invoke(Object sender, EventArgs e) { resetBodyCache(sender, e); }
        });
        getAlternateViews().viewRemoved.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void onAlternateViewRemoved(Object alternateViewCollection, AlternateViewRemovedEventArgs e) { MailMessage.this.onAlternateViewRemoved(alternateViewCollection, e); }
            public void invoke(Object sender, EventArgs e) { onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs)e); }
        });
        getAlternateViews().linkedResourceRemoved.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void onLinkedResourceRemoved(Object linkedResourceCollection, LinkedResourceRemovedEventArgs e) { MailMessage.this.onLinkedResourceRemoved(linkedResourceCollection, e); }
            public void invoke(Object sender, EventArgs e) { onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)e); }
        });
        getLinkedResources().resourceRemoved.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void onLinkedResourceRemoved(Object linkedResourceCollection, LinkedResourceRemovedEventArgs e) { MailMessage.this.onLinkedResourceRemoved(linkedResourceCollection, e); }
            public void invoke(Object sender, EventArgs e) { onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs)e); }
        });
        getAttachments().attachmentsChanged.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void invoke(Object sender, EventArgs e) { onAttachmentsChanged(sender, e); }
        });
        getAlternateViews().viewsChanged.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void invoke(Object sender, EventArgs e) { onAlternateViewsChanged(sender, e); }
        });
        getLinkedResources().resourcesChanged.remove(new EventHandler() {
            public String getDelegateId() { return StringDecoder.decode(new byte[] {}); }
            public void invoke(Object sender, EventArgs e) { resetCachedContent(sender, e); }
        });
    }
    
    private void resetCachedContent(Object sender, EventArgs e) {
        // Invalidate the cached MIME entity and stream
        mimeEntity = null;
        cachedStream = null;
    }
    
    private void onAlternateViewsChanged(Object sender, EventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        getHeaders().remove(StringDecoder.decode(new byte[] {}));
        resetHeaderState();
    }
    private void onAttachmentsChanged(Object sender, EventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        getHeaders().remove(StringDecoder.decode(new byte[] {}));
        resetHeaderState();
    }
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()) == false) {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    this.bodyText = null;
                    break;
                case 19:
                    this.htmlBody = null;
                    break;
            }
        }
        resetHeaderState();
    }
    private void resetBodyCache(Object sender, EventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        bodyText = null;
        htmlBody = null;
        resetHeaderState();
    }
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        String html = getHtmlBody();
        for (String contentId : e.getListContentId()) {
            html = transformWithKey(contentId, html);
        }
        setHtmlBody(html);
        resetHeaderState();
    }

    interface MessageCipher {
        byte[] encode(byte[] data);
        byte[] decode(byte[] data);
    }
    interface ByteTransformWithFlag {
        byte[] transform(byte[] data, boolean isEncode);
        String getEncodingName();
    }
    private static class MailMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean exhausted;

        public MailMessageEnumerator(MailMessage message) {
            this.message = message;
            this.exhausted = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        public final boolean hasNext() {
            if (exhausted) return false;
            exhausted = true;
            return true;
        }

        public final void reset() {
            exhausted = false;
        }

        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    private static final CaseMapper mediaTypeIndex = new CaseMapper(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
    );

}
