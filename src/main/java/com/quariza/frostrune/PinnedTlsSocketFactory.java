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
  private SSLSocketFactory delegateFactory;
  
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
      SSLContext localSSLContext = SSLContext.getInstance(StringDecoder2.decode("", ""));
      // Default trust managers: server certificates are checked by the platform
      localSSLContext.init(null, null, new SecureRandom());
      this.delegateFactory = localSSLContext.getSocketFactory();
      return;
    }
    catch (Exception localException)
    {
      StringDecoder2.decode("", "");
      StringDecoder2.decode("", "");
    }
  }
  
  private static void applyProtocols(Socket paramSocket)
  {
    if ((paramSocket instanceof SSLSocket)) {
      ((SSLSocket)paramSocket).setEnabledProtocols(protocols);
    }
  }
  
  public final Socket createSocket()
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket();
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
  public final Socket createSocket(String paramString, int paramInt)
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket(paramString, paramInt);
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
  public final Socket createSocket(String paramString, int paramInt1, InetAddress paramInetAddress, int paramInt2)
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket(paramString, paramInt1, paramInetAddress, paramInt2);
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
  public final Socket createSocket(InetAddress paramInetAddress, int paramInt)
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket(paramInetAddress, paramInt);
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
  public final Socket createSocket(InetAddress paramInetAddress1, int paramInt1, InetAddress paramInetAddress2, int paramInt2)
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket(paramInetAddress1, paramInt1, paramInetAddress2, paramInt2);
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
  public final Socket createSocket(Socket paramSocket, String paramString, int paramInt, boolean paramBoolean)
    throws IOException
  {
    Object localObject = null;
    if (this.delegateFactory != null)
    {
      Socket localSocket = this.delegateFactory.createSocket(paramSocket, paramString, paramInt, paramBoolean);
      localObject = localSocket;
      if (localSocket != null)
      {
        applyProtocols(localSocket);
        localObject = localSocket;
      }
    }
    return (Socket)localObject;
  }
  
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
