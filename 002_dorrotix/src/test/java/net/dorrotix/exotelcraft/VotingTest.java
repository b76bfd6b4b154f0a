/*
 * Builds each voting object directly from two fixed UUIDs and checks its results by hand-worked
 * counts. These cover sums per slot and voter, limits drawn from a vote header's costs, callbacks
 * run by id, codecs reading back what they write, and experience taken only on a charge, not on a
 * check.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

// Vote tallies and client vote limits, the vote slot ids, vote costs and a vote packet.
// The vote itself (VotePoll), rule changes and FinishedVote's winner/tie rules can't load here: see the report.
class VotingTest {
    /**
     * Fixed ids keep VoteSlot equality and the slot text format predictable: VOTE is the vote,
     * VOTER the player voting.
     */
    private static final UUID VOTE = UUID.fromString("12345678-1234-1234-1234-123456789abc");
    private static final UUID VOTER = UUID.fromString("00000000-0000-0000-0000-000000000001");

    @Test
    void votesCastAreTalliedPerOptionAndVoter() {
        PlayerStatsTracker tracker = new PlayerStatsTracker();
        VoteSlot yes = new VoteSlot(VOTE, 0);
        // Additions for the same slot and voter add up, 2 + 1 = 3. Another voter's 4, and VOTER's
        // 5 in slot 1, are kept apart.
        tracker.addValue(yes, VOTER, Component.literal("a"), 2);
        tracker.addValue(yes, VOTER, Component.literal("a"), 1);
        tracker.addValue(yes, UUID.randomUUID(), Component.literal("b"), 4);
        tracker.addValue(new VoteSlot(VOTE, 1), VOTER, Component.literal("a"), 5);

        assertEquals(3, tracker.getCount(yes, VOTER));
        // totalCount sums VOTER over both slots: 3 + 5 = 8.
        assertEquals(8, tracker.totalCount(java.util.Set.of(yes, new VoteSlot(VOTE, 1)), VOTER));
        // The saved tally of slot 0 counts every voter: 3 + 4 = 7 votes from 2 voters.
        VoteTally saved = tracker.save().getTallies().get(yes);
        assertEquals(7, saved.getTotalVotes());
        assertEquals(2, saved.getVoterCount());
    }

    @Test
    void clientVoteInfoStopsAVoterAtTheOptionAndTotalLimits() {
        VoteStorage storage = new VoteStorage();
        VoteSlot yes = new VoteSlot(VOTE, 0), no = new VoteSlot(VOTE, 1);
        // The costs set 2 votes per option for each voter and 3 in all. The 100 is what
        // getTimeLeft counts down to: 100 − 60 = 40 at time 60.
        TrunkPlacementData header = new TrunkPlacementData(Component.literal("vote"), 0, 100,
                List.of(new CostData.Cost(CostData.PER_VOTER_LIMIT, 2), new CostData.Cost(CostData.TOTAL_LIMIT, 3)));
        storage.addVote(VOTE, new OptionsSection(header, Map.of(
                yes, new OptionsSection.ClientOption(Component.literal("yes"), false),
                no, new OptionsSection.ClientOption(Component.literal("no"), false))));
        VoteStorage.VoteInfo vote = storage.getVote(VOTE);

        // Two votes on yes meet its limit of 2, so isBelowLimit is false. VOTER can still vote
        // while the other option and the total have room.
        storage.addVoteOptions(yes, VoteTally.createSingle(VOTER, new VoteOption(Component.literal("p"), 2)));
        assertEquals(new VoteStorage.CountAndLimit(2, OptionalInt.of(2)), vote.getCountAndLimit(VOTER, yes));
        assertFalse(vote.getCountAndLimit(VOTER, yes).isBelowLimit());
        assertTrue(vote.isVotable(VOTER), "the other option is still open");

        // One vote on no brings VOTER's total to 3, the total limit, so VOTER is shut out while a
        // voter with no votes is not.
        storage.addVoteOptions(no, VoteTally.createSingle(VOTER, new VoteOption(Component.literal("p"), 1)));
        assertEquals(3, vote.getTotalCountAndLimit(VOTER).count());
        assertFalse(vote.isVotable(VOTER), "total limit reached");
        assertTrue(vote.isVotable(UUID.randomUUID()));
        assertEquals(40, vote.getTimeLeft(60));
    }

    @Test
    void clientIgnoresOptionsOfUnknownVotesAndRunsEachCallbackOnce() {
        VoteSlot slot = new VoteSlot(VOTE, 0);
        VoteStorage client = new VoteStorage();
        // Options for a vote the client never added are dropped: the vote stays unknown and
        // hasVotes stays false.
        client.addVoteOptions(slot, VoteTally.createSingle(VOTER, new VoteOption(Component.literal("p"), 1)));
        assertNull(client.getVote(VOTE));
        assertFalse(client.hasVotes());
        int[] ran = {0};
        // registerCallback returns an id. id + 1 was never handed out, so running it calls
        // nothing, and a second run of id does not call the callback again.
        int id = client.registerCallback((i, error) -> ran[0]++);
        client.runCallback(id + 1, Optional.empty());
        client.runCallback(id, Optional.empty());
        client.runCallback(id, Optional.empty());
        assertEquals(1, ran[0], "a callback runs once, unknown ids are only logged");
    }

    @Test
    void voteSlotTextParsesAndRejectsMalformedIds() {
        // Slot text is the vote UUID, a colon and the option index. Each bad string fails at a
        // different part: no colon, a UUID that does not parse, a non-numeric index.
        assertEquals(new VoteSlot(VOTE, 3), VoteSlot.stringCodec.parse(JsonOps.INSTANCE, new JsonPrimitive(VOTE + ":3")).getOrThrow());
        for (String bad : List.of("no-colon", "not-a-uuid:1", VOTE + ":x")) {
            assertTrue(VoteSlot.stringCodec.parse(JsonOps.INSTANCE, new JsonPrimitive(bad)).error().isPresent(), bad);
        }
    }

    @Test
    void voteCostsDecodeAndExperienceIsChargedOnlyWhenThePlayerHasIt() {
        // The material type name selects the cost kind: second_action decodes to TOTAL_LIMIT, and
        // PER_VOTER_LIMIT encodes as first_action, with count beside it.
        assertEquals(new CostData.Cost(CostData.TOTAL_LIMIT, 2), CostData.Cost.MAP_CODEC.codec().parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"material\":{\"type\":\"second_action\"},\"count\":2}")).getOrThrow());
        assertEquals(JsonParser.parseString("{\"material\":{\"type\":\"first_action\"},\"count\":3}"),
                CostData.Cost.MAP_CODEC.codec().encodeStart(JsonOps.INSTANCE, new CostData.Cost(CostData.PER_VOTER_LIMIT, 3)).getOrThrow());

        // A cost of type entity works on the player's experience levels, as the calls below show.
        CostData experience = CostData.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"type\":\"entity\"}")).getOrThrow();
        ServerPlayer player = new ServerPlayer(null, null, new GameProfile(VOTER, "p"), null);
        player.experienceLevel = 3;
        // With 3 levels, a check (third argument true) fails for 4 and passes for 3, taking
        // nothing. A charge of 2 leaves 1, and a second charge of 2 fails and takes nothing.
        assertFalse(experience.apply(player, 4, true));
        assertTrue(experience.apply(player, 3, true));
        assertEquals(3, player.experienceLevel, "a check takes nothing");
        assertTrue(experience.apply(player, 2, false));
        assertEquals(1, player.experienceLevel);
        assertFalse(experience.apply(player, 2, false));
        assertEquals(1, player.experienceLevel);
    }

    @Test
    void voteFinishPacketRoundTripsThroughItsCodec() {
        // Encoding and decoding through one buffer must return the id and leave no bytes unread,
        // so the codec reads exactly what it writes.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        VoteFinishPacket.CODEC.encode(buf, new VoteFinishPacket(VOTE));
        assertEquals(VOTE, VoteFinishPacket.CODEC.decode(buf).getVoterId());
        assertEquals(0, buf.readableBytes());
    }
}
