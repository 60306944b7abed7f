// Replacement for Realm's RealmList (io.realm): a list field of a model class.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
