/*
 * Runs the research table menu on both server and client: players arrange unlockable effects in a
 * ring of slots to build one output item, which can then be turned into a generated dimension. The
 * constructor reads the tier data and then adds slots in a fixed order: an output slot, fifty ring
 * slots, a scrollable catalog of unlocked effects, and a 6 by 10 grid of effects not yet unlocked.
 * quickMoveStack relies on that order. On the server, fillOffers seeds empty ring slots with
 * rolled effects or a special mine item, and slotsChanged rebuilds the output from the ring's
 * non-conflicting effects. confirmSelection then creates the dimension, marks the output and
 * passes the new key to the callback.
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
import net.minecraft.core.RegistryAccess;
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
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.phys.Vec2;

public class ResearchMenu extends AbstractContainerMenu implements SyncableMenu, ScrollableSlot.Host {
    private final ExperienceCurve curve;
    private final ContainerLevelAccess levelAccess;
    private final Consumer<ResourceKey<LevelStem>> dimensionCallback;
    /**
     * Fifty ring slots at indexes 1 to 50; only the first activeSlotCount are shown, placed along
     * curvePoints by layoutSlots.
     */
    private final List<RotatingSlot> mainSlots;
    private final LockedSlot outputSlot;
    private final List<ScrollableSlot> inventorySlots;
    private final List<ActivatableSlot> extraSlots;
    public static final int COLUMNS = 9;
    public static final int ROWS = 4;
    private static final int MAX_STACKS = 6;
    private static final int MAX_ENTRIES = 10;
    // Path along which the active main slots are spread out
    public static final List<Vec2> curvePoints = List.of(
            new Vec2(93f, 82f),
            new Vec2(117f, 69f),
            new Vec2(115f, 41f),
            new Vec2(85f, 31f),
            new Vec2(57f, 54f),
            new Vec2(63f, 89f),
            new Vec2(128f, 96f),
            new Vec2(150f, 68f),
            new Vec2(148f, 30f),
            new Vec2(111f, 15f),
            new Vec2(60f, 15f),
            new Vec2(31f, 32f),
            new Vec2(22f, 57f),
            new Vec2(27f, 89f)
    );
    /**
     * Number of ring slots shown, derived from the tier; slotThreshold is how many of those
     * leading slots accept items.
     */
    private int activeSlotCount;
    private int slotThreshold;
    private int tier;
    private int storageValue;
    /**
     * These are filled only when the level access has a level, and serverLevel only for a server
     * level; with the client constructor all three stay empty, so most offer and output logic is
     * skipped.
     */
    private final Optional<ServerLevel> serverLevel;
    private final Optional<ServerPlayer> serverPlayer;
    private final Optional<BlockPos> blockPos;

    public ResearchMenu(
            int containerId,
            Inventory inventory,
            ContainerLevelAccess containerLevelAccess,
            Container blockEntity,
            Consumer<ResourceKey<LevelStem>> dimensionCallback,
            List<Integer> data
    ) {
        super(ModMenus.SEVENTH_MENU, containerId);
        this.curve = new ExperienceCurve(curvePoints);
        this.mainSlots = new ArrayList<>();
        this.inventorySlots = new ArrayList<>();
        this.extraSlots = new ArrayList<>();
        // applyData must run before layoutSlots, because the layout reads activeSlotCount and
        // slotThreshold.
        this.applyData(data);
        checkContainerSize(blockEntity, 99);
        this.levelAccess = containerLevelAccess;
        this.dimensionCallback = dimensionCallback;

        blockEntity.startOpen(inventory.player);
        if (inventory.player instanceof ServerPlayer player) {
            this.serverPlayer = Optional.of(player);
        } else {
            this.serverPlayer = Optional.empty();
        }
        this.blockPos = this.levelAccess.evaluate((level, pos) -> pos);
        this.serverLevel = this.levelAccess.evaluate((level, blockPos) -> level instanceof ServerLevel ? (ServerLevel) level : null);

        // Added first so the output slot gets index 0, which quickMoveStack depends on.
        this.outputSlot = (LockedSlot) this.addSlot(new LockedSlot(blockEntity, 0, 88, 58, this));
        this.addMainSlots(blockEntity);

        this.layoutSlots();
        this.fillOffers();
        this.fillCatalog();
        this.fillShuffledCatalog();
        // Computes the initial output from whatever the ring already holds.
        this.slotsChanged(blockEntity);
    }

    public ResearchMenu(int containerId, Inventory inventory) {
        // Client-side menu with no level, a fresh 99-slot container, a no-op callback, and tier
        // and storage both 0.
        this(containerId, inventory, ContainerLevelAccess.NULL, new SimpleContainer(99), key -> {
        }, List.of(0, 0));
    }

    /**
     * data needs at least two values: index 0 is the tier and index 1 is the storage value.
     */
    private void applyData(List<Integer> data) {
        this.tier = data.get(0);
        this.storageValue = data.get(1);
        activeSlotCount = ExperienceUtil.craftingSlotsForLevel(tier);
        slotThreshold = ExperienceUtil.randomCraftingSlotsForLevel(tier);
    }

    public int getTier() {
        return this.tier;
    }

    public int getStorageValue() {
        return this.storageValue;
    }

    private void addMainSlots(Container blockEntity) {
        // Container slots 1 to 50 back the ring; each starts hidden until layoutSlots shows the
        // active ones.
        for (int i = 0; i < 50; i++) {
            RotatingSlot slot = (RotatingSlot) this.addSlot(
                    new RotatingSlot(blockEntity, i + 1, 0, 0, true, this)
            );
            slot.setActive(false);
            this.mainSlots.add(slot);
        }
    }

    private void layoutSlots() {
        // Spreads activeSlotCount slots over the 13 segments between the 14 curve points. With 4
        // slots the spacing is 3.25; the second slot has t 3.25, which lies a quarter of the way
        // from (85,31) to (57,54), at (78,36.75), so it gets x 78 and y 36.
        final float spacing = (float) (curvePoints.size() - 1) / this.activeSlotCount;
        int placed = 0;
        for (RotatingSlot slot : this.mainSlots) {
            // Slots past the active count are hidden and made unavailable.
            if (placed >= this.activeSlotCount) {
                slot.available = false;
                slot.setActive(false);
                continue;
            }
            float t = spacing * placed;
            Vec2 from = curvePoints.get((int) Math.floor(t));
            // Linear interpolation from the point at floor(t) toward the next point, by the
            // fractional part of t.
            Vec2 to = from.add(curvePoints.get((int) Math.floor(t) + 1).add(from.negated()).scale(t - Mth.floor(t)));
            // Only the first slotThreshold shown slots accept items; the rest are shown but
            // unavailable.
            boolean placedOnCurve = placed < this.slotThreshold;

            // A slot that turns from unavailable to available is emptied first.
            if (!slot.available && placedOnCurve) {
                slot.set(ItemStack.EMPTY);
            }
            slot.available = placedOnCurve;
            slot.x = (int) to.x;
            slot.y = (int) to.y;
            slot.setActive(true);
            placed++;
        }
    }

    private void fillOffers() {
        // Nothing is rolled on the client or while the output holds a special mine item.
        if (this.serverLevel.isEmpty() || this.hasSpecialItem()) {
            return;
        }

        // When the ring has no entries and the output is empty, a pending special mine from the
        // level takes precedence over normal offers and fills the output directly.
        if (this.streamAvailableEntries().findAny().isEmpty() && this.outputSlot.getItem().isEmpty()) {
            Optional<PotionRecipe> maybeSpecialMine = ((ExotelMineAccess) this.serverLevel.get()).getNextSpecialMine();
            if (!maybeSpecialMine.isEmpty()) {
                ItemStack specialStack = new ItemStack(ModItems.WORLD_EFFECT_ITEM);
                specialStack.set(
                        DataComponents2.encodedComponent,
                        new EffectTooltip(new ArrayList<>(), false)
                );
                specialStack.set(DataComponents.ITEM_NAME, maybeSpecialMine.get().getName());
                specialStack.set(DataComponents.LORE, new ItemLore(List.of(maybeSpecialMine.get().getDescription())));
                specialStack.set(DataComponents2.potionRecipeComponent, maybeSpecialMine.get());
                this.outputSlot.set(specialStack);
                this.broadcastChanges();
                return;
            }
        }

        List<Unlockable> offers = this.rollOffers();

        List<Unlockable> assignedEntries = new ArrayList<>();
        // The first available empty ring slot gets one stack carrying every rolled offer; each
        // later available empty slot gets a single entry from pickRandomEntry.
        for (RotatingSlot slot : this.mainSlots) {
            if (!slot.available || slot.hasItem()) {
                continue;
            }

            if (!offers.isEmpty()) {
                int storage = this.readStorageCount();
                ItemStack traitStack = ExotelBiomeModifiers.buildTraitStack(Component.translatableEscape(ResearchMenu.STRINGS[0], storage), false, List.copyOf(offers));
                slot.set(traitStack);
                assignedEntries.addAll(offers);
                offers.clear();
            } else {
                // The entry must be compatible with those assigned in this pass and must not
                // already be among the ring's entries; if nothing is drawn, the slot stays empty.
                pickRandomEntry(this.serverLevel.get(), assignedEntries, this.streamAvailableEntries().collect(Collectors.toSet())).ifPresent(entry -> {
                    slot.set(ExotelBiomeModifiers.createTraitItem(entry, false));
                    assignedEntries.add(entry);
                });
            }
        }
    }

    /**
     * True only when the output stack carries a potion recipe component, which marks a special
     * mine item.
     */
    public boolean hasSpecialItem() {
        if (this.outputSlot.hasItem() && this.outputSlot.getItem().has(DataComponents2.potionRecipeComponent)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a weighted draw over all registered unlockables. It skips any entry that is in an
     * enabled collection, has non-positive weight, is incompatible with used, appears in blocked,
     * or is unavailable to the level.
     */
    public static Optional<Unlockable> pickRandomEntry(ServerLevel serverLevel, List<Unlockable> used, Set<Unlockable> blocked) {
        WeightedList.Builder<Unlockable> weightedList = WeightedList.builder();

        Collection<Unlockable> allEntries = Unlockable.listAll(serverLevel.registryAccess());
        for (Unlockable entry : allEntries) {
            if (entry.getInSets().stream().anyMatch(PieceCollection::isEnabled)
                    || entry.getRandomWeight() <= 0
                    || !entry.isCompatibleWith(used)
                    || blocked.contains(entry)
                    || !entry.isAvailableTo(serverLevel)) {
                continue;
            }

            // Effects not yet unlocked in this dimension keep a tenth of their weight, truncated
            // to an int: a weight of 25 becomes 2, and any weight below 10 becomes 0.
            if (((GridDimension) serverLevel).isEffectUnlocked(entry)) {
                weightedList.add(entry, entry.getRandomWeight());
            } else {
                weightedList.add(entry, (int) (entry.getRandomWeight() * 0.1f));
            }
        }

        return weightedList.build().getRandom(serverLevel.getRandom());
    }

    /**
     * Needs a server level. Draws one effect per registered collection from that collection's
     * pieces unlocked for the level, each compatible with those drawn before it, then shuffles so
     * the order no longer follows the registry.
     */
    private List<Unlockable> rollOffers() {
        ServerLevel serverLevel = this.serverLevel.get();
        RandomSource source = serverLevel.getRandom();
        List<Unlockable> offers = new ArrayList<>();

        for (PieceCollection recipeType : ModRegistries.FEATURE_REGISTRY) {
            List<Unlockable> pool = recipeType.getPieces().stream().filter(
                            effect -> effect.isUnlockedFor(serverLevel)
                    )
                    .toList();

            offers.add(this.pickUnique(pool, offers, source));
        }

        Collections.shuffle(offers);
        return offers;
    }

    /**
     * Retries random picks, dropping each incompatible one, until a compatible piece is found; an
     * empty or exhausted pool throws IllegalArgumentException out of rollOffers.
     */
    private Unlockable pickUnique(
            List<Unlockable> pool, List<Unlockable> used, RandomSource source
    ) {
        List<Unlockable> remaining = pool;

        while (true) {
            if (remaining.isEmpty()) {
                throw new IllegalArgumentException(ResearchMenu.STRINGS[1]);
            }
            Unlockable picked = Util.getRandom(remaining, source);
            if (picked.isCompatibleWith(used)) {
                return picked;
            }

            // Builds a new list, so the caller's pool is never modified; removal compares by
            // reference.
            remaining = remaining.stream().filter(entry -> entry != picked).toList();
        }
    }

    /**
     * Server tick count plus one, so it is at least 1 on the server and 0 only without a server
     * level.
     */
    private int readStorageCount() {
        if (this.serverLevel.isEmpty()) {
            return 0;
        }
        return ((ServerThreadHost) this.serverLevel.get().getServer()).getResources().getTicks() + 1;
    }

    private void fillCatalog() {
        // Rows are the registry size divided by 9, rounded up: 20 unlockables give 3 rows and 27
        // slots. Only unlocked entries are added, so trailing slots may stay empty.
        int catalogRows = Mth.ceil((float) Unlockable.listAll((RegistryAccess) this.serverLevel.map(Level::registryAccess).orElse(null)).size() / 9);
        SimpleContainer inventory = new SimpleContainer(catalogRows * 9);

        if (this.serverLevel.isPresent()) {
            for (Unlockable entry : Unlockable.listAll(this.serverLevel.get().registryAccess())) {
                ItemStack traitStack = ExotelBiomeModifiers.createTraitItem(entry, false);

                // Only entries unlocked for the level and also unlocked as effects in this
                // dimension are listed.
                if (entry.isUnlockedFor(this.serverLevel.get()) && ((GridDimension) this.serverLevel.get()).isEffectUnlocked(entry)) {
                    inventory.addItem(traitStack);
                }
            }
        }

        // Slots are 18 pixels apart starting at (8,124); their indexes follow the ring slots.
        for (int row = 0; row < catalogRows; row++) {
            for (int col = 0; col < 9; col++) {
                this.inventorySlots.add((ScrollableSlot) this.addSlot(new ScrollableSlot(
                        inventory, col + row * 9,
                        8 + col * 18, 124 + row * 18, this
                )));
            }
        }
    }

    private void fillShuffledCatalog() {
        // A fixed 60-slot grid, filled in random order with effects the dimension has not unlocked
        // yet.
        SimpleContainer inventory = new SimpleContainer(60);

        if (this.serverLevel.isPresent()) {
            boolean isSingleplayer = this.serverLevel.get().getServer().isSingleplayer();
            List<Unlockable> shuffled = new ArrayList<>(Unlockable.listAll(this.serverLevel.get().registryAccess()));
            Collections.shuffle(shuffled);

            for (Unlockable entry : shuffled) {
                if (entry.isMultiplayerOnly() && isSingleplayer) {
                    continue;
                }

                ItemStack traitStack = ExotelBiomeModifiers.createTraitItem(entry, false);
                // Skips entries once the grid cannot take the stack, entries already unlocked, and
                // entries whose unlock count is not met.
                if (!inventory.canAddItem(traitStack) || ((GridDimension) this.serverLevel.get()).isEffectUnlocked(entry) || !entry.meetsUnlockCount(this.serverLevel.get())) {
                    continue;
                }
                traitStack.set(DataComponents2.unitFlag, Unit.INSTANCE);
                inventory.addItem(traitStack);
            }
        }

        // Ten rows of six slots starting at (205,20), added last so they take the highest indexes.
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 6; col++) {
                this.extraSlots.add((ActivatableSlot) this.addSlot(new ActivatableSlot(
                        inventory, col + row * 6,
                        205 + col * 18, 20 + row * 18, this
                )));
            }
        }
    }

    public ExperienceCurve getCurve() {
        return this.curve;
    }

    @Override
    public void setRecipeOrder(List<Integer> data) {
        this.applyData(data);
        this.layoutSlots();
        this.fillOffers();
    }

    protected void confirmSelection(ServerPlayer player, ItemStack outputItem) {
        EffectTooltip catalogData = outputItem.getOrDefault(
                DataComponents2.encodedComponent, EffectTooltip.EMPTY
        );

        // A plain output needs at least one effect; a special mine item passes even with none.
        if (catalogData.getEffects().isEmpty() && !this.hasSpecialItem()) {
            return;
        }

        List<Unlockable> effects = catalogData.getEffects();

        Optional<PotionRecipe> maybeSpecialMine = Optional.ofNullable(outputItem.get(DataComponents2.potionRecipeComponent));
        if (maybeSpecialMine.isPresent()) {
            // For a special mine item, the listed effects are replaced with ones rolled from its
            // recipe for the player's level.
            effects = maybeSpecialMine.get().rollEffects(player.level());
        }
        DimensionGenerator.GeneratedDimension settings = DimensionGenerator.createDimension(player.level.getServer(), effects, maybeSpecialMine);
        ResourceKey<LevelStem> key = settings.id();

        outputItem.set(DataComponents2.levelStemKey, key);
        // unitMarker makes isConfirmed true, so later slotsChanged calls leave this output alone.
        outputItem.set(DataComponents2.unitMarker, Unit.INSTANCE);
        this.dimensionCallback.accept(key);
        player.closeContainer();
    }

    public boolean stillValid(Player player) {
        return stillValid(this.levelAccess, player, ModBlocks2.RESEARCH_TABLE);
    }

    @Override
    public void slotsChanged(Container container) {
        // A confirmed, locked or special output is never overwritten, and the client never
        // computes outputs.
        if (this.isConfirmed() || this.hasLockMarker()) {
            return;
        }

        if (this.hasSpecialItem()) {
            return;
        }

        if (this.serverLevel.isEmpty()) {
            return;
        }

        // The output is cleared when no unavailable ring slot holds an item while some restricted
        // catalog slot does.
        boolean emptyReserved = this.getMainSlots().stream().noneMatch(slot -> slot.hasItem() && !slot.available);
        boolean hasReserved = this.getInventorySlots().stream().anyMatch(slot -> slot.hasItem() && slot.isRestricted());

        if (emptyReserved && hasReserved) {
            this.outputSlot.set(ItemStack.EMPTY);
            return;
        }

        // distinct removes the repeats that arise when the same effect sits in several ring slots.
        List<Unlockable> selectedTraits = this.streamAvailableEntries()
                .distinct()
                .toList();

        if (selectedTraits.isEmpty()) {
            this.outputSlot.set(ItemStack.EMPTY);
            return;
        }

        ItemStack outputStack = new ItemStack(ModItems.WORLD_EFFECT_ITEM);
        outputStack.set(DataComponents2.encodedComponent, new EffectTooltip(selectedTraits, false));
        outputStack.set(DataComponents.ITEM_NAME, this.buildTitle());
        this.outputSlot.set(outputStack);
        this.broadcastChanges();
    }

    /**
     * Uses STRINGS[2] when there is no storage count, otherwise STRINGS[3] with the count as an
     * argument.
     */
    private Component buildTitle() {
        int storage = this.readStorageCount();
        if (storage == 0) {
            return Component.translatable(ResearchMenu.STRINGS[2]);
        }
        return Component.translatableEscape(ResearchMenu.STRINGS[3], storage);
    }

    /**
     * Gathers effects from all fifty ring slots in slot order, hidden ones included. Each enabled
     * collection is claimed by the last effect seen in it, and effects whose enabled collection is
     * claimed by another are dropped. Example: if A and then B are both in enabled collection C, B
     * claims C, so A is dropped and B kept. Repeats are kept.
     */
    public Stream<Unlockable> streamAvailableEntries() {
        Map<PieceCollection, Unlockable> claimed = new HashMap<>();
        List<Unlockable> selectedEntries = this.mainSlots.stream()
                .map(Slot::getItem)
                .map(stack -> stack.getOrDefault(DataComponents2.encodedComponent, EffectTooltip.EMPTY).getEffects())
                .flatMap(Collection::stream)
                .toList();

        for (Unlockable effect : selectedEntries) {
            for (PieceCollection entryList : effect.getInSets()) {
                if (entryList.isEnabled()) {
                    claimed.put(entryList, effect);
                }
            }
        }

        return selectedEntries.stream()
                .filter(effect -> !isBlocked(effect, claimed));
    }

    // An effect is blocked when another effect has claimed one of its enabled entry lists
    private static boolean isBlocked(Unlockable effect, Map<PieceCollection, Unlockable> claimed) {
        for (PieceCollection entryList : effect.getInSets()) {
            // Compares by reference, so an equal but distinct object counts as a different effect.
            if (entryList.isEnabled() && !(claimed.get(entryList) == effect)) {
                return true;
            }
        }
        return false;
    }

    public ItemStack quickMoveStack(Player player, int i) {
        ItemStack result = ItemStack.EMPTY;
        Slot sourceSlot = this.slots.get(i);
        if (sourceSlot.hasItem()) {
            ItemStack sourceStack = sourceSlot.getItem();
            result = sourceStack.copy();
            if (i == this.outputSlot.index) {
                return ItemStack.EMPTY;
            } else if (i > 0 && i <= this.mainSlots.getLast().index) {
                sourceSlot.set(ItemStack.EMPTY);
                return ItemStack.EMPTY;
            } else if (i < this.inventorySlots.getFirst().index || i > this.inventorySlots.getLast().index) {
                return result;
            } else {
                // A copy is moved into ring slot indexes slotThreshold up to activeSlotCount, so
                // the catalog keeps its own stack.
                this.moveItemStackTo(sourceStack.copy(), this.slotThreshold, this.activeSlotCount + 1, false);
                return ItemStack.EMPTY;
            }
        }

        return result;
    }

    @Override
    public void doClick(int slotIndex, int button, ContainerInput containerInput, Player player) {
        // A left or right click outside the window (-999) discards the carried stack before
        // vanilla handling, so nothing is thrown into the world.
        if ((containerInput == ContainerInput.PICKUP || containerInput == ContainerInput.QUICK_MOVE) && (button == 0 || button == 1) && slotIndex == -999) {
            this.setCarried(ItemStack.EMPTY);
        }
        super.doClick(slotIndex, button, containerInput, player);
    }

    public LockedSlot getOutputSlot() {
        return this.outputSlot;
    }

    public List<RotatingSlot> getMainSlots() {
        return this.mainSlots;
    }

    public List<ScrollableSlot> getInventorySlots() {
        return this.inventorySlots;
    }

    public boolean isConfirmed() {
        // Set by confirmSelection once a dimension has been created.
        if (this.outputSlot.hasItem() && this.outputSlot.getItem().get(DataComponents2.unitMarker) != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasLockMarker() {
        // Checks only that boolSwitch is present; isLockedOut also requires the stored value to be
        // true.
        if (this.outputSlot.hasItem() && this.outputSlot.getItem().get(DataComponents2.boolSwitch) != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLockedOut() {
        if (this.outputSlot.hasItem() && (Boolean) this.outputSlot.getItem().getOrDefault(DataComponents2.boolSwitch, false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when no slot in the 60-slot grid holds a stack.
     */
    public boolean isExtraEmpty() {
        return this.extraSlots.stream().noneMatch(Slot::hasItem);
    }

    @Override
    public void removed(Player player) {
        // On the server, a stack still on the cursor is discarded when the menu closes, not
        // returned to the player.
        if (player instanceof ServerPlayer && !this.getCarried().isEmpty()) {
            this.setCarried(ItemStack.EMPTY);
        }
    }

    static {
        // Fills STRINGS when the class loads, before any constructor can read it.
        ResearchMenu.initStringTable();
    }

    /**
     * Each char is XORed with a mix of the rolling state, the key and the complement of its index.
     * The state is then rotated left by 3 and mixed with the index times a constant, and the key
     * is XORed with the index. The input array is changed in place.
     */
    private static String decryptString(char[] encrypted, long key, int seed) {
        int state = seed;
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] ^= (char) (state ^ (int) key ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encrypted);
    }

    /**
     * Entry 0 names the combined offer stack, entry 1 is pickUnique's exception message, and
     * entries 2 and 3 are buildTitle's translation keys.
     */
    private static String[] STRINGS;

    private static void fillStringTable() {
        STRINGS[0] = ResearchMenu.decryptString("".toCharArray(), 0x3f337c45a027bfa2L ^ 0xe2bed3c1a25ed983L, -1610280294);
        STRINGS[1] = ResearchMenu.decryptString("".toCharArray(), 0xb0f6f00aebfb080dL ^ 0x63565b6403a04fbcL, -259358761);
        STRINGS[2] = ResearchMenu.decryptString("".toCharArray(), 0x90516a89f854f061L ^ 0x312a649103afa3f5L, 1399034687);
        STRINGS[3] = ResearchMenu.decryptString("".toCharArray(), 0xb7e1a83c302a025L ^ 0xa7e8655bbdaa6a2fL, -1617836231);
    }

    private static void initStringTable() {
        // The array is allocated before fillStringTable writes its four entries.
        STRINGS = new String[4];
        ResearchMenu.fillStringTable();
    }
}
