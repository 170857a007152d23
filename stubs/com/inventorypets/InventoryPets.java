// Stand-in for the Inventory Pets mod, which can't be had here: its item group and the items this
// mod reads. Its @Mod class registers them the way this mod does; the storage items carry item
// handlers and the rest are plain items.
package com.inventorypets;

import com.inventorypets.items.feedBag;
import com.inventorypets.pets.petChest;
import com.inventorypets.pets.petDoubleChest;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("inventorypets")
public class InventoryPets {
    public static final ItemGroup MOD_ITEM_GROUP = new ItemGroup("inventorypets");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "inventorypets");

    public static final Item FEED_BAG_NEW = new feedBag(new Item.Properties(), 18).setRegistryName("inventorypets:feed_bag_new");
    public static final Item PET_CHEST_NEW = new petChest(new Item.Properties()).setRegistryName("inventorypets:pet_chest_new");
    public static final Item PET_DOUBLE_CHEST_NEW = new petDoubleChest(new Item.Properties()).setRegistryName("inventorypets:pet_double_chest_new");

    public static final RegistryObject<Item> FEED_BAG = ITEMS.register("feed_bag", () -> new feedBag(new Item.Properties(), 18));
    public static final RegistryObject<Item> PET_CHEST = ITEMS.register("pet_chest", () -> new petChest(new Item.Properties()));
    public static final RegistryObject<Item> PET_DOUBLE_CHEST = ITEMS.register("pet_double_chest", () -> new petDoubleChest(new Item.Properties()));
    public static final RegistryObject<Item> PATREON_CHESTPLATE = ITEMS.register("patreon_chestplate", InventoryPets::plain);
    public static final RegistryObject<Item> PATREON_HELMET = ITEMS.register("patreon_helmet", InventoryPets::plain);
    public static final RegistryObject<Item> PET_SPIDER = ITEMS.register("pet_spider", InventoryPets::pet);
    public static final RegistryObject<Item> PET_SADDLE = ITEMS.register("pet_saddle", InventoryPets::pet);
    public static final RegistryObject<Item> PET_FLYING_SADDLE = ITEMS.register("pet_flying_saddle", InventoryPets::pet);
    public static final RegistryObject<Item> PET_SQUID = ITEMS.register("pet_squid", InventoryPets::pet);
    public static final RegistryObject<Item> PET_OCELOT = ITEMS.register("pet_ocelot", InventoryPets::pet);
    public static final RegistryObject<Item> PET_ENDERMAN = ITEMS.register("pet_enderman", InventoryPets::pet);
    public static final RegistryObject<Item> PET_NETHER_PORTAL = ITEMS.register("pet_nether_portal", InventoryPets::pet);
    public static final RegistryObject<Item> PET_MAGMA_CUBE = ITEMS.register("pet_magma_cube", InventoryPets::pet);
    public static final RegistryObject<Item> PET_SPONGE = ITEMS.register("pet_sponge", InventoryPets::pet);
    public static final RegistryObject<Item> PET_CLOUD = ITEMS.register("pet_cloud", InventoryPets::pet);

    public InventoryPets() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    private static Item plain() {
        return new Item(new Item.Properties().func_200916_a(MOD_ITEM_GROUP).func_200917_a(1));
    }

    private static Item pet() {
        return new Item(new Item.Properties().func_200916_a(MOD_ITEM_GROUP).func_200917_a(1).func_200918_c(3));
    }
}
