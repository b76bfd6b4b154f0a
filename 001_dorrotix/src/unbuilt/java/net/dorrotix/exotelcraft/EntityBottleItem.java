/*
 * A drinkable item that, when finished on the server, turns the drinker into the entity type
 * recorded in its custom data through TransformableEntity, and returns an empty glass bottle. The
 * stored entity lives in a nested compound whose key and id field name come from a static string
 * table that decryptString fills at class load. getName reads the same data to name the bottle
 * after that entity.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class EntityBottleItem extends Item {

	public EntityBottleItem(Item.Properties properties) {
		super(properties);
	}
	
	public static final String DEFAULT_TAG = "";
	
	@Override
	public ItemStack finishUsingItem(ItemStack itemStack, Level level, LivingEntity livingEntity) {
		livingEntity.gameEvent(GameEvent.DRINK);
		// Only the server applies the transform and swaps the stack for a bottle; the client keeps
		// the original stack.
		if (!level.isClientSide()) {
			applyStoredEntity(itemStack, level, livingEntity);
			return Items.GLASS_BOTTLE.getDefaultInstance();
		}
		return itemStack;
	}
	
	public static void applyStoredEntity(ItemStack itemStack, Level level, LivingEntity livingEntity) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		// The nested entity compound must be present. Its id string falls back to empty when the
		// field is absent.
		if (tag != null && tag.getCompound(strings[0]).isPresent()) {
			CompoundTag entityTag = tag.getCompoundOrEmpty(strings[0]);
			// Resolves the id through the level's registry, not the built-in registry that getName
			// uses.
			EntityType<?> entityType = level.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE).getValue(Identifier.parse(entityTag.getStringOr(strings[1], "")));
			if (entityType != null)
				((TransformableEntity) livingEntity).updateTransform(t -> t.withEntity(entityType, Optional.ofNullable(entityTag)));
		}
	}
	
	public int getUseDuration(ItemStack itemStack, LivingEntity livingEntity) {
		// Use lasts 32 ticks before finishUsingItem runs.
		return 32;
	}
	
	public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
		return ItemUseAnimation.DRINK;
	}
	
	@Override
	public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
		// Starts the use at once, and finishUsingItem follows after the use duration has elapsed.
		return ItemUtils.startUsingInstantly(level, player, interactionHand);
	}
	
	@Override
	public Component getName(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (tag != null && tag.getCompound(strings[0]).isPresent()) {
			CompoundTag entityTag = tag.getCompoundOrEmpty(strings[0]);
			EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(entityTag.getStringOr(strings[1], "")));
			// The translation key from the table takes the entity's description name as its
			// argument.
			return Component.translatable(strings[2], Component.translatable(entityType.getDescriptionId()));
		}
		return super.getName(itemStack);
	}

    private static String[] strings;
    private static void initStringsPart0() {
        strings[0] = decryptString("".toCharArray(), 0xEBD6228835B1AC5AL ^ 0xD2F5B50AE2938476L, -875218314);
        strings[1] = decryptString("".toCharArray(), 0x59722762762D2EDL ^ 0xCDC85DB8F440123BL, -569770376);
        strings[2] = decryptString("".toCharArray(), 0x328BBC99646B930FL ^ 0xB26C29E4D12FAF01L, 889509773);
    }

    private static void initStrings() {
        strings = new String[3];
        initStringsPart0();
    }

    private static String decryptString(char[] tempArray, long multiplier, int addend) {
        int cipherKey = addend;
        for (int i = 0; i < tempArray.length; i++) {
            int c = tempArray[i] ^ (cipherKey ^ (int) multiplier ^ (~i));
            tempArray[i] = (char) c;
            cipherKey = Integer.rotateLeft(cipherKey, 3) ^ (i * 1850440538);
            multiplier = (multiplier ^ i);
        }
        return String.valueOf(tempArray);
    }

    static {
        // Fills the string table when the class loads, before any method can read it.
        initStrings();
    }
}
