/*
 * Turns the contents of a crafting grid into items that carry NBT tag values: bytes, shorts, ints,
 * longs, floats, doubles, strings, lists and compounds. Both matching and assembly collect the
 * non-empty stacks in slot order and hand them to assembleResult, which tries its rules in a fixed
 * order and removes the stacks it consumes from that working list. When a rule fails it returns a
 * registeredItemH stack with a lore message rather than an empty stack, so the recipe still
 * matches and the message shows why. Message text comes from the decodedStrings table filled at
 * class initialization. Some messages are built through lazily linked call sites cached in
 * CallSiteCell slots.
 */
package net.dorrotix.exotelcraft;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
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
import net.minecraft.network.chat.Component;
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

/**
 * Holds no per-instance state beyond the book category, so every instance behaves the same and all
 * assembly logic is static.
 */
public class ExoCraftingRecipe extends CustomRecipe {
    /**
     * Matches exactly when assembly yields a non-empty stack, and error stacks count as a match.
     */
    @Override
    public boolean matches(CraftingInput container, Level level) {
        return matchesInputs(container, level);
    }

    /**
     * The level is not consulted, and the whole assembly runs just to test for a result, so
     * matching and assembling always agree.
     */
    public boolean matchesInputs(CraftingInput input, Level level) {
        List<ItemStack> items = collectIngredients(input);
        return !assembleResult(items).isEmpty();
    }

