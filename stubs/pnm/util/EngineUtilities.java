package pnm.util;

import java.awt.Frame;

/**
 * Stand-in for the configuration program's engine: there is no main window.
 */
public class EngineUtilities
{
	public static Frame getMainApplicationWindow()
	{
		return null;
	}
}
