/*
 * Implements a horizontally facing shelf block with six book slots. The books are held by a
 * ChiseledBookShelfBlockEntity, while six boolean block-state properties, one per slot, decide how
 * a hit on the shelf is handled. A hit goes from m_6227_ to getRelativeHitCoordinatesForBlockFace,
 * which turns the hit point into 2D coordinates on the front face, and then to getHitSlot, which
 * maps those coordinates to a slot from 0 to 5. That slot's flag then selects removeBook or
 * addBook, and both move books only when the level's f_46443_ flag is false. When the block gives
 * way to a different block, every non-empty stack is dropped and the entity is cleared.
 */
package net.dorrotix.better_minecraft.block.custom;

import java.util.List;
import java.util.Optional;

import net.dorrotix.better_minecraft.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ChiseledBookShelfBlock extends BaseEntityBlock {
   private static final int MAX_BOOKS_IN_STORAGE = 6;
   /**
    * Row stride of the slot grid; getHitSlot uses the same value as a literal when it computes
    * column + row * 3.
    */
   public static final int BOOKS_PER_ROW = 3;
   /**
    * One occupancy flag per slot, indexed by slot number and filled in the static block; the list
    * order also sets the order in which m_7926_ registers the flags.
    */
   public static final List<BooleanProperty> SLOT_OCCUPIED_PROPERTIES;

   public ChiseledBookShelfBlock(BlockBehaviour.Properties p_58504_) {
      super(p_58504_);
      // The default state faces NORTH and has every slot flag false, so a shelf built from it
      // starts with all six slots reading as empty.
      BlockState blockstate = (BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH);

      for(BooleanProperty booleanproperty : SLOT_OCCUPIED_PROPERTIES) {
         blockstate = (BlockState)blockstate.m_61124_(booleanproperty, false);
      }

      this.m_49959_(blockstate);
   }

   public RenderShape m_7514_(BlockState p_58521_) {
      return RenderShape.MODEL;
   }

   /**
    * Yields PASS when the position holds no shelf entity or the hit is not on the front face, so
    * the hit falls through. Otherwise an occupied slot is emptied, and an empty slot takes the
    * held stack if it carries the item tag f_244646_. Any other held item gives CONSUME instead of
    * PASS. Occupancy is read from the block state here, not from the entity's stacks.
    */
   public InteractionResult m_6227_(BlockState p_58523_, Level p_58524_, BlockPos p_58525_, Player p_58526_, InteractionHand p_58527_, BlockHitResult p_58528_) {
      BlockEntity blockentity = p_58524_.m_7702_(p_58525_);
      if (blockentity instanceof ChiseledBookShelfBlockEntity chiseledbookshelfblockentity) {
         Optional<Vec2> optional = getRelativeHitCoordinatesForBlockFace(p_58528_, (Direction)p_58523_.m_61143_(HorizontalDirectionalBlock.f_54117_));
         if (optional.isEmpty()) {
            return InteractionResult.PASS;
         } else {
            int i = getHitSlot((Vec2)optional.get());
            if ((Boolean)p_58523_.m_61143_((Property)SLOT_OCCUPIED_PROPERTIES.get(i))) {
               removeBook(p_58524_, p_58525_, p_58526_, chiseledbookshelfblockentity, i);
               return InteractionResult.m_19078_(p_58524_.f_46443_);
            } else {
               ItemStack itemstack = p_58526_.m_21120_(p_58527_);
               if (itemstack.m_204117_(ItemTags.f_244646_)) {
                  addBook(p_58524_, p_58525_, p_58526_, chiseledbookshelfblockentity, itemstack, i);
                  return InteractionResult.m_19078_(p_58524_.f_46443_);
               } else {
                  return InteractionResult.CONSUME;
               }
            }
         }
      } else {
         return InteractionResult.PASS;
      }
   }

   /**
    * Returns the hit as (x, y) on the front face, with x growing from left to right for someone
    * looking at that face and y growing upwards; any other face yields empty. The hit point is
    * made relative by subtracting the corner of the neighbouring block in the hit direction. That
    * corner matches this block on the two axes that lie in the face. Example facing SOUTH: block
    * at (10, 64, 20), neighbour (10, 64, 21), hit at (10.2, 64.7, 21.0) gives (0.2, 0.7).
    */
   private static Optional<Vec2> getRelativeHitCoordinatesForBlockFace(BlockHitResult p_257535_, Direction facing) {
      Direction direction = p_257535_.m_82434_();
      if (facing != direction) {
         return Optional.empty();
      } else {
         BlockPos blockpos = p_257535_.m_82425_().m_121945_(direction);
         Vec3 vec3 = p_257535_.m_82450_().m_82492_((double)blockpos.m_123341_(), (double)blockpos.m_123342_(), (double)blockpos.m_123343_());
         double d0 = vec3.m_7096_();
         double d1 = vec3.m_7098_();
         double d2 = vec3.m_7094_();
         Optional<Vec2> optional;
         switch (direction) {
            case NORTH:
               // NORTH and EAST mirror the horizontal value with 1 - value: their viewer looks
               // along +z or -x, where the in-face world axis grows from the viewer's right to
               // their left.
               optional = Optional.of(new Vec2((float)(1.0 - d0), (float)d1));
               break;
            case SOUTH:
               optional = Optional.of(new Vec2((float)d0, (float)d1));
               break;
            case WEST:
               optional = Optional.of(new Vec2((float)d2, (float)d1));
               break;
            case EAST:
               optional = Optional.of(new Vec2((float)(1.0 - d2), (float)d1));
               break;
            case DOWN:
            case UP:
               optional = Optional.empty();
               break;
            default:
               // Unreachable with the six Direction constants, since the cases above already cover
               // each of them.
               throw new IncompatibleClassChangeError();
         }

         return optional;
      }
   }

   // Upper row holds slots 0-2, lower row slots 3-5
   private static int getHitSlot(Vec2 p_61561_) {
      // Example: (0.2, 0.7) lies in the upper row and first column, giving slot 0; (0.8, 0.3) lies
      // in the lower row and last column, giving 2 + 1 * 3 = 5. Exactly 0.5 counts as the upper
      // row.
      int i = p_61561_.f_82471_ >= 0.5F ? 0 : 1;
      int j = getSection(p_61561_.f_82470_);
      return j + i * 3;
   }

   /**
    * Splits the horizontal coordinate into the columns [0, 0.375), [0.375, 0.6875) and the rest,
    * so the middle column is 0.3125 wide; for example, 0.5 gives 1 and 0.7 gives 2.
    */
   private static int getSection(float p_61565_) {
      float f = 0.0625F;
      float f1 = 0.375F;
      if (p_61565_ < 0.375F) {
         return 0;
      } else {
         float f2 = 0.6875F;
         return p_61565_ < 0.6875F ? 1 : 2;
      }
   }

   /**
    * The stat is recorded for the held item. The sound is picked from the held stack before
    * m_41620_(1) takes from it the item stored in the slot, so a hand holding a single book is
    * still tested on that book. When m_7500_ is true, m_41769_(1) is applied so the held count
    * ends where it started.
    */
   private static void addBook(Level p_58530_, BlockPos p_58531_, Player p_58532_, ChiseledBookShelfBlockEntity p_58533_, ItemStack p_58534_, int p_58535_) {
      if (!p_58530_.f_46443_) {
         p_58532_.m_36246_(Stats.f_12982_.m_12902_(p_58534_.m_41720_()));
         SoundEvent soundevent = p_58534_.m_150930_(Items.f_42690_) ? SoundEvents.f_256863_ : SoundEvents.f_256961_;
         p_58533_.m_6836_(p_58535_, p_58534_.m_41620_(1));
         p_58530_.m_5594_((Player)null, p_58531_, soundevent, SoundSource.BLOCKS, 1.0F, 1.0F);
         if (p_58532_.m_7500_()) {
            p_58534_.m_41769_(1);
         }

         p_58530_.m_142346_(p_58532_, GameEvent.f_157792_, p_58531_);
      }

   }

   /**
    * One item is taken from the slot with m_7407_, and its sound is chosen by item kind. The item
    * is offered to the player's inventory through m_36054_; when that call returns false, the
    * stack goes to m_36176_ instead.
    */
   private static void removeBook(Level p_58544_, BlockPos p_58545_, Player p_58546_, ChiseledBookShelfBlockEntity p_58547_, int p_58548_) {
      if (!p_58544_.f_46443_) {
         ItemStack itemstack = p_58547_.m_7407_(p_58548_, 1);
         SoundEvent soundevent = itemstack.m_150930_(Items.f_42690_) ? SoundEvents.f_257000_ : SoundEvents.f_256717_;
         p_58544_.m_5594_((Player)null, p_58545_, soundevent, SoundSource.BLOCKS, 1.0F, 1.0F);
         if (!p_58546_.m_150109_().m_36054_(itemstack)) {
            p_58546_.m_36176_(itemstack, false);
         }

         p_58544_.m_142346_(p_58546_, GameEvent.f_157792_, p_58545_);
      }

   }

   @Nullable
   public BlockEntity m_142194_(BlockPos p_152271_, BlockState p_152272_) {
      return new ChiseledBookShelfBlockEntity(p_152271_, p_152272_);
   }

   /**
    * Registers facing first and then the six slot flags; every property the constructor gives a
    * value to must be added here, because a state definition holds only the properties registered
    * with it.
    */
   protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_58518_) {
      p_58518_.m_61104_(new Property[]{HorizontalDirectionalBlock.f_54117_});
      SLOT_OCCUPIED_PROPERTIES.forEach((p_279177_) -> {
         p_58518_.m_61104_(new Property[]{p_279177_});
      });
   }

   /**
    * The body runs only when the new state is a different block, so a state change on the same
    * shelf, such as a slot flag flipping, keeps the stored books. In that case each non-empty slot
    * is dropped at the position's corner coordinates, the entity is cleared, m_46717_ is called,
    * and the inherited handling runs last.
    */
   public void m_6810_(BlockState p_58556_, Level p_58557_, BlockPos p_58558_, BlockState p_58559_, boolean p_58560_) {
      if (!p_58556_.m_60713_(p_58559_.m_60734_())) {
         BlockEntity blockentity = p_58557_.m_7702_(p_58558_);
         if (blockentity instanceof ChiseledBookShelfBlockEntity chiseledbookshelfblockentity) {
            if (!chiseledbookshelfblockentity.m_7983_()) {
               // Covers slots 0 to 5, the same six indices as SLOT_OCCUPIED_PROPERTIES.
               for(int i = 0; i < 6; ++i) {
                  ItemStack itemstack = chiseledbookshelfblockentity.m_8020_(i);
                  if (!itemstack.m_41619_()) {
                     Containers.m_18992_(p_58557_, (double)p_58558_.m_123341_(), (double)p_58558_.m_123342_(), (double)p_58558_.m_123343_(), itemstack);
                  }
               }

               chiseledbookshelfblockentity.m_6211_();
               p_58557_.m_46717_(p_58558_, this);
            }
         }

         super.m_6810_(p_58556_, p_58557_, p_58558_, p_58559_, p_58560_);
      }
   }

   /**
    * Facing comes from m_122424_ of the context's m_8125_ direction; because m_6227_ accepts hits
    * only on the facing side, this choice decides which face of the placed shelf is usable.
    */
   public BlockState m_5573_(BlockPlaceContext p_58503_) {
      return (BlockState)this.m_49966_().m_61124_(HorizontalDirectionalBlock.f_54117_, p_58503_.m_8125_().m_122424_());
   }

   public boolean m_7278_(BlockState p_58511_) {
      return true;
   }

   /**
    * Maps the entity's last interacted slot to slot + 1, so slots 0 to 5 give 1 to 6. That leaves
    * 0 for the cases with no shelf entity or with m_5776_ true.
    */
   public int m_6782_(BlockState p_58513_, Level p_58514_, BlockPos p_58515_) {
      if (p_58514_.m_5776_()) {
         return 0;
      } else {
         BlockEntity blockentity = p_58514_.m_7702_(p_58515_);
         if (blockentity instanceof ChiseledBookShelfBlockEntity) {
            ChiseledBookShelfBlockEntity chiseledbookshelfblockentity = (ChiseledBookShelfBlockEntity)blockentity;
            return chiseledbookshelfblockentity.getLastInteractedSlot() + 1;
         } else {
            return 0;
         }
      }
   }

   static {
      // Index i here is slot i, so slot 0 is the left column of the upper row as getHitSlot counts
      // it.
      SLOT_OCCUPIED_PROPERTIES = List.of(BlockStateProperties.f_260472_, BlockStateProperties.f_260553_, BlockStateProperties.f_260538_, BlockStateProperties.f_260590_, BlockStateProperties.f_260519_, BlockStateProperties.f_260439_);
   }
}
