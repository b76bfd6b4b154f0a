// Stand-in for Minecraft's ForbiddenSymlinkInfo: only the members this mod uses.
package net.minecraft.world.level.validation;

public class ForbiddenSymlinkInfo {
}
