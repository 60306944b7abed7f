// Replacement for Realm's DynamicRealm (io.realm): the store as a migration sees it. This store lives in memory and is
// always made at the configured version, so no migration is ever run against it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
