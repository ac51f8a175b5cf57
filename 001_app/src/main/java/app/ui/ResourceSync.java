/*
 * Keeps a local jar file in step with a remote URL. sync sends a conditional request based on the
 * local file's modification time, and it returns untouched on an HTTP not-modified answer.
 * Otherwise it streams the body into a sibling .download file and checks it with
 * JarUtils.isValidJar. It then puts that file in place of the jar and stamps the server's
 * last-modified time on it, so the next request's condition matches.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Brings the local ext-resources jar up to date with its copy at the remote URL. */
public class ResourceSync {
	
	private static final Log log = LogFactory.getLog(ResourceSync.class);
	
	private final String provider;
	private final URL jarUrl;
	private final URL remoteUrl;
	
	public ResourceSync(String provider, URL jarUrl, URL remoteUrl) {
		this.provider = provider;
		this.jarUrl = jarUrl;
		this.remoteUrl = remoteUrl;
	}
	
	/**
	 * Downloads the remote jar when it is newer than the local one and replaces the local one with it.
	 */
	public void sync() throws IOException {
		
		File jar = new File(jarUrl.getPath());
		URLConnection connection = remoteUrl.openConnection();
		
		// With no local jar, no condition is sent, so the whole file is fetched.
		if (jar.exists())
			connection.setIfModifiedSince(jar.lastModified());
		
		if (connection instanceof HttpURLConnection
				&& ((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED)
			return;
		
		File download = new File(jar.getPath() + ".download");
		InputStream in = connection.getInputStream();
		OutputStream out = new FileOutputStream(download);
		
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
		}
		
		finally {
			in.close();
			out.close();
		}
		
		if (!JarUtils.isValidJar(download.getPath())) {
			download.delete();
			throw new IOException("Not a valid jar: " + remoteUrl);
		}
		
		// The old jar is deleted first, because renameTo can fail on some platforms when the
		// target already exists.
		jar.delete();
		
		if (!download.renameTo(jar))
			throw new IOException("Could not replace " + jar);
		
		if (connection.getLastModified() > 0)
			jar.setLastModified(connection.getLastModified());
		
		log.info("Updated the " + provider + " ext resources from " + remoteUrl);
	}
	
}
