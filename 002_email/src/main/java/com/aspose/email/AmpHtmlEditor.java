package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/**
 * Edits the HTML (or AMP HTML) body of a message: adds the scripts AMP components need to its head
 * and the markup of components to its body.
 */
class AmpHtmlEditor
{
    private String html = StringHelper.EMPTY;
    private int mode;

    /**
     * Loads the HTML to edit.
     */
    final void load(String value)
    {
        html = value == null ? StringHelper.EMPTY : value;
    }

    /**
     * Sets where {@link #insert(String)} puts markup: 0 at the start of the body, 1 at its end.
     */
    final void setMode(int value)
    {
        mode = value;
    }

    /**
     * Returns the HTML with the script added to its head; unchanged where the head holds it already.
     */
    final String addScript(String script)
    {
        if (StringHelper.isNullOrEmpty(script) || html.contains(script))
        {
            return html;
        }
        String lower = html.toLowerCase();
        int headEnd = lower.indexOf("</head>");
        if (headEnd >= 0)
        {
            return html.substring(0, headEnd) + script + html.substring(headEnd);
        }
        int headStart = openingTagEnd(lower, "<head");
        if (headStart >= 0)
        {
            return html.substring(0, headStart) + script + html.substring(headStart);
        }
        return script + html;
    }

    /**
     * Returns the HTML with the markup added to its body, where the mode says.
     */
    final String insert(String markup)
    {
        if (StringHelper.isNullOrEmpty(markup))
        {
            return html;
        }
        String lower = html.toLowerCase();
        if (mode == 1)
        {
            int bodyEnd = lower.lastIndexOf("</body>");
            return bodyEnd >= 0 ? html.substring(0, bodyEnd) + markup + html.substring(bodyEnd) : html + markup;
        }
        int bodyStart = openingTagEnd(lower, "<body");
        return bodyStart >= 0 ? html.substring(0, bodyStart) + markup + html.substring(bodyStart) : markup + html;
    }

    // the index after the '>' of the first opening tag of the name; -1 where there is none
    private static int openingTagEnd(String lower, String tagStart)
    {
        int from = 0;
        while (true)
        {
            int start = lower.indexOf(tagStart, from);
            if (start < 0)
            {
                return -1;
            }
            int next = start + tagStart.length();
            if (next < lower.length() && (lower.charAt(next) == '>' || Character.isWhitespace(lower.charAt(next))))
            {
                int end = lower.indexOf('>', next);
                return end < 0 ? -1 : end + 1;
            }
            from = next;
        }
    }
}
