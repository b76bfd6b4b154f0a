/*
 * Keeps an integer setting that starts at its floor and changes through Adjuster objects, each of
 * which either sets the value outright or adds to it. The constructor builds a map codec that
 * reads one of two integer fields: the first becomes an absolute Adjuster through createSlot, the
 * second a relative one through createOffset. activeChanges reports the current value as one
 * absolute change unless it still equals the floor. Adjuster.describe passes the current and
 * would-be values to the subclass's formatLabel.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public abstract class IntOption implements RuleSource {
	final int min;
	int value;
	private final MapCodec<RuleChange> codec;
	
	/**
	 * Filled by the static initializer before any constructor runs, so the field names read in the
	 * constructor are always set.
	 */
	private static String[] stringTable;
	
	static {
		initStringTable();
	}

	public IntOption(final int min) {
		this.min = min;
		this.value = min;
		// Decoding sends the left field to createSlot (increase false) and the right field to
		// createOffset (increase true). Encoding picks the field from the increase flag, so a
		// round trip keeps the same kind of Adjuster.
		final MapCodec<Adjuster> mapCodec = Codec.mapEither(Codec.INT.fieldOf(stringTable[(0x65d83692 | 0x65d83692) - (0x65d83692 & 0x65d83692)]), Codec.INT.fieldOf(stringTable[(0x6ae6d058 | 0x6ae6d059) - (0x6ae6d058 & 0x6ae6d059)])).xmap(either -> either.map(this::createSlot, this::createOffset), adj -> {
			if (adj.increase) {
				return Either.right(adj.step);
			} else {
				return Either.left(adj.step);
			}
		});

		this.codec = RuleSource.wrapMapCodec(mapCodec);
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public MapCodec<RuleChange> codec() {
		return RuleSource.wrapMapCodec(this.codec);
	}

	protected abstract Component formatLabel(final int pValue, final int pOffsetValue);

	@Override
	public Stream<RuleChange> activeChanges() {
		// At the floor there is nothing to report. Otherwise the change is an absolute set, so
		// applying it to a fresh option, whose value starts at min, restores the current value.
		return this.value != this.min ? Stream.of(this.createSlot(this.value)) : Stream.empty();
	}

	protected Adjuster createOffset(final int i) {
		// The constant expression is nonzero, so offsets always get increase true and add to the
		// value.
		return new Adjuster(i, (0xf24f321f & 0xdb0cde1 | 0xf24f321e & 0xdb0cde0) != 0);
	}

	protected Adjuster createSlot(final int i) {
		// The constant expression is zero, so slots always get increase false and replace the
		// value.
		return new Adjuster(i, ((0x5e5f844e | 0x5e5f844e) & (0xa1a07bb1 | 0xa1a07bb1)) != 0);
	}

	public static abstract class ValueOption extends IntOption {
		public ValueOption(final int initial) {
			super(initial);
		}

		@Override
		protected final Component formatLabel(int value, int n) {
			// Picks the single-value label when the change would leave the value as it is, and the
			// two-value label otherwise.
			return value == n ? this.getLabelWhenEqual(value) : this.getLabelWhenDiffer(value, n);
		}

		public abstract Component getLabelWhenEqual(final int pValue);

		public abstract Component getLabelWhenDiffer(final int pValue, final int pOffsetValue);
	}

	public class Adjuster implements RuleChange {
		final int step;
		final boolean increase;
		final IntOption outer;

		public Adjuster(final int step, final boolean increase) {
			this.outer = IntOption.this;
			this.step = step;
			this.increase = increase;
		}

		@Override
		public RuleSource rule() {
			return this.outer;
		}

		/**
		 * With min 0, value 5 and step 3, an increasing Adjuster gives 8 on APPLY and 2 on REVERT.
		 * A non-increasing one gives 3 on APPLY and 0, the floor, on REVERT, whatever the value
		 * was.
		 */
		private int computeValue(final ChangeKind action) {
			if (this.increase) {
				return switch (action) {
					case APPLY -> {
						yield this.outer.value + this.step;
					}
					case REVERT -> {
						yield this.outer.value - this.step;
					}
					// Reached only for ChangeKind constants other than APPLY and REVERT.
					default -> throw new IncompatibleClassChangeError();
				};
			} else {
				return switch (action) {
					case APPLY -> {
						yield this.step;
					}
					case REVERT -> {
						yield this.outer.min;
					}
					default -> throw new IncompatibleClassChangeError();
				};
			}
		}

		@Override
		public Component describe(final ChangeKind a) {
			final int newValue = this.computeValue(a);
			// Only computes the would-be value for the label; unlike apply, it leaves the option's
			// value unchanged.
			return this.outer.formatLabel(this.outer.value, newValue);
		}

		@Override
		public void apply(final ChangeKind action) {
			this.outer.value = this.computeValue(action);
		}
	}

	// Decodes an obfuscated string table entry in place.
	private static String decryptString(char[] encrypted, long seed, int magic) {
		long s = seed;
		int h = magic;

		for (int i = 0; i < encrypted.length; i++) {
			encrypted[i] ^= h ^ (int) s ^ ~i;

			h = Integer.rotateLeft(h, 3) ^ i * 1850440538;
			s ^= (long) i;
		}

		return new String(encrypted);
	}

	private static void initStringTable() {
		stringTable = new String[2];
		populateStringTable();
	}

	private static void populateStringTable() {
		stringTable[0] = decryptString("".toCharArray(), 0xa3cb0da4938564a5L ^ 0x3fd08be4b787b8faL, -912011075);
		stringTable[1] = decryptString("".toCharArray(), 0xfb3cd7a8aa589040L ^ 0x6710de1c1af15ae3L, 595717762);
	}
}
