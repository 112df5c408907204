/*
 * Two global mutable boolean flags, the first starting true and the second false.
 */
package app.flags;

public final class AppFlags  {
    public static boolean enabled=true;
    public static boolean active=false;
}
