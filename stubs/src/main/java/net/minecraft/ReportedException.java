// Stand-in for Minecraft's ReportedException: only the members this mod uses.
package net.minecraft;

public class ReportedException {
}
