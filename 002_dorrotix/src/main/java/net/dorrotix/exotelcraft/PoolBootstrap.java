/*
 * Registers two structure template pools during data bootstrap. Each pool has the vanilla empty
 * pool as its fallback and holds one single-template element with a weight, using RIGID
 * projection. The pool keys and template ids are read from a static string table. The static block
 * fills that table before it creates the keys, and this order must be kept.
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

public class PoolBootstrap {
	public static final ResourceKey<StructureTemplatePool> SINGLE_POOL;
	public static final ResourceKey<StructureTemplatePool> FALLBACK_POOL;
	private static String[] strings = new String[(int)(-1310170688L ^ -1310170685L)];

	public static void bootstrap(BootstrapContext<StructureTemplatePool> bootstrapContext) {
		// getOrThrow makes bootstrap fail if the empty pool is not present in the lookup.
		HolderGetter<StructureTemplatePool> holderGetter = bootstrapContext.lookup(Registries.TEMPLATE_POOL);
		Holder<StructureTemplatePool> holder = holderGetter.getOrThrow(Pools.EMPTY);
		// Each Pair joins the template element to its selection weight within the pool.
		bootstrapContext.register(SINGLE_POOL, new StructureTemplatePool(holder, List.of(Pair.of(StructurePoolElement.single(strings[(int)874083153L ^ 0x34197350]), (int)-1320810912L ^ 0xb1460661)), StructureTemplatePool.Projection.RIGID));
		bootstrapContext.register(FALLBACK_POOL, new StructureTemplatePool(holder, List.of(Pair.of(StructurePoolElement.single(strings[(int)(22158135L ^ 22158135L)]), (int)1926082779L ^ 0x72cdb0da)), StructureTemplatePool.Projection.RIGID));
	}

	private static void initStrings() {
		strings[(int)(-880299316L ^ -880299316L)] = decryptString("".toCharArray(), 0x7c76afa725c1afbdL ^ 0x7c76afa725c1cc75L, (int)-2112508400L ^ 0x811eeb06);
		strings[(int)-909337346L ^ -909337345] = decryptString("".toCharArray(), 0x6c1cdac60db4fcbfL ^ 0x6c1cdac60db5d0d7L, (int)293766649L ^ 0x1a54ed03);
		strings[(int)(-1576537506L ^ -1576537508L)] = decryptString("".toCharArray(), 0x74e568152f7e040bL ^ 0x74e568152f7e26c7L, (int)(1967818132L ^ 1689989678L));
	}

	// Decodes an obfuscated string constant in place.
	private static String decryptString(char[] chars, long key, int seed) {
		int mask = (int)(2022161669L ^ 1562013299L);
		// (m | s) - (m & s) equals m ^ s, so the starting state is the mask XORed with the seed.
		int state = (mask | seed) - (mask & seed);

		for(int index = (int)(162861943L ^ 162861943L); index < chars.length; ++index) {
			int keyBits = (int)key;
			int mixed = state & ~keyBits | keyBits & ~state;
			int flipBase = (int)-1812908734L;
			int flip = flipBase & ~1812908733 | 0x6c0ecabd & ~flipBase;
			int indexBits = (index | flip) - (index & flip);
			int combined = mixed & ~indexBits | indexBits & ~mixed;
			int offset = seed - index * chars.length;
			// ~(x - 1) equals -x, so this is the same negation the other routines write as ~x + 1.
			state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~index);
			char original = chars[index];
			chars[index] = (char)((original | state) & (~state | ~original));
			int shift = ((int)(-1779720062L ^ -1779720067L) | ~index) - ~index;
			int carry = seed >>> ~shift + 1;
			seed = carry + (seed << shift & ~carry);
			key ^= (long)shift;
		}

		return new String(chars);
	}

	static {
		initStrings();
		// The keys are created only after initStrings, because they read the table.
		SINGLE_POOL = Pools.createKey(strings[761663244 ^ 761663245]);
		FALLBACK_POOL = Pools.createKey(strings[(int)-879704066L ^ 0xcb90c7fc]);
	}
}
