/*
 * Creates and registers six class_8177 constants when the class is first initialised, each passed
 * through BlockSetTypeAccessor.register. Five are built from a name alone by the accessor's
 * BlockSetType factory. ALPHA is constructed directly so it can supply its own arguments.
 */
package net.dorrotix.exotelcraft.block.state.properties;

import net.dorrotix.exotelcraft.mc_alpha.client.sound.AlphaSoundType;
import net.dorrotix.exotelcraft.mc_alpha.client.sound.AlphaSounds;
import net.dorrotix.exotelcraft.mixin.access.BlockSetTypeAccessor;
import net.minecraft.class_3417;
import net.minecraft.class_8177;

public class ModBlockSetType {
    public static final class_8177 BLOGRE = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType("blogre"));
    public static final class_8177 REDIGRE = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType("redigre"));
    public static final class_8177 FLONRE = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType("flonre"));
    public static final class_8177 WILD_CHERRY = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType("wild_cherry"));
    public static final class_8177 FIRSUN = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType("firsun"));

    /**
     * ALPHA's constructor arguments are positional: the name, a boolean, AlphaSoundType.WOOD, the
     * two AlphaSounds door sounds, then six class_3417 constants. Reordering them moves each value
     * into a different slot.
     */
    public static final class_8177 ALPHA = BlockSetTypeAccessor.register(
            new class_8177(
                    "alpha",
                    true,
                    AlphaSoundType.WOOD,
                    AlphaSounds.ALPHA_WOODEN_DOOR_OPEN,
                    AlphaSounds.ALPHA_WOODEN_DOOR_CLOSE,
                    class_3417.field_15080,
                    class_3417.field_14932,
                    class_3417.field_15002,
                    class_3417.field_14961,
                    class_3417.field_15105,
                    class_3417.field_14699
            )
    );
}
