/*
 * Provides two static checks on jar files. isValidJar opens the file as a JarInputStream and reads
 * every entry to its end, which is when JarInputStream verifies the digests of signed entries. A
 * corrupt archive or a failed check therefore surfaces as an IOException or SecurityException, and
 * the method returns false. getImplementationVersion opens the jar with verification on and reads
 * the manifest's Implementation-Version, trimming whitespace and one surrounding double quote at
 * each end. It returns null when the jar cannot be opened or the manifest or attribute is absent.
 */
package app.ui;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Security;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JarUtils
{
    private static final Log LOG = LogFactory.getLog(JarUtils.class);
    
    public static boolean isValidJar(String fileName)
    {
        boolean isValidJarFile = true;
        
        // The SSL provider is registered only when the java.version string contains "1.2".
        if (System.getProperty("java.version").indexOf("1.2") != -1)
        {
            Security.addProvider(new Provider());
        }
        
        JarInputStream jarInputStream = null;
        
        try
        {
            jarInputStream = new JarInputStream(new FileInputStream(fileName));
            
            // The bytes read are discarded; the buffer only drives each entry's stream to its end.
            byte[] data = new byte[8192];
            
            while (jarInputStream.getNextEntry() != null)
            {
                // read returns -1 at the end of the current entry, and the outer loop then moves
                // on to the next one.
                while (jarInputStream.read(data, 0, data.length) != -1)
                {
                    // Ignore
                }
            }
            
            jarInputStream.close();
        }
        catch (final FileNotFoundException e)
        {
            e.printStackTrace();
            LOG.error(e);
            isValidJarFile = false;
        }
        catch (final IOException e)
        {
            e.printStackTrace();
            LOG.error(e);
            isValidJarFile = false;
        }
        catch (final SecurityException e)
        {
            e.printStackTrace();
            LOG.error(e);
            isValidJarFile = false;
        }
        finally
        {
            if (jarInputStream != null)
            {
                try
                {
                    jarInputStream.close();
                }
                catch (final IOException e2)
                {
                }
            }
        }
        
        return isValidJarFile;
    }
    
    public static String getImplementationVersion(File jarFile)
    {
        Manifest manifest = null;
        
        JarFile jar = null;
        
        try
        {
            // Passing true turns on signature verification for this JarFile.
            jar = new JarFile(jarFile, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }

        if (jar == null)
        {
            // Reached when opening failed with an IOException or SecurityException, which were
            // only printed.
            return null;
        }

        try
        {
            manifest = jar.getManifest();
            
            String s = (manifest == null) ? null : manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            
            if (s != null)
            {
                s = s.trim();
                
                // Strips one surrounding quote from each end, so "1.4.2" in quotes becomes 1.4.2.
                if (s.charAt(0) == '\"')
                {
                    s = s.substring(1);
                }
                if (s.charAt(s.length() - 1) == '\"')
                {
                    s = s.substring(0, s.length() - 1);
                }
            }
            
            return s;
        }
        catch (IOException e)
        {
            LOG.error(e.toString());
            
        }
        finally
        {
            try
            {
                // Runs on both return paths, and any failure while closing is ignored.
                jar.close();
            }
            catch (Throwable e1)
            {
            }
        }
        
        return null;
    }
}
