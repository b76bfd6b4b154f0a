/*
 * Collects tags into a ListTag in insertion order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class ListTagBuilder {
	private final ListTag tags = new ListTag();
	private int index = 0;

	public ListTagBuilder addTag(Tag tag) {
		// index always equals the number of tags added, so each insert lands at the end.
		tags.add(index, tag);
		index++;
		return this;
	}

	public ListTag build() {
		return tags;
	}
}
