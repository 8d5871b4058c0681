package pnm.ui;

import java.awt.Frame;

/**
 * Stand-in for the configuration program's dialogs: a warning prints its message key on standard
 * output.
 */
public class PnmDialog
{
	public static void warning(Frame oParent, String sKey)
	{
		System.out.println("warning: " + sKey);
	}
}
