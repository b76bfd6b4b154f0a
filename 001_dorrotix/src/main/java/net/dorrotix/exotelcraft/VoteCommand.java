/*
 * Builds a Brigadier command tree, limited to gamemaster permission, whose branches start, finish
 * and cast votes on polls held by the server. Other branches apply or revert rule changes taken
 * from registry entries, count and print those entries, and fire two server hooks. Each handler
 * casts the server to ServerThreadHost to reach vote state and world settings, reports through
 * sendSuccess or sendFailure, and returns 1, 0 or a count as the command result. Literal names and
 * messages are read from STRINGS, which the static initializer fills when the class is
 * initialized. Entry changes, parsed or generated, all end in applyAction.
 */
package net.dorrotix.exotelcraft;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;

import com.google.gson.JsonElement;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.NbtTagArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;

public class VoteCommand {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Autocompletes uuid arguments with the ids of the polls currently listed in the world
	 * settings; the cast requires the running server to implement ServerThreadHost, otherwise
	 * completing throws ClassCastException.
	 */
	private static final SuggestionProvider<CommandSourceStack> VOTE_UUID_SUGGESTIONS = (context, builder) -> {
		return SharedSuggestionProvider.suggest(((ServerThreadHost) context.getSource().getServer()).getWorldSettings().uuids().map(UUID::toString), builder);
	};

