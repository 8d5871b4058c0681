/*
 * Holds four frequency bands in whole Hz, two for transmit (700 and 800 MHz) and two for receive
 * (VHF and UHF range 1), and tests whether a frequency lies in one of them. Each test logs its
 * entry and result under its own name through the shared logger. Both bounds count as inside, so
 * 776000000 is in the 700 MHz band and 776000001 is not.
 */
package css.metadata.common_br.validation_ivd;

import css.core.util.CssLogger;

/**
 * Frequency bands of the base radios, in Hz, bounds inclusive.
 */
public class IvdConstants
{
	private static final CssLogger LOG = CssLogger.getCssLogger(IvdConstants.class);

	public static final int TX_700_MIN_FREQ =    764000000;
	public static final int TX_700_MAX_FREQ =    776000000;

	public static final int TX_800_MIN_FREQ =    851000000;
	public static final int TX_800_MAX_FREQ =    870000000;

	public static final int RX_VHF_MIN_FREQ =    136000000;
	public static final int RX_VHF_MAX_FREQ =    174000000;

	public static final int RX_UHF_R1_MIN_FREQ = 380000000;
	public static final int RX_UHF_R1_MAX_FREQ = 435000000;

	public boolean isFreqIn700TxRange(int nFreq)
	{
		return isFreqInRange("isFreqIn700TxRange", nFreq, TX_700_MIN_FREQ, TX_700_MAX_FREQ);
	}

	public boolean isFreqIn800TxRange(int nFreq)
	{
		return isFreqInRange("isFreqIn800TxRange", nFreq, TX_800_MIN_FREQ, TX_800_MAX_FREQ);
	}

	public boolean isFreqInVHFRxRange(int nFreq)
	{
		return isFreqInRange("isFreqInVHFRxRange", nFreq, RX_VHF_MIN_FREQ, RX_VHF_MAX_FREQ);
	}

	public boolean isFreqInUHFRxR1Range(int nFreq)
	{
		return isFreqInRange("isFreqInUHFRxR1Range", nFreq, RX_UHF_R1_MIN_FREQ, RX_UHF_R1_MAX_FREQ);
	}

	/**
	 * sMethod only names the log lines; the result depends on nFreq and the two inclusive bounds
	 * alone.
	 */
	private boolean isFreqInRange(String sMethod, int nFreq, int nMinFreq, int nMaxFreq)
	{
		LOG.enter(sMethod);
		boolean bInRange = nFreq >= nMinFreq && nFreq <= nMaxFreq;
		LOG.exit(sMethod, Boolean.valueOf(bInRange));
		return bInRange;
	}
}
