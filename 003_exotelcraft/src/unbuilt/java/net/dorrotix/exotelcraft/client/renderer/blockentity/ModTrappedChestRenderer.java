/*
 * Supplies textures for the trapped chest variants to the inherited chest renderer. A static table
 * links each of five trapped chest blocks to its single, left and right textures. getMaterial
 * finds the entity's block there and uses the inherited material when the block is not listed or
 * the chest type has no entry.
 */
package net.dorrotix.exotelcraft.client.renderer.blockentity;

import com.google.common.collect.ImmutableMap;

import java.util.EnumMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModTrappedChestBlockEntity;
import net.minecraft.class_2248;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5614;

public class ModTrappedChestRenderer<T extends ModTrappedChestBlockEntity> extends BaseChestRenderer<T> {

    /**
     * Built during class initialization, which calls each block supplier's get() then; a duplicate
     * block key would make ImmutableMap.Builder.build throw.
     */
    public static final Map<class_2248, EnumMap<class_2745, class_4730>> MATERIALS;

    static {
        ImmutableMap.Builder<class_2248, EnumMap<class_2745, class_4730>> builder = ImmutableMap.builder();
        builder.put(ModBlocks.TRAPPED_BLOGRE_CHEST.get(), chestMaterial("trapped_blogre"));
        builder.put(ModBlocks.TRAPPED_REDIGRE_CHEST.get(), chestMaterial("trapped_redigre"));
        builder.put(ModBlocks.TRAPPED_FLONRE_CHEST.get(), chestMaterial("trapped_flonre"));
        builder.put(ModBlocks.TRAPPED_WILD_CHERRY_CHEST.get(), chestMaterial("trapped_wild_cherry"));
        builder.put(ModBlocks.TRAPPED_FIRSUN_CHEST.get(), chestMaterial("trapped_firsun"));
        MATERIALS = builder.build();
    }

    public ModTrappedChestRenderer(class_5614.class_5615 context) {
        super(context);
    }

    @Override
    protected class_4730 getMaterial(T blockEntity, class_2745 chestType) {
        // Looked up by the block in the entity's current state, not by the entity class, so an
        // unlisted block falls through to the inherited material.
        EnumMap<class_2745, class_4730> b = MATERIALS.get(blockEntity.method_11010().method_26204());
        if (b == null) {
            return super.getMaterial(blockEntity, chestType);
        } else {
            class_4730 material = b.get(chestType);
            return material != null ? material : super.getMaterial(blockEntity, chestType);
        }
    }

    private static EnumMap<class_2745, class_4730> chestMaterial(String type) {
        EnumMap<class_2745, class_4730> map = new EnumMap<>(class_2745.class);
        // With "trapped_firsun" the three paths become entity/chest/trapped_firsun/trapped_firsun,
        // then .../left and .../right; the single texture repeats the type name as its file name.
        map.put(class_2745.field_12569, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/" + type)));
        map.put(class_2745.field_12574, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/left")));
        map.put(class_2745.field_12571, new class_4730(class_4722.field_21709, new class_2960("entity/chest/" + type + "/right")));
        return map;
    }
}
