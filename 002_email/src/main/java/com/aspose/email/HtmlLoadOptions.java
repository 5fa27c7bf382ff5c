package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from HTML format.
 */
public class HtmlLoadOptions extends LoadOptions {

    /**
     * The folder that holds the resources the HTML refers to.
     */
    private String pathToResources;

    /**
     * Whether a plain text view is added from the HTML body.
     */
    private boolean addPlainTextView;

    /**
     * Initializes a new instance of the HtmlLoadOptions class.
     */
    public HtmlLoadOptions() {
        messageFormat = MessageFormat.getHtml();
    }

    /**
     * Gets or sets the path to the folder of the resources (images and the like) the HTML refers to.
     * The resources found there are embedded as linked resources.
     */
    public final String getPathToResources() {
        return pathToResources;
    }

    public final void setPathToResources(String value) {
        pathToResources = value;
    }

    /**
     * Gets or sets whether the plain text body is built from the HTML body.
     * The default value is false.
     */
    public final boolean shouldAddPlainTextView() {
        return addPlainTextView;
    }

    public final void shouldAddPlainTextView(boolean value) {
        addPlainTextView = value;
    }
}
