package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the configuration program's register of open windows.
 */
public class Window
{
	static final Vector<XWindow> m_vInstances = new Vector<XWindow>();

	/** The open windows, each an XWindow. */
	public static Enumeration getInstances()
	{
		return m_vInstances.elements();
	}

	/** Opens the window of that name, or returns it when it is open already. */
	public static XWindow open(String sName)
	{
		for (XWindow oWindow : m_vInstances)
		{
			if (oWindow.get_window_name().equals(sName))
				return oWindow;
		}
		XWindow oWindow = new XWindow(sName);
		m_vInstances.add(oWindow);
		return oWindow;
	}
}
