// Stand-in for Minecraft's CrashReport: only the members this mod uses.
package net.minecraft;

public class CrashReport {
}
