// Stand-in for Minecraft's LevelBasedPermissionSet: only the members this mod uses.
package net.minecraft.server.permissions;

public enum LevelBasedPermissionSet implements PermissionSet {
    ALL,
    MODERATOR,
    GAMEMASTER,
    ADMIN,
    OWNER;
}
