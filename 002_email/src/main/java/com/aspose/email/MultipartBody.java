/*
 * Multipart entity that owns a lazily created list of child parts and keeps a boundary in its
 * content type. Boundaries come from nextBoundary, which draws on per-thread state set by
 * setTemplate or setValueSource and otherwise falls back to a numbered GUID-based value. Writing
 * sends the headers, then each part through a MimeContentWriter bound to this boundary.
 * computeCharset looks for a known charset in this body and then in its parts, and cloneMultipart
 * copies the headers, parts and content.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.collections.ValueQueue;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartBody extends MimeEntity
{
    /**
     * Creates an empty list on first use, so callers always get a non-null list that keeps their
     * additions.
     */
    final List<MimeHeaderCodec> getParts()
    {
        List<MimeHeaderCodec> parts = this.parts;
        if (parts == null)
        {
            this.parts = new List<MimeHeaderCodec>();
            parts = this.parts;
        }
        return parts;
    }

    private List<MimeHeaderCodec> parts;

    /**
     * Installs a per-thread boundary queue and resets the per-thread default counter; a template
     * with placeholders still takes priority over the queue.
     */
    static void setValueSource(final ValueQueue<String> source)
    {
        valueSource.set(source);
        defaultCounter.set(0);
    }

    private static final ThreadLocal<ValueQueue<String>> valueSource = new ThreadLocal<ValueQueue<String>>();
    private static final ThreadLocal<Integer> defaultCounter = new ThreadLocal<Integer>();

    /**
     * Per-thread template; it takes effect only when it contains one of the two placeholders that
     * nextBoundary looks for.
     */
    static void setTemplate(final String template)
    {
        MultipartBody.template.set(template);
        MultipartBody.templateCounter.set(0);
    }

    private static final ThreadLocal<String> template = new ThreadLocal<String>();
    private static final ThreadLocal<Integer> templateCounter = new ThreadLocal<Integer>();

    // A template's placeholders are replaced by a counter and a new GUID
    static String nextBoundary(boolean dataMessage)
    {
        String value;
        if ((template.get() != null)
                && (template.get().contains(StringDecoder.decode(new byte[]{})) || template.get().contains(StringDecoder.decode(new byte[]{})))) {
            // ThreadLocal values start as null on each thread, so the counter is initialised
            // lazily.
            if (templateCounter.get() == null)
            {
                templateCounter.set(0);
            }

            // The first placeholder becomes the counter and the second a fresh GUID; the third
            // templated boundary on a thread embeds 2.
            value = template.get().replace(StringDecoder.decode(new byte[]{}), "" + templateCounter.get()).replace(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.helpers.GuidHolder.newGuid().toString());
            templateCounter.set(templateCounter.get() + 1);
        }
        else if ((valueSource.get() != null) && (valueSource.get().size() > 0))
        {
            // Used only while the queue is non-empty and no placeholder template is set.
            value = dataMessage ? valueSource.get().next() : valueSource.get().peek();
        }
        else
        {
            if (defaultCounter.get() == null)
            {
                defaultCounter.set(0);
            }
            // The fallback is a prefix, the counter in invariant culture, an underscore and a
            // GUID: the first call on a thread gives prefix, 0_ and a GUID, and the next gives 1_.
            value = StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), IntFormatter.format(defaultCounter.get(), CultureInfo.getInvariant()), "_", com.aspose.email.internal.helpers.GuidHolder.newGuid().toString() });
            defaultCounter.set(defaultCounter.get() + 1);
        }

        return value;
    }

    MultipartBody()
    {
        initBoundary(false);
    }

    MultipartBody(int mediaType)
    {
        setMediaType(mediaType, false);
    }

    MultipartBody(int mediaType, boolean dataMessage)
    {
        setMediaType(mediaType, dataMessage);
    }

    /**
     * Throws on null parts. The given list is kept by reference, and a boundary already in the
     * headers survives because initBoundary assigns one only when it is empty.
     */
    MultipartBody(HeaderCollection headers, List<MimeHeaderCodec> parts)
    {
        super(headers);
        if (parts == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.parts = parts;
        initBoundary(false);
    }

    @Override
    void processWithProgress(MimeWriterBase baseWriter, boolean useAsyncApi, boolean cancelled, ProgressEventHandlerInfo progress, ConversionProgressEventHandler conversionHandler)
    {
        // Headers are written only on the synchronous path.
        if (!useAsyncApi)
        {
            baseWriter.writeHeaders(getHeaders());
        }

        if (!useAsyncApi && !cancelled)
        {
            final MimeStreamWriter mime = TypeConverter.tryCast(baseWriter, MimeStreamWriter.class);
            // The terminator goes out only through a MimeStreamWriter and only for media types
            // other than one specific type.
            if ((mime != null) && !StringDecoder.decode(new byte[]{}).equals(getContentType().getMediaType()))
            {
                mime.writeTerminator();
            }
        }

        baseWriter.setCancelled(cancelled);

        Stream source = baseWriter.getStream();
        // Parts are written through a new writer over the base writer's stream, bound to this
        // body's boundary and taking the base writer's options, format and blank-line setting.
        MimeContentWriter writer = new MimeContentWriter(source, getContentType().getBoundary(), baseWriter.getOptions());
        writer.apply(baseWriter.getFormat());

        writer.setBlankLineSuppressed(baseWriter.getSettings());

        for (MimeHeaderCodec part : getParts())
        {
            // Each part is written synchronously and uncancelled, whatever arguments this call
            // received.
            part.processWithProgress(writer, false, false, progress, conversionHandler);
        }

        writer.finish();
        source.close();
    }

    /**
     * Returns this body's own charset if it names a known one. Otherwise it searches the parts in
     * order, recursing into nested bodies, and returns the first known charset. A leaf part
     * without a content type ends the search with null, even if later parts have a charset.
     */
    final TextEncoding computeCharset()
    {
        TextEncoding bestAvailableEncoding = null;

        ContentType contentType = this.getContentType();

        if (contentType != null)
        {
            TextEncoding charsetEncoding = null;
            TextEncoding[] encodingHolder = new TextEncoding[]{charsetEncoding};
            boolean found = CodePage2.tryGetEncodingByName(contentType.getCharSet(), encodingHolder);
            charsetEncoding = encodingHolder[0];
            if (found)
            {
                bestAvailableEncoding = charsetEncoding;
                return bestAvailableEncoding;
            }
        }

        for (MimeHeaderCodec item : this.getParts())
        {
            MultipartBody part = TypeConverter.tryCast(item, MultipartBody.class);
            if (part != null)
            {
                bestAvailableEncoding = part.computeCharset();
                if (bestAvailableEncoding != null)
                {
                    return bestAvailableEncoding;
                }
                continue;
            }

            // Parts that are not MultipartBody are cast to MimeEntity to read their content type.
            ContentType partType = ((MimeEntity) item).getContentType();
            if (partType == null)
            {
                return null;
            }

            TextEncoding charsetEncoding = null;
            TextEncoding[] encodingHolder = new TextEncoding[]{charsetEncoding};
            boolean found = CodePage2.tryGetEncodingByName(partType.getCharSet(), encodingHolder);
            charsetEncoding = encodingHolder[0];
            if (found)
            {
                bestAvailableEncoding = charsetEncoding;
                return bestAvailableEncoding;
            }
        }

        return null;
    }

    final MultipartBody cloneMultipart()
    {
        // The default constructor draws a boundary from nextBoundary, advancing this thread's
        // counter, before the headers are replaced by a copy of this body's headers.
        MultipartBody clone = new MultipartBody();
        if (headers != null)
        {
            clone.headers = new HeaderCollection();
            clone.headers.add(headers);
        }

        for (MimeHeaderCodec part : getParts())
        {
            // Each part is copied with MimeEntity.copy, and the content stream is copied to memory
            // by StreamCopyHelper.
            MimeHeaderCodec partClone = ((MimeEntity) part).copy();
            clone.getParts().addItem(partClone);
        }
        clone.contentStream = StreamCopyHelper.copyToMemory(contentStream);
        return clone;
    }

    /**
     * Creates a content type if one is missing and assigns a boundary only when none is set, so an
     * existing boundary survives.
     */
    protected final void initBoundary(boolean dataMessage)
    {
        if (getContentType() == null)
        {
            setContentType(new ContentType());
        }
        if (StringHelper.isNullOrEmpty(getContentType().getBoundary()))
        {
            getContentType().setBoundary(MultipartBody.nextBoundary(dataMessage));
        }
    }

    private void setMediaType(int mediaType, boolean dataMessage)
    {
        // Only 0 to 4 are accepted; -1 or any other value throws with the EnumExtensions text of
        // the value as a MediaKind.
        if ((mediaType > 4) || (mediaType < 0))
        {
            throw new NotSupportedException(EnumExtensions.toString(MediaKind.class, mediaType));
        }

        // The boundary is set before the media type, and dataMessage decides whether a queued
        // boundary is taken with next or with peek.
        initBoundary(dataMessage);

        switch (mediaType)
        {
            case 0:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 2:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 3:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 4:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            default:
                getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
        }
    }
}
