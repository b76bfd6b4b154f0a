// Stand-in for Minecraft's ItemParticleOption: only the members this mod uses.
package net.minecraft.core.particles;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack item;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack item) {
        // Empty stacks are accepted here; Minecraft's constructor rejects them with an exception.
        this.type = type;
        this.item = item;
    }

    public ItemParticleOption(ParticleType<ItemParticleOption> type, Item item) { this(type, item.getDefaultInstance()); }

    public ItemStack getItem() { return item; }

    @Override
    public ParticleType<ItemParticleOption> getType() { return type; }
}
