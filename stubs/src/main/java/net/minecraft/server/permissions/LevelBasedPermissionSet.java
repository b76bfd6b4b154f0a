// Stand-in for Minecraft's LevelBasedPermissionSet: only the members this mod uses.
package net.minecraft.server.permissions;

public class LevelBasedPermissionSet {
}
