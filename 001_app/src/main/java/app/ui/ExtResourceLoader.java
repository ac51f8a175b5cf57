/*
 * Builds a class loader for extra resources. The constructor first reads an optional properties
 * file from the working directory, then turns it into a file URL for a jar; that order matters
 * because the final jarUrl depends on the loaded config. Under an applet class loader,
 * getClassLoader makes a new URLClassLoader from the applet's URLs minus the last one. Otherwise,
 * if a jar URL exists, it first syncs the jar through ResourceSync and then loads from it. With
 * neither, it returns the thread's context loader unchanged.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import sun.applet.AppletClassLoader;

public class ExtResourceLoader {
	
	private final Properties config = new Properties();
	private final URL jarUrl;
	
	public ExtResourceLoader() {
		loadConfig("ext-resources.properties");
		jarUrl = buildJarUrl();
	}
	
	public ClassLoader getClassLoader() {
		
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		
		if (loader instanceof AppletClassLoader) {
			
			/*
			 * Applet: reuse the applet's URLs without the last entry
			 */
			
			URL[] parentUrls = ((AppletClassLoader) loader).getURLs();
			// An applet loader with no URLs makes this length -1 and throws
			// NegativeArraySizeException.
			URL[] childUrls = new URL[parentUrls.length - 1];
			System.arraycopy(parentUrls, 0, childUrls, 0, parentUrls.length - 1);
			loader = URLClassLoader.newInstance(childUrls);
			
		}
		
		else if (jarUrl != null) {
			/*
			 * For standalone use, sync remote jar if provided in configuration file
			 */
			
			syncRemoteJar();
			
			loader = URLClassLoader.newInstance(new URL[] { jarUrl });
			
		}
		
		return loader;
	}
	
	private void syncRemoteJar() {
		
		// MalformedURLException is an IOException, so a bad remote URL is only reported and the
		// loader is still built from the local jar URL.
		try {
			
			String provider = config.getProperty("ext-resources.provider");
			URL remoteUrl = new URL(config.getProperty("ext-resources.remote.url"));
			
			ResourceSync sync = new ResourceSync(provider, jarUrl, remoteUrl);
			sync.sync();
			
		} 
		
		catch (IOException e) {
			System.err.println("Sync failed, check property ext-resources.remote.url: " + e);
		}
		
	}
	
	private void loadConfig(final String configFileName) {
		
		File configFile = new File(configFileName);
		
		// With no file the config stays empty, so buildJarUrl returns null and no jar loader is
		// created.
		if (!configFile.exists())
			return;
		
		try {
		
			config.load(new FileInputStream(configFile));
			
		} 
		
		catch (IOException e) {
			System.err.println("IOException when reading ext-resources.properties: " + e);
			// Clearing discards any partly loaded keys, and the early return skips the defaults
			// below, so jarUrl ends up null.
			config.clear();
			return;
			
		}
		
		// The jar name and location defaults are filled in only after a successful load; an
		// existing file therefore always yields a jar path.
		if (config.getProperty("ext-resources.jar.name", "").length() == 0) {
			config.setProperty("ext-resources.jar.name", "ext-resources.jar");
		}
		
		if (config.getProperty("ext-resources.location", "").length() == 0) {
			config.setProperty("ext-resources.location", System.getProperty("user.dir"));
		}
		
	}
	
	private URL buildJarUrl() {
		
		String jarName = config.getProperty("ext-resources.jar.name");
		
		if (jarName == null)
			return null;
		
		String jarPath = config.getProperty("ext-resources.location") + "/" + jarName;
		URL url = null;	
		
		try {
			url = new URL("file", "", jarPath);
		} 
		
		catch (MalformedURLException e) {
			System.err.println("Unable to create ext classpath: " + jarPath);
			e.printStackTrace();
			
		}
		
		return url;
		
	}
	
}
