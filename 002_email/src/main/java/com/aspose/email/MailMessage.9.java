package com.aspose.email;

import com.aspose.email.internal.collections.ListWrapper;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import java.io.Closeable;

/** 
 <p>Represents an email message to send.</p>*/
@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String uniqueId = StringHelper.concat(new String[] { GuidHolder.newGuid().toString(), StringDecoder.decode(new byte[] {  }), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {  }), DoubleFormatter.format(new RuntimeInfo().nextValue()) });
    private static final String sharedText = StringDecoder.decode(new byte[] {  });

    private static final String secondaryText = StringDecoder.decode(new byte[] {  });
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String textBody;
    String htmlBody;

    ContentBuffer bodyBuffer;
    boolean preserveText;
    MessageHeaders mimeMessage;
    private AlternateView bodyView;
    List<String> boundaries = new List<String>();
    private boolean disposed;
    private boolean closed;
    boolean structureChanged = false;
    private MultipartEntity sourcePart;
    Signer signer;

    private boolean hasMediaType(String str) {
        ContentType contentType = (ContentType) mimeMessage.getFields().getParsed(StringDecoder.decode(new byte[] {  }));
        if (contentType == null || contentType.getMediaType() == null)
            return false;
        return StringHelper.indexOf(contentType.getMediaType(), str, (short) 5) >= 0;
    }

    private String getContentTypeParameter() {
        ContentType contentType = (ContentType) mimeMessage.getFields().getParsed(StringDecoder.decode(new byte[] {  }));
        if (contentType != null && contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {  }))) {
            return contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {  }));
        }
        return null;
    }

    // Checks recursively whether the part or any of its nested parts has the tracked media type.
    private static boolean containsTrackedPart(BodyPart bodyPart) {
        if (bodyPart != null && (bodyPart.getContentType() != null) && (HeaderStateTracker.MEDIA_TYPE.equals(bodyPart.getContentType().getMediaType())))
            return true;
        MimeNode mimeNode = TypeCast.tryCast(bodyPart, MimeNode.class);
        if (mimeNode != null) {
            for (MimeHeaderCodec mimeHeaderCodec : mimeNode.getParts()) {
                if (containsTrackedPart((BodyPart) mimeHeaderCodec))
                    return true;
            }
        }
        return false;
    }

    // Builds the MIME structure of the message from its bodies, views, linked resources and attachments.
    List<String> buildMimeStructure() {
        if (this.structureChanged != true && this.isSigned() != true && this.isEncrypted() != true && this.sourcePart != null && this.sourcePart.getParts().size() > 0 && !containsTrackedPart(this.sourcePart)) {
            this.sourcePart.getCache().clear();
            this.mimeMessage.setRoot(this.sourcePart);
            return this.boundaries;
        }
        List<String> list = new List<String>();

        if (this.getAttachments().size() == 0 && this.getHeaders().contains(StringDecoder.decode(new byte[] {  }))) {
            ContentDisposition contentDisposition = new ContentDisposition(this.getHeaders().get_Item(StringDecoder.decode(new byte[] {  })));
            if (StringDecoder.decode(new byte[] {  }).equals(contentDisposition.getDispositionType())) {
                this.getHeaders().remove(StringDecoder.decode(new byte[] {  }));
                this.getHeaders().remove(StringDecoder.decode(new byte[] {  }));
            }
        }
        this.getHeaders().remove(ReferenceAttachment.LOCATION_HEADER);

        if (this.bodyView != null) {
            this.bodyView.dispose();
            this.bodyView = null;
        }
        ContentType contentType = TypeCast.tryCast(this.mimeMessage.getFields().getParsed(StringDecoder.decode(new byte[] {  })), ContentType.class);

        MimeNode.useBoundaryList(new ListWrapper<String>(this.boundaries));
        if (this.getAlternateViews().size() == 0 && this.getAttachments().size() == 0) {
            if (this.textBody != null && !this.isBodyHtml()) {
                this.bodyView = AlternateView.createFromText(this.textBody, this.bodyBuffer, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.bodyView = AlternateView.createFromText(this.htmlBody, this.bodyBuffer, MediaTypeNames.Text.HTML);
            }
            if (this.linkedResources.size() > 0) {
                if (this.bodyView == null) {
                    MimeNode mimeNode = new MimeNode(0);
                    collectBoundary(mimeNode, list);

                    for (LinkedResource linkedResource : this.linkedResources) {
                        if (linkedResource == null)
                            continue;
                        linkedResource.prepare();
                        mimeNode.getParts().addItem(linkedResource.getMimePart());
                    }
                    this.mimeMessage.setRoot(mimeNode);
                } else {
                    MimeNode mimeNode = new MimeNode(3);
                    collectBoundary(mimeNode, list);

                    mimeNode.getParts().addItem(bodyView.getMimePart());

                    for (LinkedResource linkedResource : this.linkedResources) {
                        linkedResource.prepare();
                        mimeNode.getParts().addItem(linkedResource.getMimePart());
                    }
                    this.mimeMessage.setRoot(mimeNode);
                }
            } else if (this.bodyView != null) {
                this.mimeMessage.setRoot(this.bodyView.getMimePart());
            } else if (contentType == null) {
                this.mimeMessage.getFields().setParsed(NameIndexTable.getNameById(8), new ContentType(StringDecoder.decode(new byte[] {  })));
            }
        } else if (this.getAlternateViews().size() == 0 && this.getAttachments().size() > 0 && this.getAttachments().getUriCount() < this.getAttachments().size()) {

            String str = this.mimeMessage.getFields().get_Item(StringDecoder.decode(new byte[] {  }));
            if (contentType != null && str != null && ((StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 4) != -1 || StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 4) != -1) && StringHelper.indexOf(str, StringDecoder.decode(new byte[] {  }), (short) 4) != -1)) {
                for (Attachment attachment : this.getAttachments()) {
                    if (attachment != null && (StringDecoder.decode(new byte[] {  }).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[] {  }).equals(attachment.getContentType().getMediaType()))) {
                        this.mimeMessage.setRoot(attachment.getMimePart());
                        return list;
                    }
                }
            }
            MimeNode mimeNode = new MimeNode(0);
            collectBoundary(mimeNode, list);

            if (this.textBody != null && !this.isBodyHtml()) {
                this.bodyView = AlternateView.createFromText(this.textBody, this.bodyBuffer, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.bodyView = AlternateView.createFromText(this.htmlBody, this.bodyBuffer, MediaTypeNames.Text.HTML);
            } else {
                this.bodyView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
            }
            if (this.linkedResources.size() > 0) {
                MimeNode mimeNode2 = new MimeNode(3);
                mimeNode2.getParts().addItem(bodyView.getMimePart());
                collectBoundary(mimeNode2, list);

                for (LinkedResource linkedResource : this.linkedResources) {
                    linkedResource.prepare();
                    mimeNode2.getParts().addItem(linkedResource.getMimePart());
                }
                mimeNode.getParts().addItem(mimeNode2);
            } else {
                mimeNode.getParts().addItem(bodyView.getMimePart());
            }
            for (Attachment attachment : this.getAttachments()) {
                if ((attachment != null) && !(attachment.isUri())) {
                    attachment.prepare();
                    mimeNode.getParts().addItem(attachment.getMimePart());
                } else if (attachment != null && attachment.isUri()) {
                    this.getHeaders().add(ReferenceAttachment.LOCATION_HEADER, TypeCast.tryCast(attachment, ReferenceAttachment.class).getLocation());
                }

            }
            this.mimeMessage.setRoot(mimeNode);
        } else if (((contentType != null && StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 4) == 0) || this.getAlternateViews().size() != 1 || this.getAlternateViews().get_Item(0).getLinkedResources().size() != 0 || this.getAttachments().size() != 0 || this.getLinkedResources().size() != 0) || (!this.hasAlternateView(MediaTypeNames.Text.PLAIN) && !this.hasAlternateView(MediaTypeNames.Text.HTML) && !StringHelper.isMatch(this.getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {  })))) {
            MimeNode mimeNode2 = null;
            Object pending = null;
            MimeNode mimeNode = null;
            if (hasMediaType(StringDecoder.decode(new byte[] {  })) && StringDecoder.decode(new byte[] {  }).equals(getContentTypeParameter())) {
                removeDuplicateAlternateView();
                mimeNode = new MimeNode(3);
            } else if ((this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0 && !hasMediaType(StringDecoder.decode(new byte[] {  }))) || (this.boundaries.size() == 1 && (this.getAlternateViews().size() == 0 || this.getAlternateViews().size() == 1))) {
                mimeNode = new MimeNode(1, true);
            } else {
                mimeNode = new MimeNode(1);
            }
            collectBoundary(mimeNode, list);

            for (AlternateView alternateView : this.getAlternateViews()) {
                if (alternateView == null)
                    continue;
                alternateView.prepare();
                if (alternateView.getLinkedResources().size() > 0) {
                    MimeNode mimeNode3 = new MimeNode(3);
                    collectBoundary(mimeNode3, list);
                    String temp = mimeNode.getContentType().getBoundary();
                    mimeNode.getContentType().setBoundary(mimeNode3.getContentType().getBoundary());
                    mimeNode3.getContentType().setBoundary(temp);

                    mimeNode3.setHeaderCollection(alternateView.getMimePart().getHeaderCollection());
                    mimeNode3.getParts().addItem(alternateView.getMimePart());
                    for (LinkedResource linkedresource : alternateView.getLinkedResources()) {
                        linkedresource.prepare();
                        mimeNode3.getParts().addItem(linkedresource.getMimePart());
                    }
                    mimeNode.getParts().addItem(mimeNode3);
                } else {
                    mimeNode.getParts().addItem(alternateView.getMimePart());
                }
            }
            if (this.linkedResources.size() > 0) {
                if (StringHelper.indexOf(mimeNode.getContentType().getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 5) >= 0) {
                    for (LinkedResource linkedResource : this.linkedResources) {
                        linkedResource.prepare();
                        mimeNode.getParts().addItem(linkedResource.getMimePart());
                    }
                } else {
                    MimeNode mimeNode3 = new MimeNode(3);
                    collectBoundary(mimeNode3, list);

                    if (mimeNode.getParts().size() == 1) {
                        mimeNode3.getParts().addItem(mimeNode.getParts().get_Item(0));
                    } else {
                        mimeNode3.getParts().addItem(mimeNode);
                    }
                    for (LinkedResource linkedResource : this.linkedResources) {
                        linkedResource.prepare();
                        mimeNode3.getParts().addItem(linkedResource.getMimePart());
                    }
                    mimeNode = mimeNode3;
                }
            }
            if ((this.getAttachments().size() > 0 && this.getAttachments().getUriCount() < this.getAttachments().size()) || hasMediaType(StringDecoder.decode(new byte[] {  }))) {
                BodyPart bodyPart = null;
                if (hasMediaType(StringDecoder.decode(new byte[] {  }))) {
                    mimeNode2 = new MimeNode(4);
                    String temp = mimeNode2.getContentType().getBoundary();
                    mimeNode2.setContentType(new ContentType(StringDecoder.decode(new byte[] {  })));
                    mimeNode2.getContentType().setBoundary(temp);
                } else if (hasMediaType(StringDecoder.decode(new byte[] {  }))) {
                    mimeNode2 = new MimeNode(0, false);
                    mimeNode2.setContentType(contentType);
                    collectBoundary(mimeNode2, list);
                } else if (contentType == null || StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 5) == -1 || contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {  })) != null && StringDecoder.decode(new byte[] {  }).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {  })))) {
                    mimeNode2 = new MimeNode(0, false);
                    collectBoundary(mimeNode2, list);
                }

                MimeNode mimeNode3 = null;
                if (hasMediaType(StringDecoder.decode(new byte[] {  }))) {
                    mimeNode3 = new MimeNode(0, false);
                    mimeNode3.applyContentType(null, contentType);

                    if (this.getAttachments().size() == 1) {
                        mimeNode3.getParts().addItem(mimeNode.getParts().size() == 1 ? (MimeHeaderCodec) mimeNode.getParts().get_Item(0) : mimeNode);

                        if (StringHelper.areEqual(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {  })) || StringHelper.areEqual(this.getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {  }))) {
                            this.getAttachments().get_Item(0).prepare();
                            mimeNode3.getParts().addItem(this.getAttachments().get_Item(0).getMimePart());
                        }
                        this.mimeMessage.setRoot(mimeNode3);
                        return list;
                    }
                }
                if (hasMediaType(StringDecoder.decode(new byte[] {  })) && mimeNode2 == null) {
                    mimeNode2 = mimeNode;
                } else if (!hasMediaType(StringDecoder.decode(new byte[] {  }))) {
                    mimeNode2.getParts().addItem(mimeNode.getParts().size() == 1 ? (MimeHeaderCodec) mimeNode.getParts().get_Item(0) : mimeNode);
                }
                for (Attachment attachment : this.getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }
                    if (attachment.isUri()) {
                        String loc = TypeCast.tryCast(attachment, ReferenceAttachment.class).getLocation();
                        this.getHeaders().add(ReferenceAttachment.LOCATION_HEADER, loc);
                        continue;
                    }
                    if (StringHelper.areEqual(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {  })) || StringHelper.areEqual(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {  }))) {
                        bodyPart = attachment.getMimePart();
                    } else {
                        attachment.prepare();
                        if (StringDecoder.decode(new byte[] {  }).equals(attachment.getMimePart().getContentType().getMediaType()) && !structureChanged) {
                            attachment.getMimePart().setTransferEncoding(3);
                        }
                        if (attachment.getContentType() != null && StringDecoder.decode(new byte[] {  }).equals(attachment.getContentType().getMediaType()) && ((attachment.getContentDisposition() != null) && (attachment.getContentDisposition().getInline())) && !StringHelper.isNullOrEmpty(attachment.getContentDisposition().getFileName()))
                            attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {  }));
                        mimeNode2.getParts().addItem(attachment.getMimePart());
                    }
                }
                if (mimeNode3 != null && bodyPart != null) {
                    mimeNode3.getParts().addItem(mimeNode2);
                    mimeNode3.getParts().addItem(bodyPart);
                    this.mimeMessage.setRoot(mimeNode3);
                } else {
                    if (bodyPart != null) {
                        mimeNode2.getParts().addItem(bodyPart);
                    }
                    this.mimeMessage.setRoot(mimeNode2);
                }
            } else if (mimeNode.getParts().size() == 1 && StringHelper.isNullOrEmpty(this.textBody)) {
                for (Attachment attachment : this.getAttachments()) {
                    if (attachment != null && attachment.isUri()) {
                        this.getHeaders().add(ReferenceAttachment.LOCATION_HEADER, TypeCast.tryCast(attachment, ReferenceAttachment.class).getLocation());
                    }
                }
                if (this.preserveText && !StringHelper.areEqual(this.textBody, StringHelper.EMPTY)) {
                    this.mimeMessage.setRoot(mimeNode);
                } else if (!StringHelper.isNullOrEmpty(this.htmlBody)) {
                    this.mimeMessage.setRoot(mimeNode);
                } else {
                    this.mimeMessage.setRoot((MimeHeaderCodec) mimeNode.getParts().get_Item(0));
                }
            } else {
                for (Attachment attachment : this.getAttachments()) {
                    if (attachment != null && attachment.isUri()) {
                        this.getHeaders().add(ReferenceAttachment.LOCATION_HEADER, TypeCast.tryCast(attachment, ReferenceAttachment.class).getLocation());
                    }
                }
                this.mimeMessage.setRoot(mimeNode);
            }
        } else {
            this.mimeMessage.setRoot(new BodyPart(this.mimeMessage.getFields()));
            this.mimeMessage.getRoot().setContentType(this.getAlternateViews().get_Item(0).getMimePart().getContentType());
            this.mimeMessage.getRoot().setTransferEncoding(this.getAlternateViews().get_Item(0).getMimePart().getTransferEncoding());
            TypeCast.tryCast(this.mimeMessage.getRoot(), BodyPart.class).setContent(this.getAlternateViews().get_Item(0).getMimePart().getContent());
            TypeCast.tryCast(this.mimeMessage.getRoot(), BodyPart.class).setBody(this.getAlternateViews().get_Item(0).getMimePart().getBody());
        }
        return list;
    }

    private void removeDuplicateAlternateView() {
        if (getBodyType() == 0)
            return;
        for (int i = 0; i < this.getAlternateViews().size(); i++) {
            ContentType contentType = this.getAlternateViews().get_Item(i).getContentType();
            if (contentType == null)
                continue;
            if (StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {  }), (short) 5) >= 0) {
                this.getAlternateViews().removeAt(i);
                break;
            }

        }
    }

    final byte[] toByteArray(Object[] obj, boolean prependNewLine) {
        this.sourcePart = null;
        obj[0] = buildMimeStructure();
        MemoryStream memoryStream = new MemoryStream();
        try {
            MultipartWriter multipartWriter2 = new MultipartWriter(memoryStream);
            if (prependNewLine) {
                multipartWriter2.write(new byte[] { 10 });
                mimeMessage.getRoot().writeTo(multipartWriter2, false, false, null, null);
            } else {
                mimeMessage.getRoot().writeTo(multipartWriter2, false, false, null, null);
            }
            multipartWriter2.flush();
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    final byte[] toByteArray(Object[] obj) {
        this.sourcePart = null;
        obj[0] = buildMimeStructure();
        MemoryStream memoryStream = new MemoryStream();
        try {
            FoldingWriter multipartWriter = new FoldingWriter(memoryStream);
            multipartWriter.setContentBuffer(getValue());
            mimeMessage.getRoot().writeTo(multipartWriter, true, true, null, null);
            multipartWriter.flush();
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

}
