/*
 * Defines a six-part entity model and builds its mesh layer, taking every part name from a static
 * string table. The class initializer fills that table first with decryptString, then the
 * constructor and createBodyLayer read names from it by index. createBodyLayer builds a tree where
 * each root-level pivot part holds one child carrying the cubes. The constructor looks up six root
 * children of an already baked ModelPart. setupAnim leaves every part where the layer placed it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Typed on LivingEntityRenderState, so any renderer using it must supply that render state. The
 * six public part handles are final and are bound once, in the constructor.
 */
public class ExotelModel extends EntityModel<LivingEntityRenderState> {
	/**
	 * Each public ModelPart is the same object held under root, so changing its pose here moves
	 * what the root renders.
	 */
	public final ModelPart tail;
	public final ModelPart body;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;
	/**
	 * Holds every part name the class uses, filled once by initStrings; every index read from it
	 * must lie below the length set here, or the read throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] strings = new String[(int) ((long) -1736333151 ^ -1736333140)];
	public final ModelPart rightArm;
	public final ModelPart leftArm;

	static {
		// Static initializers run in source order, so the array assigned in the field declaration
		// above exists before initStrings writes into it. Any exception here surfaces as
		// ExceptionInInitializerError the first time the class is used.
		initStrings();
	}

	// Decodes an obfuscated string in place using the given key and seed.
	private static String decryptString(char[] chars, long key, int seed)
	{
		// The starting accumulator is derived from the seed, so two calls with different seeds and
		// the same key stream produce different output.
		int init = (int) ((long) -1471356636 ^ 23599846);
		// The pattern (a | b) & (~a | ~b) equals a ^ b, so acc starts as init XOR seed.
		int acc = (init | seed) & (~seed | ~init);
		for (int idx = (int) ((long) -910249028 ^ -910249028); idx < chars.length; idx++)
		{
			// Only the low 32 bits of the long key feed each step; the high bits never affect the
			// output.
			int keyLow = (int) key;
			// (a | b) - (a & b) is another form of a ^ b, mixing the accumulator with the low key
			// bits.
			int sum = (acc | keyLow) - (acc & keyLow);
			int flip = (int) ((long) 232632208 ^ -232632209);
			// The pattern x & ~y | y & ~x is x XOR y, so sel is idx XOR flip and differs at every
			// position.
			int sel = idx & ~flip | flip & ~idx;
			int combo = (sum | sel) - (sum & sel);
			// The product idx * chars.length wraps on int overflow, so long inputs still yield a
			// defined delta.
			int delta = seed - idx * chars.length;
			// The expression ~v + 1 is two's-complement negation, so acc becomes idx plus the
			// negated (combo XOR delta) times seed, with the bits set in idx cleared. The next
			// character therefore depends on every earlier step.
			acc = idx + ((~((combo | delta) - (combo & delta)) + 1) * seed & ~idx);
			char c = chars[idx];
			// XORs the character with acc and keeps only the low 16 bits in the cast, which
			// overwrites the caller's array rather than a copy.
			chars[idx] = (char) (c & ~acc | acc & ~c);
			// Using (a | ~b) - ~b, which equals a & b, amount is a constant masked by the current
			// index, so it changes from character to character.
			int amount = ((int) ((long) 1031935822 ^ 1031935921) | ~idx) - ~idx;
			// A shift count of ~(amount - 1) equals -amount, and Java uses only its low five bits,
			// so this is seed shifted right by 32 - amount.
			int shifted = seed >>> ~(amount - 1);
			// Together with the line above this rotates seed left by amount bits; for amount 0 the
			// right shift is by 0, giving shifted = seed, and the second term is seed & ~seed = 0,
			// so seed stays unchanged.
			seed = shifted + (seed << amount & ~shifted);
			// Feeding amount back into the key means each character's keyLow depends on all the
			// rotations before it.
			key ^= (long) amount;
		}
		return new String(chars);
	}

	/**
	 * Requires a root whose direct children carry the six names read from strings; those reads
	 * index the table, which the class initializer has filled before any instance exists.
	 */
	public ExotelModel(ModelPart root) {
		// The superclass keeps the same root, so rendering through it draws the parts bound below.
		super(root);
		// Each lookup walks only the direct children of root, not grandchildren such as the
		// cube-holding parts added in createBodyLayer.
		this.leftArm = root.getChild((strings[(int) ((long) 2103737398 ^ 2103737394)]));
		this.leftLeg = root.getChild((strings[(int) ((long) 415776965 ^ 415776967)]));
		this.rightLeg = root.getChild((strings[(int) ((long) -452614937 ^ -452614937)]));
		this.rightArm = root.getChild((strings[(int) ((long) -1478542230 ^ -1478542231)]));
		this.body = root.getChild((strings[(int) ((long) -2028738883 ^ -2028738884)]));
		this.tail = root.getChild((strings[(int) ((long) 2593760 ^ 2593765)]));
	}

