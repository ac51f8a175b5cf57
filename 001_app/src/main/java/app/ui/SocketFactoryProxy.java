/*
 * Socket factory that picks, on each call, between plain sockets and SSL sockets from the default
 * SSLContext, based on a static useProxy flag. The flag, the cached SSL factory and the singleton
 * from getDefault are all static. So setUseProxy affects every instance, but only sockets created
 * after the change. Each of the four createSocket overloads passes its arguments unchanged to
 * whichever kind it picks.
 */
package app.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SocketFactoryProxy extends SocketFactory
{
   private static boolean useProxy = false;
   private static SSLSocketFactory sslFactory = null;
   private static SocketFactory instance = null;

   public SocketFactoryProxy()
   {
      // empty
   }

   public Socket createSocket(String host, int port)
      throws IOException, UnknownHostException
   {
      if (isUseProxy())
      {
         return getSslFactory().createSocket(host, port);
      }

      return new Socket(host, port);
   }

   public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
      throws IOException, UnknownHostException
   {
      if (isUseProxy())
      {
         return getSslFactory().createSocket(host, port, localAddress, localPort);
      }

      return new Socket(host, port, localAddress, localPort);
   }

   public Socket createSocket(InetAddress host, int port)
      throws IOException
   {
      if (isUseProxy())
      {
         return getSslFactory().createSocket(host, port);
      }

      return new Socket(host, port);
   }

   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
      throws IOException
   {
      if (isUseProxy())
      {
         return getSslFactory().createSocket(address, port, localAddress, localPort);
      }

      return new Socket(address, port, localAddress, localPort);
   }

   /**
    * Being static, this hides SocketFactory.getDefault rather than overriding it, so only calls
    * made through this class get the lazily created shared instance.
    */
   public static SocketFactory getDefault()
   {
      if (instance == null)
      {
         instance = new SocketFactoryProxy();
      }

      return instance;
   }

   private SSLSocketFactory getSslFactory()
   {
      // The SSL factory is fetched on first SSL use and then cached; a GeneralSecurityException
      // becomes an unchecked RuntimeException whose message includes the original text.
      if (sslFactory == null)
      {
         try
         {
            sslFactory = SSLContext.getDefault().getSocketFactory();
         }
         catch (GeneralSecurityException gse)
         {
            throw new RuntimeException("could not create SSL socket: " + gse);
         }
      }

      return sslFactory;
   }

   public static boolean isUseProxy()
   {
      return useProxy;
   }

   public static void setUseProxy(boolean use)
   {
      SocketFactoryProxy.useProxy = use;
   }
}
