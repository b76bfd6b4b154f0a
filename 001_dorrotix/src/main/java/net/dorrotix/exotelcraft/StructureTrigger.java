package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

// A carried torch that comes to rest on the ground builds its structure (a herding pen) around the
// spot, centred on it, sets its own torch block in the middle and is used up.
public final class StructureTrigger implements BlockInteractionAction {
    private final Block placed;
    private final Identifier structure;

    private StructureTrigger(Block placed, Identifier structure) {
        this.placed = placed;
        this.structure = structure;
    }

    public static BehaviorType create(Block placed, Identifier structure) {
        return BehaviorType.of(() -> new StructureTrigger(placed, structure));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity torch) {
        // Only a torch resting idle on the ground qualifies, and its own spot must be replaceable,
        // since the torch block is set there.
        return torch.onGround() && torch.isIdle() && torch.level().getBlockState(torch.blockPosition()).canBeReplaced();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity torch, ServerLevel level, int tick) {
        StructureTemplate template = level.getStructureManager().get(this.structure).orElse(null);
        // An unknown structure id leaves the torch as it is.
        if (template == null) return false;
        BlockPos centre = torch.blockPosition();
        // Shifts by half the template size so the spot is centred. 7 wide gives -3; 6 wide also
        // gives -3, which puts the spot one block past the middle.
        BlockPos corner = centre.offset(-template.getSize().getX() / 2, 0, -template.getSize().getZ() / 2);
        // If placing fails, the torch block is not set and the torch stays.
        if (!template.placeInWorld(level, corner, corner, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL)) return false;
        // Set after the structure so it replaces whatever the template put at the centre.
        level.setBlockAndUpdate(centre, this.placed.defaultBlockState());
        torch.discard();
        return false;
    }
}
