// Stand-in for Minecraft's ReportType: only the members this mod uses.
package net.minecraft;

public record ReportType(String header) {
    public static final ReportType CRASH = new ReportType("---- Minecraft Crash Report ----");
}
