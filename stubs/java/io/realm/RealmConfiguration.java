// Replacement for Realm's RealmConfiguration (io.realm): schema version and migration of the default store. The
// in-memory store starts empty in every run, so there is never an older schema to migrate and neither is kept.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
