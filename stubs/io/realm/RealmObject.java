// Stand-in for Realm's model base class (see Realm.java): models are stored whole.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
