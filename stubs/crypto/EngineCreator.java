// Stand-in for Tink's EngineWrapper (makes a JCE engine from a provider).
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Makes a JCE engine of an algorithm from a provider. */
public interface EngineCreator {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
