package com.aspose.email;

/**
 * 
 * <p>Class provides various folder creation options.</p>
 
*/
public class FolderCreationOptions
{
	// Default Constructor
	public FolderCreationOptions()
	{
	}

	/**
	 * <p>Constructor for the class `FolderCreationOptions`.</p>
	 * 
	 * @param createHierarchy Should deep hierarchy folder be created.
	 * @param allowNameCaseDifference Is different case allowed in folder name.
	 
	 */
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference)
	{
		setCreateHierarchy(createHierarchy);
		setAllowNameCaseDifference(allowNameCaseDifference);
	}

	/**
	 * <p>Constructor for the class `FolderCreationOptions`.</p>
	 * 
	 * @param createHierarchy Should deep hierarchy folder be created.
	 * @param allowNameCaseDifference Is different case allowed in folder name.
	 * @param containerClass Folder container value.
	 
	 */
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference, String containerClass)
	{
		this(createHierarchy, allowNameCaseDifference);
		setContainerClass(containerClass);
	}

	private boolean createHierarchy = false;

	/**
	 * <p>Is deep hierarchy folder supported.</p>
	 
	 */
	public final boolean getCreateHierarchy()
	{
		return createHierarchy;
	}
	public final void setCreateHierarchy(boolean value)
	{
		createHierarchy = value;
	}

	private boolean allowNameCaseDifference = false;

	/**
	 * <p>Is charcater case awareness supported.</p>
	 
	 */
	public final boolean getAllowNameCaseDifference()
	{
		return allowNameCaseDifference;
	}
	public final void setAllowNameCaseDifference(boolean value)
	{
		allowNameCaseDifference = value;
	}

	private String containerClass = StringDecoder.decode(new byte[]{});

	/**
	 * <p>Gets or sets the type of the folder being created.</p>
	 
	 */
	public final String getContainerClass()
	{
		return containerClass;
	}
	public final void setContainerClass(String value)
	{
		containerClass = value;
	}
}
