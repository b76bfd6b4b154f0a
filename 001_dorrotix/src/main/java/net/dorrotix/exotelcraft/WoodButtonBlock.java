/*
 * A plain block whose behaviour comes entirely from the given Properties.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Block;

public class WoodButtonBlock extends Block {
    public WoodButtonBlock(Properties properties) {
        super(properties);
    }
}
