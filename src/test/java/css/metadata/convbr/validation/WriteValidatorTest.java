/*
 * Checks WriteValidator against a radio whose limits are held in SnmpEngineUtilities. Before each
 * test the radio at RADIO holds power and Tx/Rx frequency limits, and the program is connected to
 * it. The configuration, channel and site windows then hold values within those limits. Each test
 * changes one value, or removes the connection, a window or a field. It then checks validate's
 * result, the error popup text and the min/max fields the validator fills from the radio.
 */
package css.metadata.convbr.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;

import org.junit.Before;
import org.junit.Test;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;

public class WriteValidatorTest extends ValidatorTestBase
{
	private static final String CONFIG = "br_configuration";
	private static final String RADIO = "127.0.0.1";

	private final WriteValidator m_oValidator = new WriteValidator();
	private XField m_oSiteId;

	/** A configuration within the limits of the radio at RADIO; the min/max fields start at 0. */
	@Before
	public void openConfiguration()
	{
		// Power limits are in Watts and frequency limits in Hz. The first two rows fill min/max
		// fields of the configuration window, the rest (loop from index 2) those of the channel
		// window.
		String[][] sLimits = {{ConvbrConstants.CONVBR_TX_POWEROUT_MIN, "10"}, {ConvbrConstants.CONVBR_TX_POWEROUT_MAX, "100"},
			{ConvbrConstants.CONVBR_TX_FREQ_MIN, "851012500"}, {ConvbrConstants.CONVBR_TX_FREQ_MAX, "870000000"},
			{ConvbrConstants.CONVBR_RX_FREQ_MIN, "806000000"}, {ConvbrConstants.CONVBR_RX_FREQ_MAX, "825000000"}};
		for (String[] sLimit : sLimits)
			SnmpEngineUtilities.setDeviceFieldValue(RADIO, sLimit[0], sLimit[1]);
		// The radio's values are keyed by address, so the connection must name RADIO;
		// ValidatorTestBase clears it after each test.
		ConnectionService.setIPAddress(RADIO);

		field(CONFIG, "HWCONFIG_TXPOWEROUT", "50");
		field(CONFIG, ConvbrConstants.CONVBR_BATTERY_BACKUP, "25");
		field(CONFIG, ConvbrConstants.CONVBR_TX_POWEROUT_MIN, "0");
		field(CONFIG, ConvbrConstants.CONVBR_TX_POWEROUT_MAX, "0");
		// 851.0125 MHz is 851012500 Hz, exactly the radio's Tx minimum, so an edge value passes.
		field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld", "851.0125");
		field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld", "806.0125");
		for (int i = 2; i < sLimits.length; i++)
			field(ConvbrConstants.CHANNEL_WINDOW, sLimits[i][0], "0");
		m_oSiteId = field(ConvbrConstants.CONVBR_SITE_WINDOW, ConvbrConstants.CONVBR_SITE_ID, "5");
		// Site ID has its own range, 1 to 64, on its field rather than on the radio.
		m_oSiteId.set_min_value(1);
		m_oSiteId.set_max_value(64);
	}

	private static String value(String sWindow, String sField)
	{
		return CSSUtilities.getField(sWindow, sField).get_current_value();
	}

	@Test
	public void saveMakesNoQuery()
	{
		// save passes and prints nothing even with no connection.
		ConnectionService.setIPAddress(null);
		assertTrue(m_oValidator.validate(new Object[]{"save"}));
		assertEquals("", output());
	}

	@Test
	public void writeChecksTheRadioLimits()
	{
		assertTrue(m_oValidator.validate(new Object[]{"write"}));
		assertEquals("", output());

		// window, field, value out of range, popup; the min/max fields in that window and the limits they show
		String sPower = " not in range of the device minimum 10 (Watts) and maximum 100 (Watts).";
		String sPowerMin = ConvbrConstants.CONVBR_TX_POWEROUT_MIN;
		String sPowerMax = ConvbrConstants.CONVBR_TX_POWEROUT_MAX;
		// Each value lies just outside a limit: power 101 above 100, backup 9 below 10. The
		// frequency 851.0124 MHz is 851012400 Hz, 100 below the minimum, and 825.0001 MHz is 100
		// Hz above 825000000. The frequency min/max fields show MHz, such as 851 for 851012500.
		String[][] sCases = {{CONFIG, "HWCONFIG_TXPOWEROUT", "101", "error: Tx Power Out value is" + sPower, sPowerMin, sPowerMax, "10", "100"},
			{CONFIG, ConvbrConstants.CONVBR_BATTERY_BACKUP, "9", "error: Tx Power Level Battery Backup value is" + sPower, sPowerMin, sPowerMax, "10", "100"},
			{ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld", "851.0124",
				"error: Tx Frequency value is not in range of the device minimum 851 (MHz) and maximum 870 (MHz).",
				ConvbrConstants.CONVBR_TX_FREQ_MIN, ConvbrConstants.CONVBR_TX_FREQ_MAX, "851", "870"},
			{ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld", "825.0001",
				"error: Rx Frequency value is not in range of the device minimum 806 (MHz) and maximum 825 (MHz).",
				ConvbrConstants.CONVBR_RX_FREQ_MIN, ConvbrConstants.CONVBR_RX_FREQ_MAX, "806", "825"}};
		for (String[] sCase : sCases)
		{
			XField oField = CSSUtilities.getField(sCase[0], sCase[1]);
			String sGood = oField.get_current_value();
			oField.set_current_value(sCase[2]);
			assertFalse(m_oValidator.validate(new Object[]{"write"}));
			assertEquals(sCase[3], output());
			assertEquals(sCase[6], value(sCase[0], sCase[4]));
			assertEquals(sCase[7], value(sCase[0], sCase[5]));
			// Restores the good value, so that each case has only one value out of range.
			oField.set_current_value(sGood);
		}
	}

	@Test
	public void writeChecksSiteIdAgainstItsField()
	{
		// 65 is one above the field's maximum of 64.
		m_oSiteId.set_current_value("65");
		assertFalse(m_oValidator.validate(new Object[]{"write"}));
		assertEquals("error: Site ID is not in valid range.", output());

		// An empty Site ID passes the range check.
		m_oSiteId.set_current_value("");
		assertTrue(m_oValidator.validate(new Object[]{"write"}));
	}

	@Test
	public void writeFailsWithoutRadioConfigurationOrFrequencyField()
	{
		ConnectionService.setIPAddress("127.0.0.2");
		assertFalse(m_oValidator.validate(new Object[]{"write"}));
		assertEquals("", output());

		// no configuration window: no power values to check and no popup
		ConnectionService.setIPAddress(RADIO);
		// Opening and closing the configuration window removes it from the open windows, so none
		// of its fields can be found.
		Window.open(CONFIG).close();
		assertFalse(m_oValidator.validate(new Object[]{"write"}));
		assertEquals("", output());

		Window.open(ConvbrConstants.CHANNEL_WINDOW).close();
		// The channel window reopens with the Tx field alone; without the Rx field, write fails.
		field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld", "851.0125");
		assertFalse(m_oValidator.validate(new Object[]{"write"}));

		Window.open(ConvbrConstants.CHANNEL_WINDOW).close();
		// The same with the Rx field alone and no Tx field.
		field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld", "806.0125");
		assertFalse(m_oValidator.validate(new Object[]{"write"}));
	}
}
