package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

/** 
 Graph client class.
*/
abstract public class GraphClient implements IDisposable, Closeable
{
	private final Object proxyLock = new Object();
	private WebProxy proxy;
	private final Object timeoutLock = new Object();
	private int timeout = 100000;
	private final Object multipleServicesTokenProviderLock = new Object();
	private IMultipleServicesTokenProvider multipleServicesTokenProvider;
	private final Object tokenProviderLock = new Object();
	private ITokenProvider tokenProvider;
	private String resourceId;
	private final Object resourceIdLock = new Object();
	private int resource = 0;
	private final Object resourceLock = new Object();
	private String tenantId;
	private final Object tenantIdLock = new Object();
	
	/// <summary>
 /// Constructor
 /// </summary>
 /// <param name="tokenProvider">Authorization tokens' provider for multiple Microsoft services </param>
 /// <param name="tenantId">Azure tenant id (directory id in Microsoft Azure portal)</param>
	GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		this.multipleServicesTokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	/// <summary>
 /// Constructor
 /// </summary>
 /// <param name="tokenProvider">Authorization tokens' provider</param>
 /// <param name="tenantId">Azure tenant id (directory id in Microsoft Azure portal)</param>
	GraphClient(ITokenProvider tokenProvider, String tenantId)
	{
		this.tokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	/** 
	 Creates Microsoft Graph API client.
	 
	 @param tokenProvider The access token provider. Must not be null.
	 @param tenantId Azure tenant id (directory id in Microsoft Azure portal). Get value: Microsoft Azure => Azure Active Directory => Properties => Directory ID.
	 @return Graph Client
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		return new GraphClientImpl(tokenProvider, tenantId);
	}

	/** 
	 Creates Microsoft Graph API client.
	 
	 @param tokenProvider The access token provider. Must not be null.
	 @return Graph Client
	*/
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider)
	{
		return new GraphClientImpl(tokenProvider, "");
	}

	/** 
	 Creates Microsoft Graph API client.
	 
	 @param tokenProvider The access token provider. Must not be null.
	 @param tenantId Azure tenant id (directory id in Microsoft Azure portal). Get value: Microsoft Azure => Azure Active Directory => Properties => Directory ID.
	 @return Graph Client
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId)
	{
		return new GraphClientImpl(tokenProvider, tenantId);
	}

	/** 
	 Creates Microsoft Graph API client.
	 
	 @param tokenProvider The access token provider. Must not be null.
	 @return Graph Client
	*/
	public static IGraphClient getClient(ITokenProvider tokenProvider)
	{
		return new GraphClientImpl(tokenProvider, "");
	}

	/** 
	 Gets the web proxy used for requests.
	 
	 @return webProxy
	*/
	public WebProxy getProxy()
	{
		synchronized (proxyLock)		{
			return proxy;
		}
	}

	public void setProxy(WebProxy value)
	{
		synchronized (proxyLock)		{
			proxy = value;
		}
	}

	/** 
	 Gets the timeout value for the Rest request in milliseconds.
	 Default value is 100000.
	*/
	public int getTimeout()
	{
		synchronized (timeoutLock)		{
			return timeout;
		}
	}

	public void setTimeout(int value)
	{
		synchronized (timeoutLock)		{
			timeout = value;
		}
	}

	/** 
	 Gets property holding Multiple Services Token Provider.
	*/
	public IMultipleServicesTokenProvider getMultipleServicesTokenProvider()
	{
		synchronized (multipleServicesTokenProviderLock)		{
			return multipleServicesTokenProvider;
		}
	}

	public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value)
	{
		synchronized (multipleServicesTokenProviderLock)		{
			multipleServicesTokenProvider = value;
		}
	}

	/** 
	 Gets property holding Token Provider.
	*/
	public ITokenProvider getTokenProvider()
	{
		synchronized (tokenProviderLock)		{
			return tokenProvider;
		}
	}

	public void setTokenProvider(ITokenProvider value)
	{
		synchronized (tokenProviderLock)		{
			tokenProvider = value;
		}
	}

	/** 
	 Gets property holding Tenant Id.
	*/
	public String getTenantId()
	{
		synchronized (tenantIdLock)		{
			return tenantId;
		}
	}

	public void setTenantId(String value)
	{
		synchronized (tenantIdLock)		{
			tenantId = value;
		}
	}

	/** 
	 Gets property holding Resource Id.
	*/
	public String getResourceId()
	{
		synchronized (resourceIdLock)		{
			return resourceId;
		}
	}

	public void setResourceId(String value)
	{
		synchronized (resourceIdLock)		{
			resourceId = value;
		}
	}

	/** 
	 Gets property holding Endpoint URI.
	*/
	private String endpoint = StringDecoder.decode(new byte[]{});
	public String getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint(String value)
	{
		endpoint = value;
	}

	/** 
	 Indicates the resource to which the client tries to establish a connection.
	*/
	public int getResource()
	{
		synchronized (resourceLock)		{
			return resource;
		}
	}

	public void setResource(int value)
	{
		synchronized (resourceLock)		{
			if (value == 0)
				resource = 0;
			else
				resource = value;

		}
	}

	/** 
	 The internal buffer pool.
	*/
	private final ByteArrayPool bufferPool = ByteArrayPool.create();

	/** 
	 Perform application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
	*/
	@Override
	public void dispose()
	{
	}

	@Override
	public void close()
	{
		dispose();
	}
}
