/*
 * Holds one key string; each giaiMa call derives the AES key and builds a new Cipher, so nothing
 * is shared between calls.
 */
package android.app.as.network.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the chapter text stored in the database: AES/ECB/PKCS5Padding under the SHA-256 digest
 * of the key string, giving UTF-8 text.
 */
public class Crypto {
	private final String key;

	public Crypto(String key) {
		this.key = key;
	}

	/** Throws when the data was not encrypted under this key. */
	public String giaiMa(byte[] data) throws Exception {
		// The SHA-256 digest is always 32 bytes, so any key string gives a 256-bit AES key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}
}
