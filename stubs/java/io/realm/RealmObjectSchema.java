// Replacement for Realm's RealmObjectSchema (io.realm): one stored class of an older schema; the in-memory store has none
// (see RealmSchema), and a model class's fields are read from the class itself.
package io.realm;

public class RealmObjectSchema {

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
