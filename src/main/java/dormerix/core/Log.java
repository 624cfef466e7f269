/*
 * Prints a message to standard output, tagged with its level.
 */
package dormerix.core;

public final class Log {

    public static void write(int level, String message) {
        System.out.println("[" + level + "] " + message);
    }
}
