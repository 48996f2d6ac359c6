// Stand-in for the Bukkit API, which no registry here serves: a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public interface Player extends CommandSender
{
	void setVelocity(Vector velocity);

	Location getLocation();

	boolean teleport(Location location);

	World getWorld();

	PlayerInventory getInventory();

	void chat(String msg);
}
