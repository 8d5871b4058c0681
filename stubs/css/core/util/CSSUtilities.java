package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Stand-in for the configuration program's field utilities, working on the open windows of the
 * Window stand-in.
 */
public class CSSUtilities
{
	/** The stand-in opens windows whole, so a window is ready at once. */
	public static void waitForWindowReady(String sWindowName)
	{
	}

	/** The field of that open window, or null when the window or the field is missing. */
	public static XField getField(String sWindowName, String sFieldName)
	{
		Enumeration eWindows = Window.getInstances();
		while (eWindows.hasMoreElements())
		{
			XWindow oWindow = (XWindow) eWindows.nextElement();
			if (oWindow.get_window_name().equals(sWindowName))
			{
				Enumeration eFields = oWindow.getFieldsInWindow();
				while (eFields.hasMoreElements())
				{
					XField oField = (XField) eFields.nextElement();
					if (oField.get_field_name().equals(sFieldName))
						return oField;
				}
			}
		}
		return null;
	}

	public static void enableField(XField oField)
	{
		oField.set_enabled(true);
	}

	public static void disableField(XField oField)
	{
		oField.set_enabled(false);
	}

	/** Sets the current and the saved value, as a refresh after a read. */
	public static void setFieldValue(XField oField, String sValue)
	{
		oField.set_current_value(sValue);
		oField.set_saved_value(sValue);
	}

	/** Sets the current value only, so that the field differs from its saved value. */
	public static void setFieldCurrentValue(XField oField, String sValue)
	{
		oField.set_current_value(sValue);
	}
}
