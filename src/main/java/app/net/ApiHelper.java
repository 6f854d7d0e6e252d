/*
 * Class with no members, holding no state or behavior.
 */
package app.net;

public class ApiHelper {
}