	@Override
	public void setupAnim(LivingEntityRenderState ageableLivingEntityRenderState) {

	}


	/**
	 * Fills every slot the constructor and createBodyLayer read; each call below passes a fresh
	 * char array, a 64-bit key formed by XORing two constants, and an int seed.
	 */
	private static void initStrings()
	{
		// Each slot index is computed with the x & ~y | y & ~x XOR pattern or the (x | y) - (x &
		// y) form, both of which reduce to a plain XOR of the two operands.
		strings[(int) -2083098336L & ~-2083098336 | 0x83d67120 & ~(int) -2083098336L] = decryptString("".toCharArray(), 0xd0f4e2ae7645fe09L ^ 0xd0f4e2ae7644e598L, (int) ((long) 774437165 ^ 76378195));
		strings[(int) -874495916L & ~-874495916 | 0xcbe04055 & ~(int) -874495916L] = decryptString("".toCharArray(), 0xdfcebb47c8e52d8L ^ 0xdfcebb47c8e3fb5L, (int) ((long) -235682727 ^ -830521390));
		strings[(int) -54857868L & ~-54857868 | 0xfcbaef76 & ~(int) -54857868L] = decryptString("".toCharArray(), 0x807699caa211e8cbL ^ 0x807699caa211ebe5L, (int) ((long) 1413514652 ^ 2011298350));
		strings[(int) ((long) -622644826 ^ -622644827)] = decryptString("".toCharArray(), 0x5123b7cedd70dcc5L ^ 0x5123b7cedd70df06L, (int) ((long) -1257710426 ^ 712556771));
		strings[(int) ((long) 1262517456 ^ 1262517460)] = decryptString("".toCharArray(), 0x1f774c3d85ebeadbL ^ 0x1f774c3d85eaae91L, ((int) -1375500841L | 0xd329f3cb) - ((int) -1375500841L & 0xd329f3cb));
		strings[((int) 279843352L | 0x10ae121d) & (~279843357 | ~(int) 279843352L)] = decryptString("".toCharArray(), 0xa094f27ac18f296dL ^ 0xa094f27ac18fb11dL, (int) ((long) 142303480 ^ -1771237160));
		strings[((int) -1514726701L | 0xa5b71ad5) & (~-1514726699 | ~(int) -1514726701L)] = decryptString("".toCharArray(), 0xa421a83316fc2163L ^ 0xa421a83316fc0c70L, ((int) 1012964011L | 0x211a1cf1) & (~555359473 | ~(int) 1012964011L));
		strings[(int) -654717607L & ~-654717602 | 0xd8f9cd5e & ~(int) -654717607L] = decryptString("".toCharArray(), 0x7aab082ad07f917bL ^ 0x7aab082ad07f281cL, (int) 11820983L & ~-2056195886 | 0x8570f0d2 & ~(int) 11820983L);
		strings[(int) 1211019815L & ~1211019823 | 0x482eb22f & ~(int) 1211019815L] = decryptString("".toCharArray(), 0xd98b9f5b3d614c5L ^ 0xd98b9f5b3d6fa2bL, ((int) 309892233L | 0x293d1147) & (~691867975 | ~(int) 309892233L));
		strings[(int) ((long) -1594631973 ^ -1594631982)] = decryptString("".toCharArray(), 0x8e0e4bec66000616L ^ 0x8e0e4bec660090a5L, (int) ((long) 1806555553 ^ 387852469));
		strings[(int) ((long) -859016102 ^ -859016112)] = decryptString("".toCharArray(), 0x1aea024fc4364f8fL ^ 0x1aea024fc436471aL, ((int) -341980768L | 0xa3dfe0ba) - ((int) -341980768L & 0xa3dfe0ba));
		strings[(int) -613459155L & ~-613459162 | 0xdb6f5b26 & ~(int) -613459155L] = decryptString("".toCharArray(), 0xcac82b6a930045fcL ^ 0xcac82b6a9300957eL, (int) -708274637L & ~1020690558 | 0x3cd6807e & ~(int) -708274637L);
		strings[(int) ((long) -1879556907 ^ -1879556903)] = decryptString("".toCharArray(), 0x51a52e0241f77a9aL ^ 0x51a52e0241f62991L, (int) 1408452585L & ~-422836400 | 0xe6cc0750 & ~(int) 1408452585L);
	}

