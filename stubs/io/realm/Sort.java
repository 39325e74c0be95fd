package io.realm;

/**
 * Stand-in for Realm Java: sort order of a query. Only the members this app calls.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
