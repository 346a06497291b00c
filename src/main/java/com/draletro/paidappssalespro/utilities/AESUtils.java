package com.draletro.paidappssalespro.utilities;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend keeps a deal's appdomain and appiconurl AES-encrypted: the Base64 text of the
 * ciphertext under the key below.
 */
public class AESUtils {

    private static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes();

    /**
     * Returns the plain text, or null for null. Text that is not Base64 of a ciphertext under this
     * key throws.
     */
    public static String decrypt(String encrypted) throws Exception {
        if (encrypted == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
    }
}
