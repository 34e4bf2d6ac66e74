/*
 * Encrypts and decrypts strings with one AES key stored under DEFAULT_SECRETKEY_NAME. getInstance
 * opens a keystore, creates the key on first use, and returns an instance holding that keystore;
 * aesEncrypt and aesDecrypt then fetch the key by alias on each call. On API 23 and up the key
 * lives in the AndroidKeyStore; below that it lives in a default-type keystore saved to the app's
 * "crypto" file. Results travel as EncryptData, which carries the Base64 ciphertext together with
 * the IV that decryption needs.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.iot.cloud.sdk.bean.EncryptData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
    public static final String STORE_FILE_NAME = "crypto";
    public static final String DEFAULT_SECRETKEY_NAME = "default_secretkey_name";

    private KeyStore keyStore;

    private CryptoUtils(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * Any failure while loading the keystore or creating the key is printed and yields null, so
     * callers must null-check. The method is synchronized so that concurrent calls in this process
     * do not both find the alias missing and each store a new key.
     */
    public static synchronized CryptoUtils getInstance(Context context) {
        File file = new File(context.getFilesDir(), STORE_FILE_NAME);
        try {
            KeyStore keyStore = getKeyStore(file);
            initKey(keyStore, file);
            return new CryptoUtils(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initKey(KeyStore keyStore, File file) throws Exception {
        // The key is made only once; later calls reuse the stored entry, which keeps earlier
        // ciphertexts decryptable.
        if (!keyStore.containsAlias(DEFAULT_SECRETKEY_NAME)) {
            KeyGenerator keyGenerator = generateKeyGenerator();
            SecretKey key = keyGenerator.generateKey();
            storeKey(keyStore, file, key);
        }
    }

    private static void storeKey(KeyStore keyStore, File file, SecretKey key) throws Exception {
        // Both branches set the entry, but only below API 23 is the keystore also written to the
        // file, since the AndroidKeyStore persists entries itself.
        if (Build.VERSION.SDK_INT >= 23) {
            keyStore.setKeyEntry(DEFAULT_SECRETKEY_NAME, key, null, null);
        } else {
            keyStore.setKeyEntry(DEFAULT_SECRETKEY_NAME, key, null, null);
            FileOutputStream fileOutputStream = null;

            try {
                fileOutputStream = new FileOutputStream(file);
                keyStore.store(fileOutputStream, null);
            } catch (Exception storeException) {
                storeException.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }
    }

    private static KeyStore getKeyStore(File file) throws Exception {
        KeyStore keyStore;
        if (Build.VERSION.SDK_INT >= 23) {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } else {
            if (Build.VERSION.SDK_INT < 14) {
                throw new RuntimeException("兼容至Android4.0以上");
            }

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A missing or zero-length file means no keystore has been saved yet, so an empty one
            // is loaded; only a non-empty file is read.
            if (!file.exists()) {
                boolean success = file.createNewFile();
                if (!success) {
                    throw new SecurityException("创建内部存储文件失败");
                }
                keyStore.load(null, null);
            } else if (file.length() <= 0L) {
                keyStore.load(null, null);
            } else {
                FileInputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(file);
                    keyStore.load(inputStream, null);
                } catch (Exception loadException) {
                    loadException.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                }
            }
        }

        return keyStore;
    }

    private static KeyGenerator generateKeyGenerator() throws Exception {
        KeyGenerator keyGenerator;
        if (Build.VERSION.SDK_INT >= 23) {
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 combines encrypt (1) and decrypt (2). CBC with PKCS7 padding has to match
            // the "AES/CBC/PKCS7Padding" transformation used by aesEncrypt and aesDecrypt.
            keyGenerator.init((new KeyGenParameterSpec.Builder("default_secretkey_name", 3)).setBlockModes(new String[]{"CBC"}).setUserAuthenticationRequired(false).setEncryptionPaddings(new String[]{"PKCS7Padding"}).build());
        } else {
            keyGenerator = KeyGenerator.getInstance("AES");
            // Below API 23 a 128-bit AES key is generated in software from a SHA1PRNG, which on
            // API 17 and up is requested from the "Crypto" provider.
            SecureRandom random = Build.VERSION.SDK_INT >= 17 ? SecureRandom.getInstance("SHA1PRNG", "Crypto") : SecureRandom.getInstance("SHA1PRNG");
            // Let the generator seed itself first so the extra seed only supplements it
            random.nextBytes(new byte[20]);
            random.setSeed(generateSeed());
            keyGenerator.init(128, random);
        }

        return keyGenerator;
    }

    /**
     * The seed concatenates the millisecond time (8 bytes), nanoTime (8), process id (4), uid (4)
     * and the board name's bytes, so its length is 24 plus the length of the board name.
     */
    private static byte[] generateSeed() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeLong(System.currentTimeMillis());
            dos.writeLong(System.nanoTime());
            dos.writeInt(Process.myPid());
            dos.writeInt(Process.myUid());
            dos.write(Build.BOARD.getBytes());
            return baos.toByteArray();
        } catch (IOException e) {
            throw new SecurityException("Failed to generate seed", e);
        }
    }

    /**
     * The key argument is only copied into the result; encryption always uses the stored key.
     * Initialising without an IV lets the cipher pick a random one, so that IV must be read back
     * and kept, or the text cannot be decrypted. Any failure, including a missing key, returns
     * null.
     */
    public EncryptData aesEncrypt(String key, String message) {
        try {
            SecretKey secretKey = getSecretKey(keyStore);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, secretKey);
            byte[] encodeText = cipher.doFinal(StringUtils.string2Bytes(message));
            byte[] iv = cipher.getIV();
            String encryptString = Base64.encodeToString(encodeText, Base64.NO_WRAP);
            EncryptData encryptData = new EncryptData(key, encryptString, iv);
            return encryptData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String aesDecrypt(EncryptData encryptData) {
        try {
            SecretKey secretKey = getSecretKey(this.keyStore);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(encryptData.getIv());
            // Mode 2 is decrypt and needs the IV saved at encryption. Exceptions from decryption,
            // such as a padding failure, are printed and make this method return null.
            cipher.init(2, secretKey, ivParameterSpec);
            byte[] bytes = cipher.doFinal(Base64.decode(encryptData.getEncryptString(), Base64.NO_WRAP));
            String result = StringUtils.bytes2String(bytes);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the entry cannot be read; the caller's cipher init then throws, and that
     * caller returns null.
     */
    private static SecretKey getSecretKey(KeyStore keyStore) {
        SecretKey secretKey = null;
        try {
            secretKey = (SecretKey)keyStore.getKey("default_secretkey_name", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secretKey;
    }
}
