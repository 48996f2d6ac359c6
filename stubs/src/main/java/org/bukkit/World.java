// Stand-in for the Bukkit API, which no registry here serves: a world.
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public interface World
{
	LightningStrike strikeLightning(Location location);
}