	/**
	 * Builds the mesh as a two-level tree: root-level parts carry no cubes and only a pivot
	 * offset, and each gets one child holding the boxes with its own offset and rotation relative
	 * to that pivot. Placement, size and texture origin are all given as float bit patterns passed
	 * through Float.intBitsToFloat.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// Every addOrReplaceChild call below adds to this root or to a part returned by it;
		// reusing a name at the same level replaces the earlier part and all its children.
		PartDefinition root = meshdefinition.getRoot();

		// The empty CubeListBuilder makes this a pure pivot whose PartPose.offset moves everything
		// attached to it.
		PartDefinition head = root.addOrReplaceChild((strings[(int) ((long) -472082398 ^ -472082394)]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat((0x8a2fe16f | 0x4aafe16f) - (0x8a2fe16f & 0x4aafe16f)), Float.intBitsToFloat((0x65a9be2f | 0x24d9be2f) & (~618249775 | ~1705623087)), Float.intBitsToFloat((0xcf40b8a3 | 0xcf40b8a3) - (0xcf40b8a3 & 0xcf40b8a3))));

		// texOffs sets the texture origin for the addBox that follows; addBox takes the corner x,
		// y, z, then the sizes along x, y, z, and the CubeDeformation grows the box on each side.
		// offsetAndRotation places it relative to the head pivot, with rotations in radians.
		head.addOrReplaceChild((strings[(int) ((long) 160530308 ^ 160530318)]), CubeListBuilder.create().texOffs(((int) 1053204149L | 0x3ec69ead) - ((int) 1053204149L & 0x3ec69ead), ((int) -1646093798L | 0x9de29a11) & (~-1646093807 | ~(int) -1646093798L)).addBox(Float.intBitsToFloat((0xfeb695d3 | 0x413695d3) - (0xfeb695d3 & 0x413695d3)), Float.intBitsToFloat(0x194ed1f2 & ~424595954 | 0x194ed1f2 & ~424595954), Float.intBitsToFloat(0xcdc4619a & ~1917084058 | 0x7244619a & ~-842767974), Float.intBitsToFloat((0x96b5e4cb | 0xd6b5e4cb) - (0x96b5e4cb & 0xd6b5e4cb)), Float.intBitsToFloat(0x77824e69 & ~929189481 | 0x37624e69 & ~2005028457), Float.intBitsToFloat((0x13e6e908 | 0x53e6e908) & (~1407641864 | ~333900040)), new CubeDeformation(Float.intBitsToFloat((0x530b354b | 0x530b354b) - (0x530b354b & 0x530b354b)))), PartPose.offsetAndRotation(Float.intBitsToFloat((0x125c80f7 | 0x535c80f7) - (0x125c80f7 & 0x535c80f7)), Float.intBitsToFloat((0x39417391 | 0x39417391) & (~960590737 | ~960590737)), Float.intBitsToFloat((0xf93d592a | 0xf93d592a) - (0xf93d592a & 0xf93d592a)), Float.intBitsToFloat((0x68f1cbc4 | 0xa8b8c43d) - (0x68f1cbc4 & 0xa8b8c43d)), Float.intBitsToFloat((0xf6e6154e | 0xf6e6154e) & (~-152693426 | ~-152693426)), Float.intBitsToFloat((0xff49f4df | 0x3f00fb26) & (~1057028902 | ~-11930401))));

		// Another cube-less pivot at root level; the constructor's lookups see only root-level
		// names like this one.
		PartDefinition left_arm = root.addOrReplaceChild((strings[((int) -1563944093L | 0xa2c81b61) - ((int) -1563944093L & 0xa2c81b61)]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat((0x209a13fc | 0x601a13fc) - (0x209a13fc & 0x601a13fc)), Float.intBitsToFloat((0x8b6a89e6 | 0xca1a89e6) - (0x8b6a89e6 & 0xca1a89e6)), Float.intBitsToFloat(0xc4f4c49d & ~-990591843 | 0xc4f4c49d & ~-990591843)));

		// The cube child inherits the pivot's offset, so its own offsetAndRotation values are
		// local to left_arm.
		left_arm.addOrReplaceChild((strings[(int) 1206586734L & ~1206586725 | 0x47eb0d65 & ~(int) 1206586734L]), CubeListBuilder.create().texOffs((int) ((long) 898016230 ^ 898016254), ((int) -557596827L | 0xdec3bf65) & (~-557596827 | ~(int) -557596827L)).addBox(Float.intBitsToFloat((0xbf23dce8 | 0xa3dce8) - (0xbf23dce8 & 0xa3dce8)), Float.intBitsToFloat((0xf5d4af10 | 0xf5d4af10) & (~-170610928 | ~-170610928)), Float.intBitsToFloat((0x73648e72 | 0xcce48e72) & (~-857436558 | ~1935969906)), Float.intBitsToFloat((0xefb9b7a3 | 0xafb9b7a3) - (0xefb9b7a3 & 0xafb9b7a3)), Float.intBitsToFloat((0x1863f451 | 0x5883f451) - (0x1863f451 & 0x5883f451)), Float.intBitsToFloat((0x526db567 | 0x126db567) & (~309179751 | ~1382921575)), new CubeDeformation(Float.intBitsToFloat((0x6d7221c1 | 0x6d7221c1) & (~1836196289 | ~1836196289)))), PartPose.offsetAndRotation(Float.intBitsToFloat(0x2d1388f9 & ~-334264071 | 0xec1388f9 & ~756254969), Float.intBitsToFloat((0x95764f50 | 0x95764f50) & (~-1787408560 | ~-1787408560)), Float.intBitsToFloat((0x86005d64 | 0x86005d64) - (0x86005d64 & 0x86005d64)), Float.intBitsToFloat((0x613cd6c2 | 0xa175d93b) & (~-1586112197 | ~1631377090)), Float.intBitsToFloat((0xb3c99326 | 0xb3c99326) - (0xb3c99326 & 0xb3c99326)), Float.intBitsToFloat((0xe9eecc5 | 0xced7e33c) & (~-824712388 | ~245296325))));

		// The chest pivot carries the three-box part added on the next two lines.
		PartDefinition chest = root.addOrReplaceChild((strings[(int) ((long) 1333744487 ^ 1333744487)]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat((0x31ece416 | 0x31ece416) - (0x31ece416 & 0x31ece416)), Float.intBitsToFloat((0xbc5947ba | 0xfd2947ba) & (~-47626310 | ~-1134999622)), Float.intBitsToFloat(0xd18b0dc7 & ~-779416121 | 0xd18b0dc7 & ~-779416121)));

		// This child is the first of two cube parts under chest; both move together when the chest
		// pivot is posed.
		chest.addOrReplaceChild((strings[(int) ((long) 1369121822 ^ 1369121817)]), CubeListBuilder.create().texOffs((int) -751267582L & ~-751267560 | 0xd3389118 & ~(int) -751267582L, (int) -1792287556L & ~-1792287584 | 0x952bdca0 & ~(int) -1792287556L).addBox(Float.intBitsToFloat((0x5f0783cc | 0xe08783cc) & (~-527989812 | ~1594328012)), Float.intBitsToFloat((0xb07396b6 | 0x707396b6) & (~1886623414 | ~-1334602058)), Float.intBitsToFloat((0x6eb553fb | 0x2eb553fb) - (0x6eb553fb & 0x2eb553fb)), Float.intBitsToFloat(0xf39642c3 & ~-1281998141 | 0xb39642c3 & ~-208256317), Float.intBitsToFloat((0x32012ab9 | 0x72412ab9) - (0x32012ab9 & 0x72412ab9)), Float.intBitsToFloat((0xea4af617 | 0xd5caf617) - (0xea4af617 & 0xd5caf617)), new CubeDeformation(Float.intBitsToFloat((0x63262601 | 0x63262601) - (0x63262601 & 0x63262601)))), PartPose.offsetAndRotation(Float.intBitsToFloat((0x701c1ad | 0x701c1ad) & (~117555629 | ~117555629)), Float.intBitsToFloat((0x808cec79 | 0x808cec79) - (0x808cec79 & 0x808cec79)), Float.intBitsToFloat((0x76b27bd6 | 0x76b27bd6) - (0x76b27bd6 & 0x76b27bd6)), Float.intBitsToFloat((0xb7005898 | 0x77495761) & (~2001295201 | ~-1224714088)), Float.intBitsToFloat(0x9ccf4cb2 & ~-1664136014 | 0x9ccf4cb2 & ~-1664136014), Float.intBitsToFloat((0x656c7cc0 | 0xa5257339) - (0x656c7cc0 & 0xa5257339))));

		// A single part can hold several boxes: each texOffs call applies only to the addBox
		// chained directly after it, so the three boxes read separate texture regions but share
		// one offsetAndRotation.
		chest.addOrReplaceChild((strings[((int) 1406123317L | 0x53cfbd3c) - ((int) 1406123317L & 0x53cfbd3c)]), CubeListBuilder.create().texOffs((int) ((long) 518933271 ^ 518933271), ((int) -1743744072L | 0x981093b8) & (~-1743744072 | ~(int) -1743744072L)).addBox(Float.intBitsToFloat((0xa5ec5dd1 | 0x656c5dd1) & (~1701600721 | ~-1511236143)), Float.intBitsToFloat(0x62e03dd1 & ~-1572848175 | 0xa2403dd1 & ~1658863057), Float.intBitsToFloat((0xdd4fabd8 | 0x1d4fabd8) - (0xdd4fabd8 & 0x1d4fabd8)), Float.intBitsToFloat(0x1768edb8 & ~1449717176 | 0x5668edb8 & ~392752568), Float.intBitsToFloat((0x2d8ab270 | 0x6d2ab270) - (0x2d8ab270 & 0x6d2ab270)), Float.intBitsToFloat((0x2d751f3f | 0x6df51f3f) - (0x2d751f3f & 0x6df51f3f)), new CubeDeformation(Float.intBitsToFloat((0x43a5680b | 0x43a5680b) - (0x43a5680b & 0x43a5680b))))
			   .texOffs(((int) 1657665461L | 0x62cdf7b5) - ((int) 1657665461L & 0x62cdf7b5), (int) ((long) 148795915 ^ 148795908)).addBox(Float.intBitsToFloat(0xef97d074 & ~798478452 | 0x2f97d074 & ~-275263372), Float.intBitsToFloat((0xd63d0fca | 0x172d0fca) & (~388829130 | ~-700641334)), Float.intBitsToFloat((0xc7c58145 | 0x7c58145) - (0xc7c58145 & 0x7c58145)), Float.intBitsToFloat(0xab20d0fc & ~-341782276 | 0xeba0d0fc & ~-1423912708), Float.intBitsToFloat((0x7542e7ab | 0x3542e7ab) & (~893577131 | ~1967318955)), Float.intBitsToFloat((0xf7e5fc18 | 0xb765fc18) & (~-1218053096 | ~-135922664)), new CubeDeformation(Float.intBitsToFloat((0x7fe45435 | 0x7fe45435) & (~2145670197 | ~2145670197))))
			   .texOffs((int) ((long) -1191440571 ^ -1191440571), ((int) -328823573L | 0xec668cfd) - ((int) -328823573L & 0xec668cfd)).addBox(Float.intBitsToFloat(0x31110b70 & ~-1903096976 | 0x8e910b70 & ~823200624), Float.intBitsToFloat(0x29f9013d & ~-384237251 | 0xe919013d & ~704184637), Float.intBitsToFloat((0xcdbcc012 | 0x723cc012) & (~1916583954 | ~-843268078)), Float.intBitsToFloat((0x73dbaedb | 0x33dbaedb) - (0x73dbaedb & 0x33dbaedb)), Float.intBitsToFloat((0x49fd7348 | 0x9fd7348) & (~167605064 | ~1241346888)), Float.intBitsToFloat((0xeedf7fdd | 0xaedf7fdd) - (0xeedf7fdd & 0xaedf7fdd)), new CubeDeformation(Float.intBitsToFloat((0x3b695b25 | 0x3b695b25) & (~996760357 | ~996760357)))), PartPose.offsetAndRotation(Float.intBitsToFloat((0xa837d792 | 0xa837d792) - (0xa837d792 & 0xa837d792)), Float.intBitsToFloat((0xbdd33b1d | 0xbdd33b1d) - (0xbdd33b1d & 0xbdd33b1d)), Float.intBitsToFloat((0xcc151215 | 0xcc151215) - (0xcc151215 & 0xcc151215)), Float.intBitsToFloat((0xd6a20270 | 0x16eb0d89) - (0xd6a20270 & 0x16eb0d89)), Float.intBitsToFloat((0x60f85805 | 0x60f85805) & (~1626888197 | ~1626888197)), Float.intBitsToFloat((0x6e892e | 0xc02786d7) - (0x6e892e & 0xc02786d7))));

		// The neck pivot has a single cube child, placed the same way as the head's.
		PartDefinition neck = root.addOrReplaceChild((strings[(int) 1242229313L & ~1242229314 | 0x4a0aea42 & ~(int) 1242229313L]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat((0x2d103d84 | 0x12903d84) & (~311442820 | ~756039044)), Float.intBitsToFloat(0x56d227f7 & ~393357303 | 0x177227f7 & ~1456613367), Float.intBitsToFloat((0x73a9a00b | 0x73a9a00b) - (0x73a9a00b & 0x73a9a00b))));

		neck.addOrReplaceChild((strings[(int) ((long) 1160575489 ^ 1160575497)]), CubeListBuilder.create().texOffs((int) -227245359L & ~-227245359 | 0xf27482d1 & ~(int) -227245359L, (int) 138292413L & ~138292391 | 0x83e2ca7 & ~(int) 138292413L).addBox(Float.intBitsToFloat((0xeb5b2dd9 | 0x2b5b2dd9) - (0xeb5b2dd9 & 0x2b5b2dd9)), Float.intBitsToFloat(0x57ca719c & ~1472885148 | 0x57ca719c & ~1472885148), Float.intBitsToFloat((0xbc4d992f | 0x3cd992f) - (0xbc4d992f & 0x3cd992f)), Float.intBitsToFloat(0x6889eae3 & ~684321507 | 0x28c9eae3 & ~1753869027), Float.intBitsToFloat((0x8d522c30 | 0xcdd22c30) - (0x8d522c30 & 0xcdd22c30)), Float.intBitsToFloat((0xa569aa0 | 0x4a569aa0) & (~1247189664 | ~173447840)), new CubeDeformation(Float.intBitsToFloat(0x5ee7f32a & ~1592259370 | 0x5ee7f32a & ~1592259370))), PartPose.offsetAndRotation(Float.intBitsToFloat(0x22b498d0 & ~582260944 | 0x22b498d0 & ~582260944), Float.intBitsToFloat((0x852fb46 | 0x852fb46) - (0x852fb46 & 0x852fb46)), Float.intBitsToFloat(0xf7e50161 & ~-135986847 | 0xf7e50161 & ~-135986847), Float.intBitsToFloat((0x6d832151 | 0xadca2ea8) & (~-1379258712 | ~1837310289)), Float.intBitsToFloat((0x2a2ae697 | 0x2a2ae697) - (0x2a2ae697 & 0x2a2ae697)), Float.intBitsToFloat((0xbf5e8918 | 0x7f1786e1) & (~2132248289 | ~-1084323560))));

		// Pivot for a second arm chain, built the same way as left_arm.
		PartDefinition left_arm2 = root.addOrReplaceChild((strings[(int) ((long) -786710522 ^ -786710521)]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat(0x9b8c8a7c & ~-1685288324 | 0x9b8c8a7c & ~-1685288324), Float.intBitsToFloat((0x12b7e6ea | 0x5327e6ea) & (~1395123946 | ~314042090)), Float.intBitsToFloat((0xea0561df | 0xea0561df) - (0xea0561df & 0xea0561df))));

		left_arm2.addOrReplaceChild((strings[((int) -1950190189L | 0x8bc2759f) & (~-1950190177 | ~(int) -1950190189L)]), CubeListBuilder.create().texOffs((int) ((long) -219837600 ^ -219837600), (int) ((long) 347936199 ^ 347936206)).addBox(Float.intBitsToFloat(0x8e5f6ccc & ~1310682316 | 0x4e1f6ccc & ~-1906348852), Float.intBitsToFloat(0x8850ac74 & ~1223732340 | 0x48f0ac74 & ~-2007978892), Float.intBitsToFloat(0x15629276 & ~-1427991946 | 0xaae29276 & ~358781558), Float.intBitsToFloat((0xbb070c3d | 0xfbc70c3d) & (~-70841283 | ~-1157166019)), Float.intBitsToFloat((0xaa83f192 | 0xea23f192) - (0xaa83f192 & 0xea23f192)), Float.intBitsToFloat((0xec1fc32f | 0xac1fc32f) & (~-1407204561 | ~-333462737)), new CubeDeformation(Float.intBitsToFloat((0xbbaf3bd6 | 0xbbaf3bd6) - (0xbbaf3bd6 & 0xbbaf3bd6)))), PartPose.offsetAndRotation(Float.intBitsToFloat(0x5a500a76 & ~1515194998 | 0x5a500a76 & ~1515194998), Float.intBitsToFloat((0x3ac1857a | 0x7ac1857a) & (~2059502970 | ~985761146)), Float.intBitsToFloat((0x6fca3e84 | 0x6fca3e84) & (~1875525252 | ~1875525252)), Float.intBitsToFloat((0x6e275f73 | 0xae6e508a) - (0x6e275f73 & 0xae6e508a)), Float.intBitsToFloat((0xd02a03f8 | 0xd02a03f8) - (0xd02a03f8 & 0xd02a03f8)), Float.intBitsToFloat((0xc5394cdf | 0x5704326) & (~91243302 | ~-986100513))));

		// The last pivot at root level; its cube child follows.
		PartDefinition right_arm2 = root.addOrReplaceChild((strings[(int) 253341976L & ~253341981 | 0xf19b11d & ~(int) 253341976L]), CubeListBuilder.create(), PartPose.offset(Float.intBitsToFloat((0x47728e26 | 0xf8f28e26) & (~-118321626 | ~1198689830)), Float.intBitsToFloat((0x74951d2b | 0x35351d2b) & (~892673323 | ~1955929387)), Float.intBitsToFloat(0x89b87442 & ~-1984400318 | 0x89b87442 & ~-1984400318)));

		right_arm2.addOrReplaceChild((strings[((int) -1156563244L | 0xbb103ed2) & (~-1156563246 | ~(int) -1156563244L)]), CubeListBuilder.create().texOffs((int) ((long) -2073811851 ^ -2073811841), ((int) 1120643558L | 0x42cba9fc) - ((int) 1120643558L & 0x42cba9fc)).addBox(Float.intBitsToFloat(0x683712f0 & ~-675867920 | 0xd7b712f0 & ~1748439792), Float.intBitsToFloat((0xa292479b | 0xa292479b) - (0xa292479b & 0xa292479b)), Float.intBitsToFloat(0xcb95a2d3 & ~1947574995 | 0x7415a2d3 & ~-879385901), Float.intBitsToFloat(0x4e3c7040 & ~243036224 | 0xe7c7040 & ~1312583744), Float.intBitsToFloat(0x6912b910 & ~697481488 | 0x2992b910 & ~1762834704), Float.intBitsToFloat((0x5ece0cda | 0x1ece0cda) & (~516820186 | ~1590562010)), new CubeDeformation(Float.intBitsToFloat((0x5524f7f0 | 0x5524f7f0) - (0x5524f7f0 & 0x5524f7f0)))), PartPose.offsetAndRotation(Float.intBitsToFloat((0xe10125c8 | 0xe10125c8) & (~-520018488 | ~-520018488)), Float.intBitsToFloat((0x4d01b7ac | 0x4d01b7ac) - (0x4d01b7ac & 0x4d01b7ac)), Float.intBitsToFloat((0xf78498a0 | 0xf78498a0) - (0xf78498a0 & 0xf78498a0)), Float.intBitsToFloat((0x31ed2647 | 0xf1a429be) & (~-240899650 | ~837625415)), Float.intBitsToFloat(0xeb0e3787 & ~-351389817 | 0xeb0e3787 & ~-351389817), Float.intBitsToFloat((0x691e7ae5 | 0xa957751c) - (0x691e7ae5 & 0xa957751c))));

		// The two ints are the texture width and height; texOffs values above are measured within
		// that size.
		return LayerDefinition.create(meshdefinition, ((int) 2055557582L | 0x7a8551ee) - ((int) 2055557582L & 0x7a8551ee), (int) ((long) 1725418368 ^ 1725418400));
	}
}
