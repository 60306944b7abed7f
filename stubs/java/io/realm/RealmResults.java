// Replacement for Realm's RealmResults (io.realm): the stored objects a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
