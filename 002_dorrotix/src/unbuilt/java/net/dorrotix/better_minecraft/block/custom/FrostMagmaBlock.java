/*
 * Block that, on each m_141947_ call, calls m_146924_(true) on the entity and, when a set of
 * conditions holds, m_146868_(false), before the inherited handling runs.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FrostMagmaBlock extends Block {
   public FrostMagmaBlock(BlockBehaviour.Properties p_57819_) {
      super(p_57819_);
   }

   public void m_141947_(Level p_154121_, BlockPos p_154122_, BlockState p_154123_, Entity p_154124_) {
      p_154124_.m_146924_(true);
      // All four checks must hold: f_46443_ false, m_6060_ true, either game rule f_46132_ on or
      // the entity a Player, and m_142265_ true for this position.
      if (!p_154121_.f_46443_ && p_154124_.m_6060_() && (p_154121_.m_46469_().m_46207_(GameRules.f_46132_) || p_154124_ instanceof Player) && p_154124_.m_142265_(p_154121_, p_154122_)) {
         p_154124_.m_146868_(false);
      }

      // Because super is called last, the inherited handling sees the entity after both calls.
      super.m_141947_(p_154121_, p_154122_, p_154123_, p_154124_);
   }
}
