// Stand-in for Minecraft's CrashReportCategory: only the members this mod uses.
package net.minecraft;

public class CrashReportCategory {
}