    /**
     * Returns a new mutable list rather than a view, because the assembly steps remove entries
     * from it while they work. Slot order is kept, which matters because the compound and list
     * rules read the first stack as the opening marker.
     */
    private static List<ItemStack> collectIngredients(CraftingInput input) {
        List<ItemStack> items = new ArrayList<>();

        for(int i = 0; i < input.size(); ++i) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty()) {
                items.add(stack);
            }
        }

        return items;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider provider) {
        return assembleStack(input, provider);
    }

    /**
     * The provider is not used, so the result depends only on the grid contents.
     */
    public ItemStack assembleStack(CraftingInput input, HolderLookup.Provider provider) {
        List<ItemStack> items = collectIngredients(input);
        return assembleResult(items);
    }

    /**
     * Rules are tried in order: a C marker means string or byte, boats mean float or double, a
     * leading F or D starts a compound or list, a leading closing marker or name is an error, a
     * run of integer tags is packed into one wider number, and anything else is a tag merge. Each
     * removeMatching call mutates items, so later rules see only what earlier ones left.
     */
    public static ItemStack assembleResult(List<ItemStack> items) {
        if (items.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // Value marker -> string or byte
        int stringCount = removeMatching(items, s -> s.is(ModItems.registeredItemC), false);
        if (stringCount > 0) {
            return assembleFromStrings(items, stringCount);
        }

        // Boats -> float or double
        int boatCount = removeMatching(items, s -> s.is(ItemTags.BOATS), false);
        if (boatCount > 0) {
            return assembleNumericStack(items, boatCount);
        }

        // Safe without a bounds check, because nothing was removed when both counts are zero, and
        // the list was checked non-empty above.
        ItemStack target = items.get(0);

        // A lone F with nothing after it skips this branch and falls through to the later rules.
        if (target.is(ModItems.registeredItemF) && items.size() > 1)
            return assembleNamedCompound(items);

        if (target.is(ModItems.registeredItemD) && items.size() > 1)
            return assembleTagList(items);

        // A sequence that begins with a closing marker (G or E) or with a name stack has no opener
        // to attach to.
        if (target.is(ModItems.registeredItemG) || target.is(ModItems.registeredItemE) || target.is(ModItems.namedItem))
            return createErrorStack(decodedStrings[4]);

        // Returns null as soon as any stack is not an integer-valued tag item, which sends the
        // grid on to the merge rule.
        byte[] numericValue = packNumbersToBytes(items);
        if (numericValue != null)
            return unpackNumberStack(numericValue);

        return assembleMergedTags(items);
    }

    /**
     * Needs exactly one C stack. If string stacks are present, exactly one string stack and
     * nothing else yields the fixed string tag. Otherwise the total number of stick items becomes
     * a byte, and any other leftover stack means no match.
     */
    private static ItemStack assembleFromStrings(List<ItemStack> items, int stringCount) {
        if (stringCount != 1) {
            return ItemStack.EMPTY;
        }

        // Although named stickCount, this counts stacks of Items.STRING.
        int stickCount = removeMatching(items, s -> s.is(Items.STRING), false);
        if (stickCount > 0) {
            if (stickCount == 1 && items.isEmpty())
                return createTaggedStack(ModItems.nbtStringItem, StringTag.valueOf(decodedStrings[23]));

            return ItemStack.EMPTY;
        }

        // countAll sums stack sizes, so stick stacks of 2 and 3 give byte 5. The cast wraps: 64
        // plus 64 sticks is 128, which becomes byte -128. With no sticks at all the value is 0.
        int byteValue = removeMatching(items, s -> s.is(Items.STICK), true);
        if (!items.isEmpty())
            return ItemStack.EMPTY;

        return createTaggedStack(ModItems.nbtByteItem, ByteTag.valueOf((byte) byteValue));
    }

    /**
     * Expects F first, then pairs of a name stack followed by a tag item, then G last. For example
     * F, name "a", byte item 5, G gives {a:5b}. A repeated name overwrites the earlier entry
     * through put.
     */
    private static ItemStack assembleNamedCompound(List<ItemStack> items) {
        CompoundTag compound = new CompoundTag();
        boolean closed = false;
        String current = null;

        // The first stack is the opening marker
        for(int i = 1; i < items.size(); ++i) {
            // G must be the last stack, so any stack after it is an error.
            if (closed)
                return createErrorStack(decodedStrings[14]);

            ItemStack stack = items.get(i);
            // Only sets a flag; the check that G really came last happens on the next pass or
            // after the loop.
            if (stack.is(ModItems.registeredItemG)) {
                closed = true;
            } else if (stack.is(ModItems.namedItem)) {
                // Two names in a row would leave the first without a value.
                if (current != null)
                    return createErrorStack(decodedStrings[18]);

                current = NamedItem.getCustomName(stack);
            } else {
                Item item = stack.getItem();
                if (!(item instanceof TagItem)) {
                    return createErrorStack(decodedStrings[17]);
                }
                TagItem tagItem = (TagItem) item;

                // A value must be preceded by a name, so a value that opens a pair is rejected.
                if (current == null)
                    return createErrorStack(decodedStrings[19]);

                // getTag can return null for a tag item with no stored value, and that case gets
                // its own message.
                Tag tag = (tagItem).getTag(stack);
                if (tag == null) {
                    return createErrorStack(decodedStrings[22]);
                }

                // Clearing current after each value is what lets the next name be accepted.
                compound.put(current, tag);
                current = null;
            }
        }

        // A trailing name with no value after it is rejected even when G was seen.
        if (current != null)
            return createErrorStack(decodedStrings[18]);

        // Two specific keys are refused in the finished compound, and both share the same message.
        if (compound.contains(decodedStrings[20]))
            return createErrorStack(decodedStrings[16]);

        if (compound.contains(decodedStrings[21]))
            return createErrorStack(decodedStrings[16]);

        // A sequence without G is an unclosed compound.
        return !closed ? createErrorStack(decodedStrings[13]) : createTaggedStack(ModItems.nbtCompoundItem, compound);
    }

    /**
     * Same bracket scheme as the compound rule, with D first and E last and no names. Each tag
     * item is appended in grid order.
     */
    private static ItemStack assembleTagList(List<ItemStack> items) {
        ListTag list = new ListTag();
        boolean closed = false;

        // The first stack is the opening marker
        for(int i = 1; i < items.size(); ++i) {
            // E must be the final stack.
            if (closed)
                return createErrorStack(decodedStrings[14]);

            ItemStack stack = items.get(i);
            if (stack.is(ModItems.registeredItemE)) {
                closed = true;
            } else {
                Item item = stack.getItem();
                if (!(item instanceof TagItem)) {
                    return createErrorStack(decodedStrings[12]);
                }
                TagItem tagItem = (TagItem) item;

                Tag tag = (tagItem).getTag(stack);
                if (tag == null) {
                    return createErrorStack(decodedStrings[15]);
                }

                // When addTag refuses an element, the message is built from the rejected tag's
                // text and the list so far.
                if (!list.addTag(list.size(), tag))
                    return createErrorStack(concatPairB(String.valueOf(tag.asString()), String.valueOf(list.asString())));
            }
        }

        // Without E the list counts as unclosed, even when every element was accepted.
        return !closed ? createErrorStack(decodedStrings[13]) : createTaggedStack(ModItems.nbtListItem, list);
    }

    /**
     * Folds every tag item left to right with mergeTags. Any non-tag stack means no match, and
     * fewer than two tags also means no match. Only compound, list or string results produce an
     * item; a fold that ends on another kind gives an empty result.
     */
    private static ItemStack assembleMergedTags(List<ItemStack> items) {
        List<Tag> tags = new ArrayList<>();

        for(ItemStack stack : items) {
            Item item = stack.getItem();
            if (item instanceof TagItem) {
                TagItem tagItem = (TagItem) item;
                Tag tag = (tagItem).getTag(stack);
                // A null tag is kept in the list, and mergeTags then rejects it because null fails
                // every instanceof test.
                tags.add(tag);
            } else {
                return ItemStack.EMPTY;
            }
        }

        if (tags.size() < 2)
            return ItemStack.EMPTY;

        Tag accumulator = tags.get(0);

        // Example: string items "ab", "cd" and "e" fold to "abcd" and then to "abcde".
        for(int i = 1; i < tags.size(); ++i) {
            Tag next = tags.get(i);
            Tag merged = mergeTags(accumulator, next);
            if (merged == null) {
                // A null accumulator can only be the first tag, since every later accumulator is a
                // non-null merge result.
                if (accumulator == null)
                    return createErrorStack(decodedStrings[5]);
                else
                    return createErrorStack(concatPairA(String.valueOf(accumulator), String.valueOf(next)));

            }

            accumulator = merged;
        }

        if (accumulator instanceof CompoundTag)
            return createTaggedStack(ModItems.nbtCompoundItem, (CompoundTag) accumulator);

        if (accumulator instanceof ListTag)
            return createTaggedStack(ModItems.nbtListItem, (ListTag) accumulator);

        if (accumulator instanceof StringTag)
            return createTaggedStack(ModItems.nbtStringItem, (StringTag) accumulator);

        return ItemStack.EMPTY;
    }

    /**
     * Returns null when the two tags are of different kinds or are not compound, list or string.
     * The result is built on left.copy(), not on left itself, so the left ingredient's tag is not
     * written to.
     */
    private static @Nullable Tag mergeTags(Tag left, Tag right) {
        if (left instanceof CompoundTag && right instanceof CompoundTag) {
            CompoundTag leftCompound = (CompoundTag) left;
            CompoundTag rightCompound = (CompoundTag) right;
            // Keys from the right compound are merged into the copy of the left one.
            return leftCompound.copy().merge(rightCompound);
        } else if (left instanceof ListTag && right instanceof ListTag) {
            ListTag leftList = (ListTag) left;
            ListTag rightList = (ListTag) right;
            ListTag result = leftList.copy();

            for (Tag tag : rightList) {
                // A single refused element makes the whole merge fail, not just that element.
                if (!result.addTag(result.size(), tag))
                    return null;
            }

            return result;
        } else if (left instanceof StringTag && right instanceof StringTag) {
            StringTag leftString = (StringTag) left;
            StringTag rightString = (StringTag) right;
            // Concatenates left then right, so grid order decides the order of the text.
            return StringTag.valueOf(leftString.value() + rightString.value());
        } else {
            return null;
        }
    }

    private static ItemStack assembleNumericStack(List<ItemStack> items, int boatCount) {
        NumericTag numeric = findSingleResult(items, ExoCraftingRecipe::getNumericTag);
        // Zero or several numeric stacks give no match rather than an error, even though boats
        // were present.
        if (numeric == null)
            return ItemStack.EMPTY;

        boolean isFloat = boatCount == 1;
        boolean isDouble = boatCount == 2;

        // Three or more boat stacks are rejected.
        if (!isFloat && !isDouble)
            return createErrorStack(decodedStrings[6]);

        boolean isBits2 = (removeMatching(items, s -> s.is(ModItems.registeredItemI), false)) > 0;

        if (!items.isEmpty()) {
            return createErrorStack(decodedStrings[7]);
        } else {
            if (isFloat) {
                // With I, int 1065353216 (0x3F800000) becomes 1.0f. Without it, int 3 becomes
                // 3.0f.
                float value = isBits2 ? Float.intBitsToFloat(numeric.intValue()) : numeric.floatValue();
                return createTaggedStack(ModItems.nbtFloatItem, FloatTag.valueOf(value));
            } else {
                // With I, the long's 64 bits are read as an IEEE double. Without it, the value is
                // converted numerically.
                double value = isBits2 ? Double.longBitsToDouble(numeric.longValue()) : numeric.doubleValue();
                return createTaggedStack(ModItems.nbtDoubleItem, DoubleTag.valueOf(value));
            }
        }
    }

    /**
     * Gives null for non-tag items, for null tags and for non-numeric tags, which is how
     * findSingleResult skips them.
     */
    private static @Nullable NumericTag getNumericTag(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof TagItem) {
            TagItem tagItem = (TagItem) item;
            Tag tag = (tagItem).getTag(stack);
            if (tag instanceof NumericTag) {
                NumericTag numericTag = (NumericTag) tag;
                return numericTag;
            }
        }

        return null;
    }

    /**
     * Returns the mapped value of the only stack that maps to non-null, and removes that stack
     * from items. It returns null when none match. When two or more match it also returns null,
     * but the first match has already been removed.
     */
    private static <T> @Nullable T findSingleResult(List<ItemStack> items, Function<ItemStack, T> mapper) {
        T result = null;

        Iterator<ItemStack> iterator = items.iterator();
        while (iterator.hasNext()) {
            T mapped = mapper.apply(iterator.next());
            if (mapped == null)
                continue;

            if (result != null)
                // More than one stack matched
                return null;

            // Consume the matched stack
            iterator.remove();
            result = mapped;
        }

        return result;
    }

    /**
     * Removes every stack the predicate accepts and returns either the number of stacks removed
     * or, with countAll, the sum of their sizes.
     */
    private static int removeMatching(List<ItemStack> items, Predicate<ItemStack> predicate, boolean countAll) {
        int totalCount = 0;

        Iterator<ItemStack> iterator = items.iterator();
        while (iterator.hasNext()) {
            ItemStack stack = iterator.next();
            if (!predicate.test(stack)) {
                continue;
            }

            iterator.remove();
            totalCount += countAll ? stack.getCount() : 1;
        }

        return totalCount;
    }

    /**
     * Writes each integer tag big-endian at its natural width (byte 1, short 2, int 4, long 8)
     * into one buffer. For example, bytes 0x12 and 0x34 give two bytes that later read as short
     * 0x1234 = 4660, and byte, short, byte give four bytes that read as one int. Returns null on
     * the first non-integer tag or non-tag item.
     */
    private static @Nullable byte[] packNumbersToBytes(List<ItemStack> items) {
        ByteArrayDataOutput output = ByteStreams.newDataOutput();

        for(ItemStack stack : items) {
            Item item = stack.getItem();
            if (item instanceof TagItem) {
                TagItem tagItem = (TagItem) item;
                Tag tag = (tagItem).getTag(stack);
                if (tag instanceof ByteTag) {
                    ByteTag byteTag = (ByteTag) tag;
                    output.writeByte(byteTag.byteValue());
                } else if (tag instanceof ShortTag) {
                    ShortTag shortTag = (ShortTag) tag;
                    output.writeShort(shortTag.shortValue());
                } else if (tag instanceof IntTag) {
                    IntTag intTag = (IntTag) tag;
                    output.writeInt(intTag.intValue());
                } else {
                    if (!(tag instanceof LongTag)) {
                        return null;
                    }

                    LongTag longTag = (LongTag) tag;
                    output.writeLong(longTag.longValue());
                }
            } else {
                return null;
            }
        }

        return output.toByteArray();
    }

    /**
     * The total byte count picks the result type: 0 or 1 gives a byte, 2 a short, 4 an int and 8 a
     * long. Lengths 3, 5, 6 and 7 get one error, built with the length, and lengths above 8 get
     * another. For example, an int plus a byte is 5 bytes, which is an error.
     */
    private static ItemStack unpackNumberStack(byte[] data) {
        ByteArrayDataInput input = ByteStreams.newDataInput(data);
        ItemStack stack;
        switch (data.length) {
            case 0:
                // An empty buffer gives byte 0, although assembleResult never passes an empty list
                // here.
                stack = createTaggedStack(ModItems.nbtByteItem, ByteTag.ZERO);
                break;
            case 1:
                stack = createTaggedStack(ModItems.nbtByteItem, ByteTag.valueOf(input.readByte()));
                break;
            case 2:
                stack = createTaggedStack(ModItems.nbtShortItem, ShortTag.valueOf(input.readShort()));
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                stack = createErrorStack(concatIntA(data.length));
                break;
            case 4:
                stack = createTaggedStack(ModItems.nbtIntItem, IntTag.valueOf(input.readInt()));
                break;
            case 8:
                stack = createTaggedStack(ModItems.nbtLongItem, LongTag.valueOf(input.readLong()));
                break;
            default:
                stack = createErrorStack(concatIntB(data.length));
                break;
        }

        return stack;
    }

    /**
     * The item must be a TagItem, or the cast throws ClassCastException. The new stack has count
     * 1.
     */
    private static <T extends Tag> ItemStack createTaggedStack(Item item, T tag) {
        ItemStack stack = new ItemStack(item);
        ((TagItem) item).setTag(stack, tag);
        return stack;
    }

    /**
     * The message becomes the single lore line of a one-item registeredItemH stack.
     */
    private static ItemStack createErrorStack(String prefix) {
        ItemStack error = new ItemStack(ModItems.registeredItemH);
        List<Component> lore = new ArrayList<>();
        lore.add(Component.literal(prefix));
        ItemLore loreComponent = new ItemLore(lore);
        error.set(DataComponents.LORE, loreComponent);
        return error;
    }

    /**
     * Links the recipe to its serializer registered in RecipeSerializers.
     */
    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return RecipeSerializers.customSerializerA;
    }

    public ExoCraftingRecipe(CraftingBookCategory bookCategory) {
        super(bookCategory);
    }

    /**
     * Holds 24 entries, used as error messages, reserved compound keys, the fixed string value and
     * concatenation constants. It is filled once by the static initializer before any recipe
     * method can run.
     */
    private static String[] decodedStrings = new String[24];

    static {
        initStrings();
    }

    /**
     * Each entry gets its own key and seed, each computed as the XOR of two constants.
     */
    private static void initStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0x7CBAB7B50236BED2L ^ 0x7CBAB7B50236D97BL, -1765860048 ^ 0xFF9EFC0C);
        decodedStrings[1] = decryptString("".toCharArray(), 0x32CC1752D4C1226FL ^ 0x32CC1752D4C16CF9L, -236964380 ^ 0x2008BEB1);
        decodedStrings[2] = decryptString("".toCharArray(), 0xDB9C64D38F0D1E0CL ^ 0xDB9C64D38F0C7095L, 1273301637 ^ 0x92798708);
        decodedStrings[3] = decryptString("".toCharArray(), 0xD1E334698A23EC46L ^ 0xD1E334698A23216DL, 1723130664 ^ 1941797788);
        decodedStrings[4] = decryptString("".toCharArray(), 0xAC3B8ECADC5163B5L ^ 0xAC3B8ECADC5188C2L, -394363324 ^ 0xCEA2F6BF);
        decodedStrings[5] = decryptString("".toCharArray(), 0xCFDD6ABF518DC9B2L ^ 0xCFDD6ABF518D4D10L, 397901081 ^ 0x51C051E4);
        decodedStrings[6] = decryptString("".toCharArray(), 0x23A10E018EE8ADB6L ^ 0x23A10E018EE8BF73L, 529979141 ^ 0x543FC363);
        decodedStrings[7] = decryptString("".toCharArray(), 0xB3A907AD29E9E960L ^ 0xB3A907AD29E9D5B9L, 1887295216 ^ 225498122);
        decodedStrings[8] = decryptString("".toCharArray(), 0xA0D0A8F95FD82CA7L ^ 0xA0D0A8F95FD847DCL, 865426260 ^ 0x16AAE9D3);
        decodedStrings[9] = decryptString("".toCharArray(), 0x10BF112DA5788392L ^ 0x10BF112DA579EA7EL, -227889255 ^ 0x2F43AAA2);
        decodedStrings[10] = decryptString("".toCharArray(), 0x623FF848A8EF304BL ^ 0x623FF848A8EF4213L, -263496652 ^ 0xA824B64B);
        decodedStrings[11] = decryptString("".toCharArray(), 0xD8D292B7691CA8F4L ^ 0xD8D292B7691DDD3FL, -1490532673 ^ 695710308);
        decodedStrings[12] = decryptString("".toCharArray(), 0x1E44AC3B1288D0D6L ^ 0x1E44AC3B1288C562L, -2016350531 ^ 0x790D2688);
        decodedStrings[13] = decryptString("".toCharArray(), 0x590AE64F2770B0FCL ^ 0x590AE64F27701896L, 1603957737 ^ 0xE17E4CF9);
        decodedStrings[14] = decryptString("".toCharArray(), 0xB4463B3D52368E39L ^ 0xB4463B3D5237EAA2L, -1647450025 ^ 0x677FBE2);
        decodedStrings[15] = decryptString("".toCharArray(), 0x6CF5FF52EBF1A898L ^ 0x6CF5FF52EBF103E6L, 1969544293 ^ -450183947);
        decodedStrings[16] = decryptString("".toCharArray(), 0xF72F4936C7FA8507L ^ 0xF72F4936C7FAB782L, -1503890194 ^ -166975982);
        decodedStrings[17] = decryptString("".toCharArray(), 0xAE4EB0745F44FF92L ^ 0xAE4EB0745F44B118L, 419246590 ^ 0xF241E7BB);
        decodedStrings[18] = decryptString("".toCharArray(), 0xDC1F466E86AB28DDL ^ 0xDC1F466E86AA5F8DL, -1661516825 ^ 796550895);
        decodedStrings[19] = decryptString("".toCharArray(), 0x4AEFC8F66F4662BEL ^ 0x4AEFC8F66F46F440L, 893443084 ^ -769623688);
        decodedStrings[20] = decryptString("".toCharArray(), 0x6F1206DDFD45685CL ^ 0x6F1206DDFD45818CL, 1298615428 ^ 0xDC767F39);
        decodedStrings[21] = decryptString("".toCharArray(), 0x2C6D292F9252ADB7L ^ 0x2C6D292F9252F2B5L, 1914286573 ^ 0x66F3A3F0);
        decodedStrings[22] = decryptString("".toCharArray(), 0x51EFA59DE44E2911L ^ 0x51EFA59DE44E4395L, 1718178478 ^ -1672215568);
        decodedStrings[23] = decryptString("".toCharArray(), 0xD823A83999B4834L ^ 0xD823A83999B77ACL, -189157078 ^ 0x55302FE1);
    }

    // XORs each char with a mask derived from the key and a rotating seed
    private static String decryptString(char[] chars, long key, int seed) {
        // Each character's mask depends on the previous mask, the index and the array length, so
        // characters must be processed in order. The passed array is modified in place and then
        // wrapped in a String.
        int mask = (-735426738 ^ -768848172) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Acts as an invokedynamic-style bootstrap. It hands two decodedStrings entries as constants
     * to StringConcatFactory.makeConcatWithConstants, and the recipe string says where the
     * constants and call arguments go.
     */
    private static CallSite concatWithConstants2And3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = decodedStrings[2];
            constants[1] = decodedStrings[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            // Passes any failure on unchanged instead of wrapping it, because the method has no
            // throws clause.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Same as the bootstrap above, but its constants are entries 0 and 1.
     */
    private static CallSite concatWithConstants0And1(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = decodedStrings[0];
            constants[1] = decodedStrings[1];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Same as the other bootstraps, with constants 8 and 9.
     */
    private static CallSite concatWithConstants8And9(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = decodedStrings[8];
            constants[1] = decodedStrings[9];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The constants are entries 11 and 10, in that order, so they appear reversed in the joined
     * text.
     */
    private static CallSite concatWithConstants11And10(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = decodedStrings[11];
            constants[1] = decodedStrings[10];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked throwable leaves without wrapping.
     * The RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Matches concatPairA and concatPairB, and invokeExact requires the call site's type to equal
     * it exactly.
     */
    private static MethodType pairType() {
        return MethodType.methodType(String.class, String.class, String.class);
    }

    /**
     * The (int)String shape used by concatIntA and concatIntB.
     */
    private static MethodType intType() {
        return MethodType.methodType(String.class, int.class);
    }

    /**
     * The signature that every bootstrap method above must have for findStatic to resolve it.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class);
    }

    /**
     * Caches, in 8 slots, either a lazily built value or the LinkageError raised while building
     * it. Even slots 0, 2, 4 and 6 hold call sites, and the odd slot after each holds that site's
     * bootstrap handle.
     */
    private static final class CallSiteCell {
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(8);
        final Object value;
        final LinkageError error;

        CallSiteCell(Object v, LinkageError e) {
            value = v;
            error = e;
        }

        static CallSiteCell keep(int slot, Object v, LinkageError e) {
            // compareAndSet lets only the first stored cell win. Reading the slot back returns
            // that winner, which may be another thread's result.
            cells.compareAndSet(slot, null, new CallSiteCell(v, e));
            return cells.get(slot);
        }

        /**
         * A stored failure is thrown again on every use, so a link that failed keeps failing with
         * the same error.
         */
        Object get() {
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        /**
         * p holds the lookup, name, type and recipe. The result must be a CallSite whose target
         * type equals p[2]. Errors propagate as they are, and any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle recipe, Object... p) {
            try {
                Object c = recipe.invokeWithArguments(p);
                if (!(c instanceof CallSite cs)) {
                    throw new ClassCastException();
                }

                if (!cs.getTarget().type().equals(p[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return c;
                }
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Rejects handles that take fewer than two parameters or whose first parameter is not a
         * Lookup. The identity handle of class p[2] then checks the result against that type.
         */
        static Object constant(MethodHandle recipe, Object... p) {
            try {
                if (recipe.type().parameterCount() < 2 || recipe.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class<?>) p[2]).invoke(recipe.invokeWithArguments(p));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError subtype, and returns the cause
         * directly when it is already a LinkageError.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }


            LinkageError l = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                l = new IllegalAccessError(e.getMessage());
            }

            if (e instanceof NoSuchMethodException) {
                l = new NoSuchMethodError(e.getMessage());
            }

            if (e instanceof NoSuchFieldException) {
                l = new NoSuchFieldError(e.getMessage());
            }

            // The original cause is kept, or the exception itself when it has no cause.
            l.initCause(e.getCause() == null ? e : e.getCause());
            return l;
        }

        /**
         * The same erasure-based rethrow as rethrowUnchecked.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Links slot 4 on first use through bootstrapHandleC, then invokes the target with the int. A
     * linking failure is cached and rethrown by c.get() on each later call.
     */
    private static String concatIntA(int value) {
        CallSiteCell c = CallSiteCell.cells.get(4);
        if (c == null) {
            try {
                c = CallSiteCell.keep(4,
                        CallSiteCell.site(bootstrapHandleC(), MethodHandles.lookup(), "", intType(),
                                ""), null);
            } catch (LinkageError le) {
                c = CallSiteCell.keep(4, null, le);
            }
        }

        try {
            // invokeExact needs the exact (int)String type, which the String cast and the int
            // argument supply.
            return (String) ((CallSite) c.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Resolves the bootstrap method in this class once and caches it in slot 5. Reflective
     * failures are converted to LinkageErrors first.
     */
    private static MethodHandle bootstrapHandleC() {
        CallSiteCell c = CallSiteCell.cells.get(5);
        if (c == null) {
            try {
                c = CallSiteCell.keep(5,
                        MethodHandles.lookup().findStatic(ExoCraftingRecipe.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException r) {
                c = CallSiteCell.keep(5, null, CallSiteCell.failure(r));
            } catch (LinkageError le) {
                c = CallSiteCell.keep(5, null, le);
            }
        }

        return (MethodHandle) c.get();
    }

    /**
     * Same pattern as concatIntA, using slots 6 and 7. It builds the message for buffers longer
     * than 8 bytes.
     */
    private static String concatIntB(int value) {
        CallSiteCell c = CallSiteCell.cells.get(6);
        if (c == null) {
            try {
                c = CallSiteCell.keep(6,
                        CallSiteCell.site(bootstrapHandleD(), MethodHandles.lookup(), "", intType(),
                                ""), null);
            } catch (LinkageError le) {
                c = CallSiteCell.keep(6, null, le);
            }
        }

        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Caches the bootstrap handle for concatIntB in slot 7.
     */
    private static MethodHandle bootstrapHandleD() {
        CallSiteCell c = CallSiteCell.cells.get(7);
        if (c == null) {
            try {
                c = CallSiteCell.keep(7,
                        MethodHandles.lookup().findStatic(ExoCraftingRecipe.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException r) {
                c = CallSiteCell.keep(7, null, CallSiteCell.failure(r));
            } catch (LinkageError le) {
                c = CallSiteCell.keep(7, null, le);
            }
        }

        return (MethodHandle) c.get();
    }

    /**
     * Joins two strings through the call site in slot 2. It builds the refused-list-element
     * message.
     */
    private static String concatPairB(String a, String b) {
        CallSiteCell c = CallSiteCell.cells.get(2);
        if (c == null) {
            try {
                c = CallSiteCell.keep(2,
                        CallSiteCell.site(bootstrapHandleB(), MethodHandles.lookup(), "", pairType(),
                                ""), null);
            } catch (LinkageError le) {
                c = CallSiteCell.keep(2, null, le);
            }
        }

        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Caches the bootstrap handle for concatPairB in slot 3.
     */
    private static MethodHandle bootstrapHandleB() {
        CallSiteCell c = CallSiteCell.cells.get(3);
        if (c == null) {
            try {
                c = CallSiteCell.keep(3,
                        MethodHandles.lookup().findStatic(ExoCraftingRecipe.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException r) {
                c = CallSiteCell.keep(3, null, CallSiteCell.failure(r));
            } catch (LinkageError le) {
                c = CallSiteCell.keep(3, null, le);
            }
        }

        return (MethodHandle) c.get();
    }

    /**
     * Joins two strings through the call site in slot 0. It builds the failed-merge message from
     * both tags.
     */
    private static String concatPairA(String a, String b) {
        CallSiteCell c = CallSiteCell.cells.get(0);
        if (c == null) {
            try {
                c = CallSiteCell.keep(0,
                        CallSiteCell.site(bootstrapHandleA(), MethodHandles.lookup(), "", pairType(),
                                ""), null);
            } catch (LinkageError le) {
                c = CallSiteCell.keep(0, null, le);
            }
        }

        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Caches the bootstrap handle for concatPairA in slot 1.
     */
    private static MethodHandle bootstrapHandleA() {
        CallSiteCell c = CallSiteCell.cells.get(1);
        if (c == null) {
            try {
                c = CallSiteCell.keep(1,
                        MethodHandles.lookup().findStatic(ExoCraftingRecipe.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException r) {
                c = CallSiteCell.keep(1, null, CallSiteCell.failure(r));
            } catch (LinkageError le) {
                c = CallSiteCell.keep(1, null, le);
            }
        }

        return (MethodHandle) c.get();
    }
}
