/*
 * Identifies a client by the combination of its apiKey, apiOptions and tag, so that keys built
 * from equal parts compare equal and hash alike.
 */
package app.api;

import app.storage.PendingTask;
import N3.d_2;
import app.common.EqualityUtils;

import java.util.Arrays;

public final class ClientKey {

    public final PendingTask apiKey;
    public final d_2 apiOptions;
    public final String tag;
    public final int hash;

    public ClientKey(PendingTask apiKey, d_2 apiOptions, String tag) {
        this.apiKey = apiKey;
        this.apiOptions = apiOptions;
        this.tag = tag;
        // The hash is computed once here because all three fields are final, and it agrees with
        // equals because both use the same three fields.
        this.hash = Arrays.hashCode(new Object[] { apiKey, apiOptions, tag });
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientKey)) {
            return false;
        }
        ClientKey other = (ClientKey) o;
        return EqualityUtils.equal(this.apiKey, other.apiKey)
            && EqualityUtils.equal(this.apiOptions, other.apiOptions)
            && EqualityUtils.equal(this.tag, other.tag);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }
}
