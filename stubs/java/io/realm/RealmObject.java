// Replacement for Realm's RealmObject (io.realm): base of the stored model classes; an object returned by the store is
// the stored one, so its setters change what later queries find.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
