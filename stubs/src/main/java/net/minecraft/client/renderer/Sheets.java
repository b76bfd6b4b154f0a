// Stand-in for Minecraft's Sheets: only the members this mod uses.
package net.minecraft.client.renderer;

public class Sheets {
}
