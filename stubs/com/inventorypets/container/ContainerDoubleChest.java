// Stand-in for Inventory Pets' pet double chest container, which can't be had here: the player's 36 main
// slots, then the double chest's.
package com.inventorypets.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class ContainerDoubleChest extends Container {
    public ContainerDoubleChest(int id, PlayerInventory playerInventory, IItemHandler handler, ItemStack stack) {
        addSlots(playerInventory, handler);
    }
}