	/**
	 * The root literal STRINGS[0] holds five branches: STRINGS[1] for polls, STRINGS[3] for
	 * registry entries, STRINGS[14] for console listing and STRINGS[17] for the two hooks.
	 * STRINGS[0] also names the cast subcommand inside the poll branch.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext) {
		// Under the poll branch, STRINGS[5] finishes with skip true and STRINGS[8] with skip
		// false; each takes STRINGS[6] for every poll or a single uuid. Casting needs a candidate
		// index of at least 0; the weight argument has no bound and is 1 when omitted, so "uuid 2"
		// acts like "uuid 2 1".
		dispatcher.register(literal(STRINGS[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
				.then(literal(STRINGS[1])
						.then(literal(STRINGS[2])
								.executes(context -> startVoteFromProvider(context.getSource(), Optional.empty()))
								.then(argument(STRINGS[3], ResourceArgument.resource(commandBuildContext, ModRegistryKeys.placementRegistryKey))
										.executes(context -> startVoteFromProvider(context.getSource(), Optional.of(ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey)))))
						)
						.then(literal(STRINGS[4])
								.executes(context -> startRandomVote(context.getSource()))
						)
						.then(literal(STRINGS[5])
								.then(literal(STRINGS[6])
										.executes(context -> finishAllVotes(context.getSource(), true))
								)
								.then(argument(STRINGS[7], UuidArgument.uuid())
										.suggests(VOTE_UUID_SUGGESTIONS)
										.executes(context -> finishVote(context.getSource(), UuidArgument.getUuid(context, STRINGS[7]), true))
								)
						)
						.then(literal(STRINGS[8])
								.then(literal(STRINGS[6])
										.executes(context -> finishAllVotes(context.getSource(), false))
								)
								.then(argument(STRINGS[7], UuidArgument.uuid())
										.suggests(VOTE_UUID_SUGGESTIONS)
										.executes(context -> finishVote(context.getSource(), UuidArgument.getUuid(context, STRINGS[7]), false))
								)
						)
						.then(literal(STRINGS[0])
								.then(argument(STRINGS[7], UuidArgument.uuid())
										.suggests(VOTE_UUID_SUGGESTIONS)
										.then(argument(STRINGS[9], IntegerArgumentType.integer(0))
												.executes(context -> castVote(
														context.getSource(),
														UuidArgument.getUuid(context, STRINGS[7]),
														IntegerArgumentType.getInteger(context, STRINGS[9]),
														1
												))
												.then(argument(STRINGS[10], IntegerArgumentType.integer())
														.executes(context -> castVote(
																context.getSource(),
																UuidArgument.getUuid(context, STRINGS[7]),
																IntegerArgumentType.getInteger(context, STRINGS[9]),
																IntegerArgumentType.getInteger(context, STRINGS[10])
														))
												)
										)
								)
						)
				)
				.then(literal(STRINGS[3])
						.then(argument(STRINGS[3], ResourceArgument.resource(commandBuildContext, ModRegistryKeys.placementRegistryKey))
								.then(literal(STRINGS[11])
										.executes(context -> applyFromTag(
												context.getSource(),
												ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey),
												ChangeKind.APPLY,
												new CompoundTag()
										))
										.then(literal(STRINGS[12])
												.executes(context -> applyToEntry(
														context.getSource(),
														ChangeKind.APPLY,
														ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey)
												))
										)
										.then(argument(STRINGS[13], NbtTagArgument.nbtTag())
												.executes(context -> applyFromTag(
														context.getSource(),
														ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey),
														ChangeKind.APPLY,
														NbtTagArgument.getNbtTag(context, STRINGS[13])
												))
										)
								)
								.then(literal(STRINGS[4])
										.executes(context -> applyFromTag(
												context.getSource(),
												ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey),
												ChangeKind.REVERT,
												new CompoundTag()
										))
										.then(literal(STRINGS[12])
												.executes(context -> applyToEntry(
														context.getSource(),
														ChangeKind.REVERT,
														ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey)
												))
										)
										.then(literal(STRINGS[6])
												.executes(context -> countEntry(context.getSource(), ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey)))
										)
										.then(argument(STRINGS[13], NbtTagArgument.nbtTag())
												.executes(context -> applyFromTag(
														context.getSource(),
														ResourceArgument.getResource(context, STRINGS[3], ModRegistryKeys.placementRegistryKey),
														ChangeKind.REVERT,
														NbtTagArgument.getNbtTag(context, STRINGS[13])
												))
										)
								)
						)
						.then(literal(STRINGS[12])
								.then(literal(STRINGS[11])
										.executes(context -> applyToRandomEntry(context.getSource(), ChangeKind.APPLY))
								)
								.then(literal(STRINGS[4])
										.executes(context -> applyToRandomEntry(context.getSource(), ChangeKind.REVERT))
								)
						)
						.then(literal(STRINGS[6])
								.then(literal(STRINGS[4])
										.executes(context -> countAllEntries(context.getSource()))
								)
						)
				)
				.then(literal(STRINGS[14])
						.executes(context -> listEntries(context.getSource(), false))
						.then(literal(STRINGS[15])
								.executes(context -> listEntries(context.getSource(), true))
						)
						.then(literal(STRINGS[16])
								.executes(context -> listEntries(context.getSource(), false))
						)
				)
				.then(literal(STRINGS[17])
						.then(literal(STRINGS[18])
								.executes(context -> {
									((ServerThreadHost) context.getSource().getServer()).onServerTick();
									// The tick hook runs before the log line and the feedback, so
									// both appear only after it returns normally.
									LOGGER.info(STRINGS[35]);
									// Passing true lets the feedback be broadcast to other
									// operators as well as shown to the sender.
									context.getSource().sendSuccess(() -> Component.literal(STRINGS[36]), true);
									return 1;
								})
						)
						.then(literal(STRINGS[19])
								.executes(context -> {
									((ServerThreadHost) context.getSource().getServer()).onServerStarted();
									context.getSource().sendSuccess(() -> Component.literal(STRINGS[34]), true);
									return 1;
								})
						)
				)
		);
	}

	/**
	 * Encodes the poll to JSON with VotePoll.CODEC and shows the uuid underlined, with that JSON
	 * as hover text; if encoding yields no result, STRINGS[20] is shown on hover instead.
	 */
	private static Component voteComponent(UUID uuid, VotePoll candidate) {
		final String json = VotePoll.CODEC.encodeStart(JsonOps.INSTANCE, candidate)
				.result()
				.map(JsonElement::toString)
				.orElse(STRINGS[20]);
		return Component.literal(uuid.toString())
				.withStyle(style -> style
						.withUnderlined(true)
						.withHoverEvent(new HoverEvent.ShowText(Component.literal(json))));
	}

	/**
	 * An empty candidate means generation produced nothing: the failure message is sent and 0
	 * returned. Otherwise the poll is handed to onProfileUpdate under the given uuid before the
	 * announcement, so the broadcast only happens for a poll the server has taken.
	 */
	private static Integer startVote(CommandSourceStack source, UUID uuid, MinecraftServer server, Optional<VotePoll> candidate) {
		return candidate.map(c -> {
			((ServerThreadHost) server).onProfileUpdate(uuid, c);
			source.sendSuccess(() -> {
				return Component.literal(STRINGS[33])
						.append(voteComponent(uuid, c));
			}, true);
			return 1;
		}).orElseGet(() -> {
			source.sendFailure(Component.literal(STRINGS[32]));
			return 0;
		});
	}

