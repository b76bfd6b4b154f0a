/*
 * Runs a menu in which a player gathers Unlockable effects in input slots, previews the combined
 * result in slot 0, and turns that result into a generated dimension. The constructor adds slots
 * in a fixed order: the result, then 50 inputs, then display rows of unlocked registry entries,
 * then a 60-slot grid, and quickMoveStack relies on that index order. applySlotIndices derives how
 * many inputs are placed along PATH_POINTS and how many of those are read-only. refreshResult
 * seeds the read-only inputs with rolled effects, and slotsChanged rebuilds the preview from the
 * inputs' compatible recipes. Work that needs the world runs only when serverLevel is present.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.util.Util;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.phys.Vec2;

public class DimensionMenu extends AbstractContainerMenu implements MenuHooks, ScrollableSlot.Host {
    /**
     * Static fields are set before instance fields, so PATH_POINTS already holds its points here;
     * this curve is only handed out through getIdGenerator.
     */
    private final ExperienceCurve pathCursor = new ExperienceCurve(PATH_POINTS);
    // Points of the path along which the input slots are laid out
    public static final List<Vec2> PATH_POINTS = List.of(
            new Vec2(93.0F, 82.0F),
            new Vec2(117.0F, 69.0F),
            new Vec2(115.0F, 41.0F),
            new Vec2(85.0F, 31.0F),
            new Vec2(114.0F, 108.0F),
            new Vec2(126.0F, 89.0F),
            new Vec2(128.0F, 96.0F),
            new Vec2(150.0F, 68.0F),
            new Vec2(148.0F, 30.0F),
            new Vec2(111.0F, 15.0F),
            new Vec2(60.0F, 15.0F),
            new Vec2(31.0F, 32.0F),
            new Vec2(22.0F, 114.0F),
            new Vec2(27.0F, 89.0F)
    );
    /**
     * The static block follows this declaration, so the array exists when initStrings fills it;
     * index 0 labels the bundled trait stack, 1 is the pickRecipe exception message, and 2 and 3
     * are the title keys.
     */
    private static String[] strings = new String[4];

    static {
        initStrings();
    }

    /**
     * These three stay empty for the client-side constructor, because ContainerLevelAccess.NULL
     * evaluates to an empty Optional and the client player is not a ServerPlayer.
     */
    private final Optional<BlockPos> blockPos;
    private final Optional<ServerLevel> serverLevel;
    private final Optional<ServerPlayer> player;
    private static final int SLOT_LIMIT = 10;
    public static final int GRID_SIZE = 4;
    public static final int SLOTS_PER_ROW = 9;
    private static final int DISPLAY_ROWS = 6;
    private final List<ScrollableSlot> displaySlots;
    private final List<ActivatableSlot> gridSlots;
    private final List<FilteredSlot> inputSlots;
    /**
     * craftingSlots and randomSlots are derived from interest_top by applySlotIndices, and
     * interest_btm is only reported through getTargetLevel.
     */
    private int craftingSlots;
    private int randomSlots;
    private int interest_top;
    private int interest_btm;
    private final OutputSlot resultSlot;
    private final ContainerLevelAccess access;
    private final Consumer<ResourceKey<LevelStem>> dimensionCallback;

    public DimensionMenu(int syncId, Inventory inventory) {
        // Client-side form: a 99-slot local container, no world access, a callback that ignores
        // its key, and indices [0, 0].
        this(syncId, inventory, ContainerLevelAccess.NULL, new SimpleContainer(99), a -> {}, List.of(0, 0));
    }
    public DimensionMenu(int syncId, Inventory inventory, ContainerLevelAccess containerAccess, Container container, Consumer<ResourceKey<LevelStem>> dimensionCallback, List<Integer> slotIndices) {
        super(ModMenuTypes.dimensionMenuType, syncId);
        inputSlots = new ArrayList<>();
        displaySlots = new ArrayList<>();
        gridSlots = new ArrayList<>();
        // This has to run before layoutInputSlots, which divides the path by craftingSlots.
        applySlotIndices(slotIndices);
        // Only container indices 0 to 50 are used here (the result and 50 inputs), but the
        // container must report at least 99 slots.
        checkContainerSize(container, 99);
        access = containerAccess;
        this.dimensionCallback = dimensionCallback;
        container.startOpen(inventory.player);
        if(inventory.player instanceof ServerPlayer serverPlayer) {
            player = Optional.of(serverPlayer);
        }
        else {
            player = Optional.empty();
        }
        blockPos = containerAccess.evaluate((world, pos) -> pos);
        serverLevel = containerAccess.evaluate((world, pos) -> world instanceof ServerLevel serverLevel ? serverLevel : null);
        // Added first, so it always has menu index 0; input slots therefore occupy indices 1 to
        // 50.
        resultSlot = (OutputSlot) addSlot(new OutputSlot(container, 0, 88, 58, this));
        addInputSlots(container);
        layoutInputSlots();
        // refreshResult reads only inputSlots and resultSlot, so it can run before the display and
        // grid slots exist.
        refreshResult();
        fillDisplaySlots();
        fillGrid();
        // Builds the first preview from whatever the seeded inputs now hold.
        slotsChanged(container);
    }

    @Override
    public void removed(Player player) {
        if(player instanceof ServerPlayer) {
            // On the server, whatever the cursor holds is dropped by setting the carried stack to
            // empty rather than placing it back in an inventory.
            ItemStack heldStack = getCarried();
            if(!heldStack.isEmpty()) {
                setCarried(ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void slotsChanged(Container container) {
        // The preview is rebuilt only while the result is not generated, locked or a special mine,
        // and only on the server.
        if(!isGenerated() && !hasLocked() && !hasSpecialMine() && !serverLevel.isEmpty()) {
            // If no player-filled (non-read-only) input has an item while some display slot holds
            // a restricted item, the preview is cleared.
            if(getInputSlots().stream().noneMatch((s) -> s.hasItem() && !s.readOnly) && getDisplaySlots().stream().anyMatch((s) -> s.hasItem() && s.isRestricted())) {
                resultSlot.set(ItemStack.EMPTY);
            }
            else {
                // distinct() drops an effect listed by more than one input stack, so it appears
                // once in the tooltip.
                List<Unlockable> effects = getCompatibleRecipes().distinct().toList();
                if(effects.isEmpty()) {
                    resultSlot.set(ItemStack.EMPTY);
                }
                else {
                    ItemStack dimensionItem = new ItemStack(ModItems.WORLD_EFFECT_ITEM);
                    dimensionItem.set(DataComponents2.encodedComponent, new EffectTooltip(effects, false));
                    dimensionItem.set(DataComponents.ITEM_NAME, buildTitle());
                    resultSlot.set(dimensionItem);
                    broadcastChanges();
                }
            }
        }
    }

    private void refreshResult() {
        if(serverLevel.isPresent() && !hasSpecialMine()) {
            // A special mine is offered only when the inputs yield no compatible recipe and the
            // result slot is still empty.
            boolean noRecipes = getCompatibleRecipes().findAny().isEmpty();
            if(noRecipes && resultSlot.getItem().isEmpty()) {
                Optional<PotionRecipe> specialMine = ((ExotelMineAccess)serverLevel.get()).getNextSpecialMine();
                if(specialMine.isPresent()) {
                    ItemStack dimensionItem = new ItemStack(ModItems.WORLD_EFFECT_ITEM);
                    dimensionItem.set(DataComponents2.encodedComponent, new EffectTooltip(new ArrayList<>(), false));
                    dimensionItem.set(DataComponents.ITEM_NAME, specialMine.get().getName());
                    dimensionItem.set(DataComponents.LORE, new ItemLore(List.of(specialMine.get().getDescription())));
                    dimensionItem.set(DataComponents2.potionRecipeComponent, specialMine.get());
                    resultSlot.set(dimensionItem);
                    broadcastChanges();
                    return;
                }
            }

            // Every call rolls one entry per feature set, even when no read-only slot is empty.
            List<Unlockable> results = rollDimensions();
            List<Unlockable> usedDimensions = new ArrayList<>();
            for(Slot slot : inputSlots) {
                FilteredSlot filteredSlot = (FilteredSlot)slot;
                // Only empty read-only slots are filled. The first one gets a single stack
                // bundling every rolled entry; after results is cleared, later ones get one
                // weighted pick each, excluding entries already placed and entries the inputs
                // already provide.
                if(filteredSlot.readOnly && !filteredSlot.hasItem()) {
                    if(!results.isEmpty()) {
                        int levelCount = getLevelCount();
                        filteredSlot.set(ExotelBiomeModifiers.buildTraitStack(Component.translatableEscape(strings[0], levelCount), false, List.copyOf(results)));
                        usedDimensions.addAll(results);
                        results.clear();
                    }
                    else {
                        Optional<Unlockable> roll = pickRandomDimension(serverLevel.get(),usedDimensions,getCompatibleRecipes().collect(Collectors.toSet()));
                        roll.ifPresent(unlockable -> {
                            filteredSlot.set(ExotelBiomeModifiers.createTraitItem(unlockable, false));
                            usedDimensions.add(unlockable);
                        });
                    }
                }
            }
        }
    }
    private int getLevelCount() {
        if(serverLevel.isEmpty()) return 0;
        // Returns one more than the server's tick count; it is 0 only when there is no server
        // level.
        return ((ServerThreadHost)serverLevel.get().getServer()).getResources().getTicks() + 1;
    }

    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack copiedStack = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if(slot.hasItem()) {
            ItemStack originalStack = slot.getItem();
            copiedStack = originalStack.copy();
            // Shift-clicking the result moves nothing.
            if(index == resultSlot.index) {
                return ItemStack.EMPTY;
            }
            else if(index > 0 && index <= inputSlots.getLast().index) {
                //Inputs
                slot.set(ItemStack.EMPTY);
                return ItemStack.EMPTY;
            }
            else if(index >= displaySlots.getFirst().index && index <= displaySlots.getLast().index) {
                ItemStack toMove = originalStack.copy();
                // The end index is exclusive, so a copy goes into menu slots randomSlots through
                // craftingSlots (e.g. randomSlots 2 and craftingSlots 5 give indices 2 to 5); the
                // display slot keeps its stack.
                moveItemStackTo(toMove, randomSlots, craftingSlots + 1, false);
                // Returning EMPTY stops the base class from repeating the quick move.
                return ItemStack.EMPTY;
            }
        }
        return copiedStack;
    }

    private void applySlotIndices(List<Integer> slotIndices) {
        // The list needs at least two entries: index 0 is the top value, which drives the slot
        // counts, and index 1 is the target level.
        interest_top = slotIndices.get(0);
        interest_btm = slotIndices.get(1);
        craftingSlots = ExperienceUtil.craftingSlotsForLevel(interest_top);
        randomSlots = ExperienceUtil.randomCraftingSlotsForLevel(interest_top);
    }

    @Override
    public void setSlotIndices(List<Integer> slotIndices) {
        applySlotIndices(slotIndices);
        // Re-laying the slots before refreshing lets slots that just became read-only be emptied
        // and then seeded again.
        layoutInputSlots();
        refreshResult();
    }

    public int getTargetLevel() {
        return interest_btm;
    }

    public int getInterestTop() {
        return interest_top;
    }

    @Override
    public void doClick(int slotIndex, int buttonNum, ClickType click, Player player) {
        if(click == ClickType.PICKUP || click == ClickType.QUICK_MOVE) {
            if(buttonNum == 0 || buttonNum == 1) {
                // -999 is the base menu's index for a click outside the window. Clearing the
                // carried stack first means super.doClick has nothing left to throw.
                if(slotIndex == -999) {
                    setCarried(ItemStack.EMPTY);
                }
            }
        }
        super.doClick(slotIndex, buttonNum, click, player);
    }

    public boolean isGenerated() {
        // The unitMarker component is set only by createDimension, so this is true once a
        // dimension has been made from the result.
        return resultSlot.hasItem() && resultSlot.getItem().get(DataComponents2.unitMarker) != null;
    }

    private static boolean hasConflict(Unlockable unlockable, Map<PieceCollection,Unlockable> occupied) {
        for(PieceCollection feature : unlockable.getInSets()) {
            // The last entry listed for an enabled set owns it. For example, if A and then B both
            // belong to set S, the map holds S→B, so A conflicts and B does not.
            if(feature.isEnabled() && occupied.get(feature) != unlockable) {
                return true;
            }
        }
        return false;
    }

    private void fillGrid() {
        // The container is left empty on the client, but all 60 slots are still added, so the slot
        // count does not depend on the side.
        SimpleContainer gridInventory = new SimpleContainer(60);
        if(serverLevel.isPresent()) {
            boolean singlePlayer = serverLevel.get().getServer().isSingleplayer();
            List<Unlockable> elements = new ArrayList<>(ModRegistries.CODEC_REGISTRY.stream().toList());
            Collections.shuffle(elements);
            for(Unlockable unlockable : elements) {
                // Multiplayer-only entries are skipped in singleplayer.
                if(!unlockable.isMultiplayerOnly() || !singlePlayer) {
                    ItemStack newStack = ExotelBiomeModifiers.createTraitItem(unlockable, false);
                    // Only entries not yet unlocked that meet their unlock count are shown, each
                    // marked with unitFlag. canAddItem stops additions once the 60 slots are full,
                    // and the shuffle makes which entries fit random.
                    if(gridInventory.canAddItem(newStack) && !((ExotelMineAccess)serverLevel.get()).isEffectUnlocked(unlockable) && unlockable.meetsUnlockCount(serverLevel.get())) {
                        newStack.set(DataComponents2.unitFlag, Unit.INSTANCE);
                        gridInventory.addItem(newStack);
                    }
                }
            }
        }

        for(int y = 0; y < 10; y++) {
            for(int x = 0; x < 6; x++) {
                // Lays out 6 columns and 10 rows at x = 205 + 18·column and y = 20 + 18·row,
                // filled row by row.
                this.gridSlots.add((ActivatableSlot) addSlot(new ActivatableSlot(gridInventory, y * 6 + x, 205 + x * 18, 20 + y * 18, this)));
            }
        }
    }

    public boolean isGridEmpty() {
        return gridSlots.stream().noneMatch(Slot::hasItem);
    }

    public static Optional<Unlockable> pickRandomDimension(ServerLevel serverLevel, List<Unlockable> context, Set<Unlockable> compatibleRecipes) {
        WeightedList.Builder<Unlockable> stringBuilder = WeightedList.builder();
        for(Unlockable unlockable : ModRegistries.CODEC_REGISTRY) {
            // Despite the variable name, this is true when any set containing the entry is
            // enabled, and such entries are left out of the pool.
            boolean isInDisabledSet = unlockable.getInSets().stream().anyMatch(PieceCollection::isEnabled);
            if(!isInDisabledSet && unlockable.getRandomWeight() > 0 && unlockable.isCompatibleWith(context) && !compatibleRecipes.contains(unlockable) && unlockable.isUnlockedFor(serverLevel)) {
                boolean isUnlocked = ((ExotelMineAccess)serverLevel).isEffectUnlocked(unlockable);
                if(isUnlocked) {
                    stringBuilder.add(unlockable, unlockable.getRandomWeight());
                }
                else {
                    // Locked entries get a tenth of their weight, truncated: weight 25 becomes 2,
                    // and weight 9 becomes 0.
                    stringBuilder.add(unlockable, (int)(unlockable.getRandomWeight() * 0.1F));
                }
            }
        }
        WeightedList<Unlockable> stringWeightedList = stringBuilder.build();
        // Returns empty when no entry qualified.
        return stringWeightedList.getRandom(serverLevel.getRandom());
    }


    private void addInputSlots(Container container) {
        for(int i = 0; i < 50; i++) {
            // Uses container indices 1 to 50 at (0, 0); layoutInputSlots gives the placed ones
            // their real positions.
            FilteredSlot slot = (FilteredSlot) addSlot(new FilteredSlot(container, i + 1, 0, 0, this, true));
            slot.setLocked(false);
            inputSlots.add(slot);
        }
    }
    public List<FilteredSlot> getInputSlots() {
        return inputSlots;
    }

    private Unlockable pickRecipe(List<Unlockable> effects, List<Unlockable> dimensions, RandomSource random) {
        if(effects.isEmpty()) {
            // Thrown when every candidate has been ruled out, which happens in rollDimensions if a
            // feature set has no unlocked piece compatible with the earlier picks.
            throw new IllegalArgumentException(strings[1]);
        }
        Unlockable candidate = Util.getRandom(effects, random);
        if(candidate.isCompatibleWith(dimensions)) {
            return candidate;
        }
        // Each retry removes the rejected candidate, so the recursion is no deeper than the list
        // is long.
        return pickRecipe(effects.stream().filter((e) -> e != candidate).toList(), dimensions, random);
    }

    protected Stream<Unlockable> getCompatibleRecipes() {
        Map<PieceCollection,Unlockable> occupiedFeatureSets = new HashMap<>();
        // Flattens the effects held in every input stack's encodedComponent; stacks without one
        // add nothing.
        List<Unlockable> rawRecipes = inputSlots.stream()
                .map(Slot::getItem)
                .map(i -> i.getOrDefault(DataComponents2.encodedComponent, EffectTooltip.EMPTY).getEffects())
                .flatMap(Collection::stream).toList();
        for(Unlockable dimension: rawRecipes) {
            for(PieceCollection feature : dimension.getInSets()) {
                if(feature.isEnabled()) {
                    occupiedFeatureSets.put(feature, dimension);
                }
            }
        }
        return rawRecipes.stream().filter((d) -> !hasConflict(d, occupiedFeatureSets));
    }

    protected void createDimension(ServerPlayer player, ItemStack resultStack) {
        EffectTooltip xState = resultStack.getOrDefault(DataComponents2.encodedComponent, EffectTooltip.EMPTY);
        // Proceeds when the result carries effects, or when it is a special mine that supplies its
        // own.
        if(!xState.getEffects().isEmpty() || hasSpecialMine()) {
            List<Unlockable> recipeState = xState.getEffects();
            Optional<PotionRecipe> poolOverride = Optional.ofNullable(resultStack.get(DataComponents2.potionRecipeComponent));
            if(poolOverride.isPresent()) {
                // A special-mine recipe replaces the stored effects with ones it rolls for the
                // player's level.
                recipeState = poolOverride.get().rollEffects(player.level());
            }

            DimensionGenerator.GeneratedDimension genDimension = DimensionGenerator.createDimension(player.level.getServer(), recipeState, poolOverride);
            ResourceKey<LevelStem> key = genDimension.id();
            resultStack.set(DataComponents2.levelStemKey, key);
            // Setting the marker makes isGenerated true, which stops slotsChanged from overwriting
            // this result.
            resultStack.set(DataComponents2.unitMarker, Unit.INSTANCE);
            dimensionCallback.accept(key);
            player.closeContainer();
        }
    }

    public boolean stillValid(Player player) {
        // Checks that the block at the access position is still DIMENSION_BLOCK and the player is
        // close enough.
        return AbstractContainerMenu.stillValid(access, player, ModBlocks.DIMENSION_BLOCK);
    }

    public ExperienceCurve getIdGenerator() {
        return pathCursor;
    }

    private void layoutInputSlots() {
        // Divides the 13 path segments evenly. For example, craftingSlots 4 gives spacing 3.25.
        // When craftingSlots is 0 every slot takes the first branch, so the division result is
        // never used.
        float spacing = (float)(PATH_POINTS.size() - 1) / craftingSlots;
        int cursor = 0;
        for(FilteredSlot slot : inputSlots) {
            if(cursor >= craftingSlots) {
                slot.readOnly = false;
                slot.setLocked(false);
            }
            else {
                float t = spacing * cursor;
                // The largest t is spacing·(craftingSlots−1), which is below 13, so floor(t)+1
                // stays within the 14 points.
                Vec2 point1 = PATH_POINTS.get((int)Math.floor(t));
                Vec2 point2 = PATH_POINTS.get((int)Math.floor(t) + 1);
                // Linear interpolation. With t = 3.25, between (85, 31) and (114, 108), this gives
                // (92.25, 50.25), and the slot lands at (92, 50).
                Vec2 interpPoint = point1.add(point2.add(point1.negated()).scale(t - Mth.floor(t)));
                boolean isRandomSlot = cursor < randomSlots;
                if(!slot.readOnly && isRandomSlot) {
                    // A player slot that becomes read-only is emptied so that refreshResult, which
                    // fills only empty read-only slots, can seed it.
                    slot.set(ItemStack.EMPTY);
                }
                slot.readOnly = isRandomSlot;
                slot.x = (int) interpPoint.x;
                slot.y = (int) interpPoint.y;
                slot.setLocked(true);
                cursor++;
            }
        }
    }

    public boolean isResultFlagged() {
        if(resultSlot.hasItem()) {
            // Reads the boolSwitch value itself, defaulting to false; hasLocked only tests whether
            // the component is present.
            return resultSlot.getItem().getOrDefault(DataComponents2.boolSwitch, false);
        }
        return false;
    }

    private List<Unlockable> rollDimensions() {
        // Requires a server level; the only caller checks for one first.
        ServerLevel level = serverLevel.get();
        RandomSource random = level.getRandom();
        List<Unlockable> results = new ArrayList<>();
        for(PieceCollection feature : ModRegistries.FEATURE_REGISTRY) {
            // Picks one unlocked piece per feature set, each compatible with the picks so far,
            // then shuffles the order.
            results.add(pickRecipe(feature.getPieces().stream().filter(s -> s.isUnlockedFor(level)).toList(), results, random));
        }
        Collections.shuffle(results);
        return results;
    }

    private void fillDisplaySlots() {
        // One row per 9 registry entries, rounded up (20 entries give 3 rows), so the slot count
        // depends only on registry size.
        int size = Mth.ceil(ModRegistries.CODEC_REGISTRY.size() / 9.0F);
        SimpleContainer candidates = new SimpleContainer(size * SLOTS_PER_ROW);
        if(serverLevel.isPresent()) {
            for(Unlockable unlockable : ModRegistries.CODEC_REGISTRY) {
                boolean isXState = false;
                ItemStack candidate = ExotelBiomeModifiers.createTraitItem(unlockable, isXState);
                // Only entries that are available to this level and already unlocked are offered.
                if(unlockable.isAvailableTo(serverLevel.get())) {
                    if(((ExotelMineAccess)serverLevel.get()).isEffectUnlocked(unlockable)) {
                        candidates.addItem(candidate);
                    }
                }
            }
        }
        for(int y = 0; y < size; y++) {
            for(int x = 0; x < SLOTS_PER_ROW; x++) {
                displaySlots.add((ScrollableSlot) addSlot(new ScrollableSlot(candidates, y * SLOTS_PER_ROW + x, 8 + x * 18, 124 + y * 18, this)));
            }
        }
    }

    public List<ScrollableSlot> getDisplaySlots() {
        return displaySlots;
    }

    public boolean hasLocked() {
        return resultSlot.hasItem() && resultSlot.getItem().get(DataComponents2.boolSwitch) != null;
    }

    public boolean hasSpecialMine() {
        return resultSlot.hasItem() && resultSlot.getItem().has(DataComponents2.potionRecipeComponent);
    }

    @Override
    public Stream<Unlockable> streamAvailableEntries() {
        // The ScrollableSlot.Host hooks below forward to this menu's own checks.
        return getCompatibleRecipes();
    }

    @Override
    public boolean hasSpecialItem() {
        return hasSpecialMine();
    }

    @Override
    public boolean hasLockMarker() {
        return hasLocked();
    }

    public OutputSlot getResultSlot() {
        return resultSlot;
    }

    private Component buildTitle() {
        int levelCount = getLevelCount();
        // With no server level the untitled key is used; otherwise the level count fills in the
        // title.
        return levelCount == 0 ? Component.translatable(strings[2]) : Component.translatableEscape(strings[3], levelCount);
    }

    private static void initStrings() {
        // Called once from the static block, before any instance can read strings.
        strings[0] = decode("".toCharArray(), 0xF0CEL, 0x4C33782F);
        strings[1] = decode("".toCharArray(), 0xABBDL, 0x97BD7E69);
        strings[2] = decode("".toCharArray(), 0x1472BL, 0x6CE78D33);
        strings[3] = decode("".toCharArray(), 0x3FC4L, 0x1FF2BF74);
    }

    // Decodes an encoded string constant in place
    private static String decode(char[] chars, long key, int seed) {
        // The XOR state starts from a fixed constant and the seed, then changes with each
        // character.
        int state = 0x6B07A008 ^ seed;
        for(int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            // The next state mixes the key, seed, index and array length, so each character's mask
            // depends on all of them.
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            // Shifting by -shift is taken mod 32. Together with the next line this mixes the
            // seed's high bits back into the low bits, and a shift of 0 leaves the seed unchanged.
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }
}
