/*
 * Declares two methods that each take a float and return a BlockBehaviour.Properties value.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

public interface AlphaBlockProperties {
  BlockBehaviour.Properties setAlphaExplodeable(float explodeable);

  BlockBehaviour.Properties alphaDestroyTime(float destroyTime);
}
