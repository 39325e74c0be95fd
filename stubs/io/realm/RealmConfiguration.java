package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Realm Java: names a realm, its schema version, model classes and migration. Only the
 * members this app calls.
 */
public class RealmConfiguration {
    final String name;
    final long schemaVersion;
    /**
     * The model classes the modules name, or null when no module was given (all classes).
     */
    final Set<Class<?>> classes;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        classes = builder.classes;
        migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private Set<Class<?>> classes;
        private RealmMigration migration;

        /**
         * Does not check that Realm.init was called, unlike Realm Java, which throws
         * IllegalStateException here.
         */
        public Builder() {
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        /**
         * Accepts a negative version, which Realm Java rejects with IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            classes = new HashSet<>();
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getName() + " is not a RealmModule");
            }
            classes.addAll(Arrays.asList(annotation.classes()));
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
