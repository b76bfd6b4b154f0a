/*
 * Builds two looping keyframe animations once, during class initialization, and exposes them as
 * the constants attackAnimation and idleAnimation. The static block first runs decodeStrings,
 * which fills the private decodedStrings table by passing character arrays through decryptString.
 * Only after that can the builder calls read their part names from the table. One
 * AnimationDefinition.Builder variable is loaded with per-part rotation and position channels and
 * built into attackAnimation. It is then replaced by a fresh builder, loaded again and built into
 * idleAnimation. Every length, keyframe time and vector component is made from a raw int bit
 * pattern through Float.intBitsToFloat.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Has no instance state. Every member is static and is set during class initialization, so the
 * first access to either animation field runs the whole decode-and-build sequence.
 */
public class AnimationDefinitions {
	/**
	 * Table of part names read by computed index in the static block. Its slots stay null until
	 * decodeStrings assigns them, and any index at or past its length throws
	 * ArrayIndexOutOfBoundsException during class initialization.
	 */
	private static String[] decodedStrings = new String[1165471225 ^ 1165471231];
	/**
	 * Assigned last in the static block from the second builder, which holds seven channels, each
	 * with three to six keyframes.
	 */
	public static final AnimationDefinition idleAnimation;
	/**
	 * Built from the first builder, which holds nine channels with a single keyframe each.
	 */
	public static final AnimationDefinition attackAnimation;

