// Stand-in for the Bukkit API, which no registry here serves: a player's inventory.
package org.bukkit.inventory;

public interface PlayerInventory
{
	void setHelmet(ItemStack helmet);

	void setChestplate(ItemStack chestplate);

	void setLeggings(ItemStack leggings);

	void setBoots(ItemStack boots);
}
