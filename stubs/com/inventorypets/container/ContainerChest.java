// Stand-in for Inventory Pets' pet chest container, which can't be had here: the player's 36 main
// slots, then the chest's.
package com.inventorypets.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class ContainerChest extends Container {
    public ContainerChest(int id, PlayerInventory playerInventory, IItemHandler handler, ItemStack stack) {
        addSlots(playerInventory, handler);
    }
}
