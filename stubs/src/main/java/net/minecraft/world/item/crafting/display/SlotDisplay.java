// Stand-in for Minecraft's SlotDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

import java.util.List;
import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
    /**
     * Every display is encoded as the first stack it resolves to, and every stack decodes as an
     * ItemStackSlotDisplay, so Empty and AnyFuel are lost in a round trip; Minecraft's codec
     * dispatches on each display's type.
     */
    Codec<SlotDisplay> CODEC = ItemStack.CODEC.xmap(stack -> new ItemStackSlotDisplay(stack), display -> display.resolveForFirstStack(null));
    StreamCodec<RegistryFriendlyByteBuf, SlotDisplay> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.fromCodec(CODEC), display -> display, display -> display);

    default List<ItemStack> resolveForStacks(ContextMap context) {
        return List.of();
    }

    default ItemStack resolveForFirstStack(ContextMap context) {
        List<ItemStack> stacks = resolveForStacks(context);
        return stacks.isEmpty() ? ItemStack.EMPTY : stacks.get(0);
    }

    final class Empty implements SlotDisplay {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    /**
     * Resolves to no stacks here, while Minecraft lists the fuel items from the context.
     */
    final class AnyFuel implements SlotDisplay {
        public static final AnyFuel INSTANCE = new AnyFuel();

        private AnyFuel() {
        }
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {
        @Override
        public List<ItemStack> resolveForStacks(ContextMap context) {
            return List.of(item.getDefaultInstance());
        }
    }

    final class ItemStackSlotDisplay implements SlotDisplay {
        private final ItemStack stack;

        public ItemStackSlotDisplay(ItemStack stack) {
            this.stack = stack;
        }

        public ItemStackSlotDisplay(ItemStackTemplate template) {
            this(template.create());
        }

        @Override
        public List<ItemStack> resolveForStacks(ContextMap context) {
            return List.of(stack.copy());
        }
    }
}
