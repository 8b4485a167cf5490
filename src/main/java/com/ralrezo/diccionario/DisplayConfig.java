package com.ralrezo.diccionario;

import com.bravero.dicclaw.R;

/**
 * Colour fields are instance fields, so a DisplayConfig instance is needed to read them, unlike
 * the static fields.
 */
public class DisplayConfig {

	public static int columnCount = 3;
	public static int starOnIcon = R.drawable.btn_star_big_on;
	public static int starOffIcon = R.drawable.btn_star_big_off;

	public String defaultTextColor = "#afafaf";
	public String blackColor = "#000000";
	public String mediumGrayColor = "#a0a0a0";

}
