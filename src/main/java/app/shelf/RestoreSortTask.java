/*
 * Restores the database from the backup file, skipping the usual pre-sort backup.
 */
package app.shelf;

public class RestoreSortTask extends BaseSortTask {

    public RestoreSortTask() {
        super(false);

    }

    @Override
    public void sortBooks() {
        backupDb(false);
    }


}
