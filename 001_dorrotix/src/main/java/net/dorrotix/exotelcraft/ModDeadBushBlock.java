/*
 * Plain block with no behaviour beyond the vanilla Block base.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Block;

public class ModDeadBushBlock extends Block {
    public ModDeadBushBlock(Properties properties) {
        super(properties);
    }
}
