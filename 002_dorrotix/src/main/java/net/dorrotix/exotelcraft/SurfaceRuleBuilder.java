/*
 * Chains block-state pickers into one function: apply asks each picker in the order it was added
 * and returns the first non-null state. If every picker returns null, or none were added, it
 * returns the fallback.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class SurfaceRuleBuilder implements IntBlockStateFunction {
   private static final boolean verbose = false;
   private final List<IntBlockStateFunction> pickers;
   private final BlockState fallback;

   @Override
   public BlockState apply(int x, int y, int z) {
      Iterator iterator = this.pickers.iterator();

      while(iterator.hasNext()) {
         IntBlockStateFunction picker = (IntBlockStateFunction)iterator.next();
         BlockState result = picker.apply(x, y, z);
         if (result != null) {
            return result;
         }
      }

      return this.fallback;
   }

   private SurfaceRuleBuilder(List<IntBlockStateFunction> pickers, BlockState fallback) {
      this.pickers = pickers;
      this.fallback = fallback;
   }

   public static class Builder {
      private final List<IntBlockStateFunction> pickers = new ArrayList();

      public SurfaceRuleBuilder build(BlockState fallback) {
         // The built rule keeps the builder's own list, so pickers added after build also take
         // part.
         return new SurfaceRuleBuilder(this.pickers, fallback);
      }

      public Builder addPicker(IntBlockStateFunction fn) {
         this.pickers.add(fn);
         // Returns the builder so calls can be chained.
         return this;
      }
   }
}
