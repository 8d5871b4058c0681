/*
 * Runs one validator as the configuration program would, then prints what it did to the fields. It
 * loads a properties file whose keys name a field's value (window.field), a setting of that field
 * (window.field.saved, .min, .max or .enabled), or the radio (device.address becomes the connected
 * address, any other device.name a value that radio holds). It then runs ReadValidator for open or
 * read and WriteValidator for any other operation, and prints its result. Last it lists every
 * field of every open window, sorted, with its current and saved value.
 */
import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.metadata.convbr.validation.ReadValidator;
import css.metadata.convbr.validation.WriteValidator;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Plays the configuration program's part: opens a configuration file into windows, connects to
 * a radio, calls the validator for the operation and prints every field.
 * Usage: java -cp target/classes ConvbrExample <operation> <configuration file>
 */
public class ConvbrExample
{
	public static void main(String[] sArgs) throws Exception
	{
		String sOperation = sArgs[0];
		Properties oConfig = new Properties();
		InputStream oIn = new FileInputStream(sArgs[1]);
		try
		{
			oConfig.load(oIn);
		}
		finally
		{
			oIn.close();
		}

		// Sorted, a field's own value comes before its .saved, .min, .max and .enabled.
		for (String sKey : new TreeSet<String>(oConfig.stringPropertyNames()))
		{
			String sValue = oConfig.getProperty(sKey);
			// Every key needs at least one dot. A key with more than three parts, or an unknown
			// third part, is skipped by the chain below.
			String[] sParts = sKey.split("\\.");
			if ("device".equals(sParts[0]))
			{
				// Other device keys take the radio's address from the properties, not from
				// ConnectionService, so their place in the sort order does not matter.
				if ("address".equals(sParts[1]))
					ConnectionService.setIPAddress(sValue);
				else
					SnmpEngineUtilities.setDeviceFieldValue(oConfig.getProperty("device.address"), sParts[1], sValue);
			}
			else if (2 == sParts.length)
			{
				// Window.open returns the window already open under that name, so all fields of
				// one window gather in it. The new field's current and saved value are both
				// sValue.
				Window.open(sParts[0]).addField(new XField(sParts[1], sValue));
			}
			else
			{
				// A setting needs the plain window.field key in the same file, or this lookup
				// finds no field to set.
				XField oField = CSSUtilities.getField(sParts[0], sParts[1]);
				// min and max must be integer text; enabled is true only for "true" in any case,
				// so anything else disables the field.
				if ("saved".equals(sParts[2]))
					oField.set_saved_value(sValue);
				else if ("min".equals(sParts[2]))
					oField.set_min_value(Integer.valueOf(sValue));
				else if ("max".equals(sParts[2]))
					oField.set_max_value(Integer.valueOf(sValue));
				else if ("enabled".equals(sParts[2]))
					oField.set_enabled(Boolean.parseBoolean(sValue));
			}
		}

		// "open" and "read" pick ReadValidator; "write", "save" and any other word pick
		// WriteValidator.
		ObjectValidatorIfc oValidator = "open".equals(sOperation) || "read".equals(sOperation)
			? new ReadValidator() : new WriteValidator();
		boolean bResult = oValidator.validate(new Object[]{sOperation});
		System.out.println("validate(" + sOperation + ") returned " + bResult);

		TreeSet<String> sLines = new TreeSet<String>();
		Enumeration eWindows = Window.getInstances();
		while (eWindows.hasMoreElements())
		{
			XWindow oWindow = (XWindow) eWindows.nextElement();
			Enumeration eFields = oWindow.getFieldsInWindow();
			while (eFields.hasMoreElements())
			{
				XField oField = (XField) eFields.nextElement();
				// The set sorts lines by window and field name. A line reads, for example,
				// "br_configuration.brTimeRefReq = 2 (saved 2)", with " disabled" added only for a
				// disabled field.
				sLines.add(oWindow.get_window_name() + "." + oField.get_field_name() + " = " + oField.get_current_value()
					+ " (saved " + oField.get_saved_value() + ")" + (oField.is_enabled() ? "" : " disabled"));
			}
		}
		for (String sLine : sLines)
			System.out.println(sLine);
	}
}
