// Stand-in for Minecraft's FluidState: only the members this mod uses.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState {
    private final Fluid owner;
    private final Map<Property<?>, Comparable<?>> values;

    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Fluid getType() { return this.owner; }
    public boolean isEmpty() { return this.owner == Fluids.EMPTY; }
    public boolean is(Fluid fluid) { return this.owner == fluid; }
    public boolean is(TagKey<Fluid> tag) { return this.owner.is(tag); }
    /**
     * Never a source here and getAmount gives 0, so isSourceOfType is always false, unlike
     * Minecraft.
     */
    public boolean isSource() { return false; }
    public boolean isSourceOfType(Fluid fluid) { return this.owner == fluid && this.isSource(); }
    public int getAmount() { return 0; }
    public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) this.values.get(property); }
}
