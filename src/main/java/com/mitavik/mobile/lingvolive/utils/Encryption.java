/*
 * Decrypts Base64 text with AES in CBC mode under a Base64-encoded key given at construction. The
 * decoded input carries the IV in its first cipher block and the ciphertext after it. The
 * plaintext bytes are read as UTF-8.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    private final String key;

    public Encryption(String key) {
        this.key = key;
    }

    public String decrypt(String source){
        try {
            byte[] aesKey = Base64.decode(key, 0);
            byte[] aesEncrypted = Base64.decode(source, 0);
            try {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                int blockSize = c.getBlockSize();
                SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                byte iv[] = new byte[blockSize];
                // The IV is the first blockSize bytes, 16 for AES, so a 48-byte input leaves 32
                // bytes of ciphertext. Input shorter than one block makes arraycopy throw.
                System.arraycopy(aesEncrypted, 0, iv, 0, blockSize);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                byte[] restOfCipheredData = new byte[aesEncrypted.length - blockSize];
                System.arraycopy(aesEncrypted, blockSize, restOfCipheredData, 0, restOfCipheredData.length);

                c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] noPadding = c.doFinal(restOfCipheredData);
                return new String(noPadding, Charset.forName("UTF-8"));
            } catch (InvalidKeyException ex) {
                throw new IllegalArgumentException("key argument does not contain a valid AES key");
            } catch (BadPaddingException ex) {
                throw new IllegalStateException("Unexpected exception during decryption", ex);
            } catch (GeneralSecurityException ex) {
                throw new IllegalStateException("Unexpected exception during decryption", ex);
            }
        } catch (Exception e) {
            // Every failure leaves the method wrapped in a RuntimeException, including the
            // IllegalArgumentException and IllegalStateException built above.
            throw new RuntimeException(e);
        }
    }
}
