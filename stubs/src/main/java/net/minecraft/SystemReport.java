// Stand-in for Minecraft's SystemReport: only the members this mod uses.
package net.minecraft;

public class SystemReport {
}
