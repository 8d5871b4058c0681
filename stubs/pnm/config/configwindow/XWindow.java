package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for an open window of the configuration program: a name and its fields. Window.open
 * opens one; close removes it from the open windows.
 */
public class XWindow
{
	private final String m_sName;
	private final Vector<XField> m_vFields = new Vector<XField>();

	XWindow(String sName)
	{
		m_sName = sName;
	}

	public String get_window_name()
	{
		return m_sName;
	}

	/** The fields of this window, each an XField. */
	public Enumeration getFieldsInWindow()
	{
		return m_vFields.elements();
	}

	public void addField(XField oField)
	{
		m_vFields.add(oField);
	}

	public void close()
	{
		Window.m_vInstances.remove(this);
	}
}
