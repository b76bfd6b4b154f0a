// Stand-in for Minecraft's BaseRailBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public class BaseRailBlock extends Block {
    /**
     * Null; Minecraft's is abstract.
     */
    public Property<RailShape> getShapeProperty() { return null; }

    public BaseRailBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
