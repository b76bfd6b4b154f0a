/*
 * Grass block that takes all its spreading and decay behaviour unchanged from
 * AlphaSpreadingSnowyDirtBlock.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block;

import net.minecraft.class_4970;

public class AlphaGrassBlock extends AlphaSpreadingSnowyDirtBlock {
    public AlphaGrassBlock(class_4970.class_2251 pProperties) {
        super(pProperties);
    }
}
