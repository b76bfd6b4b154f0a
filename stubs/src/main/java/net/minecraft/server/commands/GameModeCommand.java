// Stand-in for Minecraft's GameModeCommand: only the members this mod uses.
package net.minecraft.server.commands;

import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.server.permissions.PermissionCheck;

public class GameModeCommand {
    public static final PermissionCheck PERMISSION_CHECK = permissions -> permissions == LevelBasedPermissionSet.GAMEMASTER
        || permissions == LevelBasedPermissionSet.ADMIN || permissions == LevelBasedPermissionSet.OWNER;
}
