/*
 * Creates the database object once, when the class loads, and returns that same object on every
 * call; the private constructor blocks instances.
 */
package data;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Hands out the app's one Realtime Database handle.
 */
public final class DatabaseProvider {

    private static final FirebaseDatabase DATABASE = new FirebaseDatabase();

    private DatabaseProvider() {
    }

    public static FirebaseDatabase getDatabase() {
        return DATABASE;
    }
}
