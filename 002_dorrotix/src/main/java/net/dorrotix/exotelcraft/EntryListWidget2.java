/*
 * Implements a scrollable vertical list widget for the Minecraft GUI, in which every row has the
 * fixed pitch itemHeight and subclasses supply the Entry type that draws each row. Entries are
 * held in a TrackedList that points each added or set entry's owner back at this widget, and
 * Entry.isMouseOver and Entry.isFocused depend on that link. Row positions, hit testing and the
 * scroll limit are all derived from y, bottom, left, width, headerHeight, scrollAmount and a
 * shared 4-pixel top padding, so a change to one formula must be mirrored in the others. render
 * draws the background, header and visible rows under a scissor and then the scrollbar. Mouse
 * handlers update scrolling, focus and selection, and setFocused also selects the entry and, for
 * keyboard input, scrolls it into view.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

public abstract class EntryListWidget2<E extends EntryListWidget2.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
   /**
    * Filled once by initStrings in the static initializer; indexes 0 and 1 are the texture paths,
    * index 2 their shared namespace and index 3 the translation key for position narration.
    */
   private static String[] strings;
   public static final Identifier BACKGROUND_TEXTURE;
   static final Identifier SEPARATOR_TEXTURE;
   protected final Minecraft minecraft;
   /**
    * Every add and set through this list assigns the entry's owner; children() hands out this same
    * live list.
    */
   private final List<E> entries = new TrackedList();
   protected boolean renderBackground = true;
   private boolean renderTopAndBottom = true;
   /**
    * Recomputed at the start of every render; it drives the hovered flag passed to entries and the
    * narration priority.
    */
   private @Nullable E hoveredEntry;
   private @Nullable E selectedEntry;
   private boolean renderHeader;
   /**
    * Forced to 0 when the header is off, and added to both the content height and every entry top.
    */
   protected int headerHeight;
   /**
    * True when the most recent click was a left click inside the 6-pixel scrollbar column;
    * mouseDragged reads it to decide whether to drag the scroll position.
    */
   private boolean scrolling;
   /**
    * Scroll offset in pixels, written only through setScrollAmount, which clamps it to [0,
    * getMaxScroll()] at the time of writing.
    */
   private double scrollAmount;
   protected int width;
   protected int height;
   protected int y;
   protected int bottom;
   /**
    * left and right are kept as right = left + width by the constructor, updateSize and
    * setLeftPos.
    */
   protected int left;
   protected int right;
   /**
    * Row pitch in pixels; rows are drawn with a content height of itemHeight - 4.
    */
   protected final int itemHeight;
   private boolean renderSelection = true;
   private boolean renderHeaderSeparator = true;

   static {
      // The table has to be filled before the identifiers below are built, because both
      // identifiers take their namespace and path from it.
      strings = new String[4];
      initStrings();
      BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath(strings[2], strings[0]);
      SEPARATOR_TEXTURE = Identifier.fromNamespaceAndPath(strings[2], strings[1]);
   }

   /**
    * The list starts at x = 0; call setLeftPos afterwards to shift it horizontally.
    */
   public EntryListWidget2(final Minecraft minecraft, final int width, final int height, final int y, final int bottom, final int itemHeight) {
      super();
      this.minecraft = minecraft;
      this.width = width;
      this.height = height;
      this.y = y;
      this.bottom = bottom;
      this.itemHeight = itemHeight;
      this.left = 0;
      this.right = width;
   }

   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0x91cb2087f47623efL ^ 0x91cb2087f4765849L, (int)((long)-2137522861 ^ -170401300));
      int key1 = (int)-1285129596L;
      strings[1] = decode("".toCharArray(), 0xe0f2a01791f6a38dL ^ 0xe0f2a01791f7cb89L, key1 & ~1425943306 | 0x54fe2b0a & ~key1);
      int key2 = (int)1596686201L;
      strings[2] = decode("".toCharArray(), 0xf20566725215174aL ^ 0xf205667252144633L, key2 & ~-1275526239 | 0xb3f903a1 & ~key2);
      strings[3] = decode("".toCharArray(), 0xa51a49ff6d05e85L ^ 0xa51a49ff6d133d9L, (int)((long)-1457465619 ^ -1918181126));
   }

   // Decodes one entry of the string table
   private static String decode(char[] chars, long seed, int key) {
      int base = (int)((long)-2121153255 ^ 937553070);
      int state = base & ~key | key & ~base;
      int start = (int)-629323377L;
      for(int index = (start | 0xda7d498f) & (~-629323377 | ~start); index < chars.length; ++index) {
         int seedBits = (int)seed;
         int mixed = (state | seedBits) - (state & seedBits);
         int salt = (int)1807455039L;
         int saltMask = (salt | 0x94446cc0) - (salt & 0x94446cc0);
         int indexMix = (index | saltMask) - (index & saltMask);
         int combined = (mixed | indexMix) - (mixed & indexMix);
         int offset = key - index * chars.length;
         state = index + (~((combined & ~offset | offset & ~combined) - 1) * key & ~index);
         char original = chars[index];
         chars[index] = (char)(original & ~state | state & ~original);
         int shiftBase = (int)-1342435160L;
         int shift = (shiftBase & ~-1342435241 | 0xaffc1057 & ~shiftBase | ~index) - ~index;
         int high = key >>> ~(shift - 1);
         key = high + (key << shift & ~high);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   /**
    * Turning the header off also zeroes its height, so the rows move up to the padded top.
    */
   protected void setRenderHeader(final boolean renderHeader, final int headerHeight) {
      this.renderHeader = renderHeader;
      this.headerHeight = headerHeight;
      if (!renderHeader) {
         this.headerHeight = 0;
      }

   }

   /**
    * Fixed row width used for row placement, hit testing and the selection border; override this
    * to change all three together.
    */
   public int getRowWidth() {
      return 220;
   }

   public @Nullable E getSelectedEntry() {
      return this.selectedEntry;
   }

   public void setSelectedEntry(final @Nullable E entry) {
      this.selectedEntry = entry;
   }

   protected @Nullable E getHoveredEntry() {
      return this.hoveredEntry;
   }

   void setEntryOwner(final Entry<E> entry) {
      entry.owner = this;
   }

   /**
    * Drops the selection along with the entries, but leaves focus and the scroll amount untouched.
    */
   protected void clearEntries() {
      this.entries.clear();
      this.selectedEntry = null;
   }

   /**
    * addAll goes through TrackedList.add, so every new entry gets its owner set.
    */
   protected void replaceEntries(final Collection<E> entries) {
      this.clearEntries();
      this.entries.addAll(entries);
   }

   /**
    * Throws IndexOutOfBoundsException when the list is empty.
    */
   public E getFirstEntry() {
      return (E)((Entry)this.entries.get(0));
   }

   protected @Nullable E findNextEntry(final ScreenDirection direction) {
      return this.searchEntry(direction, (p) -> true);
   }

   protected @Nullable E searchEntry(final ScreenDirection direction, final Predicate<E> target) {
      return this.searchEntries(direction, target, this.getSelectedEntry());
   }

   /**
    * Scans from relativeEntry toward the direction and returns the first entry the predicate
    * accepts. LEFT and RIGHT give step 0, so the result is null. With no relative entry, DOWN
    * starts at index 0 and UP starts at the last index. Example: relative index 2 with UP checks 1
    * and then 0. If relativeEntry is not in the list, indexOf yields -1, so DOWN starts at 0 and
    * UP starts at -2, which ends the loop at once.
    */
   protected @Nullable E searchEntries(final ScreenDirection direction, final Predicate<E> target, final @Nullable E relativeEntry) {
      int step;
      switch (direction) {
         case RIGHT:
         case LEFT:
            step = 0;
            break;
         case UP:
            step = -1;
            break;
         case DOWN:
            step = 1;
            break;
         default:
            // Reached only by a direction constant other than the four handled above.
            throw new IncompatibleClassChangeError();
      }

      if (!this.children().isEmpty() && step != 0) {
         int startIndex;
         if (relativeEntry == null) {
            startIndex = step > 0 ? 0 : this.children().size() - 1;
         } else {
            startIndex = this.children().indexOf(relativeEntry) + step;
         }

         for(int i = startIndex; i >= 0 && i < this.entries.size(); i += step) {
            E entry = (E)((Entry)this.children().get(i));
            if (target.test(entry)) {
               return entry;
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Resets left to 0, so call setLeftPos after this for a list that is offset horizontally.
    */
   public void updateSize(final int width, final int height, final int y, final int bottom) {
      this.width = width;
      this.height = height;
      this.y = y;
      this.bottom = bottom;
      this.left = 0;
      this.right = width;
   }

   /**
    * Uses the current width, so it has to follow any updateSize call.
    */
   public void setLeftPos(final int left) {
      this.left = left;
      this.right = left + this.width;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public int getY() {
      return this.y;
   }

   /**
    * Example: 10 entries at itemHeight 20 with no header give 200; the top padding is not counted
    * here.
    */
   protected int getContentHeight() {
      return this.getEntryCount() * this.itemHeight + this.headerHeight;
   }

   protected void enableListScissor(final GuiGraphics graphics) {
      graphics.enableScissor(this.left, this.y, this.right, this.bottom);
   }

   /**
    * Draws the background first, then the selection border, then the content, so the content stays
    * above the border. The outline is white while the list has focus and grey otherwise, with a
    * black inner fill.
    */
   protected void renderEntry(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a, final int index, final int x, final int y, final int rowWidth, final int consumeHeight) {
      E entry = this.getEntry(index);
      entry.renderBackground(graphics, index, y, x, rowWidth, consumeHeight, mouseX, mouseY, Objects.equals(this.hoveredEntry, entry), a);
      if (this.renderSelection && this.isSelected(index)) {
         int outlineColor = this.isFocused() ? -1 : -8355712;
         this.renderBorder(graphics, y, rowWidth, consumeHeight, outlineColor, -16777216);
      }

      entry.renderContent(graphics, index, y, x, rowWidth, consumeHeight, mouseX, mouseY, Objects.equals(this.hoveredEntry, entry), a);
   }

   protected void renderDecorations(final GuiGraphics graphics, final int mouseX, final int mouseY) {
   }

   protected void renderHeader(final GuiGraphics graphics, final int headerX, final int headerY) {
   }

   protected void renderListBackground(final GuiGraphics graphics) {
   }

   @Override
   public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
      // The cast fails unless render receives an ExoGraphicsRenderer.
      ExoGraphicsRenderer ger = (ExoGraphicsRenderer) graphics;

      int scrollbarLeft = this.getScrollbarLeft();
      int scrollbarRight = scrollbarLeft + 6;
      // Hover is only looked up while the pointer is inside the list bounds.
      this.hoveredEntry = this.isMouseOver((double)mouseX, (double)mouseY) ? this.getEntryAtPosition((double)mouseX, (double)mouseY) : null;
      ger.blitTextureScaled(BACKGROUND_TEXTURE, this.left, this.y, (float)this.right, (float)(this.bottom + (int)this.getScrollAmount()), this.right - this.left, this.bottom - this.y, 32, 32);
      ger.fillColor(1.0F, 1.0F, 1.0F, 1.0F);
      int rowLeft = this.getRowLeft();
      // The header is drawn at the padded content top, shifted by the scroll amount.
      int startY = this.y + 4 - (int)this.getScrollAmount();
      // Clips the header and the rows to the list rectangle; it must be paired with the
      // disableScissor call below.
      this.enableListScissor(graphics);
      if (this.renderHeader) {
         this.renderHeader(graphics, rowLeft, startY);
      }

      this.renderEntries(graphics, mouseX, mouseY, a);
      graphics.disableScissor();
      // Repaints the band from the screen top down to y and the band from bottom down to height
      // around the list.
      ger.blitTextureScaled(BACKGROUND_TEXTURE, this.left, 0, 0.0F, 0.0F, this.width, this.y, 32, 32);
      ger.blitTextureScaled(BACKGROUND_TEXTURE, this.left, this.bottom, 0.0F, (float)this.bottom, this.width, this.height - this.bottom, 32, 32);
      ger.fillColor(1.0F, 1.0F, 1.0F, 1.0F);
      int maxScroll = this.getMaxScroll();
      if (maxScroll > 0) {
         // The thumb height is view² / content. Example: a view of 200 and content of 400 give
         // 100, clamped to [32, view - 8]. With maxScroll 204 and scroll 102, the thumb top is 102
         // * (200 - 100) / 204 = 50 pixels below y.
         int scrollbarHeight = (int)((float)((this.bottom - this.y) * (this.bottom - this.y)) / (float)this.getContentHeight());
         scrollbarHeight = Mth.clamp(scrollbarHeight, 32, this.bottom - this.y - 8);
         int scrollBarY = (int)this.getScrollAmount() * (this.bottom - this.y - scrollbarHeight) / maxScroll + this.y;
         if (scrollBarY < this.y) {
            scrollBarY = this.y;
         }

         // Paints a black track, then a grey thumb, then a lighter fill inset by one pixel, which
         // leaves a grey edge on the right and bottom.
         graphics.fill(scrollbarLeft, this.y, scrollbarRight, this.bottom, -16777216);
         graphics.fill(scrollbarLeft, scrollBarY, scrollbarRight, scrollBarY + scrollbarHeight, -8355712);
         graphics.fill(scrollbarLeft, scrollBarY, scrollbarRight - 1, scrollBarY + scrollbarHeight - 1, -4144960);
      }

      this.renderDecorations(graphics, mouseX, mouseY);
   }

   /**
    * Skips every row that lies wholly above y or below bottom; the rows that are drawn get
    * itemHeight - 4 as their height.
    */
   protected void renderEntries(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
      int rowLeft = this.getRowLeft();
      int rowWidth = this.getRowWidth();
      int innerItemHeight = this.itemHeight - 4;
      int n = this.getEntryCount();

      for(int i = 0; i < n; ++i) {
         int itemTop = this.getEntryTop(i);
         int itemBottom = this.getEntryBottom(i);
         if (itemBottom >= this.y && itemTop <= this.bottom) {
            this.renderEntry(graphics, mouseX, mouseY, a, i, rowLeft, itemTop, rowWidth, innerItemHeight);
         }
      }

   }

   /**
    * Measured from x = 0 rather than from left. With left at 0, it sits 12 pixels past
    * getRowRight().
    */
   protected int getScrollbarLeft() {
      return this.width / 2 + 124;
   }

   /**
    * Example: width 400 and left 0 give 200 - 110 + 2 = 92.
    */
   public int getRowLeft() {
      return this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
   }

   public void setRenderSelection(final boolean renderSelection) {
      this.renderSelection = renderSelection;
   }

   public void setRenderHeaderSeparator(final boolean renderHeaderSeparator) {
      this.renderHeaderSeparator = renderHeaderSeparator;
   }

   public void setRenderTopAndBottom(final boolean renderTopAndBottom) {
      this.renderTopAndBottom = renderTopAndBottom;
   }

   /**
    * Returns the new entry's index, which is the last index.
    */
   protected int addEntry(final E entry) {
      this.entries.add(entry);
      return this.entries.size() - 1;
   }

   // Inserts at the top while keeping the distance to the end of the list
   protected void addEntryToTop(final E entry) {
      double distanceToEnd = (double)this.getMaxScroll() - this.getScrollAmount();
      this.entries.add(0, entry);
      this.setScrollAmount((double)this.getMaxScroll() - distanceToEnd);
   }

   /**
    * Clears the selection only when the removed entry is the selected instance; focus is left as
    * it is.
    */
   protected boolean removeEntry(final E entry) {
      boolean removed = this.entries.remove(entry);
      if (removed && entry == this.getSelectedEntry()) {
         this.setSelectedEntry((E)null);
      }

      return removed;
   }

   // Removes an entry while keeping the distance to the end of the list
   protected boolean removeEntryPreservingScroll(final E entry) {
      double distanceToEnd = (double)this.getMaxScroll() - this.getScrollAmount();
      boolean removed = this.removeEntry(entry);
      this.setScrollAmount((double)this.getMaxScroll() - distanceToEnd);
      return removed;
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside the list.
    */
   protected @Nullable E removeEntryAt(final int index) {
      E removedEntry = (E)((Entry)this.entries.get(index));
      return this.removeEntry((E)((Entry)this.entries.get(index))) ? removedEntry : null;
   }

   /**
    * The view height minus the 4-pixel padding. Example: content 400 in a view of 200 gives 400 -
    * 196 = 204, and content that fits gives 0.
    */
   public int getMaxScroll() {
      return Math.max(0, this.getContentHeight() - (this.bottom - this.y - 4));
   }

   public double getScrollAmount() {
      return this.scrollAmount;
   }

   public void setScrollAmount(final double target) {
      this.scrollAmount = Mth.clamp(target, (double)0.0F, (double)this.getMaxScroll());
   }

   public int getBottom() {
      return this.bottom;
   }

   public int getRight() {
      return this.right;
   }

   public int getLeft() {
      return this.left;
   }

   public int getRowRight() {
      return this.getRowLeft() + this.getRowWidth();
   }

   public ScreenRectangle getRectangle() {
      return new ScreenRectangle(this.left, this.y, this.right - this.left, this.bottom - this.y);
   }

   /**
    * All four edges are inclusive.
    */
   public boolean isMouseOver(final double mouseX, final double mouseY) {
      return mouseY >= (double)this.y && mouseY <= (double)this.bottom && mouseX >= (double)this.left && mouseX <= (double)this.right;
   }

   /**
    * Checks only the horizontal position and the left button (0); the vertical check happens in
    * mouseClicked.
    */
   protected void updateScrollingState(final double mouseX, final double mouseY, final int button) {
      this.scrolling = button == 0 && mouseX >= (double)this.getScrollbarLeft() && mouseX < (double)(this.getScrollbarLeft() + 6);
   }

   @Override
   public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
      // Runs before the bounds test, so a click outside the list still clears or sets the
      // scrolling flag.
      this.updateScrollingState(event.x(), event.y(), event.button());
      if (!this.isMouseOver(event.x(), event.y())) {
         return false;
      } else {
         // An entry that consumes the click takes focus, and the inner focus of a previously
         // focused container entry is cleared. Dragging is turned on so that later drags reach the
         // focused entry through super.mouseDragged.
         E selectedEntry = this.getEntryAtPosition(event.x(), event.y());
         if (selectedEntry != null) {
            if (selectedEntry.mouseClicked(event, doubleClick)) {
               E focused = this.getFocusedEntry();
               if (focused != selectedEntry && focused instanceof ContainerEventHandler) {
                  ContainerEventHandler focusedContainer = (ContainerEventHandler)focused;
                  focusedContainer.setFocused((GuiEventListener)null);
               }

               this.setFocused(selectedEntry);
               this.setDragging(true);
               return true;
            }
         } else if (event.button() == 0) {
            // x is relative to the unpadded row area's left edge, and y is relative to the padded
            // content top including scroll. Example: y 32, scroll 10 and a click at 50 give 50 -
            // 32 + 10 - 4 = 24.
            this.clickedHeader((int)(event.x() - (double)(this.left + this.width / 2 - this.getRowWidth() / 2)), (int)(event.y() - (double)this.y) + (int)this.getScrollAmount() - 4);
            return true;
         }

         // A click that is not consumed here still counts as handled when it landed on the
         // scrollbar.
         return this.scrolling;
      }
   }

   protected void clickedHeader(final int headerX, final int headerY) {
   }

   @Override
   public boolean mouseReleased(final MouseButtonEvent event) {
      // Forwards the release to the focused entry but always reports it as unhandled.
      if (this.getFocusedEntry() != null) {
         this.getFocusedEntry().mouseReleased(event);
      }

      return false;
   }

   @Override
   public boolean mouseDragged(final MouseButtonEvent event, final double dragX, final double dragY) {
      // A drag is first offered to the focused child. Otherwise a scrollbar drag jumps to either
      // end when the pointer leaves the list vertically, and inside the list it scales thumb
      // pixels to scroll pixels.
      if (super.mouseDragged(event, dragX, dragY)) {
         return true;
      } else if (event.button() == 0 && this.scrolling) {
         if (event.y() < (double)this.y) {
            this.setScrollAmount((double)0.0F);
         } else if (event.y() > (double)this.bottom) {
            this.setScrollAmount((double)this.getMaxScroll());
         } else {
            double d = (double)Math.max(1, this.getMaxScroll());
            int maxLength = this.bottom - this.y;
            int length = Mth.clamp((int)((float)(maxLength * maxLength) / (float)this.getContentHeight()), 32, maxLength - 8);
            // Example: view 200 and content 400 give a thumb of 100 and maxScroll 204, so
            // moveScale is 2.04 and a 10-pixel drag scrolls 20.4. The Math.max calls keep the
            // result at least 1.
            double moveScale = Math.max((double)1.0F, d / (double)(maxLength - length));
            this.setScrollAmount(this.getScrollAmount() + dragY * moveScale);
         }

         return true;
      } else {
         return false;
      }
   }

   public boolean mouseScrolled(final double mouseX, final double mouseY, final double horizontal, final double vertical) {
      // Scrolls half a row per wheel step, so an itemHeight of 20 gives 10 pixels. A positive
      // vertical value moves toward the top, the pointer position is not checked, and the event is
      // always reported as handled.
      this.setScrollAmount(this.getScrollAmount() - vertical * (double)this.itemHeight / (double)2.0F);
      return true;
   }

   @Override
   public @Nullable GuiEventListener getFocused() {
      return this.getFocusedEntry();
   }

   public @Nullable E getFocusedEntry() {
      return (E)((Entry)super.getFocused());
   }

   /**
    * Returns the live tracked list, not a copy.
    */
   public final List<E> children() {
      return this.entries;
   }

   protected final @Nullable E getEntryAtPosition(final double mouseX, final double mouseY) {
      int rowWidth = this.getRowWidth() / 2;
      int centerX = this.left + this.width / 2;
      int leftX = centerX - rowWidth;
      int rightX = centerX + rowWidth;
      // Converts the pointer to a content offset below the padding and the header. Example: y 32,
      // no header, no scroll, itemHeight 20 and mouseY 60 give 24, which is index 1.
      int y = Mth.floor(mouseY - (double)this.y) - this.headerHeight + (int)this.getScrollAmount() - 4;
      int index = y / this.itemHeight;
      // The y >= 0 test is needed because integer division truncates toward zero, so an offset of
      // -10 would otherwise map to row 0. The horizontal bounds are inclusive and must lie left of
      // the scrollbar.
      return (E)(mouseX < (double)this.getScrollbarLeft() && mouseX >= (double)leftX && mouseX <= (double)rightX && index >= 0 && y >= 0 && index < this.getEntryCount() ? (Entry)this.children().get(index) : null);
   }

   @Override
   public void setFocused(final @Nullable GuiEventListener listener) {
      super.setFocused(listener);
      int index = this.entries.indexOf(listener);
      if (index >= 0) {
         E entry = (E)((Entry)this.entries.get(index));
         this.setSelectedEntry(entry);
         if (this.minecraft.getLastInputType().isKeyboard()) {
            this.ensureVisible(entry);
         }
      }

   }

   /**
    * Keeps one row of margin at both edges. Example: y 32, itemHeight 20 and entryTop 40 give 40 -
    * 32 - 4 - 20 = -16, so the list scrolls up 16. At the bottom, the list scrolls down when fewer
    * than two rows of space are left below the entry's top.
    */
   protected void ensureVisible(final E target) {
      int entryIndex = this.children().indexOf(target);
      int entryTop = this.getEntryTop(entryIndex);
      int topDiff = entryTop - this.y - 4 - this.itemHeight;
      if (topDiff < 0) {
         this.scrollBy(topDiff);
      }

      int bottomDiff = this.bottom - entryTop - this.itemHeight - this.itemHeight;
      if (bottomDiff < 0) {
         this.scrollBy(-bottomDiff);
      }

   }

   private void scrollBy(final int delta) {
      this.setScrollAmount(this.getScrollAmount() + (double)delta);
   }

   public int getScrollTop() {
      return (int)this.getScrollAmount() - this.height - this.headerHeight;
   }

   /**
    * Adds a 1-based "position of total" element under the translation key in strings[3], but only
    * for lists with more than one entry that contain this entry.
    */
   protected void narrateEntryPosition(final NarrationElementOutput output, final E entry) {
      List<E> list = this.children();
      if (list.size() > 1) {
         int index = list.indexOf(entry);
         if (index != -1) {
            output.add(NarratedElementType.POSITION, Component.translatable(strings[3], index + 1, list.size()));
         }
      }

   }

   /**
    * Focus outranks hover, and with neither the list is not narrated.
    */
   public NarratableEntry.NarrationPriority narrationPriority() {
      if (this.isFocused()) {
         return NarratableEntry.NarrationPriority.FOCUSED;
      } else {
         return this.hoveredEntry != null ? NarratableEntry.NarrationPriority.HOVERED : NarratableEntry.NarrationPriority.NONE;
      }
   }

   /**
    * Centers the entry's midpoint in the view, ignoring the padding and the header. Example: index
    * 5 with itemHeight 20 gives 110, and a view of 200 gives a scroll of 10, which setScrollAmount
    * then clamps.
    */
   protected void scrollToEntry(final E entry) {
      int entryTop = this.children().indexOf(entry) * this.itemHeight + this.itemHeight / 2;
      int viewHeight = this.bottom - this.y;
      this.setScrollAmount((double)(entryTop - viewHeight / 2));
   }

   protected int getEntryCount() {
      return this.children().size();
   }

   protected boolean isSelected(final int index) {
      return Objects.equals(this.getSelectedEntry(), this.children().get(index));
   }

   protected E getEntry(final int index) {
      return (E)((Entry)this.children().get(index));
   }

   /**
    * Example: y 32, scroll 0, no header and index 2 with itemHeight 20 give 32 + 4 + 40 = 76.
    */
   protected int getEntryTop(final int index) {
      return this.y + 4 - (int)this.getScrollAmount() + index * this.itemHeight + this.headerHeight;
   }

   protected int getEntryBottom(final int index) {
      return this.getEntryTop(index) + this.itemHeight;
   }

   /**
    * The border is centered on the widget and reaches 2 pixels above and below the row content.
    * The inner fill is inset by one pixel, so the outer color shows as a 1-pixel outline.
    */
   protected void renderBorder(final GuiGraphics graphics, final int top, final int rowWidth, final int height, final int outerColor, final int innerColor) {
      int outerLeft = this.left + (this.width - rowWidth) / 2;
      int outerRight = this.left + (this.width + rowWidth) / 2;
      graphics.fill(outerLeft, top - 2, outerRight, top + height + 2, outerColor);
      graphics.fill(outerLeft + 1, top - 1, outerRight - 1, top + height + 1, innerColor);
   }

   /**
    * owner is assigned only by TrackedList on add and set. isMouseOver and isFocused dereference
    * it, so an entry must be in a list before either is called.
    */
   protected abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
      @Deprecated
      protected EntryListWidget2<E> owner;

      public abstract void renderContent(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float a);

      public void renderBackground(final GuiGraphics graphics, final int index, final int top, final int left, final int width, final int height, final int mouseX, final int mouseY, final boolean hovered, final float a) {
      }

      public boolean isMouseOver(final double mouseX, final double mouseY) {
         return Objects.equals(this.owner.getEntryAtPosition(mouseX, mouseY), this);
      }

      public boolean isFocused() {
         return this.owner.getFocusedEntry() == this;
      }

      /**
       * Intentionally empty, since an entry's focus is read from the owner's focused child.
       */
      @Override
      public void setFocused(final boolean focused) {
      }
   }

   /**
    * Only add(int, E) and set assign an owner, and AbstractList routes add(E), addAll and clear
    * through add and remove. Removal does not clear the owner.
    */
   class TrackedList extends AbstractList<E> {
      private final List<E> backingList = Lists.newArrayList();

      TrackedList() {
         super();
      }

      public E get(final int index) {
         return (E)((Entry)this.backingList.get(index));
      }

      public int size() {
         return this.backingList.size();
      }

      public E set(final int index, final E entry) {
         E c = (E)((Entry)this.backingList.set(index, entry));
         EntryListWidget2.this.setEntryOwner(entry);
         return c;
      }

      public void add(final int index, final E entry) {
         this.backingList.add(index, entry);
         EntryListWidget2.this.setEntryOwner(entry);
      }

      public E remove(final int index) {
         return (E)((Entry)this.backingList.remove(index));
      }
   }
}
