/*
 * Implements StreamBuffer over a plain Java socket that can later be wrapped in TLS. doConnect
 * chooses the remote address, which the session pool's selectors may redirect and bind locally,
 * and then connects. read and write lazily wrap the current socket in buffered streams.
 * upgradeToSsl swaps in the TLS socket and drops those streams, so the next call wraps the new
 * socket. Bytes passed to unread go into a private pushback buffer that read drains before it
 * reads the socket. I/O failures are logged through the session and rethrown unchecked.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ArrayCopier;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class TcpConnection implements StreamBuffer
{
	// Used instead of the default factory when set
	static SSLSocketFactory sslSocketFactory;

	private Socket socket;
	/**
	 * Pushback storage; the pending bytes are buffer[bufferPos, bufferEnd), and the buffer is
	 * empty when the two are equal.
	 */
	private byte[] buffer;
	private int bufferPos;
	private int bufferEnd;
	private BufferedInputStream inputStream;
	private BufferedOutputStream outputStream;
	private ClientSession settings;

	private ServerEndpoint endpoint;

	TcpConnection(ClientSession clientSession, ServerEndpoint serverEndpoint, TimeSpan connectionTimeout, boolean secureConnection)
	{
		settings = clientSession;
		endpoint = serverEndpoint;

		// The socket is created unconnected, so doConnect must run before read, write or
		// upgradeToSsl.
		socket = new Socket();
	}

	@Override
	public boolean connect(Object asyncResult, boolean completedSynchronously, int bufferSize, IVoid1 delegate)
	{
		// Connects synchronously and returns true, or throws on failure.
		return doConnect(asyncResult, delegate);
	}

	public boolean doConnect(Object result, IVoid1 callback)
	{
		try
		{
			// Creating the address from a host name resolves the name at this point; a selector
			// that returns null keeps this address.
			InetSocketAddress endpointAddress = new InetSocketAddress(endpoint.getHost(), endpoint.getPort());

			// Assigning new endpoint for connection
			if (settings != null && settings.getPool() != null)
			{
				if (settings.getPool().remoteEndpointSelector != null)
				{
					InetSocketAddress targetEndpoint = settings.getPool().remoteEndpointSelector.invoke(endpointAddress, 0);
					if (targetEndpoint != null)
					{
						endpointAddress = targetEndpoint;
					}
				}
			}

			// Binding connection to the selected local endpoint
			if (settings != null && settings.getPool() != null)
			{
				if (settings.getPool().localEndpointSelector != null)
				{
					// Receives the remote address chosen above, so it sees any redirected target.
					InetSocketAddress localEndpointAddress = settings.getPool().localEndpointSelector.invoke(endpointAddress, 0);
					if (localEndpointAddress != null)
					{
						// Binding has to happen before connect below, because a socket cannot be
						// bound once it is connected.
						socket.bind(localEndpointAddress);
					}
				}
			}
			
			socket.connect(endpointAddress);

			logInfo(StringDecoder.decode(new byte[]{}) + describeAddress(socket.getLocalSocketAddress()));
			logInfo(StringDecoder.decode(new byte[]{}) + describeAddress(socket.getRemoteSocketAddress()));

			return true;
		}
		catch (IOException ex)
		{
			// The failure is logged and then rethrown, so the session log keeps the message and
			// the caller still sees the error.
			logError(StringDecoder.decode(new byte[]{}) + ex.getMessage());
			throw new RuntimeException(ex);
		}
	}

	private void logInfo(String message)
	{
		if (settings != null)
		{
			settings.logMessage(message);
		}
	}

	private void logData( String type, byte[] buffer, int offset, int count)
	{
		if (settings != null)
		{
			settings.logLabeled( type, buffer, offset, count);
		}
	}

	private void logError(String message)
	{
		if (settings != null)
		{
			settings.logLine(message);
		}
	}

	private String describeAddress(SocketAddress remoteEndPoint)
	{
		if (remoteEndPoint == null)
		{
			return "";
		}
		
		if (remoteEndPoint instanceof InetSocketAddress)
		{
			int port = ((InetSocketAddress)remoteEndPoint).getPort();
			InetAddress address = ((InetSocketAddress)remoteEndPoint).getAddress();
			if (address instanceof Inet4Address)
			{
				return StringDecoder.decode(new byte[]{}) + address + " :" + port;
			}
			else if (address instanceof Inet6Address)
			{
				return StringDecoder.decode(new byte[]{}) + address + " :" + port;
			}
		}
		
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	public void close()
	{
		inputStream = null;
		outputStream = null;

		// Close failures are only logged, so close always returns normally.
		if (!socket.isClosed())
		{
			try
			{
				socket.close();
			}
			catch (IOException ex)
			{
				logError(StringDecoder.decode(new byte[]{}) + ex.getMessage());
			}
		}
	}

	// Pushes bytes back so that the next reads return them before reading the socket again
	@Override
	public void unread(byte[] buffer, int pos, int len)
	{
		if (len == 0)
		{
			return;
		}

		if (bufferPos == bufferEnd)
		{
			if (this.buffer == null || this.buffer.length < len)
			{
				this.buffer = new byte[len];
			}

			bufferPos = 0;
			bufferEnd = len;
		}
		else
		{
			if (len <= bufferPos)
			{
				bufferPos -= len;
			}
			else if (len <= this.buffer.length - bufferEnd + bufferPos)
			{
				// The bytes fit in the array overall, so the pending bytes are moved to start at
				// len. Example: length 10, pos 4, end 7, len 5; 5 exceeds 4 but 5 <= 10 - 7 + 4 =
				// 7, so bytes 4..6 move to 5..7 and end becomes 8.
				ArrayCopier.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(this.buffer), len, bufferEnd - bufferPos);
				bufferEnd += len - bufferPos;
				bufferPos = 0;
			}
			else
			{
				// Otherwise an array sized for exactly the pending bytes plus len is allocated,
				// with the pending bytes copied in after the new ones.
				byte[] newBuffer = new byte[bufferEnd + len - bufferPos];
				ArrayCopier.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(newBuffer), len, bufferEnd - bufferPos);
				bufferEnd += len - bufferPos;
				bufferPos = 0;
				this.buffer = newBuffer;
			}
		}

		// In every branch bufferPos now marks where the new bytes begin, so they are read back
		// before any older pending bytes.
		ArrayCopier.copy(Array.boxing(buffer), pos, Array.boxing(this.buffer), bufferPos, len);
	}

	@Override
	public boolean hasBufferedData()
	{
		return bufferPos < bufferEnd;
	}

	@Override
	public int read(byte[] buffer, int pos, int len)
	{
		if (this.hasBufferedData())
		{
			// A read served from pushback never touches the socket, even when fewer than len bytes
			// are pending, so the count returned can be short.
			int bytesCopied = MathHelper.min(len, bufferEnd - bufferPos);
			ArrayCopier.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(buffer), pos, bytesCopied);
			bufferPos += bytesCopied;
			return bytesCopied;
		}

		try
		{
			if (inputStream == null)
			{
				inputStream = new BufferedInputStream(socket.getInputStream());
			}
			
			// Returns -1 at end of stream; that value is passed to the logger unchanged.
			int bytesRead = inputStream.read(buffer, pos, len);
			
			logData(StringDecoder.decode(new byte[]{}), buffer, pos, bytesRead);
			
			// Usage is recorded only for positive counts and only when
			// LicenseValidator2.isLicensed returns true.
			if (bytesRead > 0 && LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(bytesRead);
			}
			
			return bytesRead;
		}
		catch (IOException e)
		{
			logError(StringDecoder.decode(new byte[]{}) + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public void write(byte[] buffer, int pos, int len)
	{
		try
		{
			if (outputStream == null)
			{
				outputStream = new BufferedOutputStream(socket.getOutputStream());
			}
			
			outputStream.write(buffer, pos, len);
			logData(StringDecoder.decode(new byte[]{}), buffer, pos, len);
			// Flushing after every write sends the bytes at once, so the buffered stream does not
			// batch data across calls.
			outputStream.flush();
			
			if (len > 0 && LicenseValidator2.isLicensed())
			{
				Metered.recordUsage(len);
			}
		}
		catch (IOException e)
		{
			logError(StringDecoder.decode(new byte[]{}) + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public void clear()
	{
	}

	private SSLSocketFactory getSslSocketFactory()
	{
		if (sslSocketFactory != null)
		{
			return sslSocketFactory;
		}
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}

	@Override
	public void upgradeToSsl(Stream str)
	{
		try
		{
			// When the pool has a proxy, the host name used for TLS comes from the pool rather
			// than from the endpoint.
			String host = settings != null && settings.getPool() != null && settings.getPool().getProxy() != null ? settings.getPool().getHostName() : endpoint.getHost();
			// Layers TLS over the socket that is already connected; the final true makes closing
			// the TLS socket also close the underlying one.
			SSLSocket sslSocket = (SSLSocket) getSslSocketFactory().createSocket(socket, host, socket.getPort(), true);
			SSLParameters sslParameters = sslSocket.getSSLParameters();
			// HTTPS endpoint identification makes the handshake check the server certificate
			// against host.
			sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
			sslSocket.setSSLParameters(sslParameters);
			socket = sslSocket;
			// Cleared so that the next read or write wraps the TLS socket's streams instead of the
			// plain ones.
			inputStream = null;
			outputStream = null;
		}
		catch (Exception ex)
		{
			logError(StringDecoder.decode(new byte[]{}) + ex.getMessage());
			throw new RuntimeException(ex);
		}
	}
	
	@Override
	public void setTimeout(int timeout)
	{
	}
	
	@Override
	public void setBufferSize(int size)
	{
	}

	@Override
	public Stream getStream()
	{
		// Returns a new wrapper on each call; all wrappers share this connection and its pushback
		// buffer.
		return new ConnectionStream(this);
	}
}
