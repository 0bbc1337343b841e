package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class ChatClear extends Command{

	public ChatClear() {
		// BungeeCord only calls execute for senders holding onl.clearchat.own.
		super("clearchat", "onl.clearchat.own");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
			// Sends 121 blank lines, i from 0 through 120 inclusive, to this sender only.
			for(int i=0;i<=120;i++){
				sender.sendMessage(new TextComponent(" "));
		}
		sender.sendMessage(new TextComponent(ChatColor.GREEN + "You have cleared your own chat!"));
	}

}
