// Replacement for Realm's RealmSchema (io.realm): the classes of a stored schema, by simple class name. The in-memory
// store keeps no older schema, so there is no class to change and get finds none.
package io.realm;

public class RealmSchema {

    public RealmObjectSchema get(String className) {
        return null;
    }
}
