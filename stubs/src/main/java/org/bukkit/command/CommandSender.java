// Stand-in for Bukkit's command sender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	private final String name;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike Bukkit, each message is printed and kept in messages.
	 */
	public void sendMessage(String text) {
		System.out.println(name + ": " + text);
		messages.add(text);
	}
}
