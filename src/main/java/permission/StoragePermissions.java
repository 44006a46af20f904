/*
 * Groups the external storage read and write permission names into one shared public array.
 */
package permission;

public final class StoragePermissions {
    public static final class Names {
        public static final String[] permissions = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
