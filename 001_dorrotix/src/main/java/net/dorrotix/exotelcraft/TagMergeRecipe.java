/*
 * Builds the result of a crafting recipe purely from the grid contents: craft looks at the
 * non-empty stacks and hands them to one of several builders. Each builder produces an item
 * holding a single NBT tag (byte, short, int, long, float, double, string, list or compound), or
 * an error item with one lore line. The helpers count and findUnique remove the stacks they
 * consume from a shared working list, so each later check sees only what earlier steps left.
 * matches and assemble run the same craft on a fresh list each time, and both codecs carry only
 * the crafting-book category. Error texts and the codec field name come from a string table that
 * the static initializer fills before the codecs are built.
 */
package net.dorrotix.exotelcraft;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class TagMergeRecipe extends CustomRecipe {
	/**
	 * Holds 16 entries read by fixed index in this class: error texts, two compound keys that
	 * mergeCompound refuses, and the codec field name.
	 */
	private static String[] STRINGS;

	static {
		// Static initializers run in textual order, so this block must stay above CODEC, whose
		// builder reads STRINGS[15] as the category field name.
		initStrings();
	}

	/**
	 * The serialized form has one optional field, keyed by STRINGS[15]; when it is absent the
	 * category defaults to MISC.
	 */
	public static final MapCodec<TagMergeRecipe> CODEC = RecordCodecBuilder.mapCodec(
		instance -> instance.group(CraftingBookCategory.CODEC.fieldOf(STRINGS[15]).orElse(CraftingBookCategory.MISC).forGetter(TagMergeRecipe::category))
			.apply(instance, TagMergeRecipe::new)
	);
	/**
	 * The network form carries only the category, matching the map codec, so both sides rebuild
	 * the same recipe.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TagMergeRecipe> STREAM_CODEC = StreamCodec.composite(
		CraftingBookCategory.STREAM_CODEC, TagMergeRecipe::category, TagMergeRecipe::new
	);
	public static final RecipeSerializer<TagMergeRecipe> SERIALIZER = new CodecRecipeSerializer<>(CODEC, STREAM_CODEC);
	private final CraftingBookCategory bookCategory;
	public TagMergeRecipe(CraftingBookCategory category) {
		this.bookCategory = category;
	}

	@Override
	public CraftingBookCategory category() {
		return this.bookCategory;
	}

	/**
	 * Returns a new mutable list in input index order; it must be fresh because the craft helpers
	 * remove entries, and its order decides which stack is the base in craft.
	 */
	private static List<ItemStack> collectItems(CraftingInput input) {
		List<ItemStack> list = new ArrayList<>();
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!stack.isEmpty()) {
				list.add(stack);
			}
		}
		return list;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		// Any non-empty result counts as a match, error items included, so an invalid arrangement
		// still shows an output carrying its lore message.
		List<ItemStack> stacks = collectItems(input);
		return !craft(stacks).isEmpty();
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		List<ItemStack> stacks = collectItems(input);
		return craft(stacks);
	}

	/**
	 * Removes every matching stack and returns either the number of stacks or, with count set, the
	 * sum of their sizes; for example, stick stacks of 2 and 5 give 2 or 7.
	 */
	private static int count(List<ItemStack> stacks, Predicate<ItemStack> predicate, boolean count) {
		int result = 0;
		Iterator<ItemStack> iterator = stacks.iterator();
		while (iterator.hasNext()) {
			ItemStack stack = iterator.next();
			if (predicate.test(stack)) {
				iterator.remove();
				result += count ? stack.getCount() : 1;
			}
		}
		return result;
	}

	/**
	 * Returns the one non-null value tGetter yields and removes that stack; a second non-null
	 * value makes it return null at once, and so does finding none.
	 */
	private static <T> @Nullable T findUnique(List<ItemStack> stacks, Function<ItemStack, T> tGetter) {
		T result = null;
		Iterator<ItemStack> iterator = stacks.iterator();
		while (iterator.hasNext()) {
			T temp = tGetter.apply(iterator.next());
			if (temp != null) {
				if (result != null) {
					return null;
				}
				iterator.remove();
				result = temp;
			}
		}
		return result;
	}

	/**
	 * The cast is unchecked, so callers must pass an NbtDataItem; the tag goes onto a new stack of
	 * one item.
	 */
	private static <T extends Tag> ItemStack makeStack(Item item, T tag) {
		ItemStack result = new ItemStack(item);
		NbtDataItem nbtHolder = (NbtDataItem) item;
		nbtHolder.setTagOnStack(result, tag);
		return result;
	}

	/**
	 * Error results are registeredItemH stacks whose lore holds the message as its only line.
	 */
	private static ItemStack errorStack(String string) {
		ItemStack errorStack = new ItemStack(ModItems.registeredItemH);
		List<Component> list = new ArrayList<>();
		list.add(Component.literal(string));
		ItemLore lore = new ItemLore(list);
		errorStack.set(DataComponents.LORE, lore);
		return errorStack;
	}

	/**
	 * Order matters: registeredItemC stacks, then boats, are counted and removed first, and only
	 * then is the first stack used as the base. Integer packing is tried before the generic merge.
	 */
	public static ItemStack craft(List<ItemStack> inputs) {
		if (inputs.isEmpty()) {
			return ItemStack.EMPTY;
		}
		int unitCounter = count(inputs, (s) -> s.is(ModItems.registeredItemC), false);
		if (unitCounter > 0) {
			return craftDust(inputs, unitCounter);
		}
		int boatCounter = count(inputs, (s) -> s.is(ItemTags.BOATS), false);
		if (boatCounter > 0) {
			return craftBoat(inputs, boatCounter);
		}
		// The base stays in the list, so craftList and mergeCompound start from index 1.
		ItemStack base = inputs.get(0);
		// A base with nothing after it falls through to the packing and merge paths.
		if (base.is(ModItems.registeredItemF) && inputs.size() > 1) {
			return mergeCompound(inputs);
		}
		if (base.is(ModItems.registeredItemD) && inputs.size() > 1) {
			//make a list
			return craftList(inputs);
		}
		// A wildcard or name item in first position is an error, STRINGS[0].
		if (base.is(ModItems.registeredItemG) || base.is(ModItems.registeredItemE) || base.is(ModItems.namedItem)) {
			return errorStack(STRINGS[0]);
		}
		// A null result means some stack is not a byte, short, int or long tag; mergeAll then
		// tries compounds, lists or strings.
		byte[] bytes = toBytes(inputs);
		if (bytes != null) {
			return fromBytes(bytes);
		}
		return mergeAll(inputs);
	}

	//unit + one string | unit + sticks (byte value = stick count)
	private static ItemStack craftDust(List<ItemStack> inputs, int unitCounter) {
		// More than one registeredItemC gives no result, not an error.
		if (unitCounter != 1) {
			return ItemStack.EMPTY;
		}
		int stringCounter = count(inputs, (s) -> s.is(Items.STRING), false);
		if (stringCounter > 0) {
			// With string present, the only valid grid is exactly one string and nothing else left
			// over.
			if (stringCounter == 1 && inputs.isEmpty()) {
				return makeStack(ModItems.nbtStringItem, StringTag.valueOf(""));
			}
			return ItemStack.EMPTY;
		}
		// Sums stack sizes, and the byte cast wraps: 5 sticks give 5, 200 give -56. No sticks and
		// no other stacks give 0.
		int stickCounter = count(inputs, (s) -> s.is(Items.STICK), true);
		if (!inputs.isEmpty()) {
			return ItemStack.EMPTY;
		}
		return makeStack(ModItems.nbtByteItem, ByteTag.valueOf((byte) stickCounter));
	}

	//numeric tag + boats (1 = float, 2 = double) + optional raw bits item
	private static ItemStack craftBoat(List<ItemStack> inputs, int boatCounter) {
		// Exactly one stack must hold a numeric tag; two such stacks make findUnique return null
		// and the recipe empty.
		@Nullable NumericTag value = findUnique(inputs, TagMergeRecipe::numericTagOf);
		if (value == null) {
			return ItemStack.EMPTY;
		}
		boolean isFloat = false;
		// One boat selects float, two select double, any other count gives STRINGS[1].
		if (boatCounter == 1) {
			isFloat = true;
		} else if (boatCounter != 2) {
			return errorStack(STRINGS[1]);
		}
		// registeredItemI switches from numeric conversion to reading raw bits; any other leftover
		// stack gives STRINGS[2].
		boolean hasValue = count(inputs, (s) -> s.is(ModItems.registeredItemI), false) > 0;
		if (!inputs.isEmpty()) {
			return errorStack(STRINGS[2]);
		}
		if (isFloat) {
			// Int tag 3 gives 3.0f normally, while int 1065353216 with the bits item gives 1.0f,
			// its IEEE 754 bit pattern.
			float returnValue = hasValue ? Float.intBitsToFloat(value.intValue()) : value.floatValue();
			return makeStack(ModItems.nbtFloatItem, FloatTag.valueOf(returnValue));
		}
		// Likewise, long 4607182418800017408 with the bits item gives 1.0.
		double returnValue = hasValue ? Double.longBitsToDouble(value.longValue()) : value.doubleValue();
		return makeStack(ModItems.nbtDoubleItem, DoubleTag.valueOf(returnValue));
	}

	//list start + tag items, closed by the list end marker
	private static ItemStack craftList(List<ItemStack> inputs) {
		ListTag tag = new ListTag();
		boolean wildCard = false;
		for (int i = 1; i < inputs.size(); i++) {
			// A stack after the end marker gives STRINGS[3].
			if (wildCard) {
				return errorStack(STRINGS[3]);
			}
			ItemStack stack = inputs.get(i);
			if (stack.is(ModItems.registeredItemE)) {
				wildCard = true;
				continue;
			}
			NbtDataItem nbtHolder;
			Item item = stack.getItem();
			// Non-data items give STRINGS[5]; a data item with no tag gives STRINGS[4].
			if (item instanceof NbtDataItem) {
				nbtHolder = (NbtDataItem) item;
			} else {
				return errorStack(STRINGS[5]);
			}
			Tag nbtToAdd = nbtHolder.getTagFromStack(stack);
			if (nbtToAdd == null) {
				return errorStack(STRINGS[4]);
			}
			// addTag returns false when the list refuses the element; the lore then shows the
			// rejected tag followed by the list so far.
			if (!tag.addTag(tag.size(), nbtToAdd)) {
				return errorStack("" + nbtToAdd.asString() + "" + tag.asString());
			}
		}
		// Without the end marker the result is STRINGS[6].
		if (!wildCard) {
			return errorStack(STRINGS[6]);
		}
		return makeStack(ModItems.nbtListItem, tag);
	}

	private static ItemStack mergeCompound(List<ItemStack> inputs) {
		CompoundTag tag = new CompoundTag();
		boolean wildcard = false;
		String targetName = null;
		// Each namedItem supplies the key for the next data item. For example, [base, name a, byte
		// item, name b, string item, registeredItemG] gives {a, b}; a repeated key overwrites,
		// since put replaces.
		for (int i = 1; i < inputs.size(); i++) {
			if (wildcard) {
				return errorStack(STRINGS[3]);
			}
			ItemStack stack = inputs.get(i);
			if (stack.is(ModItems.registeredItemG)) {
				wildcard = true;
				continue;
			}
			if (stack.is(ModItems.namedItem)) {
				// Two names with no value between them give STRINGS[7].
				if (targetName != null) {
					return errorStack(STRINGS[7]);
				}
				targetName = NamedItem.getCustomName(stack);
				continue;
			}
			NbtDataItem nbtHolder;
			Item item = stack.getItem();
			if (item instanceof NbtDataItem) {
				nbtHolder = (NbtDataItem) item;
			} else {
				return errorStack(STRINGS[10]);
			}
			// A value with no pending name gives STRINGS[8]; a value item without a tag gives
			// STRINGS[9].
			if (targetName != null) {
				Tag nbtToAdd = nbtHolder.getTagFromStack(stack);
				if (nbtToAdd == null) {
					return errorStack(STRINGS[9]);
				}
				tag.put(targetName, nbtToAdd);
			} else {
				return errorStack(STRINGS[8]);
			}
			// Clearing the name makes each name apply to exactly one value.
			targetName = null;
		}
		// A name left unused before the marker also gives STRINGS[7].
		if (targetName != null) {
			return errorStack(STRINGS[7]);
		}
		// Compounds containing either key held in STRINGS[11] or STRINGS[13] are refused with
		// STRINGS[12].
		if (tag.contains(STRINGS[11])) {
			return errorStack(STRINGS[12]);
		}
		if (tag.contains(STRINGS[13])) {
			return errorStack(STRINGS[12]);
		}
		if (!wildcard) {
			return errorStack(STRINGS[6]);
		}
		return makeStack(ModItems.nbtCompoundItem, tag);
	}

	private static ItemStack fromBytes(byte[] bytes) {
		// Guava data streams are big-endian, so byte items 1 and 2 give the short 258; four byte
		// items or two shorts give an int, and lengths 3, 5 to 7 or over 8 give an error naming
		// the length.
		ByteArrayDataInput input = ByteStreams.newDataInput(bytes);
		return switch (bytes.length) {
			case 0 -> makeStack(ModItems.nbtByteItem, ByteTag.ZERO);
			case 1 -> makeStack(ModItems.nbtByteItem, ByteTag.valueOf(input.readByte()));
			case 2 -> makeStack(ModItems.nbtShortItem, ShortTag.valueOf(input.readShort()));
			case 4 -> makeStack(ModItems.nbtIntItem, IntTag.valueOf(input.readInt()));
			case 8 -> makeStack(ModItems.nbtLongItem, LongTag.valueOf(input.readLong()));
			default -> errorStack("" + bytes.length + "");
		};
	}

	/**
	 * Returns null unless the item is an NbtDataItem whose stored tag is numeric.
	 */
	private static @Nullable NumericTag numericTagOf(ItemStack stack) {
		Item item = stack.getItem();
		Tag tag;
		if (item instanceof NbtDataItem && (tag = ((NbtDataItem) item).getTagFromStack(stack)) instanceof NumericTag numericTag) {
			return numericTag;
		}
		return null;
	}

	/**
	 * Writes each integer tag in input order at its own width (1, 2, 4 or 8 bytes); any non-data
	 * item or other tag type, floats included, returns null.
	 */
	private static @Nullable byte[] toBytes(List<ItemStack> inputs) {
		ByteArrayDataOutput output = ByteStreams.newDataOutput();
		for (ItemStack stack : inputs) {
			Item item = stack.getItem();
			if (item instanceof NbtDataItem holder) {
				Tag tag = holder.getTagFromStack(stack);
				if (tag instanceof ByteTag byteTag) {
					output.writeByte(byteTag.byteValue());
				} else if (tag instanceof ShortTag shortTag) {
					output.writeShort(shortTag.shortValue());
				} else if (tag instanceof IntTag intTag) {
					output.writeInt(intTag.intValue());
				} else if (tag instanceof LongTag longTag) {
					output.writeLong(longTag.longValue());
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
		return output.toByteArray();
	}

	/**
	 * Needs every stack to be a data item and at least two of them, then folds left to right with
	 * mergeTags.
	 */
	private static ItemStack mergeAll(List<ItemStack> inputs) {
		List<Tag> dataList = new ArrayList<>();
		for (ItemStack stack : inputs) {
			Item item = stack.getItem();
			if (item instanceof NbtDataItem holder) {
				dataList.add(holder.getTagFromStack(stack));
			} else {
				return ItemStack.EMPTY;
			}
		}
		if (dataList.size() < 2) {
			return ItemStack.EMPTY;
		}
		Tag result = dataList.get(0);
		for (int i = 1; i < dataList.size(); i++) {
			Tag toMerge = dataList.get(i);
			Tag temp = mergeTags(result, toMerge);
			if (temp == null) {
				// A null result here means the first stack had no tag; otherwise the lore names
				// both tags that failed to merge.
				if (result == null) {
					return errorStack(STRINGS[14]);
				}
				return errorStack("" + result + "" + toMerge);
			}
			result = temp;
		}
		// mergeTags yields only these three types; anything else ends in no result.
		if (result instanceof CompoundTag compoundTag) {
			return makeStack(ModItems.nbtCompoundItem, compoundTag);
		}
		if (result instanceof ListTag listTag) {
			return makeStack(ModItems.nbtListItem, listTag);
		}
		if (result instanceof StringTag stringTag) {
			return makeStack(ModItems.nbtStringItem, stringTag);
		}
		return ItemStack.EMPTY;
	}

	private static @Nullable Tag mergeTags(Tag tag1, Tag tag2) {
		if (tag1 instanceof CompoundTag compoundTag1 && tag2 instanceof CompoundTag compoundTag2) {
			// Copies first so the input stack's compound is not changed by merge; entries from
			// tag2 are written over those of tag1.
			return compoundTag1.copy().merge(compoundTag2);
		} else if (tag1 instanceof ListTag listTag1 && tag2 instanceof ListTag listTag2) {
			// Appends tag2's elements after a copy of tag1 and fails if addTag refuses one.
			ListTag returnValue = listTag1.copy();
			for (Tag t : listTag2) {
				if (!returnValue.addTag(returnValue.size(), t)) {
					return null;
				}
			}
			return returnValue;
		} else if (tag1 instanceof StringTag stringTag1 && tag2 instanceof StringTag stringTag2) {
			String s1 = stringTag1.value();
			String s2 = stringTag2.value();
			// Strings concatenate, so ab then cd gives abcd.
			return StringTag.valueOf(s1 + s2);
		} //other tag types are not merged
		return null;
	}

	public RecipeSerializer<? extends CustomRecipe> getSerializer() {
		return ModRecipeSerializers.TAG_MERGE;
	}

	// XOR-decodes an entry of the string table
	private static String decodeString(char[] chars, long key, int seed) {
		// Works in place: each char is XORed with the state, the low 32 bits of key and the
		// complement of its index, and the compound assignment keeps the low 16 bits. The state
		// then rotates left by 3 and mixes in the index, and key takes the index, so the mask
		// changes at every position.
		int state = seed;
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= state ^ (int) key ^ ~i;
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			key ^= (long) i;
		}
		return new String(chars);
	}

	private static void initStrings0() {
		// Each entry's key is the XOR of two constants and has its own seed; the indices must
		// match the reads elsewhere in the class.
		STRINGS[0] = decodeString("".toCharArray(), 0x641355769a413a7L ^ 0x6fef6c973b1f10d3L, -2133139972);
		STRINGS[1] = decodeString("".toCharArray(), 0xf92647a94e4918ebL ^ 0x258ec1d459e3779dL, -989972037);
		STRINGS[2] = decodeString("".toCharArray(), 0x4517cd3e87aee49bL ^ 0xc17959d65e9d8f20L, -1783411310);
		STRINGS[3] = decodeString("".toCharArray(), 0xf5e8218e989a3d66L ^ 0x99363cf341f7b3beL, 1983590247);
		STRINGS[4] = decodeString("".toCharArray(), 0xe100790e9a35460fL ^ 0x9cdc218d253cdd5bL, -835119747);
		STRINGS[5] = decodeString("".toCharArray(), 0x4a633ce5f856909bL ^ 0xcb2d996d9350ca1aL, -845763675);
		STRINGS[6] = decodeString("".toCharArray(), 0x137e02374cc28ae9L ^ 0xd88eb0ead6143bc9L, 13076579);
		STRINGS[7] = decodeString("".toCharArray(), 0xbcf457010518b1d1L ^ 0xe45f5ca40020fbfL, -1689099020);
		STRINGS[8] = decodeString("".toCharArray(), 0x21cb86b700fca0c2L ^ 0x9e73aef981137d8eL, 1163061961);
		STRINGS[9] = decodeString("".toCharArray(), 0x40f3feace577a991L ^ 0x351dd51d8faf710cL, 662526830);
		STRINGS[10] = decodeString("".toCharArray(), 0x2bd88047ce4c6690L ^ 0x5a08277580beb99eL, 1516176861);
		STRINGS[11] = decodeString("".toCharArray(), 0x3aa29152432d5152L ^ 0x626eb7d8cad2deb6L, -2051185484);
		STRINGS[12] = decodeString("".toCharArray(), 0x5379262aac948114L ^ 0x527d1e1a1624a899L, -1367797053);
		STRINGS[13] = decodeString("".toCharArray(), 0x512fef3e362c49eeL ^ 0xf2e6d252f5f50a10L, 1658617888);
		STRINGS[14] = decodeString("".toCharArray(), 0x8322c03218c7b591L ^ 0x8a852ef6b59a51b1L, -1939451886);
		STRINGS[15] = decodeString("".toCharArray(), 0xaf30f85ee9e6774cL ^ 0xa9de540a754e9daaL, 1297524705);
	}

	private static void initStrings() {
		// Sized for indices 0 to 15, the highest being STRINGS[15] in CODEC.
		STRINGS = new String[16];
		initStrings0();
	}
}
