/*
 * Builds attachment metadata (URI, name and size) from one multi-status response. tryCreate takes
 * the href as the URI. It then walks each prop stat whose status passes a prefix check and assigns
 * fields by looking up each property name in attachmentFieldMap. A name still missing afterwards
 * is taken from the last path segment of the URI. The fields are package-private so that tryCreate
 * can fill them directly.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.io.PathUtils;

/**
 * Provides attachment information.
 
 *
 */
public final class ExchangeAttachmentInfo {
    String attachmentUri;

    /**
     * Gets Attachment Uri.
     */
    public final String getAttachmentUri() {
        return attachmentUri;
    }

    String name;

    /**
     * Gets Attachment Name.
     */
    public final String getName() {
        return name;
    }

    int size;

    /**
     * Gets Attachment Size.
     */
    public final int getSize() {
        return size;
    }

    /**
     * info is a one-element out array. For a null response, or one with no prop stats, info[0]
     * becomes null and the method returns false. Otherwise info[0] is always filled and true is
     * returned, even when no property matched.
     */
    static boolean tryCreate(MultiStatusResponse attachmentsResponse,
                                           ExchangeAttachmentInfo[] info) {
        if ((attachmentsResponse == null) || (attachmentsResponse.getPropStats() == null)
                || (attachmentsResponse.getPropStats().length < 1)) {
            info[0] = null;
            return false;
        }

        info[0] = new ExchangeAttachmentInfo();
        info[0].attachmentUri = attachmentsResponse.getHref();

        for (PropStat entry : attachmentsResponse.getPropStats()) {
            // Only entries that are non-null, have a matching status prefix and carry at least one
            // property are read; all others are skipped.
            if ((entry != null) && (StringHelper.startsWith(entry.getStatus(), StringDecoder.decode(new byte[]{}), (short) 5))
                    && (entry.getProp() != null) && (entry.getProp().getProperties() != null)
                    && (entry.getProp().getProperties().length > 0)) {
                for (FolderProperty attachmentProp : entry.getProp().getProperties()) {
                    // Skips properties without a namespace or name, because both take part in the
                    // matching below.
                    if (StringHelper.isNullOrEmpty(attachmentProp.getNamespace()) || StringHelper.isNullOrEmpty(attachmentProp.getName())) {
                        continue;
                    }

                    // The normalized name's position in attachmentFieldMap selects the field. Any
                    // other result falls to default and the property is ignored.
                    switch (attachmentFieldMap.indexOf(StringHelper.normalize(attachmentProp.getName()))) {
                        case 0:
                        {
                            if (StringHelper.areEqual(attachmentProp.getNamespace(), "", (short) 5)) {
                                info[0].name = HttpUtility.htmlDecode(attachmentProp.getValue());
                            }
                            break;
                        }
                        case 1:
                        {
                            // Fills the name only if it is still empty. Case 0 overwrites
                            // unconditionally, so its value wins whichever order the properties
                            // arrive in.
                            if ((StringHelper.areEqual(attachmentProp.getNamespace(), StringDecoder.decode(new byte[]{}), (short) 5))
                                    && (StringHelper.isNullOrEmpty(info[0].name))) {
                                info[0].name = HttpUtility.htmlDecode(attachmentProp.getValue());
                            }
                            break;
                        }
                        case 2:
                        {
                            // Compares only a fixed slice of the namespace starting at index 1.
                            if ((StringHelper.areEqual(StringHelper.substring(attachmentProp.getNamespace(), 1, 4),
                                    StringDecoder.decode(new byte[]{}), (short) 5))) {
                                // The one-element array lets tryParse hand back the parsed value.
                                // It is seeded with the current size, and the result is copied
                                // back whatever tryParse returns.
                                int[] tempSize = new int[] {info[0].size};
                                IntFormatter.tryParse(HttpUtility.htmlDecode(attachmentProp.getValue()), tempSize);
                                info[0].size = tempSize[0];
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }

        // For example, a URI ending in "Report%20Q1.pdf" yields the name "Report Q1.pdf" after URL
        // decoding.
        if (StringHelper.isNullOrEmpty(info[0].name) && !StringHelper.isNullOrEmpty(info[0].attachmentUri)) {
            // get name from uri
            info[0].name = HttpUtility.urlDecode(PathUtils
                    .getFileName(info[0].attachmentUri));
        }

        return true;
    }

    /**
     * The three entries line up with switch cases 0, 1 and 2 in order, so reordering them changes
     * which field each property fills.
     */
    private static final CaseMapper attachmentFieldMap = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
