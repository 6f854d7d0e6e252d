/*
 * Interface exposing tag size, format, version and a validity check.
 */
package app.params;

public interface VersionedParams extends p4.e {
    int getTagSize();

    Format getFormat();

    int getVersion();

    boolean isValid();
}
