// Stand-in for Minecraft's UniquelyIdentifyable: only the members this mod uses.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface UniquelyIdentifyable {
    UUID getUUID();

    boolean isRemoved();
}