	/**
	 * A fresh random uuid is made for each call. With an entry given, the poll is chained from
	 * that entry's RuleSource; without one, generateSingle receives the set of previous votes.
	 * Both use default generation options rolled from the level's random source.
	 */
	private static int startVoteFromProvider(CommandSourceStack source, Optional<Holder.Reference<RuleSource>> providerReference) {
		final RandomSource random = source.getLevel().getRandom();
		final UUID uuid = UUID.randomUUID();
		final MinecraftServer server = source.getServer();
		// The previous votes are read from the world settings before generation, so this poll is
		// not yet among them.
		final Set<RuleSource> previousVotes = ((ServerThreadHost) source.getServer()).getWorldSettings().votes();
		VotePoll.VoteGenerationOptions roll = VotePoll.VoteGenerationOptions.createDefault(random);
		Optional<VotePoll> candidate = providerReference.map(provider -> {
			return VotePoll.generateChained(uuid, server, roll, provider.value());
		}).orElseGet(() -> VotePoll.generateSingle(uuid, previousVotes, server, roll));
		return startVote(source, uuid, server, candidate);
	}

	/**
	 * Same setup as startVoteFromProvider, but generateOptions builds the poll from the previous
	 * votes with no entry chosen by the caller.
	 */
	private static int startRandomVote(CommandSourceStack source) {
		final RandomSource random = source.getLevel().getRandom();
		final UUID uuid = UUID.randomUUID();
		final MinecraftServer server = source.getServer();
		final Set<RuleSource> previousVotes = ((ServerThreadHost) source.getServer()).getWorldSettings().votes();
		Optional<VotePoll> candidate = VotePoll.generateOptions(uuid, previousVotes, server, VotePoll.VoteGenerationOptions.createDefault(random));
		return startVote(source, uuid, server, candidate);
	}

	/**
	 * The ids are first collected into a list, so the loop walks a fixed snapshot even if
	 * finishing a poll changes what the world settings hold. The result is the number of polls
	 * that finished: with three polls of which one fails, it returns 2.
	 */
	private static int finishAllVotes(CommandSourceStack source, boolean skip) {
		final List<UUID> previousVotes = ((ServerThreadHost) source.getServer()).getWorldSettings().uuids().toList();
		int i = 0;
		for (UUID uuid : previousVotes) {
			i += finishVote(source, uuid, skip);
		}
		return i;
	}

	/**
	 * getPlayerData returns the finished vote, or null when the uuid matches nothing; skip is
	 * passed through and also chooses between the two success messages.
	 */
	private static int finishVote(CommandSourceStack source, UUID uuid, boolean skip) {
		FinishedVote result;
		if ((result = ((ServerThreadHost) source.getServer()).getPlayerData(uuid, skip)) != null) {
			source.sendSuccess(() -> {
				return Component.literal(skip ? STRINGS[30] : STRINGS[31])
						.append(voteComponent(uuid, result.vote()));
			}, true);
			return 1;
		} else {
			source.sendFailure(Component.literal(STRINGS[21])
					.append(String.valueOf(uuid)));
			return 0;
		}
	}

	/**
	 * Casting needs an entity as source, so running it from the console throws
	 * CommandSyntaxException. canInteract receives the uuid and candidate as a VoteSlot plus the
	 * weight, and a false result becomes a failure naming the uuid.
	 */
	private static int castVote(CommandSourceStack source, UUID uuid, int candidate, int yes) throws CommandSyntaxException {
		Entity entity = source.getEntityOrException();
		if (((ServerThreadHost) source.getServer()).canInteract(new VoteSlot(uuid, candidate), entity, yes)) {
			source.sendSuccess(() -> {
				// The translatable message takes its arguments in the order weight, voter name,
				// candidate index, poll uuid, and the translation text refers to them by that
				// position.
				return Component.translatable(STRINGS[29], yes, entity.getDisplayName(), candidate, uuid);
			}, true);
			return 1;
		} else {
			source.sendFailure(Component.literal(STRINGS[22])
					.append(String.valueOf(uuid)));
			return 0;
		}
	}

