/*
 * Keeps fixed English error texts, each built once by joining string fragments with
 * StringHelper.concat.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class ErrorMessages
{
    /**
     * The two fragments are joined as they are, with nothing inserted between them.
     */
    static final String pickupDirectoryError = StringHelper.concat(new String[]{"Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."});
    /**
     * Spans three lines. The first two fragments end with CRLF and every fragment starts with a
     * space, so each line is indented by one space.
     */
    static final String defaultConnectionHint =
                                                          StringHelper
                                                                     .concat(new String[]
                                                                                    { " User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n",
                                                                                              " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n",
                                                                                              " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode.", });
}
