/*
 * Checks ReadValidator through windows and fields opened by ValidatorTestBase. On open the
 * validator decides which channel and configuration fields are enabled and fills some values from
 * saved ones. On read it corrects the requested time reference from simulcast, frequency reference
 * and actual time reference. Each step sets values, calls validate, then checks enabled states,
 * current and saved values and the printed popup and warning text. output() clears that text, so
 * each check sees only its own call.
 */
package css.metadata.convbr.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pnm.config.configwindow.XField;

public class ReadValidatorTest extends ValidatorTestBase
{
	private static final String CONFIG = "br_configuration";

	private final ReadValidator m_oValidator = new ReadValidator();

	@Test
	public void openLocksRxAndOffersAutoCalculationLeavingTimeReference()
	{
		XField oTx = field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld", "851.0125");
		XField oRx = field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld", "806.0125");
		XField oAutoCalc = field(ConvbrConstants.CHANNEL_WINDOW, "br_autocalculate_freq_fld", "1");
		// Starts disabled, so that the check after validate shows that open enabled it.
		oAutoCalc.set_enabled(false);
		field(CONFIG, "convBRSimulcastOpt", "0");
		// These match the last read case below, which read corrects from 2 to 1; open leaves the
		// value at 2 and warns nothing.
		field(CONFIG, "brFreqRefReq", "9");
		field(CONFIG, "hiddenBrTimeRefAct", "2");
		XField oTimeRef = field(CONFIG, "brTimeRefReq", "2");

		// Tx 851.0125 MHz lies in the 800 MHz transmit band (851 to 870 MHz), and auto-calculate
		// is 1: open disables Rx and enables auto-calculate.
		assertTrue(m_oValidator.validate(new Object[]{"open"}));
		assertFalse(oRx.is_enabled());
		assertTrue(oAutoCalc.is_enabled());
		assertEquals("2", oTimeRef.get_current_value());
		assertEquals("", output());

		// 700 MHz also offers auto-calculation; 0 leaves the Rx frequency alone
		oAutoCalc.set_current_value("0");
		oAutoCalc.set_enabled(false);
		oRx.set_enabled(true);
		// 770.5 MHz lies in the 700 MHz transmit band, 764 to 776 MHz.
		oTx.set_current_value("770.5");
		m_oValidator.validate(new Object[]{"open"});
		assertTrue(oRx.is_enabled());
		assertTrue(oAutoCalc.is_enabled());

		oAutoCalc.set_enabled(false);
		// 450.0 MHz is in neither transmit band, so auto-calculate stays disabled.
		oTx.set_current_value("450.0");
		m_oValidator.validate(new Object[]{"open"});
		assertFalse(oAutoCalc.is_enabled());
	}

