/*
 * Static dialog theme and star icon resource ids shared app-wide, plus per-instance default color
 * strings for text, background and search tab.
 */
package com.ralrezo.diccionario;

import android.app.AlertDialog;

import com.bravero.dicclaw.R;

public class DisplayConfig {

	public static int dialogTheme = AlertDialog.THEME_HOLO_LIGHT;
	public static int starOnIcon = R.drawable.btn_star_big_on;
	public static int starOffIcon = R.drawable.btn_star_big_off;

	public String textColor = "#afafaf";
	public String backgroundColor = "#000000";
	public String searchTabColor = "#a0a0a0";

}
