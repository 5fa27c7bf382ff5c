/*
 * Loads status information for one IMAP folder and returns it as the operation result. When
 * auto-commit is on and the session needs a folder selected, it first selects the folder. It then
 * runs either the extended or the plain status command, depending on the flag or, when the flag is
 * null, on the session setting. Finally it runs a search and replaces the item count with the
 * number of matches. Every constructor rejects a null or empty folder name and reads auto-commit
 * from the client, which must be an ImapClient for the cast to succeed.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

/** 
 Implements folder status command.
*/
class ImapFolderInfoLoader extends ImapOperation
{
	private final String folderName;
	/**
	 * Null leaves the choice between extended and plain status to the session, evaluated when
	 * execute runs.
	 */
	private final Boolean extended;
	/**
	 * Read once at construction, so later changes to the client's auto-commit setting do not
	 * affect this operation.
	 */
	private final boolean autoCommit;
	public ImapFolderInfoLoader(IConnection c, String folderName, Boolean isExtended)
	{
		super(StringDecoder.decode(new byte[] {}), c);

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.folderName = folderName;
		this.extended = isExtended;
		autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoLoader(ImapRequest request, String folderName, Boolean isExtended)
	{
		super(StringDecoder.decode(new byte[] {}), request.getConnection()
			.getClient());

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Only this constructor links the operation to a parent, and only after the folder name
		// has been validated.
		setParent(request);
		this.folderName = folderName;
		this.extended = isExtended;
		autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoLoader(EmailClient client, String folderName, Boolean isExtended)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.folderName = folderName;
		this.extended = isExtended;
		autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoLoader(ImapSession s, String folderName, Boolean isExtended)
	{
		super(StringDecoder.decode(new byte[] {}), s);

		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.folderName = folderName;
		this.extended = isExtended;
		autoCommit = ((ImapClient)getSession().getConnection().getClient()).getAutoCommit();
	}

	public ImapFolderInfoLoader(ImapSession s, String folderName)
	{
		// Passing null defers the extended-status decision to the session.
		this(s, folderName, null);
	}

	/** 
	 Engages the execution of command.
	*/
	@Override
	void execute()
	{
		// Auto commit
		if (autoCommit && getSession().needsFolderSelect())
		{
			// Select the folder on the server
			ImapFolderInitializer initCmdWorker = new ImapFolderInitializer(this);

			try
			{
				// An ImapException from the select is not propagated, so the status query below
				// still runs.
				initCmdWorker.run();
			}
			catch (ImapException e)
			{
			}
		}
		// Query the folder info
		if ((extended) == null ? getSession().isExtendedStatusEnabled() : (boolean)extended)
		{
			new EmptyByteContentItem(this, folderName).run();
		}
		else
		{
			new ImapFolderStatusCommand(this, folderName).run();
		}

		// Count the matching messages and store the count in the folder info
		ImapSearchCommand srchCmd = new ImapSearchCommand(this, new TextPart[] { new TextPart(StringDecoder.decode(new byte[] {})) });
		srchCmd.run();
		// This replaces any item count the status response stored with the number of search
		// results, for example 12 when the search returns 12 entries.
		getSession().getFolderInfo().setItemCount(srchCmd.getResults().size());

		setResult(getSession().getFolderInfo());
	}
}
