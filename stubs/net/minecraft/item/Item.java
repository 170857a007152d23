// Stand-in for Minecraft's Item (with Forge's registry name), which can't be had here: the
// properties the pets are built with, the methods they override, and the item's names.
package net.minecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class Item {
    private final Properties properties;
    private ResourceLocation registryName;

    public Item(Properties properties) {
        this.properties = properties;
    }

    /** Inventory tick: called each tick for every stack of this item that a player carries. */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }

    /** Right-click with this item in the given hand. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    /** Adds this item's tooltip lines. */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** The item handler a new stack of this item carries; null for items that store nothing. */
    public IItemHandler newItemHandler() {
        return null;
    }

    public boolean isDamaged(ItemStack stack) {
        return stack.func_77952_i() > 0;
    }

    public void setDamage(ItemStack stack, int damage) {
        stack.func_196085_b(damage);
    }

    public Item func_199767_j() {
        return this;
    }

    public String func_77658_a() {
        return "item." + registryName.getNamespace() + "." + registryName.getPath();
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item setRegistryName(String name) {
        this.registryName = new ResourceLocation(name);
        return this;
    }

    public ItemGroup getGroup() {
        return properties.group;
    }

    public int getMaxStackSize() {
        return properties.maxStackSize;
    }

    public int getMaxDamage() {
        return properties.maxDamage;
    }

    @Override
    public String toString() {
        return String.valueOf(registryName);
    }

    public static class Properties {
        private ItemGroup group;
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        /** Nothing repairs items in the stand-in, so there is nothing to turn off. */
        public Properties setNoRepair() {
            return this;
        }

        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
