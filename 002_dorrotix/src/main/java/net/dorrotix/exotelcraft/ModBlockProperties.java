package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Block-state properties of the mod's own that are shared by more than one block. */
public class ModBlockProperties {
    // Set on the rare extra growths a sculk patch scatters around its centre.
    public static final BooleanProperty extraFlag = BooleanProperty.create("extra");
}
