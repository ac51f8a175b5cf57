/*
 * Seals a nickname and password under a freshly generated AES key and restores them on a later
 * start. generateKeysAndEncryptLoginInfo writes the raw key to one file and the IV plus the GCM
 * output to the other. decryptSavedData reads both files and fills the fields that the getters
 * return, and clear drops the fields and the files. The getters return null until a decrypt
 * succeeds, since encrypting never sets the fields.
 */
package util.crypt.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.crypt.ICrypt;

/**
 * The saved-login encryption that CryptUtil loads by name, on the JDK's own AES: a key generated per saved login
 * in login.key (readable by its owner only) and the encrypted nickname and password in login.dat, both in the client's folder.
 */
public class CryptImpl implements ICrypt {

    /**
     * GCM appends a 16-byte tag, so a wrong key or an altered file makes doFinal throw rather than
     * return wrong text.
     */
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private String nickname;
    private String password;

    public boolean clear() {
        nickname = null;
        password = null;
        keyFile().delete();
        dataFile().delete();
        // True only when both files are gone, including when they never existed.
        return !keyFile().exists() && !dataFile().exists();
    }

    public boolean generateKeysAndEncryptLoginInfo(String nickname, String password) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            SecretKey key = generator.generateKey();

            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(plain);
            // writeUTF puts a 2-byte length before each string, so "alice" and "s3cret-pw" make 7
            // + 11 = 18 bytes, which seal to 34, and login.dat holds 12 + 34 = 46 bytes. A null
            // value throws NullPointerException, which is not caught here.
            out.writeUTF(nickname);
            out.writeUTF(password);

            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.toByteArray());

            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(iv);
            data.write(sealed);
            File keyFile = keyFile();
            // The file must exist before its permissions change, and Files.write later truncates
            // it but keeps those permissions.
            keyFile.createNewFile();
            keyFile.setReadable(false, false); // the key is for its owner's eyes only
            // Runs after the clearing call, because in the other order the owner would lose read
            // access as well.
            keyFile.setReadable(true, true);
            Files.write(keyFile.toPath(), key.getEncoded());
            Files.write(dataFile().toPath(), data.toByteArray());
            return true;
        } catch (IOException e) {
            System.err.println("Could not save the login: " + e);
        } catch (GeneralSecurityException e) {
            System.err.println("Could not encrypt the login: " + e);
        }
        return false;
    }

    public boolean decryptSavedData() {
        try {
            SecretKey key = new SecretKeySpec(Files.readAllBytes(keyFile().toPath()), "AES");
            byte[] data = Files.readAllBytes(dataFile().toPath());

            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_LENGTH));
            // The bytes after the IV are the ciphertext plus the tag. A missing file or a failed
            // tag check returns false and leaves the fields as they were.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);

            DataInputStream in = new DataInputStream(new ByteArrayInputStream(plain));
            nickname = in.readUTF();
            password = in.readUTF();
            return true;
        } catch (IOException e) {
            System.err.println("Could not read the saved login: " + e);
        } catch (GeneralSecurityException e) {
            System.err.println("Could not decrypt the saved login: " + e);
        }
        return false;
    }

    public String getDecryptedNickname() {
        return nickname;
    }

    public String getDecryptedPassword() {
        return password;
    }

    private static File keyFile() {
        return new File(System.getProperty("user.dir"), "login.key");
    }

    private static File dataFile() {
        return new File(System.getProperty("user.dir"), "login.dat");
    }
}
