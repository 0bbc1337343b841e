/*
 * Sends the command's arguments, joined by single spaces after Messages.broadcastprefix, to every
 * player on the proxy. The command is /broadcast and needs onl.broadcast; with no arguments only
 * the sender gets a red usage line.
 */
package me.weldero.bungeecord;

import Methods.Messages;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class Broadcast extends Command{

	public Broadcast() {
		super("broadcast", "onl.broadcast");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(args.length == 0){
			sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /Broadcast <message>"));
		}else{
			// Every player on the proxy reads the prefix from config.yml, then the message.
			ProxyServer.getInstance().broadcast(new TextComponent(Messages.broadcastprefix + String.join(" ", args)));
		}
	}

}
