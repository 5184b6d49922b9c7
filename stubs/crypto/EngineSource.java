// Stand-in for Tink's EngineFactory strategy.
package crypto;

import java.security.GeneralSecurityException;

/** Gets a JCE engine of an algorithm. */
public interface EngineSource {
    Object getCryptoProvider(String algorithm) throws GeneralSecurityException;
}
