/*
 * Exposes ICrypt through one implementation class loaded by name at class initialization. Loading
 * is tried on the normal class path first and then from jars in the working directory. If both
 * fail, every method reports failure by returning false or null instead of throwing, and
 * hasImplementation tells callers which case applies.
 */
package util.crypt;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

public class CryptUtil implements ICrypt {

    public static final String IMPL_CLASS = "util.crypt.impl.CryptImpl";

    private static final ICrypt implementation;

    static {
        ICrypt instance;
        try {
            instance = (ICrypt) Class.forName(IMPL_CLASS).newInstance();
        } catch (Throwable th) {
            try {
                // The fallback loader delegates to the system class loader first, so only classes
                // missing there are read from the jar files.
                ClassLoader loader = new URLClassLoader(getUrls(), ClassLoader.getSystemClassLoader());
                instance = (ICrypt) Class.forName(IMPL_CLASS, true, loader).newInstance();
            } catch (Exception e) {
                System.err.println("Failed to create instance of " + IMPL_CLASS + ": " + e);
                // Leaves implementation null, which each delegating method below tests before
                // calling through.
                instance = null;
            }
        }
        implementation = instance;
    }

    public boolean hasImplementation() {
        return implementation != null;
    }

    public boolean clear() {
        return implementation == null ? false : implementation.clear();
    }

    public boolean decryptSavedData() {
        return implementation == null ? false : implementation.decryptSavedData();
    }

    public boolean generateKeysAndEncryptLoginInfo(String password, String login) {
        return implementation == null ? false : implementation.generateKeysAndEncryptLoginInfo(password, login);
    }

    public String getDecryptedNickname() {
        return implementation == null ? null : implementation.getDecryptedNickname();
    }

    public String getDecryptedPassword() {
        return implementation == null ? null : implementation.getDecryptedPassword();
    }

    private static URL[] getUrls() {
        // Starts as an empty array so that a URL construction failure still returns a usable,
        // empty search path.
        URL[] urls = new URL[0];
        final String userDir = System.getProperty("user.dir") + File.separatorChar;
        try {
            urls = new URL[] {
                new URL("file", "", userDir + "crypt.jar"),
                new URL("file", "", userDir + "/cryptix-jce-api.jar"),
                new URL("file", "", userDir + "/cryptix-jce-provider.jar"),
                new URL("file", "", userDir + "/cryptix-message.jar"),
                new URL("file", "", userDir + "/cryptix-openpgp.jar"),
                new URL("file", "", userDir + "/cryptix-pki.jar")
            };
        } catch (IOException e) {
            System.err.println("Unable to create url array: " + e);
        }
        return urls;
    }

}
