// Stand-in for Minecraft's ReportType: only the members this mod uses.
package net.minecraft;

public class ReportType {
}
