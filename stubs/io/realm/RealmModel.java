package io.realm;

/**
 * Stand-in for Realm Java: marker interface of model classes. Only the members this app calls.
 */
public interface RealmModel {
}
