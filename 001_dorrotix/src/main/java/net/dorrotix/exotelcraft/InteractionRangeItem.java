/*
 * An item whose held modifiers add 50 to both block and entity interaction range in the main hand,
 * and whose use actions steer a CarriedBlockEntity. The shared modifier id is built at class load
 * from a one-entry string table, so the table must be filled before INTERACTION_RANGE_ID reads it.
 * Using the item on a carried entity forwards to onBlockAction at that entity's block position.
 * Using it on a block clears the entity's state and sets a move-to target at the hit point.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.Vec3;

public class InteractionRangeItem extends ExotelItemBase {
	public static final Identifier INTERACTION_RANGE_ID;
	private static String[] encodedStrings;

	static {
		// Must run first: the next line reads encodedStrings[0], which is null until this fills
		// it.
		initStrings();
		INTERACTION_RANGE_ID = Identifier.withDefaultNamespace(encodedStrings[0]);
	}

	public InteractionRangeItem(Item.Properties props) {
		super(props);
	}

	/**
	 * Both attributes use the same modifier id; they don't clash because each attribute keeps its
	 * own modifier set. ADD_VALUE adds 50 to the base, so a base of 4.5 would become 54.5 while
	 * the item is in the main hand.
	 */
	public static ItemAttributeModifiers createAttributeModifiers() {
		ItemAttributeModifiers.Builder itemattributemodifiers$builder = ItemAttributeModifiers.builder()
				.add(
						Attributes.BLOCK_INTERACTION_RANGE,
						new AttributeModifier(
								INTERACTION_RANGE_ID, 50.0, AttributeModifier.Operation.ADD_VALUE
						),
						EquipmentSlotGroup.MAINHAND
				)
				.add(
						Attributes.ENTITY_INTERACTION_RANGE,
						new AttributeModifier(
								INTERACTION_RANGE_ID, 50.0, AttributeModifier.Operation.ADD_VALUE
						),
						EquipmentSlotGroup.MAINHAND
				);
		return itemattributemodifiers$builder.build();
	}
	@Override
	public void useOnBlock(CarriedBlockEntity entity, ServerPlayer player, Vec3 hitVec, BlockPos pos, Direction direction) {
		// Leftover state is cleared before the new move-to profile is stored under STATE_DATA.
		entity.cleanupState();
		entity.movementProfile.put(DataComponentTypes.STATE_DATA, ControlMode.moveTo(hitVec, 0.1));
	}
	@Override
	public boolean useOnEntity(Player player, CarriedBlockEntity entity) {
		// Spectators are refused with false before any action runs.
		if(player.isSpectator()) return false;
		this.onBlockAction(player, entity.blockPosition(), Direction.UP);
		return true;
	}

	private static void initStrings() {
		encodedStrings = new String[1];
		initStringEntry();
	}

	private static void initStringEntry() {
		encodedStrings[0] = decodeString("".toCharArray(), 0x82ad5a23fe3746f5L ^ 0xbb328d6af4815a1L, 992314301);
	}

	// Decodes an obfuscated string table entry in place.
	private static String decodeString(char[] value, long key, int decodeSalt) {
		int hash = decodeSalt;
		for (int i = 0; i < value.length; i++) {
			value[i] ^= hash ^ (int) key ^ ~i;
			hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
			key ^= (long) i;
		}
		return new String(value);
	}
}
