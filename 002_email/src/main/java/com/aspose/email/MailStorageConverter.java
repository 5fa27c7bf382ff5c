package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.threading.AsyncExecutor;
import com.aspose.email.internal.threading.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 Provides methods for converting files in different mail storage formats.
*/
public class MailStorageConverter
{
	/** 
	 Handler the result is being read.
	 This handler is used while convert mbox storage.
	*/
	public abstract static class MailHandler extends MulticastDelegate
	{

		public abstract void invoke(MailMessage mailMessage);

		public final IAsyncResult beginInvoke(final MailMessage mailMessage, AsyncCallback callback, Object result)
		{
			return AsyncExecutor.beginInvoke(new AsyncInvocation(this, callback, result)
			{
				@Override
				public void execute()
				{
					MailHandler.this.invoke(mailMessage);
				}
			});
		}

		public final void endInvoke(IAsyncResult result)
		{
			AsyncExecutor.endInvoke(this, result);
		}

	}

	private static EmlLoadOptions mboxMessageOptions = new EmlLoadOptions();

	public static EmlLoadOptions getMboxMessageOptions()
	{
		return mboxMessageOptions;
	}

	public static void setMboxMessageOptions(EmlLoadOptions value)
	{
		mboxMessageOptions = value;
	}

	/** 
	 Converts mbox to PST and saves the result to a file.
	 This will create a new personal storage object; keep in mind that while this object is alive
	 the file is locked for other applications which may want to use it at the same time.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstFileName Path to the file where the result can be saved.
	 @return A personal storage instance representing the created file.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName)
	{
		return mboxToPst(mboxFileName, pstFileName, new MboxToPstConversionOptions());
	}

	/** 
	 Converts mbox to PST and saves the result to a file.
	 This will create a new personal storage object; keep in mind that while this object is alive
	 the file is locked for other applications which may want to use it at the same time.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstFileName Path to the file where the result can be saved.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the created file.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] { }), com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		return convertMboxStreamToPstWithHandler(new FileStream(mboxFileName, 3, 1), pstFileName, mailHandler);
	}

	/** 
	 Converts mbox data to PST and saves the result to a file.
	 This will create a new personal storage object; keep in mind that while this object is alive
	 the file is locked for other applications which may want to use it at the same time.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstFileName Path to the file where the result can be saved.
	 @return A personal storage instance representing the created file.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName)
	{
		return convertMboxStreamToPst(Stream.fromJava(mboxrdDataStream), pstFileName);
	}

	static PersonalStorage convertMboxStreamToPst(Stream mboxrdDataStream, String pstFileName)
	{
		return convertMboxStreamToPstWithHandler(mboxrdDataStream, pstFileName, (MailHandler)null);
	}

	/** 
	 Converts mbox to PST and saves the result to a file.
	 This will create a new personal storage object; keep in mind that while this object is alive
	 the file is locked for other applications which may want to use it at the same time.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstFileName Path to the file where the result can be saved.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the created file.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler)
	{
		return convertMboxStreamToPstWithHandler(Stream.fromJava(mboxrdDataStream), pstFileName, mailHandler);
	}

	static PersonalStorage convertMboxStreamToPstWithHandler(Stream mboxrdDataStream, String pstFileName, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] { }), com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		Stream pstStream = new FileStream(pstFileName, 2, 3);
		return mboxToPst(mboxrdDataStream, pstStream, mailHandler);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream, MailHandler mailHandler)
	{
		PersonalStorage result;
		try
		{
			java.io.InputStream stream = new java.io.FileInputStream(mboxFileName);
			try
			{
				result = mboxToPst((java.io.InputStream)stream, pstDataStream, mailHandler);
			}
			finally
			{
				stream.close();
			}
		}
		catch (java.io.IOException e)
		{
			throw new java.lang.IllegalStateException(e);
		}
		return result;
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] { }), com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		return mboxToPst(new FileStream(mboxFileName, 3, 1), pstDataStream, mailHandler);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MailHandler mailHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MailHandler mailHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Processes all messages in the current mbox file
	 
	 @param mboxStorageReader mbox storage reader which provides messages stored in mbox files.
	 @param pst The personal storage object that should get the added messages.
	 @param pstFolderName The destination folder name.
	 @param mailHandler The handler for the third party process of MailMessage instance.
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MailHandler mailHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		mboxToPst(mboxStorageReader, pst, pstFolderName, options);
	}

	/** 
	 Converts mbox to PST and saves the result to a file.
	 This will create a new personal storage object; keep in mind that while this object is alive
	 the file is locked for other applications which may want to use it at the same time.
	 
	 @param mboxFileName Path to the mbox data file that should be converted.
	 @param pstFileName Path to the file where the result can be saved.
	 @param options The options to configure the convert
	 @return A personal storage instance representing the created file.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MboxToPstConversionOptions options)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] { }), com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.StringDecoder.decode(new byte[] { }), com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		Stream mboxStream = new FileStream(mboxFileName, 3, 1);
		Stream pstStream = new FileStream(pstFileName, 2, 3);
		return mboxToPst(mboxStream, pstStream, options);
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param options The options to configure the convert
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (pstDataStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		PersonalStorage pst = PersonalStorage.create(pstDataStream, 0);
		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);
		MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, loadOptions);
		try
		{
			mboxToPst(reader, pst, com.aspose.email.StringDecoder.decode(new byte[] { }), options);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return pst;
	}

	/** 
	 Converts mbox to PST and returns the result as a personal storage object.
	 This will create a new personal storage object but do not use a file.
	 
	 @param mboxrdDataStream Stream with mbox data that should be converted.
	 @param pstDataStream The stream to contain the result data.
	 @param options The options to configure the convert
	 @return A personal storage instance representing the result data.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (pstDataStream == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		PersonalStorage pst = PersonalStorage.createOnStream(pstDataStream, 0);
		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);
		MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, loadOptions);
		try
		{
			mboxToPst(reader, pst, com.aspose.email.StringDecoder.decode(new byte[] { }), options);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return pst;
	}

	/** 
	 Processes all messages in the current mbox file
	 
	 @param mboxStorageReader mbox storage reader which provides messages stored in mbox files.
	 @param pst The personal storage object that should get the added messages.
	 @param pstFolderName The destination folder name.
	 @param options The options to configure the convert
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MboxToPstConversionOptions options)
	{
		MailMessage message;

		if (mboxStorageReader == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		if (pst == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] { }));
		}
		FolderInfo rootFolder = pst.getRootFolder();
		FolderInfo destinationFolder = rootFolder.getSubFolder(pstFolderName);
		if (destinationFolder == null)
		{
			destinationFolder = rootFolder.addSubFolder(pstFolderName);
		}
		while ((message = mboxStorageReader.readNextMessage(getMboxMessageOptions())) != null)
		{
			if (options != null && options.getMessageHandler() != null)
			{
				options.getMessageHandler().invoke(message);
			}

			MapiConversionOptions conversionOptions = MapiConversionOptions.getUnicodeFormat();
			conversionOptions.setRemoveSignature(options != null ? options.getRemoveSignature() : false);
			MapiMessage theMessage = MapiMessage.fromMailMessage(message, conversionOptions);
			destinationFolder.addMessage(theMessage);
		}
	}
}
