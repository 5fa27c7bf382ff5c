package com.aspose.email;

import com.aspose.email.internal.text.ContentBuffer;
import com.aspose.email.internal.helpers.ApiMarker;
import com.aspose.email.internal.helpers.DoubleFormatter;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.RuntimeInfo;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.streams.LittleEndianReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;

@ApiMarker
public class MailMessage extends Holder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable  {
    private static final String staticText = StringDecoder.decode(new byte[] {});
    private static final String staticValue = StringDecoder.decode(new byte[] {});

    /* Detects the charset of the part's raw content. */
    private static ContentBuffer readCharset(MimePart part) {
        ContentBuffer charset = null;
        if (part != null && part.getContentStream() != null && part.getContentStream().getLength() > 2) {
            try {
                part.rewind();
                TextBuffer sb = new TextBuffer();
                for (int i = part.getContentStream().readByte(); i != -1; i = part.getContentStream().readByte()) {
                    sb.appendChar((char)i);
                }
                int cp = sb.length();
                sb.clear();
                charset = CodePageUtils.getEncodingByCodePage(cp);
            } catch (RuntimeException ex) {
                // the charset stays unresolved
            }
        }
        return charset;
    }
    
    private void decodeSubject(ContentBuffer charset) {
        if (getSubjectCharset() == null && !StringHelper.isNullOrEmpty(getSubject())) {
            EncodedText et = TypeCast.tryCast(_message.formatFlags().getHeaderValue(NameIndexTable.getNameById(30)), EncodedText.class);
            if (et != null && et.getBytes() != null && et.getBytes().length > 0) {
                setSubject(charset.decode(et.getBytes()));
            }
        }
    }
    
