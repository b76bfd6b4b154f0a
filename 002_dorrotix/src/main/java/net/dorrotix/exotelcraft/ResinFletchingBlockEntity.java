/*
 * Runs a three-slot station where slot 0 takes input resin, slot 1 holds output and slot 2 holds a
 * feather. serverTick rolls a random recipe (primary, secondary, tertiary and a delay) whenever
 * delay is 0. It starts a run by using up the feather and one matching input, counts
 * remainingTicks down, then writes an output resin and returns the feather. The recipe state
 * reaches the menu through dataAccess and disk through saveAdditional/loadAdditional, and it
 * travels on the dropped block item as a Fletching component. Resin is the two-char component
 * checked on inputs and written on outputs. CallSiteLinker caches lazily linked string-building
 * call sites in six shared cells.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class ResinFletchingBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {
    /**
     * Randomised on each reroll and copied into the output Resin's second char when a run
     * finishes.
     */
    char tertiary;
    /**
     * serverTick, canPlaceItem and the face arrays use the literal indices 0, 1 and 2, so these
     * constants must keep the same values.
     */
    public static final int OUTPUT_SLOT = 1;
    public static final int FUEL_SLOT = 2;
    public static final int INPUT_SLOT = 0;
    /**
     * Set to true when a run finishes and cleared on reroll; the Fletching tooltip only reveals
     * tertiary while it is true.
     */
    boolean outputReady;
    /**
     * The bottom face exposes only the output slot, so automation pulls results from below.
     */
    private static final int[] DOWN_SLOTS;
    public static final int DATA_PRIMARY = 1;
    /**
     * Every non-bottom face exposes only the input slot, so the feather slot is never reachable
     * through a face.
     */
    private static final int[] SIDE_SLOTS;
    /**
     * Ticks per run, rolled in the range 10 to 199; the value 0 doubles as the marker that no
     * recipe has been rolled yet.
     */
    short delay;
    char secondary;
    /**
     * Countdown of the current run; 0 or less means idle and lets a new run start.
     */
    short remainingTicks;
    /**
     * Index constants for dataAccess.get; they must match the switch cases there and stay below
     * the count of 6 it reports.
     */
    public static final int DATA_DELAY = 4;
    public static final int DATA_REMAINING = 0;
    /**
     * Filled once by initStrings; its entries serve as save keys, the default-name key, the load
     * fallback and an error message.
     */
    private static String[] strings;
    public static final int DATA_FLAG = 5;
    public static final int DATA_TERTIARY = 3;
    public static final int DATA_SECONDARY = 2;
    private NonNullList<ItemStack> items;
    /**
     * Built in the constructor and handed to the menu, which reads all six values but can write
     * only index 0.
     */
    protected final ContainerData dataAccess;
    /**
     * Rolled as one of the ten letters 'a' to 'j'; inputs must carry it as their Resin's first
     * char.
     */
    char primary;

    static {
        // The array must exist before initStrings writes into it, and this block must run before
        // any method that reads strings.
        strings = new String[9];
        initStrings();
        SIDE_SLOTS = new int[]{0};
        DOWN_SLOTS = new int[]{1};
    }

    /**
     * Restores the recipe from a Fletching component when one is applied to this entity, such as
     * on placement from an item. A missing component falls back to DEFAULT, whose delay of 0 makes
     * the next serverTick roll a fresh recipe. remainingTicks and the items are not carried by the
     * component, so they keep whatever values they already had.
     */
    @Override
    public void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        final ResinFletchingBlockEntity.Fletching fletching = components.getOrDefault(DataComponents2.fletchingComponent, ResinFletchingBlockEntity.Fletching.DEFAULT);
        this.primary = fletching.getPrimary();
        this.secondary = fletching.getSecondary();
        this.tertiary = fletching.getTertiary();
        this.delay = fletching.getDelay();
        this.outputReady = fletching.isFlagged();
    }

    /**
     * Advances the station by one step on the server. Example: delay 50, an input matching the
     * recipe in slot 0 and a feather in slot 2. The feather is removed, remainingTicks becomes 50
     * and the input shrinks by 1. Fifty calls later the output is written to slot 1 and the
     * feather comes back. Because the intake check runs after the countdown in the same call, a
     * new run can start on the very tick the previous one ends.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, ResinFletchingBlockEntity furnace) {
        // A rolled delay is at least 10 and is never lowered here, so the recipe stays fixed until
        // a load or a component apply sets delay back to 0.
        if (furnace.delay == 0) {
            furnace.delay = (short) (level.random.nextInt(10, 200));
            // nextInt(10) gives 0 to 9, so primary is 'a' to 'j'; randomChar gives 'a' to 'p' for
            // the other two.
            furnace.primary = (char) ('a' + (level.random.nextInt(10)));
            furnace.secondary = Resin.randomChar(level.getRandom());
            furnace.tertiary = Resin.randomChar(level.getRandom());
            furnace.outputReady = false;
        }
        ItemStack existing = furnace.items.get(1);
        // A full output stack stops everything, including the countdown, so a run pauses instead
        // of overflowing slot 1.
        if(!existing.isEmpty() && existing.getCount() == existing.getMaxStackSize()) return;
        if (furnace.remainingTicks > 0) {
            furnace.remainingTicks-=1;
            if (furnace.remainingTicks <= 0) {
                // The output's first char is primary+1. For example, primary 'c' and tertiary 'm'
                // give Resin('d','m'), while primary 'j' gives 'k', for which createOutput returns
                // registeredItemK instead.
                ItemStack output = createOutput(((char) (furnace.primary+1)), furnace.tertiary);
                if(!existing.isEmpty()){
                    // The new stack replaces slot 1 outright, with a count one higher than the
                    // stack that was there.
                    output.setCount(existing.getCount() + 1);
                }
                // the feather comes back once the run is finished
                furnace.items.set(2, Items.FEATHER.getDefaultInstance());
                furnace.items.set(1, output);
                furnace.outputReady = true;
                // Marks the block as changed so that the new slot contents and flag are saved.
                setChanged(level,pos,state);
            }
        }

        // get returns the stack held in the list, so the shrink below changes slot 0 in place.
        ItemStack input = furnace.items.get(0);
        if(input.isEmpty()) return;
        // A run starts only when idle, which also stops a second feather from being used while
        // counting down.
        if(furnace.remainingTicks<=0){
            if(furnace.items.get(2).is(Items.FEATHER)){
                furnace.items.set(2,ItemStack.EMPTY);
                // This reads delay after any reroll above, so a freshly rolled recipe applies to
                // the run it starts.
                furnace.remainingTicks = furnace.delay;
                input.shrink(1);
                setChanged(level,pos,state);
            }
        }
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] stringChars, long keyLong, int keyInt){
        int key = 0x4C2DA944 ^ keyInt;
        for(int i = 0; i < stringChars.length; i++) {
            int mixed = key ^ (int) keyLong ^ ~i;
            int offset = keyInt - i * stringChars.length;
            key = i + (-(mixed ^ offset) * keyInt & ~i);
            // The key is recomputed before each char from the previous key, the index, the array
            // length and both key arguments, so each position is XORed with a different value; the
            // compound assignment keeps only the low 16 bits.
            stringChars[i] ^= key;

            int shift = i & 0xFF;
            // keyInt is rotated by the index and keyLong changes on every step, so later chars
            // depend on all earlier steps.
            keyInt = Integer.rotateLeft(keyInt, shift);
            keyLong ^= shift;
        }
        return new String(stringChars);
    }
    /**
     * Returns the live list rather than a copy, so the base container's slot operations change
     * this entity's items directly.
     */
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    /**
     * Accepts only componentItem stacks whose Resin has first == primary and second == secondary.
     * For example, with primary 'c' and secondary 'f', Resin('c','f') passes and Resin('c','g')
     * fails.
     */
    public static boolean canAcceptItem(ItemStack stack, char primary, char secondary) {
        if (stack.is(ModItems.componentItem)) {
            Resin d = stack.getComponents().get(DataComponents2.resinComponent);
            // A componentItem without a Resin component is treated as a broken state and throws,
            // rather than being refused quietly.
            if(d == null) throw new IllegalStateException(strings[7]);
            return primary == d.getFirst() && d.getSecond() == secondary;
        }
        return false;
    }

    /**
     * Extraction is refused only for the input slot; the output and feather slots may be taken
     * from.
     */
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        return slot != 0;
    }

    /**
     * Fills the nine entries of strings: index 0 is the default name, 1 to 6 are save keys, 7 is
     * the canAcceptItem error and 8 is the load fallback.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(),0x79137085998994e8L^0x791370859988f826L,1808495444^0xc15c70f4);
        strings[1] = decryptString("".toCharArray(),0x49ad5a9f71dfade6L^0x49ad5a9f71dee9ddL,686447329^0x748285b5);
        strings[2] = decryptString("".toCharArray(),0x6ca12be78bde25d7L^0x6ca12be78bdef873L,1922457460^0x79e77a16);
        strings[3] = decryptString("".toCharArray(),0x6d57645cb938bfb9L^0x6d57645cb939891aL,-944099762^0x41a0c986);
        strings[4] = decryptString("".toCharArray(),0x4ddef68cf4f97daeL^0x4ddef68cf4f96400L,-940142168^1141527102);
        strings[5] = decryptString("".toCharArray(),0x99ab5ade6c78bd03L^0x99ab5ade6c798ebcL,-1641382951^0xbc1f8c79);
        strings[6] = decryptString("".toCharArray(),0x9b84e7916be52f9eL^0x9b84e7916be42ec7L,-369522897^177404484);
        strings[7] = decryptString("".toCharArray(),0x365b693f2a9ae6b3L^0x365b693f2a9ae1c6L,-1629710158^1799784624);
        strings[8] = decryptString("".toCharArray(),0xc974b4dc1a15ececL^0xc974b4dc1a15ecf7L,1817067669^1245808671);
    }

    /**
     * The menu receives dataAccess, so it sees the six synced values; it is not given this
     * container directly.
     */
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new TalkingPotatoMenu(containerId, inventory, this.dataAccess);
    }

    /**
     * Slot rules: the output slot never accepts items. The input slot needs a rolled recipe and a
     * matching Resin. The feather slot takes only a feather and only while idle. Any other index
     * returns true, but no other index exists in a three-slot container.
     */
    public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot == 1) {
            return false;
        } else if (slot == 0) {
            // With delay 0 no recipe has been rolled, so primary and secondary hold no valid
            // target yet and every input is refused.
            return this.delay == 0 ? false : canAcceptItem(stack, this.primary, this.secondary);
        } else if (slot == 2) {
            // Requiring remainingTicks == 0 keeps a feather from being added mid-run, where
            // serverTick would overwrite it on completion.
            return this.remainingTicks == 0 && stack.is(Items.FEATHER);
        } else {
            return true;
        }
    }

    /**
     * Packs the recipe state into a Fletching component; this mirrors applyImplicitComponents, and
     * like it leaves out remainingTicks and the items.
     */
    @Override
    public void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        builder.set(DataComponents2.fletchingComponent, new ResinFletchingBlockEntity.Fletching(this.primary, this.secondary, this.tertiary, this.delay, this.outputReady));
    }

    /**
     * The direction is ignored and the slot rules alone decide. Since faces list only slot 0 or 1,
     * and slot 1 always refuses, automation can insert only into the input slot.
     */
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        return this.canPlaceItem(slot, stack);
    }

    protected Component getDefaultName() {
        return Component.translatable(strings[0]);
    }

    /**
     * Returns the shared static arrays themselves, so callers must not modify them.
     */
    public int[] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? DOWN_SLOTS : SIDE_SLOTS;
    }

    /**
     * Follows the list's size, which loadAdditional relies on when it rebuilds the list.
     */
    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    public static final int COOK_TIME = 200;
    /**
     * Matches the three slots allocated in the constructor.
     */
    public static final int CONTAINER_SIZE = 3;
    public static final char DEFAULT_SECONDARY = 'a';
    public static final char DEFAULT_TERTIARY = 'p';
    public static final char FALLBACK_TERTIARY = 'j';
    public static final char DEFAULT_PRIMARY = 'a';

    /**
     * Matches the count returned by dataAccess.getCount.
     */
    public static final int DATA_SIZE = 6;
    /**
     * Builds a run's result. Any primary above 'j' yields a plain registeredItemK stack; otherwise
     * it yields a componentItem carrying Resin(primary, tertiary). serverTick passes primary+1,
     * which lies between 'b' and 'k', so only a rolled 'j' reaches the first branch.
     */
    public static ItemStack createOutput(char primary, char tertiary) {
        if(primary>'j') return new ItemStack(ModItems.registeredItemK);
        ItemStack merch = new ItemStack(ModItems.componentItem);
        merch.set(DataComponents2.resinComponent, new Resin(primary,tertiary));
        return merch;
    }

    /**
     * Writes remainingTicks, the recipe and the items. The three chars are stored as one-character
     * strings, which loadAdditional reads back with charAt(0).
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putShort(strings[4], this.remainingTicks);
        output.putString(strings[6], String.valueOf(this.primary));
        output.putString(strings[2], String.valueOf(this.secondary));
        output.putString(strings[3], String.valueOf(this.tertiary));
        output.putShort(strings[1], this.delay);
        output.putBoolean(strings[5], this.outputReady);
        ContainerHelper.saveAllItems(output, this.items);
    }

    /**
     * Drops the keys that duplicate the Fletching component, leaving the remainingTicks key
     * (strings[4]) and the items in the tag.
     */
    @Override
    public void removeComponentsFromTag(ValueOutput output) {
        super.removeComponentsFromTag(output);
        output.discard(strings[6]);
        output.discard(strings[2]);
        output.discard(strings[3]);
        output.discard(strings[1]);
        output.discard(strings[5]);
    }

    /**
     * Replaces the list reference rather than copying into it, so later changes to the given list
     * affect this entity.
     */
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    /**
     * Starts from an all-empty list so slots missing from the saved data end up empty rather than
     * keeping old stacks.
     */
    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // getContainerSize still reads the previous list here, so the new list keeps its size of
        // 3.
        this.items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
        // charAt(0) needs the stored string, or the fallback strings[8] when the key is absent, to
        // have at least one character.
        this.primary = input.getStringOr(strings[6], strings[8]).charAt(0);
        this.secondary = input.getStringOr(strings[2], strings[8]).charAt(0);
        this.tertiary = input.getStringOr(strings[3], strings[8]).charAt(0);
        // A missing delay loads as 0, which makes the next serverTick roll a new recipe.
        this.delay = (short) input.getShortOr(strings[1], (short) 0);
        this.outputReady = input.getBooleanOr(strings[5], false);
        this.remainingTicks = (short) input.getShortOr(strings[4], (short) 0);
    }

    public ResinFletchingBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.FLETCHING_TABLE_TYPE, pos, state);
        this.items = NonNullList.withSize(3, ItemStack.EMPTY);
        // The chars come back as their numeric values; for example, primary 'c' is reported as 99.
        // set writes only index 0, narrowing to short, and ignores every other index.
        this.dataAccess = new ContainerData() {
            public int getCount() {
                return 6;
            }

            @Override
            public int get(int index) {
                return switch (index) {
                    case DATA_REMAINING -> ResinFletchingBlockEntity.this.remainingTicks;
                    case DATA_PRIMARY -> ResinFletchingBlockEntity.this.primary;
                    case DATA_SECONDARY -> ResinFletchingBlockEntity.this.secondary;
                    case DATA_TERTIARY -> ResinFletchingBlockEntity.this.tertiary;
                    case DATA_DELAY -> ResinFletchingBlockEntity.this.delay;
                    case DATA_FLAG -> ResinFletchingBlockEntity.this.outputReady ? 1 : 0;
                    default -> 0;
                };
            }

            public void set(int index, int value) {
                if (index == 0) {
                    ResinFletchingBlockEntity.this.remainingTicks = ((short) value);
                }
            }
        };
    }
    /**
     * Immutable snapshot of a station's recipe (primary, secondary, tertiary, delay, flagged)
     * carried as an item component. CODEC handles saved data, STREAM_CODEC the network, and
     * addToTooltip shows the recipe on the item.
     */
    public static final class Fletching implements TooltipProvider {
        private final char primary;
        private final boolean flagged;
        private final short delay;
        private final char secondary;
        private final char tertiary;
        /**
         * Filled by initStrings: entries 0 to 5 are concatenation constants, 6 to 9 are tooltip
         * keys, and 10 to 14 are codec field names.
         */
        private static String[] strings = new String[15];

        static {
            initStrings();
        }

        /**
         * delay 0 here means a block restored from this default rolls a fresh recipe on its next
         * tick.
         */
        public static final Fletching DEFAULT = new Fletching('a', 'a', 'a', (short) 0, false);
        /**
         * Declared after the static block, so the field names read from strings are already
         * filled. flagged is optional and decodes as false when absent; the other four fields are
         * required.
         */
        public static final Codec<Fletching> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                CodecHelpers.charCodec.fieldOf(strings[13]).forGetter(ResinFletchingBlockEntity.Fletching::getPrimary),
                                CodecHelpers.charCodec.fieldOf(strings[11]).forGetter(ResinFletchingBlockEntity.Fletching::getSecondary),
                                CodecHelpers.charCodec.fieldOf(strings[10]).forGetter(ResinFletchingBlockEntity.Fletching::getTertiary),
                                Codec.SHORT.fieldOf(strings[12]).forGetter(ResinFletchingBlockEntity.Fletching::getDelay),
                                Codec.BOOL.optionalFieldOf(strings[14], false).forGetter(ResinFletchingBlockEntity.Fletching::isFlagged)
                        )
                        .apply(
                                instance, (primary, secondary, tertiary, delay, flagged) -> new ResinFletchingBlockEntity.Fletching(primary, secondary, tertiary, delay, flagged)
                        )
        );
        /**
         * Fields are written and read in this order and passed positionally to the constructor, so
         * reordering entries changes the wire format.
         */
        public static final StreamCodec<ByteBuf, ResinFletchingBlockEntity.Fletching> STREAM_CODEC = StreamCodec.composite(
                CharStreamCodecs.CHARACTER_STREAM_CODEC,
                ResinFletchingBlockEntity.Fletching::getPrimary,
                CharStreamCodecs.CHARACTER_STREAM_CODEC,
                ResinFletchingBlockEntity.Fletching::getSecondary,
                CharStreamCodecs.CHARACTER_STREAM_CODEC,
                ResinFletchingBlockEntity.Fletching::getTertiary,
                ByteBufCodecs.SHORT,
                ResinFletchingBlockEntity.Fletching::getDelay,
                ByteBufCodecs.BOOL,
                ResinFletchingBlockEntity.Fletching::isFlagged,
                ResinFletchingBlockEntity.Fletching::new
        );
        // Decodes an obfuscated string constant.
        private static String decryptString(char[] stringChars, long keyLong, int keyInt){
            int key = 0x3E7F9A2D ^ keyInt;
            for(int i = 0; i < stringChars.length; i++) {
                int mixed = key ^ (int) keyLong ^ ~i;
                int offset = keyInt - i * stringChars.length;
                key = i + (-(mixed ^ offset) * keyInt & ~i);
                stringChars[i] ^= key;

                int shift = i & 0xFF;
                keyInt = Integer.rotateLeft(keyInt, shift);
                keyLong ^= shift;
            }
            return new String(stringChars);
        }
        /**
         * Entries 10 to 14 must be set before CODEC is built; the static block placed above CODEC
         * ensures this.
         */
        private static void initStrings() {
            strings[0] = decryptString("".toCharArray(),0x17bad7cf658f4c48L^0x17bad7cf658f35b9L,-1885932917^0xb8976ba6);
            strings[1] = decryptString("".toCharArray(),0x14fa135a985da1e9L^0x14fa135a985de30aL,1993507020^42519834);
            strings[2] = decryptString("".toCharArray(),0xc9f9ac03fad61e9aL^0xc9f9ac03fad61baaL,-1843834224^0xc28cc66d);
            strings[3] = decryptString("".toCharArray(),0xfa9c94787e69e93eL^0xfa9c94787e699da5L,-1442619610^0x6b5b7551);
            strings[4] = decryptString("".toCharArray(),0x87828cf927808ae8L^0x87828cf927800040L,14640839^0x482648de);
            strings[5] = decryptString("".toCharArray(),0x36e2dcfa84633f4eL^0x36e2dcfa8463b8caL,-494398778^-1021240911);
            strings[6] = decryptString("".toCharArray(),0xc8f12f0ffc42e041L^0xc8f12f0ffc42aff9L,1344824673^0xc0d99291);
            strings[7] = decryptString("".toCharArray(),0x45f0693ee42ea314L^0x45f0693ee42efec9L,773515998^1888571302);
            strings[8] = decryptString("".toCharArray(),0xda8736d8cf832824L^0xda8736d8cf83ea56L,-307150394^1294836720);
            strings[9] = decryptString("".toCharArray(),0xa59ee1a546e25a76L^0xa59ee1a546e245c3L,-376199162^0x3cc4bc2b);
            strings[10] = decryptString("".toCharArray(),0x72491fe0a0c13c75L^0x72491fe0a0c1ed65L,1953815185^-2038329443);
            strings[11] = decryptString("".toCharArray(),0xedd6e649d8603737L^0xedd6e649d8600e63L,1827281693^0xe6401e11);
            strings[12] = decryptString("".toCharArray(),0x4f2bfeb9364082c4L^0x4f2bfeb936405a01L,-52961584^998720495);
            strings[13] = decryptString("".toCharArray(),0xb4f72c90bd9bedbL^0xb4f72c90bd933f5L,1920031713^0xbf9a9f0b);
            strings[14] = decryptString("".toCharArray(),0x99c3198d5b03d6cbL^0x99c3198d5b03fc79L,1418713853^-1161174073);
        }

        /**
         * The unchecked cast lets any Throwable, checked or not, escape without a throws clause;
         * the RuntimeException return type lets callers write throw rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public char getSecondary() {
            return secondary;
        }

        public char getPrimary() {
            return primary;
        }

        public short getDelay() {
            return delay;
        }

        public char getTertiary() {
            return tertiary;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public Fletching(char primary, char secondary, char tertiary, short delay, boolean flagged) {
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
            this.delay = delay;
            this.flagged = flagged;
        }

        @Override
        public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltip, TooltipFlag flag, DataComponentGetter components) {
            tooltip.accept(Component.translatable(strings[8]));
            tooltip.accept(CommonComponents.space().append(Resin.formatCharComponent(primary)).withStyle(ChatFormatting.GRAY));
            tooltip.accept(CommonComponents.space().append(Resin.formatComponent(secondary)).withStyle(ChatFormatting.GRAY));
            tooltip.accept(Component.translatable(strings[7]));
            tooltip.accept(CommonComponents.space().append(primary>='j' ? Component.translatable(strings[9]).withStyle(ChatFormatting.GOLD):Resin.formatComponent(flagged?tertiary:strings[6]).withStyle(ChatFormatting.GRAY)));
        }

        /**
         * Uses the same five fields as equals, so equal snapshots hash equally.
         */
        @Override
        public final int hashCode() {
            return Objects.hash(primary, secondary, tertiary, delay, flagged);
        }

        @Override
        public final String toString() {
            // Builds the text through the lazily linked call site in concatString instead of
            // direct concatenation.
            return concatString(primary, secondary, tertiary, delay, flagged);
        }

        @Override
        public final boolean equals(Object o) {
            if ( this == o ) return true;

            // Compares exact classes, so only another Fletching can be equal.
            if ( o == null || o.getClass() != this.getClass() ) return false;
            ResinFletchingBlockEntity.Fletching that = (ResinFletchingBlockEntity.Fletching) o;
            return this.primary == that.primary && this.secondary == that.secondary && this.tertiary == that.tertiary && this.delay == that.delay && this.flagged == that.flagged;
        }

        /**
         * Builds a concatenation call site whose recipe draws its six constants from strings[0] to
         * strings[5].
         */
        private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                return StringConcatFactory.makeConcatWithConstants(
                        lookup,
                        name,
                        type,
                        recipe,
                        new Object[]{
                                strings[4],
                                strings[0],
                                strings[2],
                                strings[3],
                                strings[5],
                                strings[1]
                        }
                );
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Cell 0 caches the linked call site. The first caller links it, and a LinkageError from
         * linking is cached too, so every later call rethrows the same error instead of retrying.
         * invokeExact needs the target type (char, char, char, short, boolean)String, which
         * CallSiteLinker.site checks against concatType.
         */
        private static String concatString(char primary, char secondary, char tertiary, short delay, boolean flagged) {
            CallSiteLinker linked = CallSiteLinker.cells.get(0);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(
                            0, CallSiteLinker.site(concatHandle(), MethodHandles.lookup(), "", concatType(), ""), null
                    );
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(0, null, error);
                }
            }

            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(primary, secondary, tertiary, delay, flagged);
            } catch (Throwable thrown) {
                throw CallSiteLinker.pass(thrown);
            }
        }

        /**
         * Cell 1 caches the bootstrap handle found by a static lookup on this class with
         * bootstrapType. A reflective failure is converted to a LinkageError and cached in the
         * same way.
         */
        private static MethodHandle concatHandle() {
            CallSiteLinker linked = CallSiteLinker.cells.get(1);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(
                            1,
                            MethodHandles.lookup().findStatic(ResinFletchingBlockEntity.Fletching.class, "", bootstrapType()),
                            null
                    );
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(1, null, error);
                }
            }

            return (MethodHandle) linked.get();
        }

        /**
         * Gives the shape (Lookup, String, MethodType, String)CallSite that the bootstrap methods
         * in this class follow.
         */
        private static MethodType bootstrapType() {
            return MethodType.methodType(
                    CallSite.class,
                    new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class}
            );
        }

        /**
         * Must match the argument types passed to invokeExact in concatString exactly.
         */
        private static MethodType concatType() {
            return MethodType.methodType(
                    String.class, new Class[]{char.class, char.class, char.class, short.class, boolean.class}
            );
        }
    }
    /**
     * A pair of chars stored on componentItem. canAcceptItem compares first with a station's
     * primary and second with its secondary, and createOutput builds one with first = primary+1
     * and second = tertiary.
     */
    public static final class Resin implements TooltipProvider {
        private static String[] strings = new String[6];

        static {
            initStrings();
        }

        /**
         * Encodes first under strings[4] and second under strings[3], both required.
         */
        public static final Codec<Resin> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                CodecHelpers.charCodec.fieldOf(strings[4]).forGetter(ResinFletchingBlockEntity.Resin::getFirst),
                                CodecHelpers.charCodec.fieldOf(strings[3]).forGetter(ResinFletchingBlockEntity.Resin::getSecond)
                        )
                        .apply(instance, ResinFletchingBlockEntity.Resin::new)
        );
        private final char second;
        private final char first;
        /**
         * Encodes first then second, matching the constructor's parameter order.
         */
        public static final StreamCodec<ByteBuf, ResinFletchingBlockEntity.Resin> STREAM_CODEC = StreamCodec.composite(
                CharStreamCodecs.CHARACTER_STREAM_CODEC,
                ResinFletchingBlockEntity.Resin::getFirst,
                CharStreamCodecs.CHARACTER_STREAM_CODEC,
                ResinFletchingBlockEntity.Resin::getSecond,
                ResinFletchingBlockEntity.Resin::new
        );
        /**
         * Holds 'a' for both chars.
         */
        public static final ResinFletchingBlockEntity.Resin EMPTY = new ResinFletchingBlockEntity.Resin('a', 'a');

        public Resin(char first, char second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Builds a concatenation call site whose recipe has a single constant, strings[2].
         */
        private static CallSite bootstrapPlain(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{strings[2]});
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Consistent with equals, which compares the same two chars.
         */
        @Override
        public int hashCode() {
            return Objects.hash(first, second);
        }

        /**
         * Adds two gray lines, one for first and one for second, each formatted through the shared
         * helpers.
         */
        @Override
        public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltip, TooltipFlag flag, DataComponentGetter components) {
            tooltip.accept(formatCharComponent(this.first).withStyle(ChatFormatting.GRAY));
            tooltip.accept(formatComponent(this.second).withStyle(ChatFormatting.GRAY));
        }
        /**
         * Fills the six entries: 0 and 5 are the outer translation keys of the format helpers, 1
         * and 2 are concatenation constants, and 3 and 4 are codec field names.
         */
        private static void initStrings() {
            strings[0] = decryptString("".toCharArray(),0xbb7b6c0dbffb1342L^0xbb7b6c0dbffa4440L,87293125^0xe2ec3161);
            strings[1] = decryptString("".toCharArray(),0x34c4a7dfb211d66L^0x34c4a7dfb2049aeL,948120172^0xb76a672f);
            strings[2] = decryptString("".toCharArray(),0x6bebac711c816ba5L^0x6bebac711c814430L,1907145765^410268525);
            strings[3] = decryptString("".toCharArray(),0x9af958b2312cabfdL^0x9af958b2312cd892L,-1652216533^0x6cceb177);
            strings[4] = decryptString("".toCharArray(),0xe6dc8bc859d6b2f5L^0xe6dc8bc859d7e858L,797146945^-342363776);
            strings[5] = decryptString("".toCharArray(),0x3eaf000d794174c3L^0x3eaf000d79400d09L,968817532^0x83419628);
        }

        // Decodes an obfuscated string constant.
        private static String decryptString(char[] stringChars, long keyLong, int keyInt){
            // Uses the same rolling-key loop as the outer class, but starts from a different
            // constant.
            int key = 0xB4A7FDD8 ^ keyInt;
            for(int i = 0; i < stringChars.length; i++) {
                int mixed = key ^ (int) keyLong ^ ~i;
                int offset = keyInt - i * stringChars.length;
                key = i + (-(mixed ^ offset) * keyInt & ~i);
                stringChars[i] ^= key;

                int shift = i & 0xFF;
                keyInt = Integer.rotateLeft(keyInt, shift);
                keyLong ^= shift;
            }
            return new String(stringChars);
        }

        @Override
        public boolean equals(Object other) {
            // The instanceof pattern also makes null compare as unequal.
            return other instanceof ResinFletchingBlockEntity.Resin d && this.first == d.first && this.second == d.second;
        }

        public char getSecond() {
            return this.second;
        }

        public static char randomChar(RandomSource random) {
            // nextInt(16) gives 0 to 15, so the result is one of 'a' to 'p'.
            return (char) ('a' + (random.nextInt(16)));
        }

        /**
         * Builds a concatenation call site whose recipe has a single constant, strings[1].
         */
        private static CallSite bootstrapFormat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{strings[1]});
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Accepts any value through String.valueOf, so Fletching can pass either a char or a
         * string. It nests a translatable built by formatStringSite inside the strings[0]
         * translation.
         */
        public static MutableComponent formatComponent(Object value) {
            return Component.translatable(strings[0], Component.translatable(formatStringSite(String.valueOf(value))));
        }

        /**
         * Char variant of formatComponent, using the strings[5] translation and the call site in
         * cells 4 and 5.
         */
        public static MutableComponent formatCharComponent(char ch) {
            return Component.translatable(strings[5], Component.translatable(formatCharSite(ch)));
        }

        public char getFirst() {
            return this.first;
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Cell 2 caches the linked (String)String call site and cell 3 its bootstrap handle; a
         * cached failure is rethrown on every call.
         */
        private static String formatStringSite(String string) {
            CallSiteLinker linked = CallSiteLinker.cells.get(2);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(2, CallSiteLinker.site(formatStringHandle(), MethodHandles.lookup(), "", stringType(), ""), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(2, null, error);
                }
            }

            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(string);
            } catch (Throwable thrown) {
                throw CallSiteLinker.pass(thrown);
            }
        }

        private static MethodHandle formatStringHandle() {
            CallSiteLinker linked = CallSiteLinker.cells.get(3);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(
                            3,
                            MethodHandles.lookup().findStatic(ResinFletchingBlockEntity.Resin.class, "", bootstrapType()),
                            null
                    );
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(3, null, error);
                }
            }

            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            return MethodType.methodType(
                    CallSite.class,
                    new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class}
            );
        }

        private static MethodType stringType() {
            return MethodType.methodType(String.class, new Class[]{String.class});
        }

        /**
         * Same caching as formatStringSite, but with cells 4 and 5 and a (char)String call site.
         */
        private static String formatCharSite(char ch) {
            CallSiteLinker linked = CallSiteLinker.cells.get(4);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(4, CallSiteLinker.site(formatCharHandle(), MethodHandles.lookup(), "", charType(), ""), null);
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(4, null, error);
                }
            }

            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(ch);
            } catch (Throwable thrown) {
                throw CallSiteLinker.pass(thrown);
            }
        }

        /**
         * A reflective lookup failure is converted to a LinkageError and cached, so later calls
         * fail the same way.
         */
        private static MethodHandle formatCharHandle() {
            CallSiteLinker linked = CallSiteLinker.cells.get(5);
            if (linked == null) {
                try {
                    linked = CallSiteLinker.keep(
                            5,
                            MethodHandles.lookup().findStatic(ResinFletchingBlockEntity.Resin.class, "", bootstrapType()),
                            null
                    );
                } catch (ReflectiveOperationException error) {
                    linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(error));
                } catch (LinkageError error) {
                    linked = CallSiteLinker.keep(5, null, error);
                }
            }

            return (MethodHandle) linked.get();
        }

        private static MethodType charType() {
            return MethodType.methodType(String.class, new Class[]{char.class});
        }
    }

    /**
     * Shared lazy-link cache. Cells 0 and 1 are Fletching's concat site and handle, 2 and 3 the
     * string format site and handle, and 4 and 5 the char format site and handle. Each cell holds
     * either a value or the LinkageError from the failed attempt.
     */
    private static final class CallSiteLinker {
        static final AtomicReferenceArray<ResinFletchingBlockEntity.CallSiteLinker> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet lets the first writer win; a racing caller's result is discarded and it
         * returns the stored entry, so all threads share one result per cell.
         */
        static ResinFletchingBlockEntity.CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new ResinFletchingBlockEntity.CallSiteLinker(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the stored error on each call, so a failed link stays failed.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * Invokes the bootstrap with (lookup, name, type, recipe), then requires a CallSite whose
         * target type equals arguments[2]. Errors pass through unchanged, and any other Throwable
         * is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            Object callSite;
            try {
                callSite = bootstrap.invokeWithArguments(arguments);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }

                if (!((CallSite) callSite).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }

            return callSite;
        }

        /**
         * Requires a bootstrap that takes at least two parameters with Lookup first. It invokes it
         * and passes the result through an identity handle for the class in arguments[2], which
         * checks or converts it to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise later checks override earlier ones:
         * IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to
         * NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            LinkageError error;
            if (failure.getCause() instanceof LinkageError) {
                error = (LinkageError) failure.getCause();
            } else {
                error = new IncompatibleClassChangeError(failure.getMessage());
                if (failure instanceof IllegalAccessException) {
                    error = new IllegalAccessError(failure.getMessage());
                }

                if (failure instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(failure.getMessage());
                }

                if (failure instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(failure.getMessage());
                }

                // Chains the original cause when there is one, and the exception itself when there
                // is not.
                error.initCause(failure.getCause() == null ? failure : failure.getCause());
            }

            return error;
        }

        /**
         * Same unchecked-cast trick as rethrow, so callers can write throw
         * CallSiteLinker.pass(thrown) and keep the original exception type.
         */
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }
}
