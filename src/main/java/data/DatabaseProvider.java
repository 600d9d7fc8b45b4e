package data;

import com.google.firebase.database.d;

/**
 * Hands out the app's one Realtime Database handle.
 */
public final class DatabaseProvider {

    private static final d DATABASE = new d();

    private DatabaseProvider() {
    }

    public static d getDatabase() {
        return DATABASE;
    }
}
