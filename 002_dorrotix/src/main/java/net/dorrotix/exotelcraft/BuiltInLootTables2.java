/*
 * Builds a fixed set of loot-table resource keys once, while the class initializes, and exposes
 * them as public constants and as a read-only set. The static block first fills the string table
 * through initStrings, then creates the backing set and its view, and then creates each key in
 * either the default namespace or the namespace held in string slot 27. Every key passes through
 * register, which records it and rejects duplicates. The duplicate error message comes from a
 * string-concatenation call site that is linked on first use, and both its bootstrap handle and
 * the site itself are cached in LinkageCell slots. The order matters: strings come before keys,
 * and the set must exist before the first register.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class BuiltInLootTables2 {
	/**
	 * Keys 01 to 04 and 27 are built with the namespace from slot 27, and keys 05 to 26 with the
	 * default namespace, as assigned in the static block.
	 */
	public static final ResourceKey<LootTable> lootTableKey01;
	public static final ResourceKey<LootTable> lootTableKey02;
	public static final ResourceKey<LootTable> lootTableKey03;
	public static final ResourceKey<LootTable> lootTableKey04;
	public static final ResourceKey<LootTable> lootTableKey05;
	public static final ResourceKey<LootTable> lootTableKey06;
	public static final ResourceKey<LootTable> lootTableKey07;
	public static final ResourceKey<LootTable> lootTableKey08;
	public static final ResourceKey<LootTable> lootTableKey09;
	public static final ResourceKey<LootTable> lootTableKey10;
	public static final ResourceKey<LootTable> lootTableKey11;
	public static final ResourceKey<LootTable> lootTableKey12;
	public static final ResourceKey<LootTable> lootTableKey13;
	public static final ResourceKey<LootTable> lootTableKey14;
	public static final ResourceKey<LootTable> lootTableKey15;
	public static final ResourceKey<LootTable> lootTableKey16;
	public static final ResourceKey<LootTable> lootTableKey17;
	public static final ResourceKey<LootTable> lootTableKey18;
	public static final ResourceKey<LootTable> lootTableKey19;
	public static final ResourceKey<LootTable> lootTableKey20;
	public static final ResourceKey<LootTable> lootTableKey21;
	public static final ResourceKey<LootTable> lootTableKey22;
	public static final ResourceKey<LootTable> lootTableKey23;
	public static final ResourceKey<LootTable> lootTableKey24;
	public static final ResourceKey<LootTable> lootTableKey25;
	public static final ResourceKey<LootTable> lootTableKey26;
	public static final ResourceKey<LootTable> lootTableKey27;

	/**
	 * Only register adds to this set, and it is called only from the static block, so the contents
	 * are fixed once initialization ends.
	 */
	private static final Set<ResourceKey<LootTable>> registeredLootTables;
	/**
	 * This is a live read-only view of the backing set; callers can read it but any mutator throws
	 * UnsupportedOperationException.
	 */
	private static final Set<ResourceKey<LootTable>> lootTablesView;

	/**
	 * Slot 27 holds the namespace, slot 28 holds the constant passed to the concatenation
	 * bootstrap, and the other slots hold key paths.
	 */
	private static String[] decodedStrings;

	static {
		// Must be allocated before initStrings, which writes into it.
		decodedStrings = new String[29];
		initStrings();
		// Must be created before the first key below, because register adds to it.
		registeredLootTables = new HashSet<>();
		lootTablesView = Collections.unmodifiableSet(registeredLootTables);
		// Slots are read in a non-sequential order, so the constant number and the slot index
		// differ; changing a slot changes which path a key gets.
		lootTableKey01 = createNamespacedKey(decodedStrings[25]);
		lootTableKey02 = createNamespacedKey(decodedStrings[0]);
		lootTableKey03 = createNamespacedKey(decodedStrings[22]);
		lootTableKey04 = createNamespacedKey(decodedStrings[9]);
		lootTableKey05 = createVanillaKey(decodedStrings[20]);
		lootTableKey06 = createVanillaKey(decodedStrings[19]);
		lootTableKey07 = createVanillaKey(decodedStrings[4]);
		lootTableKey08 = createVanillaKey(decodedStrings[5]);
		lootTableKey09 = createVanillaKey(decodedStrings[13]);
		lootTableKey10 = createVanillaKey(decodedStrings[15]);
		lootTableKey11 = createVanillaKey(decodedStrings[8]);
		lootTableKey12 = createVanillaKey(decodedStrings[21]);
		lootTableKey13 = createVanillaKey(decodedStrings[23]);
		lootTableKey14 = createVanillaKey(decodedStrings[12]);
		lootTableKey15 = createVanillaKey(decodedStrings[1]);
		lootTableKey16 = createVanillaKey(decodedStrings[17]);
		lootTableKey17 = createVanillaKey(decodedStrings[26]);
		lootTableKey18 = createVanillaKey(decodedStrings[6]);
		lootTableKey19 = createVanillaKey(decodedStrings[2]);
		lootTableKey20 = createVanillaKey(decodedStrings[3]);
		lootTableKey21 = createVanillaKey(decodedStrings[24]);
		lootTableKey22 = createVanillaKey(decodedStrings[11]);
		lootTableKey23 = createVanillaKey(decodedStrings[10]);
		lootTableKey24 = createVanillaKey(decodedStrings[16]);
		lootTableKey25 = createVanillaKey(decodedStrings[7]);
		lootTableKey26 = createVanillaKey(decodedStrings[14]);
		lootTableKey27 = createNamespacedKey(decodedStrings[18]);
	}

	/**
	 * Resolves the path in the default namespace and registers the resulting key.
	 */
	private static ResourceKey<LootTable> createVanillaKey(String string) {
		return register(ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(string)));
	}

	/**
	 * HashSet.add returns false for a key equal to one already present, so a second key with the
	 * same identifier fails class initialization with an IllegalArgumentException whose message is
	 * built by invokeConcat from the identifier text.
	 */
	private static ResourceKey<LootTable> register(ResourceKey<LootTable> resourceKey) {
		if (registeredLootTables.add(resourceKey)) {
			return resourceKey;
		}
		else {
			throw new IllegalArgumentException(invokeConcat(String.valueOf(resourceKey.identifier())));
		}
	}

	/**
	 * The recipe string decides where the constant from slot 28 and the one dynamic argument are
	 * placed in the result; any checked failure is rethrown unchanged through rethrow.
	 */
	private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
		try {
			return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[] { decodedStrings[28] });
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Each slot is produced from its own seed and key pair; slot order here is independent of the
	 * order in which the static block reads them.
	 */
	private static void initStrings() {
		decodedStrings[0] = decryptString("".toCharArray(), 0x166DDL, 0xD9AF0AD9);
		decodedStrings[1] = decryptString("".toCharArray(), 0x150ECL, 0x61421B8F);
		decodedStrings[2] = decryptString("".toCharArray(), 0x7F77L, 0xF0B7BA7C);
		decodedStrings[3] = decryptString("".toCharArray(), 0x7B48L, 0x073BA657);
		decodedStrings[4] = decryptString("".toCharArray(), 0x220L, 0x3B5EC736);
		decodedStrings[5] = decryptString("".toCharArray(), 0xEC1DL, 0xCB4C166B);
		decodedStrings[6] = decryptString("".toCharArray(), 0xD241L, 0x3A0A806F);
		decodedStrings[7] = decryptString("".toCharArray(), 0x51B8L, 0xABE4E4D0);
		decodedStrings[8] = decryptString("".toCharArray(), 0xB986L, 0xFD558E01);
		decodedStrings[9] = decryptString("".toCharArray(), 0x2A9EL, 0x2198D491);
		decodedStrings[10] = decryptString("".toCharArray(), 0xF4C8L, 0x0CCC609C);
		decodedStrings[11] = decryptString("".toCharArray(), 0xDAD0L, 0xA8E828A4);
		decodedStrings[12] = decryptString("".toCharArray(), 0xC688L, 0x68CA7552);
		decodedStrings[13] = decryptString("".toCharArray(), 0x3AF9L, 0x73C6E0C4);
		decodedStrings[14] = decryptString("".toCharArray(), 0x184B3L, 0x208D8C2E);
		decodedStrings[15] = decryptString("".toCharArray(), 0x1D08L, 0x66D58745);
		decodedStrings[16] = decryptString("".toCharArray(), 0x2585L, 0x82F48B4C);
		decodedStrings[17] = decryptString("".toCharArray(), 0xDF07L, 0xE0AD38D2);
		decodedStrings[18] = decryptString("".toCharArray(), 0x40C7L, 0xF52DE12F);
		decodedStrings[19] = decryptString("".toCharArray(), 0x8C77L, 0x83D4B77E);
		decodedStrings[20] = decryptString("".toCharArray(), 0xC2FL, 0x3299ABA9);
		decodedStrings[21] = decryptString("".toCharArray(), 0xC7ACL, 0x5E5B30FB);
		decodedStrings[22] = decryptString("".toCharArray(), 0x13AB3L, 0x751AFB75);
		decodedStrings[23] = decryptString("".toCharArray(), 0xE24BL, 0xCA12662F);
		decodedStrings[24] = decryptString("".toCharArray(), 0x9664L, 0x54D2E9C0);
		decodedStrings[25] = decryptString("".toCharArray(), 0x1FE5L, 0xFC98217F);
		decodedStrings[26] = decryptString("".toCharArray(), 0xAAECL, 0x8F939792);
		decodedStrings[27] = decryptString("".toCharArray(), 0x51FCL, 0xCE990BAD);
		decodedStrings[28] = decryptString("".toCharArray(), 0xFE4L, 0x32F1B941);
	}

	/**
	 * Returns the same view object on every call.
	 */
	public static Set<ResourceKey<LootTable>> getLootTables() {
		return lootTablesView;
	}

	// Decodes the characters in place; the key is rotated and the seed mixed after each character.
	private static String decryptString(char[] value, long seed, int key) {
		int state = 0x927D497F ^ key;

		for (int step = 0; step < value.length; step++) {
			int mixed = state ^ (int) seed ^ ~step;
			int offset = key - step * value.length;
			// The new state depends on the previous state, the low 32 bits of the seed, the step,
			// the current key and the array length, so every character depends on all earlier
			// steps.
			state = step + (-(mixed ^ offset) * key & ~step);

			// The char cast keeps only the low 16 bits of the state before the XOR.
			value[step] = (char) (value[step] ^ state);

			// Integer.rotateLeft uses only the low five bits of the distance, so at step 33 the
			// key rotates by 1, and at step 0 it is left as it is.
			int shift = step & 0xFF;
			key = Integer.rotateLeft(key, shift);
			seed ^= (long) shift;
		}

		return new String(value);
	}

	/**
	 * Uses slot 27 as the namespace and the argument as the path.
	 */
	private static ResourceKey<LootTable> createNamespacedKey(String string) {
		return register(ResourceKey.create(Registries.LOOT_TABLE, Identifier.fromNamespaceAndPath(decodedStrings[27], string)));
	}

	/**
	 * Because of erasure the cast to T is unchecked, so any Throwable, checked ones included,
	 * propagates unchanged; the return type lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T)x; }

	/**
	 * Matches the parameter list of concatBootstrap: lookup, name, type and recipe, returning a
	 * CallSite.
	 */
	private static MethodType concatBootstrapType() {
		return MethodType.methodType(CallSite.class,
				new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class }
		);
	}

	private static MethodHandle concatBootstrapHandle() {
		// Slot 1 caches the bootstrap handle, or the LinkageError from finding it, so a failure is
		// reported the same way on every later call.
		LinkageCell cell = LinkageCell.cells.get(1);

		if (cell == null) {
			try {
				MethodHandle fallback = MethodHandles.lookup().findStatic(
						BuiltInLootTables2.class,
						"",
						concatBootstrapType()
				);

				// If two threads race, keep stores only the first cell, and both threads continue
				// with whatever that slot holds.
				cell = LinkageCell.keep(1, fallback, null);
			}
			catch (ReflectiveOperationException error) {
				cell = LinkageCell.keep(1, null, LinkageCell.failure(error));
			}
			catch (LinkageError error) {
				cell = LinkageCell.keep(1, null, error);
			}
		}

		// Throws the cached error if lookup failed, otherwise returns the handle.
		return (MethodHandle) cell.get();
	}

	private static MethodType concatSiteType() {
		return MethodType.methodType(String.class,
				new Class<?>[] { String.class }
		);
	}
	/**
	 * Slot 0 caches the linked call site, whose target takes one String and returns a String.
	 */
	private static String invokeConcat(String key) {
		LinkageCell cell = LinkageCell.cells.get(0);

		if (cell == null) {
			try {
				MethodHandle bootstrap = concatBootstrapHandle();

				// The arguments follow the bootstrap's parameter order, so args[2] is the site
				// type that link checks against.
				CallSite site = (CallSite) LinkageCell.link(
						bootstrap,
						MethodHandles.lookup(),
						"",
						concatSiteType(),
						""
				);

				cell = LinkageCell.keep(0, site, null);
			}
			catch (LinkageError error) {
				cell = LinkageCell.keep(0, null, error);
			}
		}

		try {
			// invokeExact needs the exact (String)String type, which is why the result is cast to
			// String right at the call.
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(key);
		}
		catch (Throwable error) {
			throw LinkageCell.rethrow(error);
		}
	}

	/**
	 * Immutable holder for either a linked value or the LinkageError that linking produced.
	 */
	private static final class LinkageCell {
		/**
		 * Slot 0 holds the call site and slot 1 holds the bootstrap handle.
		 */
		static final AtomicReferenceArray<LinkageCell> cells =
				new AtomicReferenceArray<>(2);

		final Object value;
		final LinkageError error;

		LinkageCell(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static LinkageCell keep(int slot, Object value, LinkageError error) {
			// compareAndSet writes only into an empty slot, and reading the slot back returns the
			// winning cell even if another thread stored it.
			cells.compareAndSet(slot, null, new LinkageCell(value, error));
			return cells.get(slot);
		}

		Object get() {
			if (error != null) {
				throw error;
			}

			return value;
		}

		/**
		 * Rejects a result that is not a CallSite, or whose target type differs from args[2].
		 * Errors pass through as they are, and other throwables are wrapped in
		 * BootstrapMethodError.
		 */
		static Object link(MethodHandle bootstrap, Object... args) {
			try {
				Object result = bootstrap.invokeWithArguments(args);

				if (!(result instanceof CallSite)) {
					throw new ClassCastException();
				}

				if (!((CallSite) result).getTarget().type().equals(args[2])) {
					throw new WrongMethodTypeException();
				}

				return result;
			}
			catch (Error error) {
				throw error;
			}
			catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Requires a bootstrap with at least two parameters whose first is a Lookup. It then
		 * converts the bootstrap's result to the Class in args[2], and a conversion failure ends
		 * up wrapped in BootstrapMethodError.
		 */
		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				if (bootstrap.type().parameterCount() < 2 ||
						bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}

				Class<?> expected = (Class<?>) args[2];

				return MethodHandles.identity(expected).invoke(bootstrap.invokeWithArguments(args));
			}
			catch (Error error) {
				throw error;
			}
			catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Turns a reflective exception into the matching LinkageError, and a cause that is already
		 * a LinkageError is returned directly.
		 */
		static LinkageError failure(ReflectiveOperationException exception) {
			if (exception.getCause() instanceof LinkageError) {
				return (LinkageError) exception.getCause();
			}

			LinkageError error = new IncompatibleClassChangeError(exception.getMessage());

			// Each check replaces the default IncompatibleClassChangeError, and a later match
			// overrides an earlier one.
			if (exception instanceof IllegalAccessException) {
				error = new IllegalAccessError(exception.getMessage());
			}

			if (exception instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(exception.getMessage());
			}

			if (exception instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(exception.getMessage());
			}

			// The cause is the exception's own cause when present, otherwise the exception itself.
			error.initCause(exception.getCause() == null ? exception : exception.getCause());

			return error;
		}

		@SuppressWarnings("unchecked")
		static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
			throw (T) x;
		}
	}
}
