/*
 * Holds the base addresses that RetrofitClient picks between for the development and production
 * servers.
 */
package app.net;

public class ApiUrls {
    // Dev环境域名
    public static final String DEV_URL = "https://api-dev.bookstore.example";
    // Prod环境域名
    public static final String RELEASE_URL = "https://api.bookstore.example";
    public static final String BACKUP_URL = "https://api.bookstore.example";
}
