/*
 * Declares a directional block whose codec is built from its properties constructor and returned
 * by codec().
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SimpleCodecBlock extends ExoDirectionalBlock {
   /**
    * simpleCodec wraps the properties constructor, so this codec encodes only the block's
    * properties.
    */
   public static final MapCodec<SimpleCodecBlock> CODEC3 = simpleCodec(SimpleCodecBlock::new);

   public SimpleCodecBlock(BlockBehaviour.Properties arg) {
      super(arg);
   }

   @Override
   public MapCodec<SimpleCodecBlock> codec() {
      return CODEC3;
   }
}
