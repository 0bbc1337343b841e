/*
 * Handles /clearchatglobal, gated by its registered permission. It broadcasts blank lines to every
 * player on the proxy, then a notice, then confirms to the sender.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class GlobalChatClear extends Command{

	public GlobalChatClear() {
		super("clearchatglobal", "onl.clearchat.global");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
			// The bound is inclusive: i runs from 0 to 120, so 121 blank lines are broadcast.
			for(int i=0;i<=120;i++){
			ProxyServer.getInstance().broadcast(new TextComponent(" "));
	}
	ProxyServer.getInstance().broadcast(new TextComponent(ChatColor.GREEN + "The chat has been cleared!"));
		sender.sendMessage(new TextComponent(ChatColor.GREEN + "You have cleared all of the servers chat's!"));
		
	}

}
