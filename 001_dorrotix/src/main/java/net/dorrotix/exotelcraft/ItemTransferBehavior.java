/*
 * Holds items in a ToggleableContainer on behalf of a carried block entity and copies them into
 * that entity's stack under the CONTAINER component after each change, through syncContents. With
 * no interacting player, tryApply absorbs the stacks of nearby unlocked PICKUP-group entities into
 * the container. With a player present, it instead scatters one stored stack at a point away from
 * the player. onAdded loads the contents from the stack the first time only. saveData and loadData
 * store the contents as a slot list, and onTick scatters every stored stack and clears the
 * container.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemTransferBehavior implements ContainerBlockEntityInterface {
   private static final int SCAN_RANGE = 15;
   private ToggleableContainer items;
   private static final int INTERVAL = 10;
   private SoundEvent insertSound;
   private SoundEvent pickupSound;
   private final boolean filtered;
   private boolean transferred;
   private int lastTick;
   private boolean needsLoad = false;

   public ItemTransferBehavior(int size, SoundEvent insertSound, SoundEvent pickupSound, boolean filtered) {
      this.items = new ToggleableContainer(size);
      this.insertSound = insertSound;
      this.pickupSound = pickupSound;
      this.filtered = filtered;
   }

   @Override
   public boolean canAccept(CarriedBlockEntity carried) {
      // Gets its result from lastTick, which tryApply sets: with lastTick 100 this is true from
      // tickCount 111 onward, and true at any time while a player is interacting.
      return this.lastTick + 10 < carried.tickCount || carried.getInteractingPlayer() != null;
   }

   private ItemStack insertItem(ItemStack stack, CarriedBlockEntity e) {
      // addItem returns the part that did not fit, and syncing straight away keeps the stack
      // component equal to the container.
      ItemStack itemstack = this.items.addItem(stack);
      this.syncContents(e);
      return itemstack;
   }

   public boolean hasNoItems() {
      return this.items.isEmpty();
   }

   @Override
   public void onRemoved(CarriedBlockEntity carried) {
      // The interacting player is cleared only when a drop pass has run during this attachment.
      if (this.transferred && carried.getInteractingPlayer() != null) {
         carried.setInteractingPlayer(null);
      }
   }

   @Override
   public void onAdded(CarriedBlockEntity carried) {
      // Resetting transferred lets the next player interaction drop again.
      this.transferred = false;
      // The needsLoad guard reads the contents from the stack only on the first onAdded; later
      // attachments keep the contents already in memory.
      if (!this.needsLoad) {
         ((ItemListSerializable) this.items).fromItemList(
            new NonNullList<>(
               carried.getStack().getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).nonEmptyItemCopyStream().toList(), ItemStack.EMPTY
            )
         );
         this.needsLoad = true;
      }
   }

   @Override
   public boolean tryApply(CarriedBlockEntity carried, ServerLevel world, int tickCount) {
      List<CarriedBlockEntity> list;
      // When filtered and holding items, only entities whose stack matches the item of the first
      // non-empty slot are gathered; the search box is the carried entity's box grown by 1 on each
      // side.
      if (this.filtered && !this.items.isEmpty()) {
         Optional<ItemStack> optional = this.items.getItems().stream().filter(stack -> !stack.isEmpty()).findFirst();
         if (optional.isPresent()) {
            ItemStack itemstack = optional.get();
            list = world.getEntities(ModEntities.GHOST_CHARM, carried.getBoundingBox().inflate(1.0), entity -> entity.getGroup() == CarryGroup.PICKUP && !entity.isLocked() && itemstack.is(entity.getStack().getItem()));
         } else {
            list = world.getEntities(ModEntities.GHOST_CHARM, carried.getBoundingBox().inflate(1.0), entity -> entity.getGroup() == CarryGroup.PICKUP && !entity.isLocked());
         }
      } else {
         list = world.getEntities(ModEntities.GHOST_CHARM, carried.getBoundingBox().inflate(1.0), entity -> entity.getGroup() == CarryGroup.PICKUP && !entity.isLocked());
      }

      // Recorded on every call, so canAccept measures from the latest attempt.
      this.lastTick = tickCount;
      RandomSource randomsource = world.getRandom();
      if (carried.getInteractingPlayer() != null) {
         Vec3 vec3 = moveTowards(carried.position(), carried.getInteractingPlayer().position());
         if (!this.transferred) {
            // The int casts truncate toward zero, so -2.5 becomes -2 rather than -3.
            BlockPos blockpos = new BlockPos((int)vec3.x, (int)vec3.y, (int)vec3.z);
            if (this.dropLastItem(world, blockpos)) {
               Vec3 vec31 = vec3.subtract(carried.position());
               // The approximate direction of the offset from the carried entity to the drop point
               // supplies the event's data value.
               world.levelEvent(2010, carried.getOnPos().above(), Direction.getApproximateNearest(vec31).get3DDataValue());
               world.playSound(
                  carried,
                  carried.getOnPos(),
                  this.pickupSound,
                  SoundSource.BLOCKS,
                  1.0F,
                  1.0F + (randomsource.nextFloat() - randomsource.nextFloat()) * 0.2F
               );
               // Health is set back to lastHealth after a successful drop.
               carried.setHealth(carried.lastHealth);
               this.syncContents(carried);
            }

            // Marks when the drop pass ran; the return below stays true for 15 ticks, so
            // teleportCount 200 gives true through tick 215.
            carried.teleportCount = tickCount;
            this.transferred = true;
         }

         return carried.teleportCount + 15 >= tickCount;
      } else {
         // This pickup branch skips the entity itself, entities younger than 40 ticks and any
         // entity with an active target goal.
         if (!list.isEmpty()) {
            for (CarriedBlockEntity carriedblockentity : list) {
               if (carriedblockentity != carried
                  && carriedblockentity.tickCount >= 40
                  && !carriedblockentity.hasActiveTargetGoal()) {
                  // If the other entity carries an ItemCollector whose attachment is a container
                  // behaviour, that inventory is written into its stack first, so the absorbed
                  // stack keeps those contents.
                  Optional<ContainerBlockEntityInterface> optional1 = carriedblockentity.findBehavior(ItemCollector.class)
                     .flatMap(
                        collector -> collector.attachment instanceof ContainerBlockEntityInterface containerblockentityinterface
                           ? Optional.of(containerblockentityinterface)
                           : Optional.empty()
                     );
                  ItemStack itemstack1 = carriedblockentity.getStack();
                  optional1.ifPresent(
                     behavior -> itemstack1.set(
                           DataComponents.CONTAINER, ItemContainerContents.fromItems(behavior.getInventory().getItems())
                        )
                  );
                  // An empty remainder means the whole stack fit and the source entity is
                  // discarded; a smaller remainder is given back to it; when nothing fit, nothing
                  // changes.
                  ItemStack itemstack2 = this.insertItem(itemstack1, carried);
                  if (itemstack2.isEmpty()) {
                     world.playSound(
                        carried,
                        carried.getOnPos(),
                        this.insertSound,
                        SoundSource.BLOCKS,
                        1.0F,
                        1.0F + (randomsource.nextFloat() - randomsource.nextFloat()) * 0.2F
                     );
                     carriedblockentity.discard();
                  } else if (itemstack2.getCount() < itemstack1.getCount()) {
                     world.playSound(
                        carried,
                        carried.getOnPos(),
                        this.insertSound,
                        SoundSource.BLOCKS,
                        1.0F,
                        1.0F + (randomsource.nextFloat() - randomsource.nextFloat()) * 0.2F
                     );
                     carriedblockentity.setStack(itemstack2);
                  }
               }
            }
         }

         // The pickup branch always reports false.
         return false;
      }
   }

   // Returns a point 3 blocks from a, on the side facing away from b (horizontal plane only).
   private static Vec3 moveTowards(Vec3 a, Vec3 b) {
      // The horizontal offset from b to a is scaled to length 3, so with a=(0,y,0) and b=(4,y,0):
      // d0=-4, d2=4, d3=0.75, giving (-3,y,0); points under 0.01 apart have no direction, so x is
      // shifted by 5 instead.
      double d0 = a.x() - b.x();
      double d1 = a.z() - b.z();
      double d2 = Math.sqrt(d0 * d0 + d1 * d1);
      if (d2 < 0.01) {
         return new Vec3(a.x() + 5.0, a.y(), a.z());
      } else {
         double d3 = 3.0 / d2;
         return new Vec3(a.x() + d0 * d3, a.y(), a.z() + d1 * d3);
      }
   }

   private boolean dropLastItem(ServerLevel world, BlockPos pos) {
      if (this.hasNoItems()) {
         return false;
      } else {
         // The scan runs from the highest slot down and removes only one stack per call; the
         // result tells the caller whether anything was dropped.
         for (int i = this.items.getContainerSize() - 1; i >= 0; i--) {
            ItemStack itemstack = this.items.getItem(i);
            if (!itemstack.isEmpty()) {
               CarriedBlockEntity.scatterStack(world, pos, null, itemstack);
               this.items.setItem(i, ItemStack.EMPTY);
               return true;
            }
         }

         return false;
      }
   }

  @Override
   public void saveData(ValueOutput output, CarriedBlockEntity carried) {
      ((ItemListSerializable) this.items).storeAsItemWithSlotList(output.list(strings[0], ItemStackWithSlot.CODEC));
      // Saving also refreshes the stack component from the container.
      this.syncContents(carried);
   }

   private void syncContents(CarriedBlockEntity e) {
      e.getStack().set(DataComponents.CONTAINER, ItemContainerContents.fromItems(this.items.getItems()));
   }

  @Override
   public void loadData(ValueInput input) {
      // Contents are replaced only when the saved list is present; otherwise the current items
      // stay.
      input.list(strings[0], ItemStackWithSlot.CODEC).ifPresent(list -> ((ItemListSerializable) this.items).fromItemWithSlotList(list));
   }

   public static BehaviorType create(int size, SoundEvent insert, SoundEvent pick) {
      // The plain variant is the unfiltered one.
      return createFiltered(size, insert, pick, false);
   }

   public static BehaviorType createFiltered(int size, SoundEvent insert, SoundEvent pick, boolean filtered) {
      return BehaviorType.of(
         () -> new ItemTransferBehavior(size, insert, pick, filtered)
      );
   }

  @Override
   public String getId2() {
      return strings[1];
   }

  @Override
   public void onTick(CarriedBlockEntity carried, ServerLevel level) {
      // Each pass drops one stack at the block above, and the loop ends when dropLastItem returns
      // false, so every stored stack is scattered before the clear and the sync.
      boolean flag = true;

      while (flag) {
         flag = this.dropLastItem(level, carried.getOnPos().above());
      }

      this.items.clearContent();
      this.syncContents(carried);
   }

  @Override
   public void onUnload(CarriedBlockEntity carried, ServerLevel level) {
      // Marks the container invalid once the entity unloads.
      this.items.setValid(false);
   }

  @Override
   public SimpleContainer getInventory() {
      return this.items;
   }

  @Override
   public Component getTitleFor(CarriedBlockEntity carried) {
      ItemStack itemstack = carried.getStack();
      // The title comes from the stack: a fixed key for the COMMON_TAG tag or for an ender chest,
      // otherwise the item's registry path.
      if (itemstack.is(ItemTags2.COMMON_TAG)) {
         return Component.translatable(strings[2]);
      } else {
         return itemstack.is(Items.ENDER_CHEST)
            ? Component.translatable(strings[3])
            : Component.translatable("" + itemstack.getItem().builtInRegistryHolder().key().identifier().getPath());
      }
   }

	private static void fillStrings() {
  	 strings[0] = decodeString("".toCharArray(),
  0x9890bca3ad3680ddL ^ 0x67ebdb6cedcc8449L, 1565395765);
  	 strings[1] = decodeString("".toCharArray(),
  0x9aeb92c2bcfc9594L ^ 0x9cc4b90c8ec73e8eL, -742212500);
  	 strings[2] = decodeString("".toCharArray(),
  0xe5cb4fa152172e3aL ^ 0xbd68a7e77a015698L, 1504793525);
  	 strings[3] = decodeString("".toCharArray(),
  0x5b2934b78e2d2646L ^ 0x7096934a9cdeeb87L, -874682523);
	}
	
	static {
		// Runs when the class loads, so strings is filled before any method reads it.
		initStrings();
	}
	
	private static void initStrings() {
		strings = new String[4];
		fillStrings();
	}
	
	// Reverses the XOR encoding applied to the string constants.
	private static String decodeString(final char[] chars, long mask, int pad) {
		for (int i = 0; i < chars.length; i++) {
			// Each char is XORed with pad, the low 32 bits of mask and ~i, and pad and mask then
			// change per index, so every position uses a different key.
			chars[i] ^= pad ^ (int)mask ^ ~i;
			pad = Integer.rotateLeft(pad, 3) ^ 1850440538 * i;
			mask ^= i;
		}
		return new String(chars);
	}
	
	static private String[] strings;

}
