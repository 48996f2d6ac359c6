// Stand-in for the Bukkit API, which no registry here serves: who sends a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender
{
	void sendMessage(String message);

	Server getServer();

	String getName();

	boolean hasPermission(String name);
}
