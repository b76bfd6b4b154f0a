/*
 * Turns a carried block entity into a collecting container. On each tryApply it pulls pick-result
 * stacks from nearby mobs and item stacks from nearby unlocked ITEM-group carried entities into a
 * ToggleableContainer. While a player is interacting, it instead releases one stored slot. Each
 * insertion and each save copies the inventory into the carried stack's CONTAINER component, and
 * onAdded reads that component back once, so the contents travel with the item. tryApply sets
 * lastTick for canAccept's cooldown, and pendingRelease allows only one release until the next
 * onAdded.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ItemStackWithSlot;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemCollector implements ContainerBlockEntityInterface {

	/**
	 * Three entries: index 0 is the list key used by saveData and loadData, index 1 is returned by
	 * getId2, and index 2 is the translation key for NAME.
	 */
	private static String encryptedStrings[];
	public static final String EMPTY_STRING = "";
	public static final MutableComponent NAME;
	/**
	 * RELEASE_DELAY is how many ticks tryApply keeps returning true after a release; SYNC_INTERVAL
	 * is the cooldown canAccept enforces between calls.
	 */
	private static final int RELEASE_DELAY = 15, SYNC_INTERVAL = 10;
	private ToggleableContainer items;
	/**
	 * loaded makes onAdded read the item's stored contents only on the first add; pendingRelease
	 * records that this interaction has already released.
	 */
	private boolean loaded = false, pendingRelease;
	private int lastTick;
	private SoundEvent pickupSound, ejectSound;

	static {
        // Must run before NAME is built, because NAME reads index 2 of the table this fills.
        initStringTable();
        NAME = Component.translatable(encryptedStrings[2]);
	}

	public static BehaviorType create(int maxItems, SoundEvent pickupSound, SoundEvent ejectSound) {
		return BehaviorType.of(() -> new ItemCollector(maxItems, pickupSound, ejectSound));
	}

	public ItemCollector(int maxItems, SoundEvent pickupSound, SoundEvent ejectSound) {
		this.items = new ToggleableContainer(maxItems);
		this.pickupSound = pickupSound;
		this.ejectSound = ejectSound;
	}

	@Override
	public String getId2() {
		return encryptedStrings[1];
	}

	@Override
	public boolean canAccept(CarriedBlockEntity entity) {
		// For example, with lastTick 50, the entity is accepted once tickCount reaches 61, or at
		// any tick while a player is interacting.
		return lastTick + SYNC_INTERVAL < entity.tickCount || entity.getInteractingPlayer() != null;
	}

	@Override
	public SimpleContainer getInventory() {
		return items;
	}

	@Override
	public Component getTitleFor(CarriedBlockEntity entity) {
		return NAME;
	}

	@Override
	public void onTick(CarriedBlockEntity entity, ServerLevel level) {
		items.clearContent();
	}

	private ItemStack addToContainer(ItemStack stack, CarriedBlockEntity entity) {
		// Returns whatever did not fit, and mirrors the inventory onto the carried stack after
		// each insertion.
		ItemStack remaining = items.addItem(stack);
		saveToItem(entity);
		return remaining;
	}

	public boolean isContainerEmpty() {
		return items.isEmpty();
	}

	@Override
	public void onRemoved(CarriedBlockEntity entity) {
		// Clears the interacting player only after a release has already happened during this
		// interaction.
		if (pendingRelease && entity.getInteractingPlayer() != null) {
			entity.setInteractingPlayer(null);
		}
	}

	@Override
	public void onUnload(CarriedBlockEntity entity, ServerLevel level) {
		items.setValid(false);
	}

	@Override
	public void onAdded(CarriedBlockEntity entity) {
		pendingRelease = false;
		// Seeds the container from the stack's CONTAINER component, which defaults to empty, using
		// copies of the non-empty stacks padded with ItemStack.EMPTY.
		if (!loaded) {
			((ItemListSerializable) items).fromItemList(new NonNullList(entity.getStack()
                    .getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
                    .nonEmptyItemCopyStream()
                    .toList(), ItemStack.EMPTY));
			loaded = true;
		}
	}

	@Override
	public boolean tryApply(CarriedBlockEntity entity, ServerLevel level, int spawnerPrice) {
		// Collects mobs of any type near the entity; the predicate accepts them all.
		List<Mob> mobs = level.getEntities(
                EntityTypeTest.forClass(Mob.class),
                 entity.getBoundingBox().inflate(Double.longBitsToDouble(0x7b50e2ec1ee850daL ^ 0x44a0e2ec1ee850daL)),
                mob -> true
         );

        // Only ITEM-group carried entities that are not locked are candidates for pickup.
        List<CarriedBlockEntity> carryables = level.getEntities(
                EntityTypeTest.forClass(CarriedBlockEntity.class),
                entity.getBoundingBox().inflate(Double.longBitsToDouble(0xbd5568b086429b4eL ^ 0x82a568b086429b4eL)),
                candidate -> candidate.getGroup() == CarryGroup.ITEM && !candidate.isLocked()
        );

        lastTick = spawnerPrice;

        RandomSource rSource = level.getRandom();

        // While a player is interacting, the method returns from this branch, so no collection
        // happens.
        if (entity.getInteractingPlayer() != null) {
            // The release point is horizontally away from the player, at the same height as the
            // entity.
            Vec3 vec32 = offsetTowards(entity.position(), entity.getInteractingPlayer().position());

            // Releases once per interaction, because pendingRelease stays true until onAdded
            // resets it.
            if (!pendingRelease) {
                if (spawnStoredMobs(level, new BlockPos((int) vec32.x, (int) vec32.y, (int) vec32.z))) {
                    Vec3 xd = vec32.subtract(entity.position());
                    // The event's data is the 3D index of the nearest direction to the offset from
                    // the entity to the release point.
                    level.levelEvent(2010, entity.getOnPos().above(), Direction.getApproximateNearest(xd).get3DDataValue());

                    // nextFloat minus nextFloat lies in (-1, 1), so the pitch varies between 0.8
                    // and 1.2.
                    level.playSound(entity, entity.getOnPos(), ejectSound, SoundSource.BLOCKS, 1.0f, 1.0f + (rSource.nextFloat() - rSource.nextFloat()) * 0.2f);

                    entity.setHealth(entity.lastHealth);
                    saveToItem(entity);
                }
                // Stamps the release tick whether or not anything was spawned.
                entity.teleportCount = spawnerPrice;
                pendingRelease = true;
            }
            // For example, after a release at tick 100, the method returns true for every tick up
            // to and including 115.
            return entity.teleportCount + RELEASE_DELAY >= spawnerPrice;
        }

        if (!mobs.isEmpty()) {
            for (Mob mob : mobs) {
                ItemStack resultPickup;
                // A mob is taken only if its pick-result stack fits completely; otherwise the mob
                // stays.
                if ((resultPickup = mob.getPickResult()) != null) {
                    ItemStack r = addToContainer(resultPickup, entity);
                    if (r.isEmpty()) {
                        level.playSound(entity, entity.getOnPos(), pickupSound, SoundSource.BLOCKS, 1.0f, 1.0f + (rSource.nextFloat() - rSource.nextFloat()) * 0.2f);
                        mob.discard();
                    }
                }
            }
        }

        if (!carryables.isEmpty()) {
            for (CarriedBlockEntity carry : carryables) {
                ItemStack pickup;
                // Skips the collector itself, shulker boxes, entities younger than 10 ticks, and
                // entities that still have an active target goal.
                if (carry != entity && !(pickup = carry.getStack()).is(Items.SHULKER_BOX) && carry.tickCount >= 10 && !carry.hasActiveTargetGoal()) {
                    ItemStack rem = addToContainer(pickup, entity);
                    if (rem.isEmpty()) {
                        level.playSound(entity, entity.getOnPos(), pickupSound, SoundSource.BLOCKS, 1.0f, 1.0f + (rSource.nextFloat() - rSource.nextFloat()) * 0.2f);
                        carry.discard();
                    } else if (rem.getCount() < pickup.getCount()) {
                        level.playSound(entity, entity.getOnPos(), pickupSound, SoundSource.BLOCKS, 1.0f, 1.0f + (rSource.nextFloat() - rSource.nextFloat()) * 0.2f);
                        carry.setStack(rem);
                    }
                }
            }
        }
        // The collection path always returns false.
        return false;
    }

	// Point three blocks from origin, horizontally away from destination; a fixed x offset when both are too close.
	private static Vec3 offsetTowards(Vec3 origin, Vec3 destination) {
        double dx = origin.x() - destination.x();
        double dz = origin.z() - destination.z();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < Double.longBitsToDouble(0x1f5b0b3258d4ec6aL ^ 0x20df71d31f7af811L)) {
            return new Vec3(origin.x() + Double.longBitsToDouble(0x881e4890706232fcL ^ 0xc80a4890706232fcL), origin.y(), origin.z());
        }
        // Scales (dx, dz) to a fixed horizontal length, so the result lies at that distance from
        // origin, on the side away from destination.
        double factor = Double.longBitsToDouble(0x8db6ce41cb56ce26L ^ 0xcdbece41cb56ce26L) / distance;
        return new Vec3(origin.x() + dx * factor, origin.y(), origin.z() + dz * factor);
    }

	private boolean spawnStoredMobs(ServerLevel level, BlockPos spawnPos) {
		if (isContainerEmpty()) return false;
		// Scans from the last slot downward and handles only the first non-empty slot per call.
		for (int i = items.getContainerSize() - 1; i >= 0; i--) {
			ItemStack slotStack = items.getItem(i);
			if (slotStack.isEmpty()) continue;
			// For a stack with a spawn egg type, one mob is spawned per item in the stack; any
			// other stack is only scattered.
			EntityType<?> type = SpawnEggItem.getType(slotStack);
			if (type != null) {
				int count = slotStack.getCount();
				for (int j = 0; j < count; j++) {
					SpawnEggItem.spawnMob(type, null, slotStack, level, spawnPos, true, false);
				}
			}
			// The slot's stack is then scattered at the spawn position, and the slot is emptied.
			CarriedBlockEntity.scatterStack(level, spawnPos, null, slotStack);
			items.setItem(i, ItemStack.EMPTY);
			return true;
		}
		return false;
	}

	@Override
	public void saveData(ValueOutput output, CarriedBlockEntity entity) {
        // Writes the slots as a list of stacks with their indices under the table key, then
        // mirrors the inventory onto the carried stack.
        ItemListSerializable itemList = (ItemListSerializable) items;
        ValueOutput.TypedOutputList<ItemStackWithSlot> list =
                output.list(encryptedStrings[0], ItemStackWithSlot.CODEC);
        itemList.storeAsItemWithSlotList(list);
        saveToItem(entity);
    }

	@Override
	public void loadData(ValueInput input) {
        Optional<ValueInput.TypedInputList<ItemStackWithSlot>> optional = input.list(encryptedStrings[0], ItemStackWithSlot.CODEC);
        // If the key is absent, the container keeps its current contents.
        optional.ifPresent(list -> {
            ItemListSerializable itemList = (ItemListSerializable) items;
            itemList.fromItemWithSlotList(list);
        });
    }

	private void saveToItem(CarriedBlockEntity entity) {
        // Replaces the stack's CONTAINER component with a snapshot of every slot.
        entity.getStack().set(
                DataComponents.CONTAINER,
                ItemContainerContents.fromItems(items.getItems()));
    }

	/**
	 * Each entry is decoded with its own key and seed pair.
	 */
	private static void initEncodedStrings() {
        encryptedStrings[0] = decodeString("".toCharArray(),
                0x6e577529b171b83L ^ 0xca6259edb9038d8aL, 826666878);
        encryptedStrings[1] = decodeString(""
                .toCharArray(), 0x979a9d151b3a9ed5L ^ 0x543e585593b3c9d8L, -1271373396);
        encryptedStrings[2] = decodeString(""
                .toCharArray(), 0xd563ec6e32569323L ^ 0x906c3c58574f2bcfL, -946593215);
    }

	private static void initStringTable() {
        // Sized for the three entries that initEncodedStrings fills.
        encryptedStrings = new String[3];
	    initEncodedStrings();
    }

	// Reverses the XOR obfuscation of a string table entry.
	private static String decodeString(char[] charArray, long key, int seed) {
        // Edits the array in place. Each char is XORed with the rolling seed, the low 32 bits of
        // the key, and the complement of its index. Then the seed is rotated left by 3 and mixed
        // with the index times a constant, and the key is XORed with the index, so every position
        // uses a different mask.
        int rollingSeed = seed;

        for (int i = 0; i < charArray.length; i++) {
            charArray[i] ^= rollingSeed ^ (int) key ^ ~i;

            rollingSeed = Integer.rotateLeft(rollingSeed, 3) ^ i * 1850440538;
            key ^= (long) i;
        }

        return new String(charArray);
    }
}
