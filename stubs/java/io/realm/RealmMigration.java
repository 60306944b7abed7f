// Replacement for Realm's RealmMigration (io.realm): upgrades a stored schema of an older version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
