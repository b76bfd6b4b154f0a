// Stand-in for Minecraft's ReloadableServerResources: only the members this mod uses.
package net.minecraft.server;

public class ReloadableServerResources {
}
