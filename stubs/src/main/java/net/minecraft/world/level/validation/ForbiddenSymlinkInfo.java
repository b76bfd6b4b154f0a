// Stand-in for Minecraft's ForbiddenSymlinkInfo: only the members this mod uses.
package net.minecraft.world.level.validation;

import java.nio.file.Path;

public record ForbiddenSymlinkInfo(Path link, Path target) {
}
