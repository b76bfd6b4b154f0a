/*
 * Builds the scrollable list of vote rows for the local player from a VoteStorage. Each vote
 * becomes a row that is votable or not according to isVotable for the player's UUID. Rows that are
 * not votable get a shared tooltip. Rows are sorted by VoteEntry.DEFAULT_ORDER before they are
 * added. pruneEntries can later drop rows that have no vote info.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class PlayerEntryList extends AbstractEntryList<VoteEntry> {
   public static final int ROWS = 4;
   private static final Tooltip unavailableTooltip;
   private static String[] labels = new String[1];

   @Override
   protected void enableListScissor(GuiGraphics graphics) {
      // Clips drawing to start 4 pixels below the list's y, so rows never paint into that top
      // strip.
      graphics.enableScissor(this.left, this.y + 4, this.right, this.bottom);
   }

   /**
    * Removes rows through the children iterator and reports whether any remain; for example, three
    * rows with no vote info leave an empty list and return false.
    */
   public boolean pruneEntries() {
      Iterator<VoteEntry> iterator = this.children().iterator();

      while(iterator.hasNext()) {
         VoteEntry entry = iterator.next();
         if (!entry.hasVoteInfo()) {
            iterator.remove();
         }
      }

      return !this.children().isEmpty();
   }

   public PlayerEntryList(VoteStorage voteManager, VoteScreen2 screen, Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
      super(minecraft, width, height, top, bottom, itemHeight);
      this.renderBackground = false;
      this.setRenderTopAndBottom(false);
      this.setRenderSelection(false);
      // minecraft.player is dereferenced, so the list can only be built while a player exists.
      UUID playerId = minecraft.player.getUUID();
      ArrayList<VoteEntry> entries = new ArrayList<>();
      voteManager.forEachVote((voteId, vote) -> {
         boolean available = vote.isVotable(playerId);
         // Row width is read once here, so a later resize does not change rows that already exist.
         entries.add(new VoteEntry(minecraft, screen, available, this.getRowWidth(), voteId, voteManager, vote, available ? null : unavailableTooltip));
      });
      // Sorting the gathered list first means addEntry receives the rows already in display order.
      entries.sort(VoteEntry.DEFAULT_ORDER);
      entries.forEach(entry -> this.addEntry(entry));
   }

   // Decodes an obfuscated string constant in place, using the seed and key.
   private static String decodeLabel(char[] chars, long seed, int key) {
      // Each character is XORed with a mask derived from the seed, the key and the index.
      int mask = 0xDC3AA0F0 ^ key;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = mask ^ (int)seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = 255 & index;
         int rotated = key >>> -shift;
         key = rotated + (key << shift & ~rotated);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initLabels() {
      labels[0] = decodeLabel("".toCharArray(), 0x1527DL, 0x23242AE0);
   }

   static {
      initLabels();
      // Must follow initLabels, or the tooltip would read an unfilled label slot.
      unavailableTooltip = Tooltip.create(Component.translatable(labels[0]));
   }
}
