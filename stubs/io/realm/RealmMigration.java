package io.realm;

/**
 * Stand-in for Realm Java: migrates stored data from one schema version to another. Only the
 * members this app calls.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
