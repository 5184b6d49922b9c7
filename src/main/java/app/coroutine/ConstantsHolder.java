/*
 * Holds one shared, mutable cached lookup entry and one entry whose three values are all null.
 */
package app.coroutine;

import lookup.LookupEntry;

public abstract class ConstantsHolder {
    public static LookupEntry cached;
    public static final LookupEntry EMPTY_RESULT = new LookupEntry(null, null, null);
}
