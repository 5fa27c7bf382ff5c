package com.aspose.email;

import com.aspose.email.internal.net.NetworkStream;
import com.aspose.email.internal.net.SocketConnection;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

/**
 * Represents the proxy settings.
*/
public abstract class Proxy implements IDisposable {
    private String address;
    private int port;
    private String username;
    private String password;
    private SocketConnection connection;

    Proxy(String address, int port, String username, String password) {
        setAddress(address);
        setPort(port);
        setUsername(username);
        setPassword(password);
    }

    /**
     * Gets or sets the host name or IP address of proxy server.
     * @return String
    */
    public final String getAddress() {
        return address;
    }

    public final void setAddress(String value) {
        if (StringHelper.isNullOrEmpty(value)) {

            throw new AsposeException(
                    StringHelper.format(
                            "Invalid host name or IP address '{0}'",
                            new Object[]{value}));
        }
        address = value;
    }

    /**
     * Gets or sets the port number of proxy server.
     * @return int
    */
    public final int getPort() {
        return port;
    }

    public final void setPort(int value) {
        if (value < 1) {
            throw new AsposeException(
                    StringHelper.format(
                            "Invalid port number '{0}'",
                            new Object[]{com.aspose.email.internal.types.TypeConverter.box(value)}));
        }
        port = value;
    }

    /**
     * Gets or sets the user name used to access to proxy server.
     * @return String
    */
    public final String getUsername() {
        return username;
    }

    public final void setUsername(String value) {
        username = value;
    }

    /**
     * Gets or sets the user password used to access to proxy server.
     * @return String
    */
    public final String getPassword() {
        return password;
    }

    public final void setPassword(String value) {
        password = value;
    }

    /**
     * Creates a network stream for a specified host and port number. Also set up proxy
     * protocol if it's needed.
     * @param host A String containing the name of the remote host.
     * @param port The port number on the host.
     * @return The network stream.
     */
    public Stream getStream(String host, int port) {
        closeConnection();
        connection = new SocketConnection();
        connection.connect(address, this.port);
        NetworkStream stream = connection.getStream();
        setUpStream(stream, host, port);
        return stream;
    }

    abstract void setUpStream(Stream stream, String host, int port);

    private void closeConnection() {
        if (connection != null) {
            connection.close();
        }
        connection = null;
    }

    @Override
    public void dispose() {
        closeConnection();
    }
}
