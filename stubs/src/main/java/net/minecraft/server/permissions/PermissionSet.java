// Stand-in for Minecraft's PermissionSet: only the members this mod uses.
package net.minecraft.server.permissions;

public interface PermissionSet {
}
