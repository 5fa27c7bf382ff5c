package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** Represents a folder in the OLM file.  
*/
public class OlmFolder
{
	final String getFullPath()
	{
		return fullPath;
	}

	/** Gets the name of the folder.
	*/
	public final String getName()
	{
		return name;
	}

	/** Gets the list of sub-folders.
	*/
	public final java.util.List<OlmFolder> getSubFolders()
	{
		return List.toJava(getSubFolderList());
	}
	
	List<OlmFolder> getSubFolderList()
	{
		return subFolders;
	}

	/** Gets a value indicating whether this folder has messages.
	*/
	public final boolean hasMessages()
	{
		return messageCount > 0;
	}

	/** Gets the number of the messages in this folder.
	*/
	public final int getMessageCount()
	{
		return messageCount;
	}

	/** Gets path to this folder.
	*/
	public final String getPath()
	{
		return path;
	}

	/** Gets the depth in the folders tree.
	*/
	final int getDepth()
	{
		return depth;
	}

	final void addMessages(int count)
	{
		messageCount += count;
	}

	private static final String rootPathPrefix = StringDecoder.decode(new byte[] {});
	private static final String rootFolderName = StringDecoder.decode(new byte[] {});
	private static final String subfolderPathMarker = StringDecoder.decode(new byte[] {});

	OlmFolder(String fullPath, OlmReader reader)
	{
		this.fullPath = fullPath;
		this.reader = reader;

		String[] path = StringHelper.split(getFullPath(), new char[] {}, (short)1);
		name = path[path.length - 1];
		this.path = fullPath;

		if (StringHelper.startsWith(getFullPath(), rootPathPrefix) && !rootFolderName.equals(getName())) {
            if (StringHelper.startsWith(fullPath, StringHelper.concat(new String[] {rootPathPrefix, rootFolderName, "/"}))) {
                depth = path.length - 3;
                this.path = StringHelper.replace(fullPath, StringHelper.concat(new String[] {rootPathPrefix, rootFolderName, "/"}), StringHelper.EMPTY);
            }
            else {
                depth = path.length - 2;
                this.path = StringHelper.replace(fullPath, rootPathPrefix, StringHelper.EMPTY);
            }
        }

		if (StringHelper.startsWith(getFullPath(), subfolderPathMarker) && !rootFolderName.equals(getName()))
		{
            if (StringHelper.contains(getFullPath(), StringHelper.concat(new String[] {rootFolderName, "/"}))) {
                depth = path.length - 2;
                this.path = StringHelper.replace(fullPath, StringHelper.concat(new String[] {rootFolderName, "/"}), StringHelper.EMPTY);
            }
            else{
                depth = path.length - 1;
            }
		}

		this.path = StringHelper.replace(this.path, "/", "\\");
	}

	private final String name;
	private final String fullPath;
	private final List<OlmFolder> subFolders = new List<OlmFolder>();
	private String path;
	private int depth;

	private int messageCount = 0;

	private OlmReader reader;

	/** Gets the enumerator used to enumerate all <strong>MapiMessage</strong> objects in this folder
	* including objects in sub-folders.
	*/
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages()
	{
		return new MapiMessageEnumerable(reader, this);
	}

	/** Gets the enumerator used to enumerate all lazy <strong>OlmMessage</strong> objects in this folder
	* including objects in sub-folders.
	*/
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages()
	{
		return new OlmMessageEnumerable(reader, this);
	}

	/** Gets the enumerator used to enumerate all lazy <strong>OlmMessage</strong> objects in this folder
	* including objects in sub-folders starting with message with given index.
	* @param index Specifies the index of the first message.
	* @param count Specifies the number of messages.
	*/
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int index, int count)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		if (getMessageCount() <= index)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		return new OlmMessageEnumerable(reader, this, index, count);
	}

	/** Gets the enumerator used to enumerate all lazy <strong>OlmMessage</strong> objects in this folder
	* including objects in sub-folders.
	* @param query Specifies a query request to filter the messages.
	*/
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query)
	{
		return new OlmMessageEnumerable(reader, this, query);
	}

	public final OlmFolder getSubFolder(String name, boolean ignoreCase)
	{
		for (OlmFolder subFolder : subFolders)
		{
		    if (StringHelper.areEqual(subFolder.getName(), name, ignoreCase ? (short)5 : (short)4))
			{
				return subFolder;
			}
		}

		return null;
	}

	@Override
	public String toString()
	{
		return this.getName();
	}
}