	@Test
	public void rmcFieldsFollowSavedValues()
	{
		field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_tx_freq_fld", "851.0125");
		field(ConvbrConstants.CHANNEL_WINDOW, "br_autocalculate_freq_fld", "0");
		// the saved Rx frequency counts, not the current one
		XField oRx = field(ConvbrConstants.CHANNEL_WINDOW, "br_channel_rx_freq_fld", "150.0");
		oRx.set_saved_value("806.0125");
		XField oRmcConfig = field(CONFIG, "brRMCConfigSetting", "3");
		XField oSiteConfig = field(CONFIG, "brSiteRMCConfigSetting", "1");
		XField oSiteAtten = field(CONFIG, "site_rmc_attenuation", "0");
		field(CONFIG, "brSiteRMCAttenuation", "32");
		XField oCabinetAtten = field(CONFIG, "cabinet_rmc_attenuation", "0");
		field(CONFIG, "brCabinetRMCAttenuation", "7");
		XField oGain = field(CONFIG, "system_gain", "0");
		XField oRmcGain = field(CONFIG, "brRMCGain", "130");
		// Current 9 and saved 4 differ; open sets the field back to the saved 4.
		XField oXcvrAtten = field(CONFIG, "brXcvrElecAtten", "9");
		oXcvrAtten.set_saved_value("4");

		m_oValidator.validate(new Object[]{"open"});
		assertTrue(oSiteConfig.is_enabled());
		assertTrue(oSiteAtten.is_enabled());
		assertTrue(oCabinetAtten.is_enabled());
		assertFalse(oGain.is_enabled());
		// The cabinet attenuation takes 7, the value of brCabinetRMCAttenuation, while the site
		// attenuation shows Not Applicable rather than 32.
		assertEquals("Not Applicable", oSiteAtten.get_current_value());
		assertEquals("7", oCabinetAtten.get_current_value());
		assertEquals("-2", oGain.get_current_value());
		assertEquals("4", oXcvrAtten.get_current_value());

		// site attenuation also needs the saved site config "1"
		oSiteConfig.set_saved_value("0");
		m_oValidator.validate(new Object[]{"open"});
		assertTrue(oSiteConfig.is_enabled());
		assertFalse(oSiteAtten.is_enabled());
		assertTrue(oCabinetAtten.is_enabled());

		// Rx in VHF or UHF range 1 moves config 3 to the gain
		oSiteConfig.set_saved_value("1");
		// 150.0 MHz lies in the VHF receive band (136 to 174 MHz) and 400.0 in UHF range 1 (380 to
		// 435 MHz); 806.0125 is in neither.
		for (String sRx : new String[]{"150.0", "400.0"})
		{
			oRx.set_saved_value(sRx);
			m_oValidator.validate(new Object[]{"open"});
			assertFalse(oSiteConfig.is_enabled());
			assertFalse(oSiteAtten.is_enabled());
			assertFalse(oCabinetAtten.is_enabled());
			assertTrue(oGain.is_enabled());
		}

		// Back outside those bands, config 1 enables the gain and fills it with brRMCGain's saved
		// 128, not its current 130.
		oRx.set_saved_value("806.0125");
		oRmcConfig.set_saved_value("1");
		oRmcGain.set_saved_value("128");
		m_oValidator.validate(new Object[]{"open"});
		assertFalse(oSiteConfig.is_enabled());
		assertFalse(oCabinetAtten.is_enabled());
		assertTrue(oGain.is_enabled());
		assertEquals("128", oGain.get_current_value());

		// Config 2 leaves the gain disabled.
		oRmcConfig.set_saved_value("2");
		m_oValidator.validate(new Object[]{"open"});
		assertFalse(oGain.is_enabled());
	}

	@Test
	public void readCorrectsTimeReference()
	{
		XField oSimulcast = field(CONFIG, "convBRSimulcastOpt", "0");
		XField oFreqRef = field(CONFIG, "brFreqRefReq", "0");
		XField oActual = field(CONFIG, "hiddenBrTimeRefAct", "0");
		XField oTimeRef = field(CONFIG, "brTimeRefReq", "0");
		// simulcast, frequency reference, actual, corrected
		String[][] sCases = {{"1", "9", "1", "2"}, {"1", "3", "4", "2"}, {"1", "5", "2", "3"}, {"0", "9", "2", "1"}};
		// Each case sets the actual and the requested value alike. Read must change the current
		// value to the corrected one and keep the saved value at the actual one, so the field
		// shows as changed, and it must print the warning. Take the first case: simulcast 1,
		// reference 9 and actual 1 give current 2, saved 1.
		for (String[] sCase : sCases)
		{
			oSimulcast.set_current_value(sCase[0]);
			oFreqRef.set_current_value(sCase[1]);
			oActual.set_current_value(sCase[2]);
			oTimeRef.set_current_value(sCase[2]);
			assertTrue(m_oValidator.validate(new Object[]{"read"}));
			assertEquals(sCase[3], oTimeRef.get_current_value());
			assertEquals(sCase[2], oTimeRef.get_saved_value());
			assertEquals("warning: invalid_time_reference_value", output());
		}

		// simulcast 1 with reference 3 accepts an actual 3: the requested value takes it
		oSimulcast.set_current_value("1");
		oFreqRef.set_current_value("3");
		oActual.set_current_value("3");
		oTimeRef.set_current_value("1");
		// Both the current and the saved value become 3, overwriting the requested 1, and no
		// warning prints.
		m_oValidator.validate(new Object[]{"read"});
		assertEquals("3", oTimeRef.get_current_value());
		assertEquals("3", oTimeRef.get_saved_value());
		assertEquals("", output());
	}
}