    private static String readBodyText(MimePart reader, boolean isAlternate, ContentBuffer defaultCharset) {
        String content = StringHelper.replace(new StreamReader(reader.getContentStream(), defaultCharset).readToEnd(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (isAlternate && !StringHelper.isNullOrEmpty(content)) {
            if (StringHelper.endsWith(content, StringDecoder.decode(new byte[] {}))) {
                content = StringHelper.substring(content, 0, content.length() - 2);
            } else if (content.charAt(content.length() - 1) == '\n') {
                content = StringHelper.substring(content, 0, content.length() - 1);
            }
        }
        return content;
    }

    /* Takes the first HTML part as body; later ones go to the attachments. */
    private void setHtmlBody2(MimePart htmlPart, boolean isAlternate, AlternateView view) {
        if (htmlPart == null) {
            return;
        }
        if (htmlBody == null) {
            //Loads the first Html part as body.
            htmlBody = loadBodyText(htmlPart, isAlternate, view);
            if (!StringHelper.isNullOrEmpty(htmlBody)) {
                hasHtmlBody = true;
                htmlPart.getHeaders().remove(StringDecoder.decode(new byte[] {}));
            }
        } else {
            addAttachment2(htmlPart, isAlternate);
        }
    }

    /* Takes the first text part as body; later ones go to the attachments. */
    private void processBodyPart(MimePart bodyPart, boolean isAlternate, AlternateView view) {
        if (bodyPart == null) {
            return;
        }
        
        if (bodyText == null) {
            if (MimeEntity.isValid(bodyPart.getContentStream())) {
                loadBodyText(bodyPart, isAlternate, view);
            } else {
                //Loads the first text part as body.
                bodyText = loadBodyText(bodyPart, isAlternate, view);
            }
        } else {
            if (isUnnamedPart(bodyPart) && !isAlternate) {
                Attachment at = new Attachment();
                at.setPart(bodyPart);
                addBoundary(bodyPart);
                getAttachments().addItem(at);
            } else {
                addAttachment2(bodyPart, isAlternate);
            }
        }
    }

    private boolean isUnnamedPart(MimePart bodyPart) {return bodyPart != null && (bodyPart.getContentDisposition() == null && bodyPart.getContentType() != null && StringHelper.isNullOrEmpty(bodyPart.getContentType().getName()) && StringDecoder.decode(new byte[] {}).equals(bodyPart.getContentType().getMediaType().toLowerCase()));
    }

    private void processDataPart(MimePart entity) {
        if (entity == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (entity.getContentStream() == null || entity.getContentStream().getLength() == 0) {
            return;
        }

        // a lone two-byte line break carries no data
        if (entity.getContentStream().getLength() == 2 && entity.getContentStream().readByte() == 13 && entity.getContentStream().readByte() == 10) {
            return;
        }

        entity.rewind();
        List bytesCollection = BoundaryScanner.scan(entity.getContentStream(), null);
        if (bytesCollection != null && bytesCollection.size() > 0) {
            // nested multipart data is parsed as an entity of its own
            entity.getHeaders().set_Item(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            parseEntity((MultipartContainer) new MultipartEntity(entity.getHeaders(), bytesCollection));
            return;
        }

        entity.rewind();
        if (HeaderStateTracker.isTnefPart(entity) && !isTnefPreserved()) {
            LittleEndianReader temp = new LittleEndianReader(entity.getContentStream());
            try {
                byte[] tnefData = new byte[(int)temp.getStream().getLength()];
                temp.read(tnefData, 0, tnefData.length);
                HeaderStateTracker tnef = new HeaderStateTracker(new MemoryStream(tnefData));
                if (tnef.isEmpty()) {
                    return;
                }
                applyTnef(tnef);
                _mime = tnef;
            } finally {
                if (temp != null) {
                    temp.dispose();
                }
            }
            return;
        }
        addAttachment2(entity, true);
    }
    
    private void addBoundary(MimeHeaderCodec entity) {
        if (entity.getContentType() != null && !StringHelper.isNullOrEmpty(entity.getContentType().getBoundary()) && !_boundaries.containsItem(entity.getContentType().getBoundary()))
            _boundaries.addItem(entity.getContentType().getBoundary());
    }

    private void processRelatedParts(List<MimeHeaderCodec> partCollection) {
        if (partCollection == null || partCollection.size() == 0) {
            return;
        }
        MimeHeaderCodec cEnt0 = partCollection.get_Item(0);
        if (cEnt0 == null || TypeCast.tryCast(cEnt0, MultipartContainer.class) == null) {
            return;
        }
        addBoundary(TypeCast.tryCast(cEnt0, MultipartContainer.class));
        List<MimeHeaderCodec> childParts0 = ((MultipartContainer)cEnt0).getChildren();
        if (childParts0 == null || childParts0.size() < 1) {
            return;
        }
        /*Adding Body*/
        for (MimeHeaderCodec part : childParts0) {
            processPart(part);
        }

        /*Adding Other Views*/
        for (int i = 1; i < partCollection.size(); i++) {
            processPart(partCollection.get_Item(i));
        }
    }

    private void processPart(MimeHeaderCodec part) {
        String mediaType;
        ContentType ct = part.getContentType();
        
        if (ct == null) {
            part.setContentType(ct = new ContentType(StringDecoder.decode(new byte[] {})));
        }
        mediaType = StringHelper.toLowerCase(ct.getMediaType());
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 18:
                processBodyPart(((MimePart)TypeCast.tryCast(part, MimePart.class)), false, null);
                return;
            case 19:
                setHtmlBody2(((MimePart)TypeCast.tryCast(part, MimePart.class)), false, null);
                return;
        }
        MultipartContainer block = ((MultipartContainer)TypeCast.tryCast(part, MultipartContainer.class));
        if (block != null) {
            for (MimeHeaderCodec p : block.getChildren())
                processPart(p);
        } else {
            /*Adding Attachment*/
            addAttachment2(((MimePart)TypeCast.tryCast(part, MimePart.class)), false);
        }
    }

    private void processParts(MimeHeaderCodec node1, boolean isAlternate) {
        if (node1 == null) {
            return;
        }

        MultipartContainer node2 = ((MultipartContainer)TypeCast.tryCast(node1, MultipartContainer.class));
        if (node2 == null) {
            return;
        }

        addBoundary(node2);
        List<MimeHeaderCodec> childParts0 = ((MultipartContainer)node1).getChildren();
        if (childParts0 == null || childParts0.size() < 1) {
            return;
        }

        if (childParts0.size() == 2 && childParts0.get_Item(0).getContentType() == null && childParts0.get_Item(1).getContentType() != null && StringDecoder.decode(new byte[] {}).equals(childParts0.get_Item(1).getContentType().getMediaType())) {
            childParts0.get_Item(0).setContentType(new ContentType(StringDecoder.decode(new byte[] {})));
            MimePart data = (MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class);
            if (data != null) {
                data.setTransferEncoding(3);
            }
            processBodyPart(((MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class)), false, null);
        } else {
            ContentType ct = childParts0.get_Item(0).getContentType();
            if (ct == null) {
                childParts0.get_Item(0).setContentType(ct = new ContentType(StringDecoder.decode(new byte[] {})));
            }
            String mediaType = StringHelper.toLowerCase(ct.getMediaType());
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    processBodyPart(((MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class)), false, null);
                    break;
                case 19:
                    setHtmlBody2(((MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class)), false, null);
                    break;
                case 8:
                case 15:
                    processParts(childParts0.get_Item(0), false);
                    break;
                case 16:
                    loadParts(childParts0.get_Item(0));
                    break;
                case 14:
                    addParts(childParts0.get_Item(0));
                    break;
                case 23:
                    processRelatedParts(childParts0);
                    return;
                case 24:
                {
                    List<MimeHeaderCodec> multi = ((MultipartContainer)childParts0.get_Item(0)).getChildren();
                    if (multi != null && multi.size() >= 1) {
                        for (MimeHeaderCodec item : multi) {
                            MimePart pm = (MimePart) item;
                            if (StringDecoder.decode(new byte[] {}).equals(pm.getContentType().getMediaType())) {
                                continue;
                            }
                            addAttachment2(pm, false);
                        }
                    }
                }
                break;
                default:
                    if (StringHelper.contains(mediaType, StringDecoder.decode(new byte[] {}))) {
                        processBodyPart(((MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class)), false, null);
                    } else {
                        //Adding Attachment
                        addAttachment2(((MimePart)TypeCast.tryCast(childParts0.get_Item(0), MimePart.class)), isAlternate);
                    }
                    break;
            }
        }
        for (int i = 1; i < childParts0.size(); i++) {
            String mediaType;
            ContentType subcT = childParts0.get_Item(i).getContentType();
            if (subcT == null) {
                childParts0.get_Item(i).setContentType(subcT = new ContentType(StringDecoder.decode(new byte[] {})));
            }
            mediaType = StringHelper.toLowerCase(subcT.getMediaType());

            List<MimeHeaderCodec> multiparts;
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18: {
                    MimePart singlepart = ((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class));
                    if (childParts0.get_Item(i).getHeaders().contains(StringDecoder.decode(new byte[] {})) && StringDecoder.decode(new byte[] {}).equals(childParts0.get_Item(i).getHeaders().get_Item(StringDecoder.decode(new byte[] {})))) {
                        getAttachments().addItem(new Attachment(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class))));
                    } else if (!StringHelper.isNullOrEmpty(childParts0.get_Item(i).getContentType().getName())) {
                        getAttachments().addItem(new Attachment(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class))));
                    } else if (singlepart.getContentDisposition() != null && singlepart.getContentDisposition().getInline() && !StringHelper.isNullOrEmpty(singlepart.getContentDisposition().getFileName())) {
                        getAttachments().addItem(new Attachment(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class))));
                    } else {
                        processBodyPart(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class)), false, null);
                    }
                    break;
                }
                case 19: {
                    setHtmlBody2(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class)), false, null);
                    break;
                }
                case 20:
                case 24: {
                    if (TypeCast.isInstance(childParts0.get_Item(i), MultipartContainer.class)) {
                        multiparts = ((MultipartContainer)childParts0.get_Item(i)).getChildren();
                    } else {
                        multiparts = new List<MimeHeaderCodec>();
                        multiparts.addItem(childParts0.get_Item(i));
                    }
                    if (multiparts != null && multiparts.size() >= 1) {
                        for (MimeHeaderCodec item : multiparts) {
                            MimePart pm = (MimePart) item;
                            if (childParts0.get_Item(i).getHeaders().contains(StringDecoder.decode(new byte[] {})) && StringDecoder.decode(new byte[] {}).equals(childParts0.get_Item(i).getHeaders().get(StringDecoder.decode(new byte[] {}))) && StringDecoder.decode(new byte[] {}).equals(pm.getContentType().getMediaType())) {
                                pm.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));
                            }
                            if (StringDecoder.decode(new byte[] {}).equals(pm.getContentType().getMediaType())) {
                                continue;
                            }
                            addAttachment2(pm, false);
                        }
                    }
                }
                break;
                case 15:
                    processParts(childParts0.get_Item(i), false);
                    break;
                case 16:
                    loadParts(childParts0.get_Item(i));
                    break;
                case 14:
                    addParts(((MultipartContainer)childParts0.get_Item(i)));
                    break;
                default:
                    MimePart part = ((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class));
                    if (part != null) {
                        boolean htmlRefContent = isReferencedInHtml(part);
                        if (!htmlRefContent && (part.getBody() == null || part.getContentDisposition() == null || !part.getContentDisposition().getInline() || !htmlRefContent))
                            addAttachment2(((MimePart)TypeCast.tryCast(childParts0.get_Item(i), MimePart.class)), false);
                        else
                            getLinkedResources().addItem(new LinkedResource(part));
                    }
                    break;
            }
        }
    }
    
    /* Dispatches a parsed entity by its media type. */
    private void parseEntity(MultipartContainer node) {
        if (node == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else {
            addBoundary(node);
            ContentType contentType = node.getContentType();
            if (contentType == null) {
                node.setContentType(contentType = new ContentType(StringDecoder.decode(new byte[] {}), true));
            }
            String mediaType = StringHelper.toLowerCase(contentType.getMediaType());
            
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    processBodyPart(node, true, null);
                    break;
                case 14:
                    addParts(node);
                    break;
                case 19:
                    setHtmlBody2(node, true, null);
                    break;
                case 20:
                case 15:
                    if (node.getChildren() != null && node.getChildren().size() == 0 && node.getContentDisposition() != null && StringDecoder.decode(new byte[] {}).equals(node.getContentDisposition().getDispositionType())) {
                        this.addAttachment2(node, true);
                    } else {
                        this.processParts(node, true);
                    }
                    break;
                case 21:
                    this.processDataPart(node);
                    break;
                case 7:
                    this.addAttachment2(node, true);
                    break;
                case 16:
                    this.loadParts(node);
                    break;
                case 22:
                    if (node.getChildren().size() > 0) {
                        this.processParts(node, true);
                    } else {
                        AlternateView altView = new AlternateView(node.getContentStream(), contentType);
                        if (node.getTransferEncoding() != -1) {
                            altView.setTransferEncoding(node.getTransferEncoding());
                        }
                        getAlternateViews().addItem(altView);
                    }
                    break;
                default:
                    if(StringHelper.contains(mediaType, StringDecoder.decode(new byte[] {}))) {
                        this.processParts(node, true);
                        break;
                    } else if (StringHelper.contains(mediaType, StringDecoder.decode(new byte[] {}))) {
                        this.processBodyPart(node, true, null);
                        break;
                    }
                    this.addAttachment2(node, true);
                    break;
            }

            if (bodyText == null) {
                extractBodyFromViews();
            }
        }
    }
    
    private void extractBodyFromViews() {
        for (AlternateView altView : this.getAlternateViews()) {
            if (altView.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(altView.getContentType().getMediaType())) {
                altView.ensureLoaded();
                MimeEntity ent = MimeEntity.parse(altView.getBodyPart().getContentStream());
                if (ent != null) {
                    PropertyBag2 msg = (PropertyBag2)ent.findSubPart(VComponent.componentKey1);
                    if (msg != null && msg.getSender() != null && !StringHelper.isNullOrEmpty(msg.getSender().getText())) {
                        String text = msg.getSender().getText().trim();
                        if (text.endsWith(StringDecoder.decode(new byte[] {}))) {
                            bodyText = text.substring(0, text.length() - 2);
                        } else {
                            bodyText = text;
                        }
                    }
                    continue;
                } else {
                    loadBodyText(altView.getBodyPart(), false, (AlternateView) null);
                }
            }
        }
    }

    private String[] _categories;
    private HeaderStateTracker _mime;
    List<String> _boundaries        = new List<String>();
    AlternateViewCollection alternateViews     = new AlternateViewCollection();
    AttachmentCollection attachments        = new AttachmentCollection();
    LinkedResourceCollection linkedResources    = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    boolean hasHtmlBody;
    MessageData _message;
    
    private final String uniqueId = StringHelper.join(new String[] {GuidHolder.newGuid().toString(), StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), DoubleFormatter.format(new RuntimeInfo().nextValue())});
}