	private static int applyToRandomEntry(CommandSourceStack source, ChangeKind action) {
		// The entry is picked with the level's random source, so repeated runs can hit different
		// entries.
		return applyToEntry(source, action, ModRegistry.pickRandom(source.getLevel().getRandom()));
	}

	/**
	 * APPLY asks the entry to generate one change; REVERT picks one change at random from all the
	 * entry's changes, and an empty list gives an empty stream. Only the first change found is
	 * applied; if there is none, the failure names the entry's identifier and 0 is returned.
	 */
	private static int applyToEntry(final CommandSourceStack source, ChangeKind action, Holder.Reference<RuleSource> providerReference) {
		Stream<RuleChange> stream = switch (action) {
			case APPLY -> providerReference.value().collectChanges(source.getServer(), source.getLevel().getRandom(), 1);
			case REVERT -> Util.getRandomSafe(providerReference.value().allChanges().toList(), source.getLevel().getRandom()).stream();
		};
		return stream.findAny()
				.map(playerAction -> applyAction(playerAction, action, source))
				.orElseGet(() -> {
					source.sendFailure(Component.literal(STRINGS[28])
							.append(providerReference.key().identifier().toString()));
					return 0;
				});
	}

	/**
	 * Decodes a change from the NBT with the entry's own codec. The bare variants pass an empty
	 * compound, which decodes only if the codec needs no fields. resultOrPartial reports each
	 * error to the sender yet still hands on a partial result, which is then applied; only when
	 * nothing decodes does this return 0.
	 */
	private static int applyFromTag(CommandSourceStack source, Holder.Reference<RuleSource> providerReference, ChangeKind action, Tag nbt) {
		return providerReference.value().codec().codec()
				.parse(new Dynamic<>(NbtOps.INSTANCE, nbt))
				.resultOrPartial(error -> source.sendFailure(Component.literal(error)))
				.map(playerAction -> applyAction(playerAction, action, source))
				.orElse(0);
	}

	private static int applyAction(RuleChange playerAction, ChangeKind action, CommandSourceStack source) {
		// The description is built before apply runs, so nothing apply changes can alter the text
		// sent.
		Component component = playerAction.describe(action);
		playerAction.apply(action, source.getServer());
		source.sendSuccess(() -> Component.literal(STRINGS[27])
						.append(component),
				true);
		return 1;
	}

	/**
	 * Sums applyChanges(false) over every entry in the registry, for example 2 and 3 give 5, and
	 * returns the sum as the command result. lookupOrThrow throws if the registry is missing from
	 * the source's registry access.
	 */
	private static int countAllEntries(CommandSourceStack source) {
		int count = source.registryAccess()
				.lookupOrThrow(ModRegistryKeys.placementRegistryKey)
				.stream()
				.mapToInt(p -> p.applyChanges(false))
				.sum();
		// The empty strings add nothing, so the message is just the count in decimal.
		source.sendSuccess(() -> Component.literal("" + count + ""), true);
		return count;
	}

	private static int countEntry(CommandSourceStack source, Holder.Reference<RuleSource> providerReference) {
		int count = providerReference.value().applyChanges(false);
		// The count is printed directly followed by the entry's identifier, with nothing between
		// them.
		source.sendSuccess(() -> Component.literal("" + count + "" + providerReference.key().identifier()), true);
		return count;
	}

	/**
	 * Prints the entry's identifier, then its active changes under heading STRINGS[23], then the
	 * changes generated by asking for 5 under heading STRINGS[24]. A heading is printed only when
	 * its list is not empty.
	 */
	private static void printEntry(MinecraftServer server, PrintStream stdout, RandomSource random, Holder.Reference<RuleSource> provider) {
		stdout.println(provider.key().identifier());
		List<RuleChange> global;
		if (!(global = provider.value().activeChanges().toList()).isEmpty()) {
			stdout.println(STRINGS[23]);
			for (RuleChange action : global) {
				printAction(stdout, action);
			}
		}
		List<RuleChange> random2;
		if (!(random2 = provider.value().collectChanges(server, random, 5).toList()).isEmpty()) {
			stdout.println(STRINGS[24]);
			for (RuleChange action : random2) {
				printAction(stdout, action);
			}
		}
	}

