// Stand-in for the Bukkit API, which no registry here serves: chat colour codes.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Bukkit defines every colour and format, but this stub has only RED.
	 */
	RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	/** Turns altColorChar followed by a colour or format code into the section sign and the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i + 1 < chars.length; i++){
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0){
				chars[i] = '\u00a7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
