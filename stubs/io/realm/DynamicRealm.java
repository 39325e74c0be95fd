package io.realm;

/**
 * Stand-in for Realm Java: the schema-less view of a realm handed to a migration. The app's only
 * migration touches nothing of it, so it has no members. Only the members this app calls.
 */
public class DynamicRealm {

    DynamicRealm() {
    }
}
