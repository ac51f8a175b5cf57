/*
 * Declares the login encryption and stored credential operations that CryptUtil delegates.
 */
package util.crypt;

public interface ICrypt {

    boolean clear();

    boolean decryptSavedData();

    boolean generateKeysAndEncryptLoginInfo(String password, String login);

    String getDecryptedNickname();

    String getDecryptedPassword();

}
