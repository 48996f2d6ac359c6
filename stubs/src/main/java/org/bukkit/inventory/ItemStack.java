// Stand-in for the Bukkit API, which no registry here serves: a stack of items.
package org.bukkit.inventory;

public class ItemStack
{
}
