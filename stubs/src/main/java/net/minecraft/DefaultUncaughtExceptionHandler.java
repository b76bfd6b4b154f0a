// Stand-in for Minecraft's DefaultUncaughtExceptionHandler: only the members this mod uses.
package net.minecraft;

public class DefaultUncaughtExceptionHandler {
}
