// Stand-in for the Bukkit API, which no registry here serves: a place and facing in a world.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld()
	{
		return world;
	}

	/** The unit vector of the facing: yaw 0 faces south (+z), 90 west, 180 north. */
	public Vector getDirection()
	{
		double yaw = Math.toRadians(this.yaw), pitch = Math.toRadians(this.pitch);
		return new Vector(-Math.cos(pitch) * Math.sin(yaw), -Math.sin(pitch), Math.cos(pitch) * Math.cos(yaw));
	}

	@Override
	public String toString()
	{
		// Bukkit's toString prints named fields instead.
		return String.format("%.1f, %.1f, %.1f (yaw %.1f, pitch %.1f)", x, y, z, yaw, pitch);
	}
}
