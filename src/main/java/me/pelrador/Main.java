/*
 * Enables the plug-in by giving its troll command a TrollCommand executor.
 */
package me.pelrador;

import me.pelrador.commands.TrollCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public void onEnable()
	{
		getCommand("troll").setExecutor(new TrollCommand());
	}
}
