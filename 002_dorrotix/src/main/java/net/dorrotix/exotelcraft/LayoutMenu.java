/*
 * The three-argument constructor builds the menu with no level access and no offers, and the
 * five-argument one takes the door's position and the stacks from createOffers. Only the layouts
 * and the synced selection index are shared by both. The next and previous buttons move the index
 * round the layouts, and updateResult copies the matching offer into the result slot while a key
 * sits in the input slot. The take button hands that copy to the player, uses up one key and opens
 * both halves of the door.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

// The door shop: the key used on a door sits in the input slot, the layouts the door offers are
// browsed one at a time (the result slot shows what the selected one gives), and taking it spends
// the key and opens the door. The client builds it from the layouts the open packet carries; the
// offers are known only on the server.
public class LayoutMenu extends AbstractContainerMenu {
    /**
     * Button ids arriving in clickMenuButton; next and previous wrap around the layout list.
     */
    public static final int NEXT_BUTTON = 0;
    public static final int PREVIOUS_BUTTON = 1;
    public static final int TAKE_BUTTON = 2;
    /**
     * One column holding a single field with no colour and an empty name, which is a single gap.
     */
    public static final Layout DEFAULT_LAYOUT = new Layout(1, List.of(new FieldType(null, Component.empty())));
    private final ContainerLevelAccess access;
    private final List<Layout> layouts;
    private final List<ItemStack> offers;
    private final SimpleContainer inputContainer = new SimpleContainer(1);
    private final SimpleContainer resultContainer = new SimpleContainer(1);
    /**
     * Registered through addDataSlot so the index reaches the client; -1 means there is no layout
     * to show.
     */
    private final DataSlot selectedLayout = DataSlot.standalone();

    public LayoutMenu(int containerId, Inventory playerInventory, List<Layout> layouts) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL, layouts, null);
    }

    // Opened through its own packet rather than a registered menu type.
    public LayoutMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access, List<Layout> layouts, List<ItemStack> offers) {
        super(null, containerId);
        this.access = access;
        this.layouts = layouts;
        this.offers = offers;
        // Players cannot put anything here; only setInputStack fills it, though a stack can still
        // be taken out.
        this.addSlot(new Slot(this.inputContainer, 0, 8, 12) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        this.addSlot(new LayoutMenuResultSlot(this, this.resultContainer, 0, 152, 12));
        this.addStandardInventorySlots(playerInventory, 8, 165);
        this.addDataSlot(this.selectedLayout);
        // -1 for an empty list, so getSelectedLayout returns null and updateResult leaves the
        // result empty.
        this.selectedLayout.set(layouts.isEmpty() ? -1 : 0);
        this.updateResult();
    }

    // Offers for each layout the door data holds, as long as the clicked door is still shut.
    public static List<com.mojang.datafixers.util.Pair<Layout, ItemStack>> createOffers(net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.core.Direction direction, DoubleBlockHalf half, DoorData doorData) {
        // Open state and facing are read from the lower half, whichever half was clicked.
        BlockPos lowerPos = half == DoubleBlockHalf.UPPER ? pos.below() : pos;
        BlockState state = level.getBlockState(lowerPos);
        // hasProperty is checked first so the getValue calls cannot throw on a block that is not a
        // door. A door that is already open, or faces a different way than the click, gets no
        // offers.
        if (!state.hasProperty(DoorBlock.OPEN) || state.getValue(DoorBlock.OPEN) || state.getValue(DoorBlock.FACING) != direction) {
            return List.of();
        }
        // Each offer is copied, so changing the returned stacks leaves the door data alone.
        return doorData.entries().stream().map(entry -> com.mojang.datafixers.util.Pair.of(entry.layout(), entry.offer().copy())).toList();
    }

    public void setInputStack(ItemStack stack) {
        this.inputContainer.setItem(0, stack);
    }

    public ItemStack getTarget() {
        return this.inputContainer.getItem(0);
    }

    public Layout getSelectedLayout() {
        int selected = this.selectedLayout.get();
        // Any index out of range, including -1, gives null.
        return selected >= 0 && selected < this.layouts.size() ? this.layouts.get(selected) : null;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        int count = this.layouts.size();
        // With no layouts every button is refused and the selection stays at -1.
        if (count == 0) {
            return false;
        }
        int selected = this.selectedLayout.get();
        switch (id) {
            // Wraps forward: with 3 layouts, index 2 goes to 0.
            case NEXT_BUTTON -> this.selectedLayout.set((selected + 1) % count);
            // Adding count keeps the remainder from going negative: with 3 layouts, (0 - 1 + 3) %
            // 3 = 2.
            case PREVIOUS_BUTTON -> this.selectedLayout.set((selected - 1 + count) % count);
            case TAKE_BUTTON -> {
                // Returns directly and skips updateResult below; take clears the result itself.
                return this.take(player);
            }
            default -> {
                return false;
            }
        }
        // Shows the offer of the newly selected layout.
        this.updateResult();
        return true;
    }

    // Spends the key on the selected offer and opens the door it was used on.
    private boolean take(Player player) {
        ItemStack result = this.resultContainer.getItem(0);
        // Needs both an offer on show and a key to spend.
        if (result.isEmpty() || this.getTarget().isEmpty()) {
            return false;
        }
        this.inputContainer.removeItem(0, 1);
        // The slot is emptied before the item is handed over, so the same offer cannot be taken
        // twice.
        this.resultContainer.setItem(0, ItemStack.EMPTY);
        // If the inventory has no room, the copy is dropped instead.
        if (!player.getInventory().add(result.copy())) {
            player.drop(result.copy(), false);
        }
        // ContainerLevelAccess.NULL does nothing here, so the door is only opened when the menu
        // was built with a real level and position.
        this.access.execute((level, pos) -> {
            BlockState state = level.getBlockState(pos);
            if (state.hasProperty(DoorBlock.OPEN)) {
                // The other half of the door is found from the half stored at the access position.
                BlockPos otherPos = state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
                level.setBlock(pos, state.setValue(DoorBlock.OPEN, true), 10);
                BlockState otherState = level.getBlockState(otherPos);
                // The other half is only set if it is a door block too.
                if (otherState.hasProperty(DoorBlock.OPEN)) {
                    level.setBlock(otherPos, otherState.setValue(DoorBlock.OPEN, true), 10);
                }
            }
        });
        // Sends the slot changes out right away.
        this.broadcastChanges();
        return true;
    }

    private void updateResult() {
        int selected = this.selectedLayout.get();
        // No offers, a selection out of range or an empty input slot all leave the result empty.
        boolean hasOffer = this.offers != null && selected >= 0 && selected < this.offers.size() && !this.getTarget().isEmpty();
        // A copy is shown, so taking it never changes the stored offer.
        this.resultContainer.setItem(0, hasOffer ? this.offers.get(selected).copy() : ItemStack.EMPTY);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Nothing here closes the menu because of distance or a changed block.
        return true;
    }

    // An untaken key goes back to the player.
    @Override
    public void removed(Player player) {
        super.removed(player);
        // The result slot is only a preview of the offer, so it is emptied rather than handed
        // back; clearContainer returns the key in the input slot.
        this.resultContainer.setItem(0, ItemStack.EMPTY);
        this.clearContainer(player, this.inputContainer);
    }

    // One cell of a layout: a coloured field with its name, or a gap when it has no colour.
    public static class FieldType {
        /**
         * A missing color decodes to null, which makes a gap, and a missing name decodes to an
         * empty component.
         */
        public static final Codec<FieldType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                DyeColor.CODEC.optionalFieldOf("color").forGetter(field -> Optional.ofNullable(field.color)),
                ComponentSerialization.CODEC.optionalFieldOf("name", Component.empty()).forGetter(field -> field.name)
        ).apply(instance, (color, name) -> new FieldType(color.orElse(null), name)));
        /**
         * Same shape as CODEC for the network; the colour goes through DyeColor's codec and may be
         * absent.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, FieldType> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.optional(ByteBufCodecs.fromCodec(DyeColor.CODEC)), field -> Optional.ofNullable(field.color),
                ComponentSerialization.TRUSTED_STREAM_CODEC, field -> field.name,
                (color, name) -> new FieldType(color.orElse(null), name));
        /**
         * Null marks a gap.
         */
        public final DyeColor color;
        public final Component name;

        public FieldType(DyeColor color, Component name) {
            this.color = color;
            this.name = name;
        }
    }

    // A grid of fields laid out row by row, width fields to a row.
    public static class Layout {
        public static final Codec<Layout> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("width").forGetter(Layout::getWidth),
                FieldType.CODEC.listOf().fieldOf("fields").forGetter(Layout::getFields)
        ).apply(instance, Layout::new));
        /**
         * The width is sent as a VarInt, followed by the field list.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Layout> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Layout::getWidth,
                FieldType.STREAM_CODEC.apply(ByteBufCodecs.list()), Layout::getFields,
                Layout::new);
        private final int width;
        private final List<FieldType> fields;

        public Layout(int width, List<FieldType> fields) {
            // A width of 0 or less becomes 1, so each row holds at least one field.
            this.width = Math.max(width, 1);
            // An immutable copy, so later changes to the caller's list do not reach the layout; a
            // null entry is rejected.
            this.fields = List.copyOf(fields);
        }

        public int getWidth() {
            return this.width;
        }

        public List<FieldType> getFields() {
            return this.fields;
        }
    }
}
