/*
 * Declares the three dragon pet items through a Forge deferred register on the item registry,
 * under the petsanddragons namespace. The items exist only once PETS is attached to an event bus
 * and registration runs; after that, each RegistryObject resolves through get().
 */
package com.renrara.petsanddragons.init;

import com.inventorypets.InventoryPets;
import com.renrara.petsanddragons.pets.PetFireDragon;
import com.renrara.petsanddragons.pets.PetIceDragon;
import com.renrara.petsanddragons.pets.PetLightningDragon;

import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class PetInit {
	
	public static final DeferredRegister<Item> PETS = DeferredRegister.create(ForgeRegistries.ITEMS, "petsanddragons");
		
	/**
	 * Each supplier runs once, when registration happens. All three items share the same property
	 * chain: they go in the Inventory Pets item group and cannot be repaired.
	 */
	public static final RegistryObject<Item> PET_FIRE_DRAGON = PETS.register("pet_fire_dragon", 
		() -> new PetFireDragon(new Item.Properties().func_200916_a(InventoryPets.MOD_ITEM_GROUP).setNoRepair().func_200917_a(1).func_200918_c(3)));
	
	public static final RegistryObject<Item> PET_ICE_DRAGON = PETS.register("pet_ice_dragon", 
			() -> new PetIceDragon(new Item.Properties().func_200916_a(InventoryPets.MOD_ITEM_GROUP).setNoRepair().func_200917_a(1).func_200918_c(3)));

	public static final RegistryObject<Item> PET_LIGHTNING_DRAGON = PETS.register("pet_lightning_dragon",
			() -> new PetLightningDragon(new Item.Properties().func_200916_a(InventoryPets.MOD_ITEM_GROUP).setNoRepair().func_200917_a(1).func_200918_c(3)));
	}
