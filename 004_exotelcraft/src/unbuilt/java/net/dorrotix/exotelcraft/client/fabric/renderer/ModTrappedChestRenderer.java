/*
 * Supplies per-block materials for the trapped chest variants to the inherited class_826 renderer,
 * following the same scheme as the plain chest renderer. A static table maps each of five trapped
 * ModBlocks chests to an EnumMap from chest type to class_4730. The table is built once, at class
 * initialisation, and getMaterial reads it using the block of the entity's state. chestMaterial
 * turns one texture name into the three per-type entries.
 */
package net.dorrotix.exotelcraft.client.fabric.renderer;

import com.google.common.collect.ImmutableMap;

import java.util.EnumMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModTrappedChestBlockEntity;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5614;
import net.minecraft.class_826;

public class ModTrappedChestRenderer<T extends ModTrappedChestBlockEntity> extends class_826<T> implements MaterialChest{

    public ModTrappedChestRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    public class_4730 getMaterial(class_2586 blockEntity, class_2745 chestType) {
        EnumMap<class_2745, class_4730> materials = MATERIALS.get(blockEntity.method_11010().method_26204());
        // An unlisted block returns null here, and a chest type missing from the inner map returns
        // null from the get below.
        if (materials == null) return null;
        class_4730 material = materials.get(chestType);
        return material;
    }

    /**
     * Keys must be distinct, because ImmutableMap.Builder.build throws on a block that is put
     * twice.
     */
    public static final Map<class_2248, EnumMap<class_2745, class_4730>> MATERIALS = new ImmutableMap.Builder<class_2248, EnumMap<class_2745, class_4730>>()
            .put(ModBlocks.TRAPPED_BLOGRE_CHEST.get(),chestMaterial("trapped_blogre"))
            .put(ModBlocks.TRAPPED_REDIGRE_CHEST.get(),chestMaterial("trapped_redigre"))
            .put(ModBlocks.TRAPPED_FLONRE_CHEST.get(),chestMaterial("trapped_flonre"))
            .put(ModBlocks.TRAPPED_WILD_CHERRY_CHEST.get(),chestMaterial("trapped_wild_cherry"))
            .put(ModBlocks.TRAPPED_FIRSUN_CHEST.get(),chestMaterial("trapped_firsun"))
            .build();
    /**
     * The name is used twice in the single path. For "trapped_blogre", field_12569 gives
     * "exotelcraft:entity/chest/trapped_blogre/trapped_blogre", field_12574 gives
     * ".../trapped_blogre/left" and field_12571 gives ".../trapped_blogre/right", all on
     * class_4722.field_21709.
     */
    private static EnumMap<class_2745, class_4730> chestMaterial(String s) {
        EnumMap<class_2745, class_4730> map = new EnumMap<>(class_2745.class);

        map.put(class_2745.field_12569, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/"+s)));
        map.put(class_2745.field_12574, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/left")));
        map.put(class_2745.field_12571, new class_4730(class_4722.field_21709,
                new class_2960("exotelcraft:entity/chest/"+s+"/right")));
        return map;
    }
}
