// Stand-in for Android's AndroidKeyStore JCA providers (the key store and the keystore cipher provider).
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * The device key store, kept in memory for the life of the process: a KeyStore "AndroidKeyStore"
 * whose RSA key pairs come from its KeyPairGenerator (alias and size from a KeyGenParameterSpec),
 * and the provider "AndroidKeyStoreBCWorkaround" whose RSA/ECB/PKCS1Padding cipher does the JDK's
 * RSA with those keys.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Entries live only in this static map, so every alias is lost when the process ends, unlike
     * the device key store, which keeps its keys across restarts.
     */
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider(String name) {
        super(name, "1.0", "In-memory Android key store");
    }

    /** Installs both providers unless the process has them already. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            AndroidKeyStoreProvider store = new AndroidKeyStoreProvider("AndroidKeyStore");
            store.put("KeyStore.AndroidKeyStore", Store.class.getName());
            // Only an RSA key pair generator is registered here, while the device key store also
            // offers others such as EC key pairs and AES keys.
            store.put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
            Security.addProvider(store);
        }
        if (Security.getProvider("AndroidKeyStoreBCWorkaround") == null) {
            AndroidKeyStoreProvider ciphers = new AndroidKeyStoreProvider("AndroidKeyStoreBCWorkaround");
            ciphers.put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
            Security.addProvider(ciphers);
        }
    }

    private static final class Entry {
        final Key key;
        final Certificate certificate;
        final Date created = new Date();

        Entry(Key key, Certificate certificate) {
            this.key = key;
            this.certificate = certificate;
        }
    }

    /** The certificate of a generated pair: it carries the public key and verifies against it. */
    private static final class SelfCertificate extends Certificate {
        private final PublicKey publicKey;

        SelfCertificate(PublicKey publicKey) {
            super("SelfSigned");
            this.publicKey = publicKey;
        }

        /**
         * The device key store hands out an X.509 certificate, but here getEncoded gives the bare
         * public key encoding and verify only compares keys, checking no signature.
         */
        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) throws SignatureException {
            if (!publicKey.equals(key)) {
                throw new SignatureException("Certificate not signed by this key");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            verify(key);
        }

        @Override
        public String toString() {
            return "SelfCertificate[" + publicKey.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = alias == null ? null : ENTRIES.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = alias == null ? null : ENTRIES.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = alias == null ? null : ENTRIES.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Any key is stored with or without a chain and without checks, whereas the device key
            // store refuses, for example, a private key given with no certificate.
            ENTRIES.put(alias, new Entry(key, chain == null || chain.length == 0 ? null : chain[0]));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys of unknown encoding can't be stored");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new Entry(null, cert));
        }

        @Override
        public void engineDeleteEntry(String alias) {
            if (alias != null) {
                ENTRIES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return alias != null && ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            Entry entry = alias == null ? null : ENTRIES.get(alias);
            return entry != null && entry.key != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            Entry entry = alias == null ? null : ENTRIES.get(alias);
            return entry != null && entry.key == null && entry.certificate != null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) {
                if (cert.equals(entry.getValue().certificate)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore can't be written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("AndroidKeyStore can't be read from a stream");
            }
        }

        @Override
        public void engineLoad(java.security.KeyStore.LoadStoreParameter param) {
            engineLoad(null, null);
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                // The pair is made in process by the JDK, and only the spec's key size and alias
                // are used. Its purposes, paddings and other limits are ignored, and the private
                // key can be exported, unlike device key store private keys.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = generator.generateKeyPair();
                ENTRIES.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), new SelfCertificate(pair.getPublic())));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The keystore's RSA cipher: the JDK's RSA/ECB/PKCS1Padding. */
    public static final class RsaCipher extends CipherSpi {
        private final Cipher cipher;

        public RsaCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
            try {
                // RSA runs in process through the JDK's SunJCE provider, which must be present,
                // rather than inside the device key store.
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
            } catch (java.security.NoSuchProviderException e) {
                throw new NoSuchAlgorithmException(e);
            }
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!"ECB".equalsIgnoreCase(mode)) {
                throw new NoSuchAlgorithmException(mode);
            }
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            if (!"PKCS1Padding".equalsIgnoreCase(padding)) {
                throw new NoSuchPaddingException(padding);
            }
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
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
            return cipher.wrap(key);
        }

        @Override
        protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
                throws InvalidKeyException, NoSuchAlgorithmException {
            return cipher.unwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType);
        }
    }
}