	/**
	 * If encoding fails the error goes to the log; a partial encoding is still printed. Each
	 * printed change takes three lines: tab-indented JSON, then its apply description and its
	 * revert description.
	 */
	private static void printAction(PrintStream stdout, RuleChange action) {
		RuleChange.CODEC.encodeStart(JsonOps.INSTANCE, action)
				.resultOrPartial(LOGGER::error)
				.ifPresent(json -> {
					stdout.println("\t\t" + json);
					stdout.println("" + action.describe(ChangeKind.APPLY).getString());
					stdout.println("" + action.describe(ChangeKind.REVERT).getString());
				});
	}

	/**
	 * Writes to the server's standard output rather than to the sender, who only gets STRINGS[25]
	 * without broadcast. Entries are sorted by identifier. A new RandomSource is used, so listing
	 * never advances the level's random. Joined mode prints one line per entry: the identifier,
	 * then the apply descriptions of three generated changes separated by STRINGS[26]; otherwise
	 * printEntry writes the fuller form.
	 */
	private static int listEntries(CommandSourceStack source, boolean joined) {
		MinecraftServer server = source.getServer();
		Registry<RuleSource> registry = source.registryAccess().lookupOrThrow(ModRegistryKeys.placementRegistryKey);
		PrintStream stdout = Bootstrap.STDOUT;
		RandomSource random = RandomSource.create();
		registry.listElements()
				.sorted(Comparator.comparing(providerReference -> providerReference.key().identifier()))
				.forEach(providerReference -> {
					RuleSource provider = providerReference.value();
					if (joined) {
						stdout.println(providerReference.key().identifier() + "" + provider.collectChanges(server, random, 3)
								.map(a -> "" + a.describe(ChangeKind.APPLY).getString() + "")
								.collect(Collectors.joining(STRINGS[26])));
					} else {
						printEntry(server, stdout, random, providerReference);
					}
				});
		source.sendSuccess(() -> Component.literal(STRINGS[25]), false);
		return 1;
	}

