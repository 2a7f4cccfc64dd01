// Stand-in for Realm, whose native engine does not load on the JVM: a small object store with
// only the calls the app makes, written to the app's files folder on each commit.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static Realm defaultInstance;
    private final File file;
    final List<RealmObject> objects;

    private Realm(File file, List<RealmObject> objects) {
        this.file = file;
        this.objects = objects;
    }

    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        File file = new File(context.getFilesDir(), "default.realm");
        List<RealmObject> objects = new ArrayList<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                objects = (List<RealmObject>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        defaultInstance = new Realm(file, objects);
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return defaultInstance;
    }

    /** Changes stay in memory until the transaction ends and this writes them. */
    private void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** The models have no primary key, so every object is inserted. */
    public void insertOrUpdate(RealmObject object) {
        objects.add(object);
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        commitTransaction();
    }

    /** The one store stays open for the app's life; each caller still closes what it gets. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
