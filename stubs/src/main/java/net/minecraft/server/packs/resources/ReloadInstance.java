// Stand-in for Minecraft's ReloadInstance: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class ReloadInstance {
}
