/*
 * AmpMessage keeps its AMP HTML body in a field and mirrors it into the message's alternate views.
 * The setter and addAmpComponent both call updateAlternateView after changing the body. An EML
 * save refreshes the view once more and then hands off to the base save.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LineBreaks;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents an AMP email message.
 */
public class AmpMessage extends MailMessage
{
    static final String alternateViewName = StringDecoder.decode(new byte[] {});
	private final String emptyBody = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { LineBreaks.newLine() });
	
	/**
	 * Returns the AMP HTML body of an email message
	 * @return the AMP HTML body of email
	 */
	public String getAmpHtmlBody()
	{
		return ampHtmlBody;
	}

	/**
	 * Sets the AMP HTML body of an email message
	 * @param value AMP HTML string
	 */
	public void setAmpHtmlBody(String value)
	{
		ampHtmlBody = value;
		updateAlternateView();
	}

	/**
	 * Writing this package-visible field directly skips updateAlternateView, so the views stay
	 * stale until the setter, addAmpComponent or an EML save runs.
	 */
	String ampHtmlBody;

	/**
	 * Adds AMP component to AMP HTML body of an email message
	 * @param component the AMP component to add
	 */
	public final void addAmpComponent(AmpComponent component)
	{
		if (StringHelper.isNullOrEmpty(ampHtmlBody))
		{
			// A null or empty body is first replaced with the skeleton, so the editor always has
			// markup to insert into.
			ampHtmlBody = emptyBody;
		}

		AmpHtmlEditor editor = new AmpHtmlEditor();
		editor.load(ampHtmlBody);
		editor.setMode(1);

		if (!StringHelper.isNullOrEmpty(component.getRequiredScript()))
		{
			// The script is added first and the result reloaded, so the component is inserted into
			// text that already contains it.
			editor.load(editor.addScript(component.getRequiredScript()));
		}

		ampHtmlBody = editor.insert(component.toAmpHtml());
		updateAlternateView();

		// The editor is reused here. Only a non-empty HTML body receives the component's plain
		// HTML fallback.
		if (!StringHelper.isNullOrEmpty(getHtmlBody()))
		{
			editor.load(getHtmlBody());
			setHtmlBody(editor.insert(component.toHtml()));
		}
	}

	@Override
	public void save(OutputStream stream, SaveOptions options)
	{
		StreamActionRunner.run(new StreamAction(stream){
		            @Override
		            public void execute(final com.aspose.email.system.io.Stream output){
		                AmpMessage.this.saveToStream(output, options);
		            }
				});
	}

	@Override
	void saveToStream(Stream stream, SaveOptions options)
	{
		// Only EML saves refresh the AMP view; other formats save the views as they stand.
		EmlSaveOptions eml = (EmlSaveOptions) ((options instanceof EmlSaveOptions) ? options : null);
		if (eml != null)
		{
			updateAlternateView();
		}
		super.saveToStream(stream, options);
	}

	private void updateAlternateView()
	{
		if (StringHelper.isNullOrEmpty(ampHtmlBody))
		{
			AlternateView view = getAlternateViews().findByMediaType(alternateViewName);
			if (view != null)
				getAlternateViews().removeItem(view);
		}
		else
		{
			ContentType ampHeaderName = new ContentType(StringHelper.concat(new String[] {}));
			AlternateView ampAlternate = AlternateView.createAlternateViewFromString(ampHtmlBody, ampHeaderName);
			if (getAlternateViews().hasMediaType(alternateViewName))
			{
				replaceAlternateView(alternateViewName, ampAlternate);
			}
			else
			{
				// If there is no AMP view yet, it goes before the HTML view, or is appended. If
				// there is neither an HTML nor a plain-text view, Body is also set from the
				// rendered AMP HTML.
				AlternateView rawView = findHtmlView();
				if (rawView == null)
				{
					AlternateView bodyView = findPlainTextView();
					if (bodyView == null)
					{
						getAlternateViews().addItem(ampAlternate);
						setBody(new HtmlTextRenderer().renderHtml(ampHtmlBody, false));
					}
					else
					{
						getAlternateViews().addItem(ampAlternate);
					}
				}
				else
				{
					int viewIndex = getAlternateViews().indexOfItem(rawView);
					getAlternateViews().insertItem(viewIndex, ampAlternate);
				}
			}
		}
	}
}
