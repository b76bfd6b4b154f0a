/*
 * An item that adds block and entity interaction range while held in the main hand. On use, it
 * records the clicked position or the clicked target into a carried entity's movement profile. The
 * static block fills strings before reachModifierId is initialized, because static initializers
 * run in source order. createAttributes builds both range modifiers with that id. Both use
 * handlers call cleanupState before storing new data.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.Vec3;

public class ReachWandItem extends ExotelItemBase {
    private static String[] strings;
    static {
        strings=new String[1];
        fillStrings();
    }

    private static void fillStrings(){
        strings[0]=decodeString("", 0xEA00EAA5A534D284L ^ 0x8E18C6B2AD2A14AAL, 1597260120);
    }

    // XORs each char with a key derived from both seeds and its index
    private static String decodeString(String string, long seed, int secondSeed){
        char[] array=string.toCharArray();
        int currentSeed=secondSeed;
        for(int i=0;i<array.length;i++){
            // The key mixes the rolling int seed, the low 32 bits of the long seed and the
            // complement of the index.
            array[i]^=(currentSeed ^ (int)seed)^~i;
            // Both seeds change after every char, so equal chars at different positions get
            // different keys.
            currentSeed=Integer.rotateLeft(currentSeed,3)^(i*1850440538);
            seed^=i;
        }
        return new String(array);
    }

    public ReachWandItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * This depends on the static block above having filled strings already.
     */
    public static final Identifier reachModifierId=Identifier.withDefaultNamespace(strings[0]);
    public static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder().add(
                Attributes.BLOCK_INTERACTION_RANGE,
                new AttributeModifier(
                        reachModifierId,
                        50.0,
                    AttributeModifier.Operation.ADD_VALUE
                ),
                EquipmentSlotGroup.MAINHAND
            )
            .add(
                Attributes.ENTITY_INTERACTION_RANGE,
                new AttributeModifier(
                        reachModifierId,
                        50.0,
                    AttributeModifier.Operation.ADD_VALUE
                ),
                EquipmentSlotGroup.MAINHAND
            ).build();
    }

    @Override
    public void useOnBlock(CarriedBlockEntity entity, ServerPlayer player, Vec3 pos, BlockPos block, Direction side){
        entity.cleanupState();
        // The hit vector and the block position are both stored, so the profile keeps the exact
        // point as well as the block.
        entity.movementProfile.put(DataComponentTypes.VEC3_DATA,pos);
        entity.movementProfile.put(DataComponentTypes.BLOCK_POS_DATA,block);
    }

    @Override
    public void useOnEntity(CarriedBlockEntity entity, ServerPlayer player,TargetableEntity target){
        entity.cleanupState();
        // Only the target is stored here; no position entries are written for entity clicks.
        entity.movementProfile.put(DataComponentTypes.EVENT_DATA,target);
    }
}
