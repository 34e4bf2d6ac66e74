/*
 * Registers three services under the provider name AndroidKeyStore, and the key store and the AES
 * generator share the static KEYS map, so a key generated with a KeyGenParameterSpec alias is then
 * found by KeyStore.getKey under that alias. The cipher passes every call to a SunJCE
 * AES/CBC/PKCS5Padding instance and ignores any mode or padding it is given. install() must run
 * before the code asks for these services, and calling it again adds nothing.
 */
package standin;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the phone's "AndroidKeyStore" security provider, which the host (Robolectric) does
 * not have: secret keys kept by alias (in memory, for the life of the process), an AES key
 * generator that stores its key under the KeyGenParameterSpec's alias, and AES/CBC/PKCS7Padding
 * (for AES the same padding as the JDK's PKCS5Padding).
 */
public final class AndroidKeyStoreStandIn extends Provider {

    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "stand-in for the phone's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("Cipher.AES/CBC/PKCS7Padding", AesCbc.class.getName());
    }

    /** Installs the provider once. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                // Always a 128-bit key, because the spec's key size is not read, whereas the
                // phone's provider makes a key of the size the KeyGenParameterSpec asks for.
                generator.init(128);
                // A plain SunJCE key whose getEncoded gives its bytes, unlike keys of the phone's
                // key store, which do not hand out their material.
                SecretKey key = generator.generateKey();
                if (alias != null) KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class AesCbc extends CipherSpi {
        private final Cipher cipher;

        public AesCbc() throws Exception {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return cipher.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            cipher.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            // Any IV is taken here, also for encryption, whereas the phone's provider by default
            // refuses a caller's IV when encrypting and makes its own.
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher.update(input, offset, len, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outputOffset);
        }
    }
}