	// Decodes an entry of the obfuscated string table.
	private static String decryptString(char[] chars, long key, int seed) {
		// Each character is XORed with the running state, the low 32 bits of the key and the
		// bitwise complement of its index. The state is then rotated left by 3 and XORed with the
		// index times a constant, with int overflow wrapping, and the key is XORed with the index.
		// The passed array is changed in place, and the result has its length.
		int state = seed;
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= state ^ (int) key ^ ~i;
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			key ^= (long) i;
		}
		return new String(chars);
	}

	private static void initStringsPart0() {
		// Each entry's key is the XOR of two long constants, fixed at compile time; indexes 0 to
		// 36 are filled in order.
		STRINGS[0] = decryptString("".toCharArray(), 0x2b7aefd14aeb0ab5L ^ 0x679d9f2f96f7c21dL, -96926901);
		STRINGS[1] = decryptString("".toCharArray(), 0x4408973f17569595L ^ 0x487f7c2c19960eaaL, 757893549);
		STRINGS[2] = decryptString("".toCharArray(), 0xcb71205ee45ac8a9L ^ 0xa807785b777a1151L, 1434981328);
		STRINGS[3] = decryptString("".toCharArray(), 0x4dad23cc03e1b994L ^ 0x7fbd7538f4732633L, -1041670885);
		STRINGS[4] = decryptString("".toCharArray(), 0xb9661681ea7d2553L ^ 0x8d1dd0a53afcf4bbL, -1642521698);
		STRINGS[5] = decryptString("".toCharArray(), 0x2aad0a08ba231b7bL ^ 0x38386713493de146L, -116718936);
		STRINGS[6] = decryptString("".toCharArray(), 0x1a38fe8461ad60eL ^ 0x7cb6442301eefb54L, -1040786641);
		STRINGS[7] = decryptString("".toCharArray(), 0x840cfdaefb6e4dc3L ^ 0x11213a16d7c36642L, 912479879);
		STRINGS[8] = decryptString("".toCharArray(), 0xbd2fe67c6f56d550L ^ 0x85e6f84218aac0b7L, 2053306117);
		STRINGS[9] = decryptString("".toCharArray(), 0xc69c2d04533f3d30L ^ 0x767dd65a72d6f55dL, 972866344);
		STRINGS[10] = decryptString("".toCharArray(), 0x81c05870c9d2ecb8L ^ 0xca69becd3d45008fL, -528188082);
		STRINGS[11] = decryptString("".toCharArray(), 0xbd45af1dabccf456L ^ 0x71b55bdf700c8abcL, -161607690);
		STRINGS[12] = decryptString("".toCharArray(), 0x5561f69d574fd019L ^ 0x1f7e29742f17738bL, -1835994982);
		STRINGS[13] = decryptString("".toCharArray(), 0x861d95c52310dcb3L ^ 0x28f87b026f7db136L, 1603883435);
		STRINGS[14] = decryptString("".toCharArray(), 0x375d644a852b1d34L ^ 0x3a59012a1f40df83L, 1640555474);
		STRINGS[15] = decryptString("".toCharArray(), 0x89867ed9d01a2292L ^ 0x1c8f3a6d6d05e0f0L, -690218653);
		STRINGS[16] = decryptString("".toCharArray(), 0x225f690f12602a4bL ^ 0xb9c030a45e6437a7L, -1891126305);
		STRINGS[17] = decryptString("".toCharArray(), 0xa51846b71fe5f1edL ^ 0x308de27e3357249dL, -128640367);
		STRINGS[18] = decryptString("".toCharArray(), 0x58db1f596ba2789eL ^ 0x552919033b69e6c8L, -806156899);
		STRINGS[19] = decryptString("".toCharArray(), 0x695b6d9ec5c8ffd2L ^ 0xd0f40b6f326ace0fL, -189977216);
		STRINGS[20] = decryptString("".toCharArray(), 0x34db0879a5d2a285L ^ 0xabd65212600b080fL, -864226555);
		STRINGS[21] = decryptString("".toCharArray(), 0x1733ee6b92844c4cL ^ 0x8187e5b388340e80L, 2121147154);
		STRINGS[22] = decryptString("".toCharArray(), 0x8fac0151dee88174L ^ 0x948f2ba290a78517L, 155734204);
		STRINGS[23] = decryptString("".toCharArray(), 0xafbb4edf92ca3429L ^ 0x2ef66c14634a36cL, -1409212470);
		STRINGS[24] = decryptString("".toCharArray(), 0x78b6540a347dd693L ^ 0x956e0dfcb90ce686L, -1755529877);
		STRINGS[25] = decryptString("".toCharArray(), 0xf5021276ce792f58L ^ 0x91482d9a48a8de35L, -134449295);
		STRINGS[26] = decryptString("".toCharArray(), 0xa112546dfdf609f7L ^ 0x9c4a53f78cdab175L, -636072316);
		STRINGS[27] = decryptString("".toCharArray(), 0x7887d464253888beL ^ 0xd82282cd22131c48L, -957147177);
		STRINGS[28] = decryptString("".toCharArray(), 0x9a60c4a64a2422e5L ^ 0x9e66f5db0ca2c629L, -1605420444);
		STRINGS[29] = decryptString("".toCharArray(), 0x910b9cd2d35f5037L ^ 0xcecdabd74c5bd8efL, -841037711);
		STRINGS[30] = decryptString("".toCharArray(), 0x4080ae432a780b7bL ^ 0xaf32ca216284b850L, -740825609);
		STRINGS[31] = decryptString("".toCharArray(), 0x97bdf190025dd179L ^ 0xbc2746aeaed31139L, 2117905906);
		STRINGS[32] = decryptString("".toCharArray(), 0xae78fc313335361dL ^ 0x666998223c631ae2L, -480719811);
		STRINGS[33] = decryptString("".toCharArray(), 0xbf2126594b77550aL ^ 0x97b35bfa55dc0bc3L, -607196152);
		STRINGS[34] = decryptString("".toCharArray(), 0x339be4fa532ceba4L ^ 0xad5097aa27e838cL, 1333911659);
		STRINGS[35] = decryptString("".toCharArray(), 0x74de0e327dd96a45L ^ 0x8ea307660ddde1acL, -1306149655);
		STRINGS[36] = decryptString("".toCharArray(), 0x508c061e876278d8L ^ 0x287af1306463b14dL, -1540694147);
	}

	private static void initStrings() {
		// The size 37 covers every index read in this class, 0 through 36; a higher index would
		// throw ArrayIndexOutOfBoundsException.
		STRINGS = new String[37];
		initStringsPart0();
	}

	/**
	 * Declared without an initializer, so the assignment made by the static block below is not
	 * overwritten. The lambdas that read it run only after class initialization is complete.
	 */
	private static String[] STRINGS;
	static {
		// Runs once, when the class is initialized and before any static method such as register
		// can be called from outside.
		initStrings();
	}
}
