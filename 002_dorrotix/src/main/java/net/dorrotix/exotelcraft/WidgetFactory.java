/*
 * Builds a client GUI element from a type name, a position and size, a text component and a JSON
 * property object. createWidget first turns the name into a small integer kind by matching its
 * hash and then comparing it with a string from a static table. A second switch then constructs
 * the element for that kind, reading optional settings from the JSON for some kinds. The table is
 * filled once by the static initializer through initStrings, which runs each entry through
 * decodeString, so every lookup in createWidget depends on that initializer having finished. Names
 * that match nothing yield null.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * All members are static, so callers use createWidget directly without needing an instance.
 */
public class WidgetFactory {
	/**
	 * String table shared by createWidget and initStrings; each slot is written once during class
	 * initialization and afterwards only read.
	 */
	private static String[] encodedStrings;

	static {
		// The array must exist before initStrings writes into it, and its length must cover every
		// index initStrings assigns, or class loading fails with an
		// ArrayIndexOutOfBoundsException.
		encodedStrings = new String[(int) (518156142L ^ 518156148L)];
		initStrings();
	}

	/**
	 * Returns a new element for the given type, or null when the name is not recognized, so
	 * callers must check the result before adding it to a screen or layout. Not every kind uses
	 * every argument: the wrapped text widget and several layouts ignore the position.
	 */
	@Nullable
	public static LayoutElement createWidget(String type, int x, int y, int width, int height, Component message, JsonObject properties) {
		// Taken from the running client, so this method only works once the game instance exists;
		// it is used by the text-based kinds.
		Font font = Minecraft.getInstance().font;
		String typeName = type;
		// Maps the type name to the kind of element to build; -1 when unknown
		int kind = (int) (-1086925402L ^ 1086925401L);

		// Hash first, then equals: two different names can share a hash, so the equals check
		// decides. A name whose hash matches a case but whose text differs leaves kind at -1,
		// reaches the default branch and returns null.
		switch (typeName.hashCode()) {
			case -2111147496:
				if (typeName.equals(encodedStrings[(int) (888411729L ^ 888411715L)])) {
					kind = (int) (617939231L ^ 617939229L);
				}
				break;

			case -1823822708:
				if (typeName.equals(encodedStrings[(int) (1650054231L ^ 1650054208L)])) {
					kind = (int) (-1860542677L ^ -1860542684L);
				}
				break;

			case -1822277072:
				if (typeName.equals(encodedStrings[(int) (1729793055L ^ 1729793055L)])) {
					kind = (int) (661213848L ^ 661213844L);
				}
				break;

			case -1812325300:
				if (typeName.equals(encodedStrings[(int) (-1098556963L ^ -1098556965L)])) {
					kind = (int) (-812849725L ^ -812849719L);
				}
				break;

			case -1523142050:
				if (typeName.equals(encodedStrings[(int) (2134311022L ^ 2134311012L)])) {
					kind = (int) (415465173L ^ 415465181L);
				}
				break;

			case -1473692663:
				if (typeName.equals(encodedStrings[(int) (1575942627L ^ 1575942637L)])) {
					kind = (int) (11284603L ^ 11284607L);
				}
				break;

			case -993655464:
				if (typeName.equals(encodedStrings[(int) (-1834624411L ^ -1834624415L)])) {
					kind = (int) (1832578552L ^ 1832578559L);
				}
				break;

			case -710957342:
				if (typeName.equals(encodedStrings[(int) (454061487L ^ 454061494L)])) {
					kind = (int) (839557221L ^ 839557227L);
				}
				break;

			case -347805857:
				if (typeName.equals(encodedStrings[(int) (1229214993L ^ 1229214976L)])) {
					kind = (int) (-687851997L ^ -687851990L);
				}
				break;

			case -170157287:
				if (typeName.equals(encodedStrings[(int) (353343869L ^ 353343848L)])) {
					kind = (int) (542384421L ^ 542384420L);
				}
				break;

			case 349104597:
				if (typeName.equals(encodedStrings[(int) (-1461857446L ^ -1461857460L)])) {
					kind = (int) (-1908902519L ^ -1908902513L);
				}
				break;

			case 473711590:
				if (typeName.equals(encodedStrings[(int) (-515692928L ^ -515692920L)])) {
					kind = (int) (1202892343L ^ 1202892340L);
				}
				break;

			case 1127291599:
				if (typeName.equals(encodedStrings[(int) (444923030L ^ 444923039L)])) {
					kind = (int) (414445524L ^ 414445535L);
				}
				break;

			case 1144550715:
				if (typeName.equals(encodedStrings[(int) (-444228329L ^ -444228330L)])) {
					kind = (int) (267347185L ^ 267347188L);
				}
				break;

			case 1310765783:
				if (typeName.equals(encodedStrings[(int) (-1007714000L ^ -1007714016L)])) {
					kind = (int) (-1479273169L ^ -1479273182L);
				}
				break;

			case 2001146706:
				if (typeName.equals(encodedStrings[(int) (-771508902L ^ -771508926L)])) {
					kind = (int) (630007953L ^ 630007953L);
				}
				break;

		}

		// Several kinds share a branch (0 and 1, 7 and 8, 14 and 15), so different type names can
		// produce the same element.
		return switch (kind) {
			// The returned buttons carry an empty press handler, so clicking them runs no action
			// of their own.
			case 0, 1 -> ConfigurableButton.builder(message, button -> {
			}).bounds(x, y, width, height).build();
			case 2 -> CustomButton.builder(null, message, button -> {
			}).setBounds(x, y, width, height).build();
			case 3 -> {
				Identifier texture = Identifier.withDefaultNamespace(encodedStrings[(int) (1096733869L ^ 1096733864L)]);
				// texW, texH and u start at zero, since a value XORed with itself is zero; v and
				// vh start from fixed constants.
				int texW = (int) (166449385L ^ 166449385L);
				int texH = (int) (-2063638899L ^ -2063638899L);
				int u = (int) (-640193277L ^ -640193277L);
				int v = (int) (2075995483L ^ 2075995227L);
				int vh = (int) (1919846622L ^ 1919846878L);

				// Each setting is read only when its key is present, so a missing key keeps the
				// default. A present value that is not a number makes getAsInt throw, and that
				// exception propagates out of createWidget.
				if (properties.has(encodedStrings[(int) (-205651100L ^ -205651101L)])) {
					texture = Identifier.tryParse(properties.get(encodedStrings[(int) (482446624L ^ 482446631L)]).getAsString());
				}

				if (properties.has(encodedStrings[(int) (1812677302L ^ 1812677300L)])) {
					texW = properties.get(encodedStrings[(int) (898999393L ^ 898999395L)]).getAsInt();
				}

				if (properties.has(encodedStrings[(int) (-459777541L ^ -459777546L)])) {
					texH = properties.get(encodedStrings[(int) (186971687L ^ 186971690L)]).getAsInt();
				}

				if (properties.has(encodedStrings[(int) (-1595991174L ^ -1595991175L)])) {
					u = properties.get(encodedStrings[(int) (-1753701688L ^ -1753701685L)]).getAsInt();
				}

				if (properties.has(encodedStrings[(int) (-364507364L ^ -364507384L)])) {
					v = properties.get(encodedStrings[(int) (407617332L ^ 407617312L)]).getAsInt();
				}

				if (properties.has(encodedStrings[(int) (-1520946246L ^ -1520946255L)])) {
					vh = properties.get(encodedStrings[(int) (388568796L ^ 388568791L)]).getAsInt();
				}

				// The constructor takes u before the texture and v and vh after it; keep this
				// argument order when adding settings.
				yield new ImageButton2(x, y, width, height, texW, texH, u, texture, v, vh, button -> {
				}, message);
			}

			case 4 -> {
				// A positive width is used as given unless it equals one reserved constant. Zero,
				// a negative width or that constant fall back to the rendered text width. For
				// example, width 0 gives a button exactly as wide as the message text.
				int w = width > 0 && width != (int) (62859730L ^ 62859702L) ? width : font.width(message);
				yield new UnderlinedButton(x, y, w, height, message, button -> {
				}, font);
			}

			case 5 -> new EditBox(font, x, y, width, height, message);
			// The final flag is always false, because the XOR of a constant with itself is zero.
			case 6 -> new LabelWidget(x, y, width, height, message, font, (int) (572529154L ^ 572529154L) != 0);
			// None of the position or size arguments are passed here, so x, y, width and height
			// have no effect for these kinds.
			case 7, 8 -> new WrappedTextWidget(message, font);

			case 9 -> {
				Identifier tex = Identifier.withDefaultNamespace(encodedStrings[(int) (1267368038L ^ 1267368041L)]);
				// Uses width and height for the displayed size and passes the two trailing
				// constants as further texture arguments; x and y are not applied.
				yield ImageWidget.texture(width, height, tex, (int) (1948683682L ^ 1948683698L), (int) (1707647355L ^ 1707647339L));
			}

			case 10 -> new SpacerElement(width, height);

			case 11 -> {
				LinearLayout.Orientation orientation = LinearLayout.Orientation.VERTICAL;

				// Orientation defaults to vertical. Only a property value matching the stored
				// name, ignoring case, switches it to horizontal; any other value silently keeps
				// it vertical.
				if (properties.has(encodedStrings[(int) (97291880L ^ 97291876L)])) {
					String orientationName = properties.get(encodedStrings[(int) (1321125125L ^ 1321125129L)]).getAsString();

					if (encodedStrings[(int) (250214012L ^ 250213999L)].equalsIgnoreCase(orientationName)) {
						orientation = LinearLayout.Orientation.HORIZONTAL;
					}
				}

				// Only the size is passed, so x and y are ignored for this kind.
				yield new LinearLayout(width, height, orientation);
			}

			// Only the position is passed; width and height are not used for this kind.
			case 12 -> new GridLayout(x, y);
			case 13 -> new FrameLayout(x, y, width, height);
			case 14, 15 -> new ExpressionLayout(width, height);
			// Reached for kind -1, which is why the method is marked @Nullable.
			default -> null;
		};
	}

