// Stand-in for Minecraft's PermissionCheck: only the members this mod uses.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(PermissionSet permissions);
}
