/*
 * Client-only entry point that hooks the mod into client setup through three event handlers, which
 * the constructor registers on the mod event bus. One handler adds the shared component manager as
 * a resource reload listener. Another registers twelve key mappings from two registrar classes.
 * The third gives three fluid types their client textures. Each class and anonymous extension
 * fills its own string table in a static block before any identifier is built from it, so the
 * table must be declared and filled before those identifier fields are initialized.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

import org.jetbrains.annotations.Nullable;

@Mod(value = "exotelcraft", dist = Dist.CLIENT)
public class ExotelcraftClientMod {
	@SubscribeEvent
	public static void onAddReloadListeners(AddClientReloadListenersEvent event) {
		event.addListener(Identifier.fromNamespaceAndPath(strTable[1], strTable[0]), ExotelMod.getInstance().componentManager);
	}

	@SubscribeEvent
	public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
		List.of(ClientRegistrar.keyMappingV, ClientRegistrar.keyMappingB, ClientRegistrar.keyMappingF7, ClientRegistrar.keyMappingF8, ClientRegistrar.keyMappingM, ClientRegistrar.keyMappingU, ClientRegistry.keyFirst, ClientRegistry.keySecond, ClientRegistry.keyThird, ClientRegistry.keyFourth, ClientRegistry.keyFifth, ClientRegistry.keySixth).forEach(event::register);
	}

	/**
	 * The mod loader supplies the mod event bus. Registering the Class object (not an instance)
	 * subscribes the static annotated handlers; without this line none of them would run.
	 */
	public ExotelcraftClientMod(IEventBus bus) {
		bus.register(ExotelcraftClientMod.class);
	}

	/**
	 * Shared by onAddReloadListeners. The array initializer sits above the static block, so it
	 * runs first. Placed after the block, it would replace the filled array with an empty one.
	 */
	private static String[] strTable = new String[(int) ((long) -162151636 ^ -162151634)];

	static {
		initStrings();
	}

	private static void initStrings() {
		// Fills indexes 0 and 1, the only ones read by onAddReloadListeners.
		strTable[(int) ((long) -1436261051 ^ -1436261051)] = decodeString("".toCharArray(), 0x5A9C455FFCBFC459L ^ 0x5A9C455FFCBF3F79L, 1894306513 ^ 0x7219541D);
		strTable[(int) ((long) -735845944 ^ -735845943)] = decodeString("".toCharArray(), 0xd390023887753cb3L ^ 0xd39002388775c1d7L, (int) ((long) -1957527411 ^ -964415208));
	}

	// Decodes a string in place: each char is XORed with a rolling key derived from the seed and base.
	private static String decodeString(char[] buf, long seed, int base) {
		// The starting key depends on base, so different base arguments give different key streams
		// for the same buffer.
		int key = (-1107897114 ^ 0x675C3EA8) ^ base;
		for (int index = 0; index < buf.length; index++) {
			int mixed = key ^ (int) seed ^ ~index;
			int offset = base - index * buf.length;
			// Each char's key is derived from the previous key, so decoding one position depends
			// on every earlier one.
			key = index + (-(mixed ^ offset) * base & ~index);
			buf[index] = (char) (buf[index] ^ key);
			// For index below 256, shift equals index. Integer.rotateLeft uses only the low five
			// bits of the distance, so at index 0 nothing changes, while at index 1 base rotates
			// left by one and the low bit of seed flips.
			int shift = index & 0xFF;
			base = Integer.rotateLeft(base, shift);
			seed ^= shift;
		}

		// buf itself is overwritten with the decoded chars, and a new String is built from it.
		return new String(buf);
	}

	@SubscribeEvent
	static void registerFluidExtensions(RegisterClientExtensionsEvent event) {
		event.registerFluidType(new IClientFluidTypeExtensions() {
			// Shadows the outer strTable, so strTable inside this class never refers to the outer
			// table.
			private static String[] strTable = new String[(int) ((long) 1858236710 ^ 1858236707)];

			static {
				initStrings();
			}

			// Decodes a string in place: each char is XORed with a rolling key derived from the seed and base.
			private static String decodeString(char[] buf, long seed, int base) {
				int key = (-2059504494 ^ 0xFC5C66D9) ^ base;
				for (int index = 0; index < buf.length; index++) {
					int mixed = key ^ (int) seed ^ ~index;
					int offset = base - index * buf.length;
					key = index + (-(mixed ^ offset) * base & ~index);
					buf[index] = (char) (buf[index] ^ key);
					int shift = index & 0xFF;
					base = Integer.rotateLeft(base, shift);
					seed ^= shift;
				}
				return new String(buf);
			}

			private static void initStrings() {
				// Fills indexes 0 through 4, which the four identifier fields below read.
				strTable[(int) ((long) -1465240983 ^ -1465240983)] = decodeString("".toCharArray(), 0x48b5a8ef9ecfa861L ^ 0x48b5a8ef9ecf9ceeL, (int) ((long) 142538185 ^ -400668909));
				strTable[(int) ((long) -1058417940 ^ -1058417939)] = decodeString("".toCharArray(), 0xa97ea16be6e28502L ^ 0xa97ea16be6e2916fL, -910276602 ^ 0x2F93F7EB);
				strTable[(int) ((long) 875481212 ^ 875481214)] = decodeString("".toCharArray(), 0x9ba8f3b6be53e009L ^ 0x9ba8f3b6be5386b2L, 491187748 ^ 0x11F6ABAC);
				strTable[(int) ((long) 222960157 ^ 222960158)] = decodeString("".toCharArray(), 0x67be51b0fd5a26a6L ^ 0x67be51b0fd5ab0bbL, -751070483 ^ 0xBD527677);
				strTable[(int) ((long) -731343570 ^ -731343574)] = decodeString("".toCharArray(), 0x362f62e893eb402cL ^ 0x362f62e893ea65cdL, (int) ((long) -529189236 ^ 960972739));
			}

			@Override
			public Identifier getStillTexture() {
				// Each getter returns the same cached Identifier on every call. None of them
				// creates a new one.
				return stillTexture;
			}

			@Override
			public Identifier getFlowingTexture() {
				return flowingTexture;
			}

			@Override
			public Identifier getOverlayTexture() {
				return overlayTexture;
			}

			@Override
			public Identifier getRenderOverlayTexture(Minecraft mc) {
				// The Minecraft argument is ignored, so the result does not depend on client
				// state.
				return renderOverlayTexture;
			}

			// Static initializers run in textual order, so these fields see the table filled by
			// the static block above. Moving them above that block would make them read null
			// entries. Still and flowing share namespace strTable[2], while both overlays use the
			// default namespace.
			private static final Identifier stillTexture = Identifier.fromNamespaceAndPath(strTable[2], strTable[0]);
			private static final Identifier flowingTexture = Identifier.fromNamespaceAndPath(strTable[2], strTable[1]);
			private static final Identifier overlayTexture = Identifier.withDefaultNamespace(strTable[3]);
			private static final Identifier renderOverlayTexture = Identifier.withDefaultNamespace(strTable[4]);
		}, ModRegistries2.waterFluidType);
		// Only still and flowing textures are overridden for this fluid, so the overlay getters
		// keep the interface defaults.
		event.registerFluidType(new IClientFluidTypeExtensions() {
			private static String[] strTable = new String[(int) ((long) 1295058653 ^ 1295058654)];

			static {
				initStrings();
			}

			// Decodes a string in place: each char is XORed with a rolling key derived from the seed and base.
			private static String decodeString(char[] buf, long seed, int base) {
				int key = (-621574936 ^ 0xB8AE6975) ^ base;
				for (int index = 0; index < buf.length; index++) {
					int mixed = key ^ (int) seed ^ ~index;
					int offset = base - index * buf.length;
					key = index + (-(mixed ^ offset) * base & ~index);
					buf[index] = (char) (buf[index] ^ key);
					int shift = index & 0xFF;
					base = Integer.rotateLeft(base, shift);
					seed ^= shift;
				}
				return new String(buf);
			}

			private static void initStrings() {
				strTable[(int) ((long) -84049568 ^ -84049568)] = decodeString("".toCharArray(), 0xf64c012cb3accfbbL ^ 0xf64c012cb3adf61dL, 138757239 ^ 0xAB86657A);
				strTable[(int) ((long) -655402059 ^ -655402060)] = decodeString("".toCharArray(), 0x8fcab55058f362bfL ^ 0x8fcab55058f3e657L, (int) ((long) 562134361 ^ 737188702));
				strTable[(int) ((long) -1721111254 ^ -1721111256)] = decodeString("".toCharArray(), 0x5f94382a14fb2a03L ^ 0x5f94382a14fa2d45L, (int) ((long) -1701185654 ^ -1156988146));
			}

			@Override
			public Identifier getFlowingTexture() {
				return flowingTexture;
			}

			@Override
			public Identifier getStillTexture() {
				return stillTexture;
			}

			// Both textures take their namespace from strTable[1]. The path for still is
			// strTable[2], and the path for flowing is strTable[0].
			private static final Identifier stillTexture = Identifier.fromNamespaceAndPath(strTable[1], strTable[2]);
			private static final Identifier flowingTexture = Identifier.fromNamespaceAndPath(strTable[1], strTable[0]);
		}, ModRegistries2.lavaFluidType);
		// Overrides the same four textures as the first extension, but reads namespace and paths
		// from different indexes of its own table.
		event.registerFluidType(new IClientFluidTypeExtensions() {
			private static String[] strTable = new String[(int) ((long) 1056682151 ^ 1056682146)];

			static {
				initStrings();
			}

			// Decodes a string in place: each char is XORed with a rolling key derived from the seed and base.
			private static String decodeString(char[] buf, long seed, int base) {
				int key = (444717234 ^ 0x9BFC769D) ^ base;
				for (int index = 0; index < buf.length; index++) {
					int mixed = key ^ (int) seed ^ ~index;
					int offset = base - index * buf.length;
					key = index + (-(mixed ^ offset) * base & ~index);
					buf[index] = (char) (buf[index] ^ key);
					int shift = index & 0xFF;
					base = Integer.rotateLeft(base, shift);
					seed ^= shift;
				}
				return new String(buf);
			}

			private static void initStrings() {
				strTable[(int) ((long) -1082301365 ^ -1082301365)] = decodeString("".toCharArray(), 0xd12fc12e321bcb70L ^ 0xd12fc12e321bfddbL, (int) ((long) 1030720929 ^ 530057630));
				strTable[(int) ((long) -1273748230 ^ -1273748229)] = decodeString("".toCharArray(), 0xc2201416de55a957L ^ 0xc2201416de54ddf8L, (int) ((long) -359201669 ^ 2034665193));
				strTable[(int) ((long) 848849266 ^ 848849264)] = decodeString("".toCharArray(), 0xd777301a0dbe9628L ^ 0xd777301a0dbf168cL, 436996903 ^ 0x4257C9E6);
				strTable[(int) ((long) -1379673345 ^ -1379673348)] = decodeString("".toCharArray(), 0xebc7ef0449a5b4afL ^ 0xebc7ef0449a57265L, (int) ((long) 658042045 ^ 1339167120));
				strTable[(int) ((long) 580361865 ^ 580361869)] = decodeString("".toCharArray(), 0xfcfe65bf5e20fabfL ^ 0xfcfe65bf5e205fd2L, (int) ((long) -58555374 ^ -510576159));
			}

			// Marked @Nullable, though the shown code always returns the overlayTexture field
			// built below.
			@Nullable
			@Override
			public Identifier getOverlayTexture() {
				return overlayTexture;
			}

			@Override
			public Identifier getStillTexture() {
				return stillTexture;
			}

			@Override
			public Identifier getFlowingTexture() {
				return flowingTexture;
			}

			@Override
			public Identifier getRenderOverlayTexture(Minecraft mc) {
				return renderOverlayTexture;
			}

			// Namespace is strTable[0] here. Index 0 means something different in each anonymous
			// class.
			private static final Identifier stillTexture = Identifier.fromNamespaceAndPath(strTable[0], strTable[1]);
			private static final Identifier flowingTexture = Identifier.fromNamespaceAndPath(strTable[0], strTable[2]);
			private static final Identifier overlayTexture = Identifier.withDefaultNamespace(strTable[3]);
			private static final Identifier renderOverlayTexture = Identifier.withDefaultNamespace(strTable[4]);
		}, ModRegistries2.murkyWaterFluidType);
	}
}
