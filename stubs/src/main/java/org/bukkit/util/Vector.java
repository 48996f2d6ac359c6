// Stand-in for the Bukkit API, which no registry here serves: a vector.
package org.bukkit.util;

public class Vector
{
	private double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Scales this vector in place and returns it. */
	public Vector multiply(int m)
	{
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	@Override
	public String toString()
	{
		// Bukkit prints x,y,z unrounded.
		return String.format("%.1f, %.1f, %.1f", x, y, z);
	}
}
