// Stand-in for Minecraft's ItemStack, which can't be had here: an item, a count, a damage value,
// a custom name and, for storage items, the stack's own item handler. Empty slots hold the one
// EMPTY stack, and a stack whose count reaches 0 reads as air.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties()).setRegistryName("minecraft:air");
    public static final ItemStack field_190927_a = new ItemStack(AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private ITextComponent customName;
    private IItemHandler itemHandler;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.itemHandler = item.newItemHandler();
    }

    public Item func_77973_b() {
        return func_190926_b() ? AIR : item;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == AIR || count <= 0;
    }

    public int func_77952_i() {
        return damage;
    }

    public void func_196085_b(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int func_190916_E() {
        return count;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public ITextComponent func_200301_q() {
        return customName != null ? customName : new TranslationTextComponent(item.func_77658_a());
    }

    public boolean func_82837_s() {
        return customName != null;
    }

    public ItemStack func_200302_a(ITextComponent name) {
        this.customName = name;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && itemHandler != null) {
            return LazyOptional.of((T) itemHandler);
        }
        return LazyOptional.empty();
    }

    /** A new stack of the same item, count, damage, name and contents. */
    public ItemStack copy() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.customName = customName;
        copy.itemHandler = itemHandler;
        return copy;
    }

    @Override
    public String toString() {
        ResourceLocation name = func_77973_b().getRegistryName();
        return count + " " + name + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
