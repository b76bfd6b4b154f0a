/*
 * Registers two template pools during data bootstrap. Each holds one single-piece element with
 * weight 1 and rigid projection, and uses Pools.EMPTY as its fallback. Both the keys and the
 * element ids come from the strings table, which the static initializer fills before the keys are
 * built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.Pools;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class StructurePoolsBootstrap {
    public static final ResourceKey<StructureTemplatePool> PRIMARY_POOL;
    public static final ResourceKey<StructureTemplatePool> SECONDARY_POOL;
    private static String[] strings;

    static {
        // Must run before the keys are created, since Pools.createKey reads strings[0] and
        // strings[2].
        initStrings();
        PRIMARY_POOL = Pools.createKey(strings[0]);
        SECONDARY_POOL = Pools.createKey(strings[2]);
    }

    public static void bootstrap(BootstrapContext<StructureTemplatePool> bootstrapContext) {
        HolderGetter<StructureTemplatePool> structureTemplatePool = bootstrapContext.lookup(Registries.TEMPLATE_POOL);
        // Throws if the empty pool is not registered, so this bootstrap depends on that pool being
        // present.
        Holder<StructureTemplatePool> holder = structureTemplatePool.getOrThrow(Pools.EMPTY);

        // The primary pool's key and its only element share strings[0].
        bootstrapContext.register(PRIMARY_POOL, new StructureTemplatePool(
            holder, List.of(Pair.of(StructurePoolElement.single(strings[0]), 1)), StructureTemplatePool.Projection.RIGID
        ));

        // This pool's key comes from strings[2], while its element uses strings[1].
        bootstrapContext.register(SECONDARY_POOL, new StructureTemplatePool(
            holder, List.of(Pair.of(StructurePoolElement.single(strings[1]), 1)), StructureTemplatePool.Projection.RIGID
        ));
    }

    // Decodes the encoded string constants of this class
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is mixed with the rolling mask, the low bits of key and ~index; mask and
            // key are then updated using the index.
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode(""
                .toCharArray(), 0x30e5a6dccdc74273L ^ 0x101a73f9c2463c48L, 1937943354);
        strings[1] = decode(""
                .toCharArray(), 0x8f9c1349df717d9aL ^ 0x2dc0dc0e3855ecdcL, 2023338520);
        strings[2] = decode(""
                .toCharArray(), 0x9f6d94a8ae45b047L ^ 0x34263525b0acc2aL, -1259748985);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
