package app.common.lib;

/**
 * App-wide extras.
 */
public class AppConfig {

    /**
     * The extra that carries a saved file's path in the save broadcast.
     */
    public static final String filePathExtra = "file_path";
}
