/*
 * Immutable record of one encoder configuration to try: a label, an optional operating rate, a
 * profile and a software-encoder flag, with field-wise equality, hashing and text form.
 */
package app.media.composition;

import kotlin.jvm.internal.Intrinsics;

public final class EncoderAttempt {
    public final String label;
    public final Integer operatingRate;
    public final EncoderProfile profile;
    public final boolean useSoftwareEncoder;

    public EncoderAttempt(String label, Integer operatingRate, EncoderProfile profile, boolean useSoftwareEncoder) {
        this.label = label;
        this.operatingRate = operatingRate;
        this.profile = profile;
        this.useSoftwareEncoder = useSoftwareEncoder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncoderAttempt o)) {
            return false;
        }
        // label is dereferenced without a null check here and in hashCode, so it must be non-null;
        // operatingRate may be null.
        if (!label.equals(o.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(operatingRate, o.operatingRate)) {
            return false;
        }
        // profile is compared by reference, not with equals.
        if (profile != o.profile) {
            return false;
        }
        return useSoftwareEncoder == o.useSoftwareEncoder;
    }

    @Override
    public int hashCode() {
        int result = label.hashCode();
        result = 31 * result + (operatingRate == null ? 0 : operatingRate.hashCode());
        // A fixed priority of -2 is mixed into the hash and printed by toString but is not a field
        // and plays no part in equals; being the same for every instance, it keeps hashes
        // consistent with equals.
        result = 31 * result + Integer.valueOf(-2).hashCode();
        result = 31 * result + profile.hashCode();
        result = 31 * result + Boolean.hashCode(useSoftwareEncoder);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EncoderAttempt(label=").append(label);
        builder.append(", operatingRate=").append(operatingRate);
        builder.append(", priority=").append(-2);
        builder.append(", profile=").append(profile);
        builder.append(", useSoftwareEncoder=").append(useSoftwareEncoder);
        builder.append(")");
        return builder.toString();
    }
}