	// Decodes a string table entry in place
	private static String decodeString(char[] chars, long key, int seed) {
		// state starts from a fixed constant mixed with seed, so each call's sequence of XOR
		// values depends on both key and seed.
		int state = (int) (59605875L ^ -169140163L) ^ seed;

		for (int index = (int) (-1306285455L ^ -1306285455L); index < chars.length; index++) {
			// Each character's XOR value depends on the running state, the low 32 bits of key, the
			// index and the array length, so the same character at different positions changes
			// differently.
			int mixed = state ^ (int) key ^ ~index;
			int offset = seed - index * chars.length;
			state = index + (-(mixed ^ offset) * seed & ~index);
			chars[index] = (char) (chars[index] ^ state);
			// rotate keeps only some bits of the index through a fixed mask, so it varies from one
			// position to the next.
			int rotate = (int) (-1664730843L ^ -1664730662L) & index;
			// Together with the next line, this rotates seed left by rotate bits. Java uses only
			// the low five bits of a shift count, so for rotate from 1 to 31, seed >>> -rotate
			// equals seed >>> (32 - rotate). Those bits do not overlap the left-shifted value, so
			// adding them works like OR. With rotate 0, mask equals seed and the second term is
			// zero, so seed is unchanged.
			int mask = seed >>> -rotate;
			seed = mask + (seed << rotate & ~mask);
			// key is changed by rotate as well, so later positions mix in a different key.
			key ^= (long) rotate;
		}

		return new String(chars);
	}

