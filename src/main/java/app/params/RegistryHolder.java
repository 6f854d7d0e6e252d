package app.params;

public final class RegistryHolder {
    static {
    }

    // Intentionally empty: nothing is registered.
    public static void checkRegistry(p4.super__2 registry){}
}
