// Stand-in for Inventory Pets' feed bag, which can't be had here: an item whose stacks hold
// dragon meal and other food in their own item handler.
package com.inventorypets.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class feedBag extends Item {
    private final int slots;

    public feedBag(Item.Properties properties, int slots) {
        super(properties);
        this.slots = slots;
    }

    @Override
    public IItemHandler newItemHandler() {
        return new ItemStackHandler(slots);
    }

    /** The contents of a bag stack. */
    public static IItemHandler getItemStackHandlerFeedBag(ItemStack stack) {
        return stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
    }
}
