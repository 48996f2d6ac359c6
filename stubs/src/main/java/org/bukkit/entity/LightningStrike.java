// Stand-in for the Bukkit API, which no registry here serves: a lightning strike.
package org.bukkit.entity;

public interface LightningStrike
{
}
