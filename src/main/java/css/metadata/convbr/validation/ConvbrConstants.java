/*
 * Holds the string keys that the read and write validators use to find windows and fields: the
 * channel window and its frequency limit fields, the transmit power and battery backup power
 * fields, and the site window with its site ID field.
 */
package css.metadata.convbr.validation;

public interface ConvbrConstants
{                           
	String CHANNEL_WINDOW =               "br_channel";
	String CHANNEL_NUMBER =               "convbr_channel_num";
	
	/**
	 * WriteValidator both asks the device for these min/max keys and looks up window fields of the
	 * same names to show the device limits.
	 */
	String CONVBR_TX_POWEROUT_MIN =		  "convbr_Tx_PwrOut_Min";
	String CONVBR_TX_POWEROUT_MAX =		  "convbr_Tx_PwrOut_Max";
	String CONVBR_HWCONFIG_TXPOWEROUT =   "hwconfig_txPowerOut";
	String CONVBR_BATTERY_BACKUP =		  "convbrPwrSupplyTxPwrLvlBattBck";
	
	String CONVBR_TX_FREQ_MIN =           "brExciterTxMinFreq";
	String CONVBR_TX_FREQ_MAX =           "brExciterTxMaxFreq";
	
	String CONVBR_RX_FREQ_MIN =           "brReceiverRxMinFreq";
	String CONVBR_RX_FREQ_MAX =           "brReceiverRxMaxFreq";	
	
	String CONVBR_SITE_WINDOW =           "convbr_site";
	String CONVBR_SITE_ID =               "brSiteID";
	
	String TX_NAC =                        "cvbrTxNac";
	String RX_NAC =                        "cvbrRxNac";
}
