// Stand-in for the Bukkit API, which no registry here serves: hands each call on to the one running server.
package org.bukkit;

import org.bukkit.command.PluginCommand;

public final class Bukkit
{
	private static Server server;

	public static void setServer(Server server)
	{
		// Unlike Bukkit's, this may be set again.
		Bukkit.server = server;
	}

	public static int broadcastMessage(String message)
	{
		return server.broadcastMessage(message);
	}

	public static PluginCommand getPluginCommand(String name)
	{
		return server.getPluginCommand(name);
	}
}
