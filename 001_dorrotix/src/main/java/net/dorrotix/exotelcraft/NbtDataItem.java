/*
 * Item that keeps one NBT tag of a fixed type in the stack's custom data and shows it in the
 * tooltip. For the compound type the whole custom data is the tag. For any other type the tag sits
 * under one entry of the custom data, and a read returns null when that entry is absent or has a
 * different type. appendHoverText reads through getTagFromStack and adds the tag's text in green
 * before the inherited tooltip lines.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

public class NbtDataItem<T extends Tag> extends TagItem<T> {

	private static final String VALUE_KEY = "value";

	private final TagType<T> tagType;

	private static String[] strings;

	static {
		initStrings();
	}

	public NbtDataItem(Properties properties, TagType<T> tagType) {
		super(properties, tagType);

		this.tagType = tagType;
	}

	public TagType<T> getTagType() {
		return tagType;
	}

	public @Nullable T getTagFromStack(ItemStack stack) {
		// Stacks without custom data fall back to the empty value, so a fresh stack reads as
		// having no tag instead of failing.
		CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);

		CompoundTag tag = customData.copyTag();

		if (tag == null) {
			return null;
		}

		if (tagType != CompoundTag.TYPE) {
			Tag valueTag = tag.get(strings[0]);

			// The type check is what keeps the unchecked cast below from returning a tag of the
			// wrong class.
			if (valueTag != null && valueTag.getType() == tagType) {
				//noinspection unchecked
				return (T) valueTag;
			}

			return null;
		} else {
			//noinspection unchecked
			return (T) tag;
		}
	}

	public void setTagOnStack(ItemStack stack, T tag) {
		if (tagType != CompoundTag.TYPE) {
			// update edits the existing custom data, so other entries stay, and a second write
			// replaces the earlier value under the same key.
			CustomData.update(DataComponents.CUSTOM_DATA, stack, nbt -> nbt.put(strings[0], tag));
		} else if (tag instanceof CompoundTag compoundTag) {
			// set replaces the whole custom data; when the type is compound but the tag is not a
			// CompoundTag, nothing is written at all.
			CustomData.set(DataComponents.CUSTOM_DATA, stack, compoundTag);
		}
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context,
	                            TooltipDisplay display, Consumer<Component> builder,
								TooltipFlag type) {
		T tag;

		// Nothing is added when the stack holds no tag of the right type.
		if ((tag = getTagFromStack(stack)) != null) {
			// Tag.toString gives the tag's NBT text form, which becomes the tooltip line.
			builder.accept(Component.literal(tag.toString()).withStyle(ChatFormatting.GREEN));
		}

		super.appendHoverText(stack, context, display, builder, type);
	}

	// Decodes an encoded string constant in place
	private static String decode(char[] chars, long key, int seed) {
		int mask = seed;
		for (int index = 0; index < chars.length; index++) {
			chars[index] ^= mask ^ (int) key ^ ~index;
			mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
			key ^= (long) index;
		}
		return new String(chars);
	}

	private static void initStrings0() {
		strings[0] = decode("".toCharArray(),
				0x9aed1f469c17482L ^ 0xf5daa26f563cd66aL, 263783541);
	}

	private static void initStrings() {
		strings = new String[1];
		initStrings0();
	}

}
