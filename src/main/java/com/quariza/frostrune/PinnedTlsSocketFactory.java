/*
 * An SSLSocketFactory that wraps a platform factory obtained from SSLContext and forces a fixed
 * list of enabled protocols on every socket it hands out. The static block picks that list once
 * per process from the API level. Each createSocket overload delegates to the wrapped factory and
 * then calls applyProtocols on the result. If building the SSLContext fails, the delegate stays
 * null and every method returns null instead of throwing, so callers must handle null sockets and
 * null cipher lists.
 */
package com.quariza.frostrune;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class PinnedTlsSocketFactory
  extends SSLSocketFactory
{
  // Protocols enabled on every created socket, chosen by API level
  private static final String[] protocols;
  /**
   * Null when construction failed; every method checks it before delegating.
   */
  private SSLSocketFactory delegateFactory;
  
  /**
   * Runs once at class load. API 26 and above gets three entries, API 16 to 25 gets four, and
   * lower levels get two.
   */
  static
  {
    if (Build.VERSION.SDK_INT >= 26) {
      protocols = new String[] { StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "") };
    } else if (Build.VERSION.SDK_INT >= 16) {
      protocols = new String[] { StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), StringDecoder2.decode("", "") };
    } else {
      protocols = new String[] { StringDecoder2.decode("", ""), StringDecoder2.decode("", "") };
    }
  }
  
  public PinnedTlsSocketFactory()
  {
    try
    {
      // Exceptions from getInstance or init, such as an unknown protocol name, land in the catch
      // below.
      SSLContext sslContext = SSLContext.getInstance(StringDecoder2.decode("", ""));
      // Default trust managers: server certificates are checked by the platform
      sslContext.init(null, null, new SecureRandom());
      this.delegateFactory = sslContext.getSocketFactory();
      return;
    }
    catch (Exception e)
    {
      // The results of these calls are discarded, so the failure leaves no trace beyond
      // delegateFactory staying null.
      StringDecoder2.decode("", "");
      StringDecoder2.decode("", "");
    }
  }
  
  /**
   * Plain non-TLS sockets are returned untouched. For an SSLSocket, setEnabledProtocols throws
   * IllegalArgumentException if the device does not support any listed entry.
   */
  private static void applyProtocols(Socket socket)
  {
    if ((socket instanceof SSLSocket)) {
      ((SSLSocket)socket).setEnabledProtocols(protocols);
    }
  }
  
  /**
   * Returns an unconnected socket. Its protocols are set before any later connect and handshake.
   */
  public final Socket createSocket()
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket();
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  public final Socket createSocket(String host, int port)
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket(host, port);
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket(host, port, localAddress, localPort);
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  public final Socket createSocket(InetAddress host, int port)
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket(host, port);
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket(address, port, localAddress, localPort);
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  /**
   * Layers TLS over an existing connected socket. autoClose decides whether closing the returned
   * socket also closes base.
   */
  public final Socket createSocket(Socket base, String host, int port, boolean autoClose)
    throws IOException
  {
    Socket socket = null;
    if (this.delegateFactory != null)
    {
      socket = this.delegateFactory.createSocket(base, host, port, autoClose);
      if (socket != null)
      {
        applyProtocols(socket);
      }
    }
    return socket;
  }
  
  /**
   * Returns null rather than an empty array when no delegate exists, and the same holds for the
   * supported list below.
   */
  public final String[] getDefaultCipherSuites()
  {
    if (this.delegateFactory != null) {
      return this.delegateFactory.getDefaultCipherSuites();
    }
    return null;
  }
  
  public final String[] getSupportedCipherSuites()
  {
    if (this.delegateFactory != null) {
      return this.delegateFactory.getSupportedCipherSuites();
    }
    return null;
  }
}
