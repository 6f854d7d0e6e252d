package app.account.command;

/**
 * Holds the shared {@link PreinstallChannel} and forwards to it.
 */
public class PreinstallHolder {
    /**
     * All three methods read this field, so assigning another reader changes all of them.
     */
    public static PreinstallChannel channelReader = new PreinstallChannel();

    public static String getChannel() {
        return channelReader.getChannel();
    }

    public static boolean applyPreinstallChannel() {
        return channelReader.applyPreinstallChannel();
    }

    public static boolean hasPreinstallFile() {
        return channelReader.hasPreinstallFile();
    }
}
