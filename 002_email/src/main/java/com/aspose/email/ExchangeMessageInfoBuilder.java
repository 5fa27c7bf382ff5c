/*
 * Turns one ResourceInfo response into an ExchangeMessageInfo. tryParse creates the instance and
 * takes the resource name, then walks each element whose status matches a fixed value. It routes
 * every named property to one setter by the position of its normalized name in propertyDescriptor.
 * Values are URL-decoded before use, and most conversion failures are swallowed or only logged, so
 * one bad property leaves the rest intact. The outcome comes back twice: the built object in
 * item[0], and a flag that turns true once the name or any listed property is seen.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLogger;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;

class ExchangeMessageInfoBuilder extends ExchangeMessageInfo {

    /**
     * Private, so instances come only from tryParse.
     */
    private ExchangeMessageInfoBuilder() {

    }


    /**
     * item is a one-slot out parameter the caller supplies. item[0] stays null only when the input
     * check fails, and it still holds a new object when the method returns false.
     */
    static boolean tryParse(ResourceInfo reference, ExchangeMessageInfoBuilder[] item) {
        boolean result = false;
        // Cleared first so an early return never leaves the caller's earlier value in the slot.
        item[0] = null;

        // A resource with a name but no items is rejected here, so a name alone cannot make the
        // result true.
        if (reference == null || reference.getItems() == null || reference.getItems().length == 0) {
            return false;
        }

        item[0] = new ExchangeMessageInfoBuilder();

        if (reference.getName() != null) {
            item[0].a(reference.getName());
            result = true;
        }

        for (ExchangeMessageElement entry : reference.getItems()) {
            // This catch is per element: an exception ends the remaining properties of this
            // element, and parsing goes on with the next one.
            try {
                // only elements with the expected status carry usable properties
                if (entry.getStatus() == null || !StringHelper.matches(entry.getStatus(), StringDecoder.decode(new byte[]{}))) {
                    continue;
                }
                if (entry.getPropertySet() == null || entry.getPropertySet().getEntries() == null || entry.getPropertySet().getEntries().length <= 0) {
                    continue;
                }

                for (EmailAddressEntry item2 : entry.getPropertySet().getEntries()) {
                    if (item2.getName() == null) {
                        continue;
                    }
                    // An index without a case, as for a name missing from the list, is ignored and
                    // leaves result unchanged. Each case sets result before converting, so a value
                    // that fails to convert still counts as seen.
                    switch (propertyDescriptor.indexOf(StringHelper.normalize(item2.getName()))) {
                        case 0:
                            result = true;
                            String value = HttpUtility.decode(item2.getType());
                            try {
                                // If encoded-word decoding throws, the URL-decoded text is kept as
                                // it is, so a malformed encoded word still leaves a value.
                                item[0].d(MimeHeaderCodec.decodeEncodedWords(value));
                            } catch (RuntimeException ex) {
                                item[0].d(value);
                            }
                            break;

                        case 1:
                            result = true;

                            try {
                                // Parsing through a collection lets its address parsing split the
                                // text. Only the first address is kept, and if none is found or
                                // parsing throws, nothing is set.
                                MailAddressCollection senter = new MailAddressCollection();
                                senter.add(HttpUtility.decode(item2.getType()));
                                if (senter.size() > 0) {
                                    item[0].a(senter.get_Item(0));
                                }
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 2:
                            result = true;

                            try {
                                item[0].getTo().add(HttpUtility.decode(item2.getType()));
                            } catch (RuntimeException ex) {
                                // On failure the decoded text and the unique URI gathered so far
                                // are logged, and the address is dropped.
                                DiagnosticLogger.write(HttpUtility.decode(item2.getType()));
                                DiagnosticLogger.write(item[0].getUniqueUri());
                            }
                            break;

                        case 3:
                            result = true;

                            try {
                                item[0].getCC().add(HttpUtility.decode(item2.getType()));
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 4:
                            result = true;

                            try {
                                item[0].getBcc().add(HttpUtility.decode(item2.getType()));
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 5:
                            result = true;

                            try {
                                item[0].e(HttpUtility.decode(item2.getType()));
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 6:
                            result = true;

                            try {
                                // Text that DateTime.parse rejects leaves this date unset instead
                                // of ending the element.
                                item[0].c(DateTime.parse(HttpUtility.decode(item2.getType())).Clone());
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 7:
                            result = true;

                            try {
                                item[0].a(DateTime.parse(HttpUtility.decode(item2.getType())).Clone());
                            } catch (RuntimeException ignored) {
                            }
                            break;

                        case 8:
                            result = true;

                            try {
                                // Only the exact text "1" gives true; "0", "true" or empty text
                                // all give false.
                                item[0].a("1".equals(HttpUtility.decode(item2.getType())));
                            } catch (RuntimeException ex) {
                                DiagnosticLogger.write(ex.getMessage());
                            }
                            break;

                        case 9:
                            result = true;
                            // Unlike its neighbours this case has no try of its own, so a throw
                            // from decoding falls to the element catch and skips that element's
                            // later properties.
                            item[0].b("1".equals(HttpUtility.decode(item2.getType())));
                            break;

                        case 10:
                            result = true;

                            String importanceStr = HttpUtility.decode(item2.getType());
                            // The text is compared with three fixed values that map to 1, 5 and 2
                            // in that order; anything else maps to 0.
                            if (StringHelper.textEquals(importanceStr, StringDecoder.decode(new byte[]{}))) {
                                item[0].a(1);
                            } else if (StringHelper.textEquals(importanceStr, StringDecoder.decode(new byte[]{}))) {
                                item[0].a(5);
                            } else if (StringHelper.textEquals(importanceStr, StringDecoder.decode(new byte[]{}))) {
                                item[0].a(2);
                            } else {
                                item[0].a(0);
                            }
                            break;
                    }
                }
            } catch (RuntimeException ignored) {

            }
        }

        return result;
    }

    /**
     * The name order fixes the case numbers in tryParse: the eleven names map to cases 0 to 10,
     * and "cc" at position 3 goes to getCC. Inserting or reordering a name shifts every later
     * case, so the list and the switch must change together.
     */
    private static final CaseMapper propertyDescriptor;

    static {
        propertyDescriptor = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "cc",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }
}