	/**
	 * Fills the table slots in turn; it is called only from the static initializer, so the table
	 * is complete before createWidget can run.
	 */
	private static void initStrings() {
		// Each key and seed is computed from constant expressions, so the table contents are fixed
		// when the class loads.
		encodedStrings[(int) (-45455771L ^ -45455771L)] = decodeString("".toCharArray(), 0x454ac2ec820cd80cL ^ 0x454ac2ec820dcd14L, (int) (1800888486L ^ 766917963L));
		encodedStrings[(int) (-1342534585L ^ -1342534586L)] = decodeString("".toCharArray(), 0xc5ec38ab684d6545L ^ 0xc5ec38ab684c0fddL, (int) (-1392758112L ^ 1882880952L));
		encodedStrings[(int) (2107504282L ^ 2107504280L)] = decodeString("".toCharArray(), 0xdf302f9a63ad101eL ^ 0xdf302f9a63addd81L, (int) (-1542669829L ^ 1368830672L));
		encodedStrings[(int) (-159737125L ^ -159737128L)] = decodeString("".toCharArray(), 0xf00a5a0f8c075060L ^ 0xf00a5a0f8c06107fL, (int) (952227116L ^ 1653381518L));
		encodedStrings[(int) (620746424L ^ 620746428L)] = decodeString("".toCharArray(), 0xe7d04db69b0adf6L ^ 0xe7d04db69b00d8cL, (int) (-200724455L ^ -252633693L));
		encodedStrings[(int) (1605392136L ^ 1605392141L)] = decodeString("".toCharArray(), 0x1357265f3bc5c15bL ^ 0x1357265f3bc4e620L, (int) (-808340150L ^ -1887060302L));
		encodedStrings[(int) (-1768409831L ^ -1768409825L)] = decodeString("".toCharArray(), 0x9e5f80d5998cc917L ^ 0x9e5f80d5998ddb91L, (int) (-2063273709L ^ -892138219L));
		encodedStrings[(int) (-648984111L ^ -648984106L)] = decodeString("".toCharArray(), 0xcbb8f9a9dfde3d04L ^ 0xcbb8f9a9dfdf2624L, (int) (725015185L ^ -1607236440L));
		encodedStrings[(int) (1033481343L ^ 1033481335L)] = decodeString("".toCharArray(), 0xa34022c0d7321180L ^ 0xa34022c0d7336d61L, (int) (-2085316870L ^ -57641592L));
		encodedStrings[(int) (120381870L ^ 120381863L)] = decodeString("".toCharArray(), 0xa6949f2971919a73L ^ 0xa6949f297190d9a6L, (int) (1043045789L ^ 505425858L));
		encodedStrings[(int) (1624346092L ^ 1624346086L)] = decodeString("".toCharArray(), 0x638a366321090ef9L ^ 0x638a366321095bb7L, (int) (623710673L ^ -325439910L));
		encodedStrings[(int) (1513094391L ^ 1513094396L)] = decodeString("".toCharArray(), 0xa4e63cd77c008179L ^ 0xa4e63cd77c00fb26L, (int) (187159710L ^ 2003522638L));
		encodedStrings[(int) (1871412987L ^ 1871412983L)] = decodeString("".toCharArray(), 0x92766258660a8b11L ^ 0x92766258660bd982L, (int) (-1457271450L ^ -1602282827L));
		encodedStrings[(int) (860444315L ^ 860444310L)] = decodeString("".toCharArray(), 0x1698d767cb1ecb01L ^ 0x1698d767cb1f9d9aL, (int) (532117717L ^ -420209028L));
		encodedStrings[(int) (-502176508L ^ -502176502L)] = decodeString("".toCharArray(), 0xf3ed13f28106a6eaL ^ 0xf3ed13f281063ee9L, (int) (436680149L ^ -701073691L));
		encodedStrings[(int) (-1264318777L ^ -1264318776L)] = decodeString("".toCharArray(), 0xb7eae02bab836b78L ^ 0xb7eae02bab820dcdL, (int) (-1350765101L ^ -494381514L));
		encodedStrings[(int) (296570279L ^ 296570295L)] = decodeString("".toCharArray(), 0x18e4c4c99ae2278aL ^ 0x18e4c4c99ae24a1bL, (int) (-334643790L ^ -1580672948L));
		encodedStrings[(int) (660780099L ^ 660780114L)] = decodeString("".toCharArray(), 0x962831b37530f777L ^ 0x962831b37530a852L, (int) (612674791L ^ 688940619L));
		encodedStrings[(int) (-1579699224L ^ -1579699206L)] = decodeString("".toCharArray(), 0xd178f5f954663784L ^ 0xd178f5f95467622eL, (int) (572736183L ^ 1416565264L));
		encodedStrings[(int) (-649840906L ^ -649840923L)] = decodeString("".toCharArray(), 0x56ac5feb8002c87fL ^ 0x56ac5feb80027e4fL, (int) (-2135558527L ^ -1163032974L));
		encodedStrings[(int) (906087130L ^ 906087118L)] = decodeString("".toCharArray(), 0xfafa7ab6c05ce7e7L ^ 0xfafa7ab6c05ceb76L, (int) (1896596971L ^ -1278629055L));
		encodedStrings[(int) (275541063L ^ 275541074L)] = decodeString("".toCharArray(), 0xa43b5203fe53f058L ^ 0xa43b5203fe53e67cL, (int) (99166207L ^ 1504702872L));
		encodedStrings[(int) (1983989998L ^ 1983990008L)] = decodeString("".toCharArray(), 0xbda8a146f0488adfL ^ 0xbda8a146f0484abfL, (int) (-171151954L ^ 2087029178L));
		encodedStrings[(int) (89099060L ^ 89099043L)] = decodeString("".toCharArray(), 0xefc59287ff7feb4bL ^ 0xefc59287ff7ee51dL, (int) (-405547936L ^ -757490760L));
		encodedStrings[(int) (2054605446L ^ 2054605470L)] = decodeString("".toCharArray(), 0xad4734bece893e52L ^ 0xad4734bece893521L, (int) (-481865022L ^ -1564731230L));
		encodedStrings[(int) (2126379892L ^ 2126379885L)] = decodeString("".toCharArray(), 0x1777a03e2842acd1L ^ 0x1777a03e2842e43dL, (int) (-868112141L ^ -2125968492L));
	}

}