	static {
		// Must run before any addAnimation call below, since each one takes its part name from
		// decodedStrings; moved later, those calls would receive null names.
		decodeStrings();
		// withLength takes the clip length in seconds, and looping() makes playback wrap to the
		// start instead of stopping. The argument uses (a | b) - (a & b), which equals a ^ b: OR
		// keeps every set bit once, and subtracting the shared bits leaves only the differing
		// ones. For example, a = 6 and b = 3 give 7 - 2 = 5, which is 6 ^ 3.
		AnimationDefinition.Builder builder = AnimationDefinition.Builder.withLength(Float.intBitsToFloat((0x3f6fc89d | 0x6fc89d) - (0x3f6fc89d & 0x6fc89d))).looping();
		// Each channel pairs a target, ROTATION or POSITION, with its keyframes, and degreeVec
		// takes three angles in degrees. The recurring form (x | x) & (~y | ~y) is just x & ~y.
		// Here x is 0xf9ad0757 and y is that same value written as a signed int, so the timestamp
		// is x & ~x = 0, and the keyframe sits at 0.0f.
		builder = builder.addAnimation(decodedStrings[144505136 ^ 144505137],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0xf9ad0757 | 0xf9ad0757) & (~-106100905 | ~-106100905)), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat((0x3cad245c | 0x7f99245c) - (0x3cad245c & 0x7f99245c)),
								Float.intBitsToFloat((0xb4434037 | 0xb4434037) & (~-1270661065 | ~-1270661065)),
								Float.intBitsToFloat(0x92e3133d & ~-1830612163 | 0x92e3133d & ~-1830612163)),
						AnimationChannel.Interpolations.LINEAR)}));
		// POSITION channel built with posVec rather than degreeVec, so its three components are
		// offsets, not angles. Its keyframe time is (x | x) - (x & x) with one constant x, which
		// is x - x = 0, so this key also sits at 0.0f.
		builder = builder.addAnimation(decodedStrings[481823548 ^ 481823549],
				new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0x49501889 | 0x49501889) - (0x49501889 & 0x49501889)),
						KeyframeAnimations.posVec(
								Float.intBitsToFloat((0x2692aba8 | 0x2692aba8) & (~647146408 | ~647146408)),
								Float.intBitsToFloat((0xbd04e886 | 0x8204e886) & (~-2113607546 | ~-1123751802)),
								Float.intBitsToFloat((0x826b4856 | 0x826b4856) & (~-2106898346 | ~-2106898346))),
						AnimationChannel.Interpolations.LINEAR)}));
		// Like every attack channel, this one has one keyframe with LINEAR interpolation. With no
		// second key there is nothing to blend toward, so the part holds one rotation for the
		// whole loop.
		builder = builder.addAnimation(decodedStrings[528121699 ^ 528121703],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat(0xfcb87da6 & ~-55018074 | 0xfcb87da6 & ~-55018074), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat(0x890526ef & ~-1996151057 | 0x890526ef & ~-1996151057),
								Float.intBitsToFloat((0x57b86baf | 0x57b86baf) - (0x57b86baf & 0x57b86baf)),
								Float.intBitsToFloat((0x516f6a62 | 0x516f6a62) & (~1366256226 | ~1366256226))),
						AnimationChannel.Interpolations.LINEAR)}));
		// The index is the XOR of two constants that agree in all but their lowest bits, which
		// keeps it small. Editing either constant can move the index past the table and throw
		// during class initialization.
		builder = builder.addAnimation(decodedStrings[1961523249 ^ 1961523252],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0x9fab47f7 | 0x9fab47f7) - (0x9fab47f7 & 0x9fab47f7)), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat((0xbd220315 | 0xbd220315) & (~-1121844459 | ~-1121844459)),
								Float.intBitsToFloat((0x224aa904 | 0xe36aa904) & (~-479549180 | ~575318276)),
								Float.intBitsToFloat((0xcae088d5 | 0xcae088d5) - (0xcae088d5 & 0xcae088d5))),
						AnimationChannel.Interpolations.LINEAR)}));
		// Forms like x & ~y | x & ~y repeat one term on both sides of the OR, and since v | v is
		// v, they reduce to x & ~y.
		builder = builder.addAnimation(decodedStrings[-1525514289 ^ -1525514294],
				new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0xbb8edbdd | 0xbb8edbdd) & (~-1148265507 | ~-1148265507)),
						KeyframeAnimations.posVec(
								Float.intBitsToFloat((0x49aa29ea | 0x49aa29ea) & (~1235888618 | ~1235888618)),
								Float.intBitsToFloat(0x624083ea & ~1648395242 | 0x624083ea & ~1648395242),
								Float.intBitsToFloat((0xfda3579a | 0xc223579a) & (~-1037871206 | ~-39626854))),
						AnimationChannel.Interpolations.LINEAR)}));
		// Here the index itself is (x | x) - (x & x) = x - x = 0, so this channel reads slot 0 of
		// the table.
		builder = builder.addAnimation(decodedStrings[(0xb77575fb | 0xb77575fb) - (0xb77575fb & 0xb77575fb)],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0xb435b10c | 0xb435b10c) & (~-1271549684 | ~-1271549684)), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat(0xbc4d4adf & ~-1135785249 | 0xbc4d4adf & ~-1135785249),
								Float.intBitsToFloat((0x4989d967 | 0x8b79d967) - (0x4989d967 & 0x8b79d967)),
								Float.intBitsToFloat((0x542023ac | 0x542023ac) - (0x542023ac & 0x542023ac))),
						AnimationChannel.Interpolations.LINEAR)}));
		// The index form a & ~b | c & ~a keeps the bits of a that are missing from b, plus the
		// bits of c that are missing from a.
		builder = builder.addAnimation(decodedStrings[1814733980 & ~1814733983 | 0x6c2aa49f & ~1814733980],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat(0x8209a186 & ~-2113298042 | 0x8209a186 & ~-2113298042), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat((0xa5e1a994 | 0xa5e1a994) & (~-1511937644 | ~-1511937644)),
								Float.intBitsToFloat((0xee6b0702 | 0xaf4b0702) & (~-1354037502 | ~-294975742)),
								Float.intBitsToFloat((0x8be5d142 | 0x8be5d142) & (~-1947872958 | ~-1947872958))),
						AnimationChannel.Interpolations.LINEAR)}));
		// Second POSITION channel of the attack set. Each addAnimation result is assigned back to
		// builder, so the next call works on whatever builder the previous one returned.
		builder = builder.addAnimation(decodedStrings[(1957221973 | 0x74a8d656) - (1957221973 & 0x74a8d656)],
				new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0xf8d14a7c | 0xf8d14a7c) - (0xf8d14a7c & 0xf8d14a7c)),
						KeyframeAnimations.posVec(
								Float.intBitsToFloat((0xdfb4bd4d | 0xdfb4bd4d) - (0xdfb4bd4d & 0xdfb4bd4d)),
								Float.intBitsToFloat(0xc105b2bb & ~-1056591173 | 0xc105b2bb & ~-1056591173),
								Float.intBitsToFloat((0x21698863 | 0x1ee98863) & (~518621283 | ~560564323))),
						AnimationChannel.Interpolations.LINEAR)}));
		// Last channel of the attack set; build() is called right after it.
		builder = builder.addAnimation(decodedStrings[1179694919 & ~1179694917 | 0x4650b745 & ~1179694919],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {new Keyframe(
						Float.intBitsToFloat((0x13025257 | 0x13025257) & (~318919255 | ~318919255)), KeyframeAnimations.degreeVec(
								Float.intBitsToFloat((0x6520004b | 0x6520004b) & (~1696596043 | ~1696596043)),
								Float.intBitsToFloat((0xdd084a2d | 0x9ff84a2d) & (~-1611118035 | ~-586659283)),
								Float.intBitsToFloat(0x742e89cf & ~1949206991 | 0x742e89cf & ~1949206991)),
						AnimationChannel.Interpolations.LINEAR)}));
		// Turns the nine channels added so far into the attack definition. Because builder is
		// reassigned to a brand-new instance next, none of these channels reach the idle
		// animation.
		attackAnimation = builder.build();
		// Fresh looping builder for the idle set; its length is set from its own bit pattern,
		// separately from the attack length.
		builder = AnimationDefinition.Builder
				.withLength(Float.intBitsToFloat(0xbd000410 & ~-2113928176 | 0x82000410 & ~-1124072432)).looping();
		// Unlike the attack channels, each idle channel carries several keyframes, and LINEAR
		// interpolation blends a part's value between consecutive keys. Playback looks up the pair
		// of keys around the current time, so keep the array in ascending timestamp order when
		// adding or editing keys.
		builder = builder.addAnimation(decodedStrings[-1336460240 & ~-1336460239 | 0xb0573c31 & ~-1336460240],
				new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe[] {
								new Keyframe(Float.intBitsToFloat(0x27cb3dde & ~667631070 | 0x27cb3dde & ~667631070),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat((0xaebc398a | 0xec9c398a) & (~-325305974 | ~-1363396214)),
												Float.intBitsToFloat((0x35e0879d | 0x35e0879d) & (~903907229 | ~903907229)),
												Float.intBitsToFloat((0xbb70a636 | 0xbb70a636) & (~-1150245322 | ~-1150245322))),
										AnimationChannel.Interpolations.LINEAR),
								new Keyframe(
										Float.intBitsToFloat(
												(0x79bdd057 | 0x473dd057) - (0x79bdd057 & 0x473dd057)),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat(
														0xd3cc3181 & ~-1851903615 | 0x919e3181 & ~-741592703),
												Float.intBitsToFloat(
														0xd0e51669 & ~-790292887 | 0xd0e51669 & ~-790292887),
												Float.intBitsToFloat((0x1107ba99 | 0x1107ba99) & (~285719193 | ~285719193))),
										AnimationChannel.Interpolations.LINEAR),
								new Keyframe(
										Float.intBitsToFloat(
												0xc9b3a048 & ~-156000184 | 0xf6b3a048 & ~-910974904),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat((0x4b80eb48 | 0x9a0eb48)
														- (0x4b80eb48 & 0x9a0eb48)),
												Float.intBitsToFloat((0x248c33f1 | 0x248c33f1) & (~613168113 | ~613168113)),
												Float.intBitsToFloat((0xaadb8ce0 | 0xaadb8ce0) - (0xaadb8ce0 & 0xaadb8ce0))),
										AnimationChannel.Interpolations.LINEAR)}));
		// The idle set's only POSITION channel, and its longest, at six keyframes. Each posVec
		// offset changes linearly from one key to the next.
		builder = builder.addAnimation(decodedStrings[1831213420 ^ 1831213421],
				new AnimationChannel(AnimationChannel.Targets.POSITION, new Keyframe[] {
						new Keyframe(Float.intBitsToFloat(0xe9d05c5f & ~-372220833 | 0xe9d05c5f & ~-372220833),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(
												(0xc0c0c0ce | 0xc0c0c0ce) & (~-1061109554 | ~-1061109554)),
										Float.intBitsToFloat((0x3f00e2f9 | 0x3f00e2f9) - (0x3f00e2f9 & 0x3f00e2f9)),
										Float.intBitsToFloat((0xbebd67da | 0xbebd67da) - (0xbebd67da & 0xbebd67da))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat(
										(0xb18cb8ad | 0x8f8cb8ad) - (0xb18cb8ad & 0x8f8cb8ad)),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(0xc19117ee & ~-1047455762 | 0xc19117ee & ~-1047455762),
										Float.intBitsToFloat((0xf8d59fb5 | 0xb8d59fb5) & (~-1193959499 | ~-120217675)),
										Float.intBitsToFloat((0x872066c4 | 0x872066c4) & (~-2027919676 | ~-2027919676))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(Float.intBitsToFloat(
								(0xcc7b8f70 | 0xf2fb8f70) & (~-218394768 | ~-864317584)),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(
												(0xf875ee2c | 0xf875ee2c) - (0xf875ee2c & 0xf875ee2c)),
										Float.intBitsToFloat(
												(0xdd04ef0b | 0xe284ef0b) - (0xdd04ef0b & 0xe284ef0b)),
										Float.intBitsToFloat(
												(0xc715b4a1 | 0xc715b4a1) & (~-954878815 | ~-954878815))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(Float.intBitsToFloat(0x260e8dad & ~416189869 | 0x18ce8dad & ~638487981),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(
												(0x6c060533 | 0x6c060533) & (~1812333875 | ~1812333875)),
										Float.intBitsToFloat(0xa8dae1a3 & ~-1462050397 | 0xa8dae1a3 & ~-1462050397),
										Float.intBitsToFloat(
												(0x970757d7 | 0x970757d7) - (0x970757d7 & 0x970757d7))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(Float.intBitsToFloat(0x69a27a55 & ~1464392729 | 0x5748dc19 & ~1772255829),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(
												(0x502048e1 | 0x502048e1) & (~1344293089 | ~1344293089)),
										Float.intBitsToFloat((0xd0259dfe | 0x6fa59dfe) - (0xd0259dfe & 0x6fa59dfe)),
										Float.intBitsToFloat((0x1668b3c7 | 0x1668b3c7) & (~375960519 | ~375960519))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(Float.intBitsToFloat(
								(0x93e447ee | 0xace447ee) - (0x93e447ee & 0xace447ee)),
								KeyframeAnimations.posVec(
										Float.intBitsToFloat(
												0xa9230001 & ~-1457324031 | 0xa9230001 & ~-1457324031),
										Float.intBitsToFloat((0x5bbc0f39 | 0x5bbc0f39) - (0x5bbc0f39 & 0x5bbc0f39)),
										Float.intBitsToFloat((0x7a441626 | 0x7a441626) - (0x7a441626 & 0x7a441626))),
								AnimationChannel.Interpolations.LINEAR)}));
		// Four rotation keyframes. Each degreeVec triple gives the part's angles at that key's
		// time, and between keys the angles change linearly.
		builder = builder.addAnimation(decodedStrings[(90716568 | 0x568399c) & (~90716572 | ~90716568)],
				new AnimationChannel(AnimationChannel.Targets.ROTATION,
						new Keyframe[] { new Keyframe(
								Float.intBitsToFloat((0x7f272ac5 | 0x7f272ac5) - (0x7f272ac5 & 0x7f272ac5)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0xb26c6ef | 0x4a06c6ef) - (0xb26c6ef & 0x4a06c6ef)),
										Float.intBitsToFloat(0x84ef458f & ~-2064693873 | 0x84ef458f & ~-2064693873),
										Float.intBitsToFloat(
												(0xee4dfec9 | 0xee4dfec9) & (~-296878391 | ~-296878391))),
								AnimationChannel.Interpolations.LINEAR),
								new Keyframe(
										Float.intBitsToFloat(
												(0x1b6efdd2 | 0x256efdd2) - (0x1b6efdd2 & 0x256efdd2)),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat(
														(0xbc51d73f | 0x7dfbd73f) - (0xbc51d73f & 0x7dfbd73f)),
												Float.intBitsToFloat(
														(0x361a3ee9 | 0x361a3ee9) - (0x361a3ee9 & 0x361a3ee9)),
												Float.intBitsToFloat(
														(0xc8ef90cd | 0xc8ef90cd) & (~-923823923 | ~-923823923))),
										AnimationChannel.Interpolations.LINEAR),
								new Keyframe(
										Float.intBitsToFloat(
												(0x69332046 | 0x57b32046) - (0x69332046 & 0x57b32046)),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat(
														(0x9f20e2c7 | 0x5e68e2c7) & (~1583932103 | ~-1625234745)),
												Float.intBitsToFloat(
														(0x1e8a8246 | 0x1e8a8246) & (~512393798 | ~512393798)),
												Float.intBitsToFloat(
														(0xc540631f | 0xc540631f) - (0xc540631f & 0xc540631f))),
										AnimationChannel.Interpolations.LINEAR),
								new Keyframe(Float.intBitsToFloat((0x96ba72c3 | 0xa9ba72c3) - (0x96ba72c3 & 0xa9ba72c3)),
										KeyframeAnimations.degreeVec(
												Float.intBitsToFloat(
														(0x9c6f2a0b | 0xdd4f2a0b) & (~-582014453 | ~-1670436341)),
												Float.intBitsToFloat(
														0xde28b85d & ~-567756707 | 0xde28b85d & ~-567756707),
												Float.intBitsToFloat(
														(0xb0f96629 | 0xb0f96629) & (~-1325832663 | ~-1325832663))),
										AnimationChannel.Interpolations.LINEAR) }));
		// Five rotation keyframes for another part. The index is again the XOR of two constants
		// that match above their lowest bits, so only those low differing bits form it.
		builder = builder.addAnimation(decodedStrings[138814076 ^ 138814073],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {
						new Keyframe(
								Float.intBitsToFloat((0x1e236a75 | 0x1e236a75) - (0x1e236a75 & 0x1e236a75)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(0x426b4a6a & ~1114327658 | 0x426b4a6a & ~1114327658),
										Float.intBitsToFloat((0x14ac92cd | 0x560692cd) & (~1443271373 | ~346854093)),
										Float.intBitsToFloat((0x6b763265 | 0x6b763265) & (~1802908261 | ~1802908261))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x914b2c42 | 0xaf4b2c42) & (~-1354027966 | ~-1857344446)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat((0xf867c897 | 0xf867c897) - (0xf867c897 & 0xf867c897)),
										Float.intBitsToFloat((0xe3a0d748 | 0x21fcd748) - (0xe3a0d748 & 0x21fcd748)),
										Float.intBitsToFloat(
												(0x2a0da1ee | 0x2a0da1ee) & (~705536494 | ~705536494))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x8911fd9b | 0xb791fd9b) & (~-1215169125 | ~-1995309669)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat((0x24194526 | 0x24194526) - (0x24194526 & 0x24194526)),
										Float.intBitsToFloat(0xb5ee3305 & ~-140102907 | 0xf7a63305 & ~-1242680571),
										Float.intBitsToFloat(0x30f358bd & ~821254333 | 0x30f358bd & ~821254333)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x1ddd3806 | 0x231d3806) & (~589117446 | ~501037062)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0x60e0007b | 0x60e0007b) & (~1625292923 | ~1625292923)),
										Float.intBitsToFloat(
												(0x9110ae5f | 0xd39cae5f) & (~-744706465 | ~-1861177761)),
										Float.intBitsToFloat(
												(0x4e39cea6 | 0x4e39cea6) & (~1312411302 | ~1312411302))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x96929489 | 0xa9929489) - (0x96929489 & 0xa9929489)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0x6a2da0c9 | 0x6a2da0c9) - (0x6a2da0c9 & 0x6a2da0c9)),
										Float.intBitsToFloat(
												(0x38b5758e | 0x7a1f758e) - (0x38b5758e & 0x7a1f758e)),
										Float.intBitsToFloat(
												(0xeb4d4b40 | 0xeb4d4b40) & (~-347256000 | ~-347256000))),
								AnimationChannel.Interpolations.LINEAR) }));
		// The index is (a | b) - (a & b), which is a ^ b. -194505068 is 0xf4681694 read as a
		// signed int, so both operands are the same value, a ^ a = 0, and this channel reads slot
		// 0, as the one built earlier with index zero does.
		builder = builder.addAnimation(decodedStrings[(-194505068 | 0xf4681694) - (-194505068 & 0xf4681694)],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {
						new Keyframe(
								Float.intBitsToFloat(0xdf28ce3d & ~-550973891 | 0xdf28ce3d & ~-550973891),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0xe3cc1543 | 0xe3cc1543) & (~-473164477 | ~-473164477)),
										Float.intBitsToFloat((0xc1a4690a | 0x808c690a) - (0xc1a4690a & 0x808c690a)),
										Float.intBitsToFloat(
												0x325b1d1a & ~844832026 | 0x325b1d1a & ~844832026)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x2694210 | 0x3f438f8f) - (0x2694210 & 0x3f438f8f)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat((0x5d95663a | 0x5d95663a) - (0x5d95663a & 0x5d95663a)),
										Float.intBitsToFloat((0xb5c63ca7 | 0xf7453ca7) & (~-146457433 | ~-1245299545)),
										Float.intBitsToFloat(
												0x6aa7f463 & ~1789391971 | 0x6aa7f463 & ~1789391971)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x99e71668 | 0xa7b25af0) & (~-1481483536 | ~-1712908696)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(0xea424a22 & ~-364754398 | 0xea424a22 & ~-364754398),
										Float.intBitsToFloat(0xa5bccbc0 & ~1723583424 | 0x66bbcbc0 & ~-1514353728),
										Float.intBitsToFloat(
												(0x686ebea6 | 0x686ebea6) & (~1752088230 | ~1752088230))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x1beb8fe7 | 0x24eb8fe7) & (~619417575 | ~468422631)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0x94003d0c | 0x94003d0c) & (~-1811923700 | ~-1811923700)),
										Float.intBitsToFloat(0xe88fea0f & ~-1448613361 | 0xa9a7ea0f & ~-393221617),
										Float.intBitsToFloat(0x8a6bdcc5 & ~-1972642619 | 0x8a6bdcc5 & ~-1972642619)),
								AnimationChannel.Interpolations.LINEAR) }));
		// Five rotation keyframes. Each key's time, angles and interpolation are separate
		// arguments, so a key can be retimed or re-posed without touching its neighbours, as long
		// as timestamp order is kept.
		builder = builder.addAnimation(decodedStrings[(265757563 | 0xfd72378) & (~265757560 | ~265757563)],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {
						new Keyframe(
								Float.intBitsToFloat((0xa4461d36 | 0xa4461d36) & (~-1538908874 | ~-1538908874)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(0x9299bdb3 & ~-1835418189 | 0x9299bdb3 & ~-1835418189),
										Float.intBitsToFloat((0x650d491c | 0xa7a7491c) - (0x650d491c & 0xa7a7491c)),
										Float.intBitsToFloat((0x4245e55f | 0x4245e55f) - (0x4245e55f & 0x4245e55f))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x8e5a7d5f | 0xb05a7d5f) - (0x8e5a7d5f & 0xb05a7d5f)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0x756e5037 | 0x756e5037) & (~1970163767 | ~1970163767)),
										Float.intBitsToFloat(0x32c5b06 & ~1097882374 | 0x41705b06 & ~53238534),
										Float.intBitsToFloat(0x211498e & ~34687374 | 0x211498e & ~34687374)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0xcf1d306a | 0xf19d306a) - (0xcf1d306a & 0xf19d306a)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												0x9730195a & ~-1758455462 | 0x9730195a & ~-1758455462),
										Float.intBitsToFloat((0x16d7b956 | 0xd49fb956) - (0x16d7b956 & 0xd49fb956)),
										Float.intBitsToFloat(
												0xe9a520c4 & ~-375054140 | 0xe9a520c4 & ~-375054140)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat(
										(0xb2fbe129 | 0x8c3be129) - (0xb2fbe129 & 0x8c3be129)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												0x86499b4f & ~-2041996465 | 0x86499b4f & ~-2041996465),
										Float.intBitsToFloat((0x29824d76 | 0xeb0e4d76) & (~-351384202 | ~696405366)),
										Float.intBitsToFloat((0x22010058 | 0x22010058) & (~570490968 | ~570490968))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat(
										0x665d2eba & ~1499279034 | 0x595d2eba & ~1717382842),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												0x969d0d33 & ~-1768092365 | 0x969d0d33 & ~-1768092365),
										Float.intBitsToFloat((0xc09a22f | 0xcea3a22f) & (~-828136913 | ~201957935)),
										Float.intBitsToFloat((0xd71c9304 | 0xd71c9304) & (~-685993212 | ~-685993212))),
								AnimationChannel.Interpolations.LINEAR) }));
		// Last idle channel, with four rotation keyframes; it is added before build() below, so
		// idleAnimation includes it.
		builder = builder.addAnimation(decodedStrings[1934014017 ^ 1934014019],
				new AnimationChannel(AnimationChannel.Targets.ROTATION, new Keyframe[] {
						new Keyframe(
								Float.intBitsToFloat((0xc1947523 | 0xc1947523) - (0xc1947523 & 0xc1947523)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												0xea5ad442 & ~-363146174 | 0xea5ad442 & ~-363146174),
										Float.intBitsToFloat(0xfc136f7e & ~1027305342 | 0x3d3b6f7e & ~-65835138),
										Float.intBitsToFloat(
												0x6e569e3c & ~1851170364 | 0x6e569e3c & ~1851170364)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x2a96c27b | 0x17bc0fe4) & (~398200804 | ~714523259)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat((0x57d4ff6d | 0x57d4ff6d) - (0x57d4ff6d & 0x57d4ff6d)),
										Float.intBitsToFloat(
												(0xc92a4674 | 0xba94674) & (~195642996 | ~-919976332)),
										Float.intBitsToFloat(
												0xd353746b & ~-749505429 | 0xd353746b & ~-749505429)),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat((0x9d8a8bfa | 0xa3dfc762) - (0x9d8a8bfa & 0xa3dfc762)),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat((0x458b6d4 | 0x458b6d4) - (0x458b6d4 & 0x458b6d4)),
										Float.intBitsToFloat((0x409f76b | 0x470ef76b) - (0x409f76b & 0x470ef76b)),
										Float.intBitsToFloat((0x24b4e582 | 0x24b4e582) - (0x24b4e582 & 0x24b4e582))),
								AnimationChannel.Interpolations.LINEAR),
						new Keyframe(
								Float.intBitsToFloat(
										0x15d0427c & ~718291580 | 0x2ad0427c & ~365970044),
								KeyframeAnimations.degreeVec(
										Float.intBitsToFloat(
												(0x173e1f0b | 0x173e1f0b) - (0x173e1f0b & 0x173e1f0b)),
										Float.intBitsToFloat(0x5190fa5 & ~-1003417691 | 0xc4310fa5 & ~85528485),
										Float.intBitsToFloat(
												0xc8323fcb & ~-936230965 | 0xc8323fcb & ~-936230965)),
								AnimationChannel.Interpolations.LINEAR) }));
		// Both static final fields are each assigned exactly once in this block, as Java requires.
		idleAnimation = builder.build();
	}

	/**
	 * Runs once from the static block. Each of its six assignments stores decryptString's result
	 * at an index made of bitwise expressions. The char array comes from toCharArray, which
	 * returns a new array each time, so decoding in place inside decryptString touches no shared
	 * data.
	 */
	private static void decodeStrings() {
		// Each pair of long key constants differs only within its low 32 bits, so the XOR has a
		// zero high half. decryptString reads the key only through an (int) cast anyway.
		decodedStrings[574954789 & ~574954789 | 0x22451d25 & ~574954789] = decryptString(
				"".toCharArray(), 0x1ed9ff6f9e6f29a7L ^ 0x1ed9ff6f9e6f6dd3L, -283888049 & ~947828186 | 0x387eb5da & ~-283888049);
		// The seed here is (a | b) - (a & b), which is a ^ b, like the length and index
		// expressions above.
		decodedStrings[(-1013787658 | 0xc392d3f7) & (~-1013787657 | ~-1013787658)] = decryptString(
				"".toCharArray(), 0x9775b037473cca88L ^ 0x9775b037473cec1eL, (425331894 | 0x78af2b19) - (425331894 & 0x78af2b19));
		decodedStrings[-1015371338 ^ -1015371340] = decryptString(
				"".toCharArray(), 0x76b72de47911187eL ^ 0x76b72de4791038cfL, -1852832073 ^ 259522133);
		decodedStrings[(23528150 | 0x16702d5) - (23528150 & 0x16702d5)] = decryptString(
				"".toCharArray(), 0x9144e70b7ef2696L ^ 0x9144e70b7ef5db0L, -1323361782 & ~-1958779428 | 0x8b3f65dc & ~-1323361782);
		decodedStrings[-282667638 ^ -282667634] = decryptString(
				"".toCharArray(), 0xc47a28c56d0dc907L ^ 0xc47a28c56d0cccd9L, 2012286986 & ~1174700706 | 0x460482a2 & ~2012286986);
		decodedStrings[(-803645518 | 0xd01957b7) & (~-803645513 | ~-803645518)] = decryptString(
				"".toCharArray(), 0x65bef44c591e70fL ^ 0x65bef44c591a5fbL, -511566821 ^ 1047280818);
	}

	// Decodes the characters in place: each one is XORed with a mask derived from the key, the seed and its position,
	// while the seed is rotated and the key updated after every character.
	private static String decryptString(char[] chars, long key, int seed) {
		// The starting mask mixes a fixed constant with the seed, so calls with different seeds
		// differ from the first character on.
		int mask = (-1896615920 ^ -626894497) ^ seed;
		for (int index = 0; index < chars.length; index++) {
			// ~index equals -index - 1, so at index 0 it is -1 and flips every bit of mask ^ key.
			int mixed = mask ^ (int) key ^ ~index;
			// The product and the subtraction wrap on int overflow. At index 0 the offset is just
			// seed.
			int offset = seed - index * chars.length;
			// By precedence, this is index + ((-(mixed ^ offset) * seed) & ~index): negation, then
			// product, then AND with ~index, then the sum. The new mask is applied to this
			// character and also feeds the next character's mixed value.
			mask = index + (-(mixed ^ offset) * seed & ~index);
			char current = chars[index];
			// The char cast keeps only the low 16 bits of current ^ mask, so mask's upper half
			// never reaches the output.
			chars[index] = (char) (current ^ mask);
			// index & 0xff keeps the shift in 0..255. Int shifts then use only the low 5 bits of
			// the count, so the effective amount is index mod 32.
			int shift = index & 0xff;
			// A negative count is masked to (32 - shift) & 31, so for shift 1 through 31, high
			// holds seed's top shift bits moved down to the bottom.
			int high = seed >>> -shift;
			// seed << shift has zeros in its low shift bits, exactly where high's bits sit. The &
			// ~high therefore removes nothing, and the sum is a left rotation. At index 1, high is
			// the sign bit, and seed becomes (seed << 1) plus that bit. At shift 0, high = seed,
			// seed & ~seed = 0, and seed stays unchanged.
			seed = high + (seed << shift & ~high);
			// Only the key's low 8 bits change, and only its low 32 bits are ever read, through
			// the (int) cast above.
			key ^= shift;
		}

		// The result is built from the decoded array, and the caller's array is left holding the
		// decoded characters as well.
		return new String(chars);
	}
}
