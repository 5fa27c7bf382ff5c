/*
 * Applies a metered public/private key pair through LicenseValidator2 and reads remaining quota
 * and credits from its shared instance; the recordUsage overloads report usage to the UsageTracker
 * singleton, either as a size in megabytes or as a count of one.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** 
 Metered class
 
*/
public class Metered
{
	public void setMeteredKey(String publicKey, String privateKey) throws java.lang.Exception {
		// Null or empty keys are rejected before any validation is attempted.
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0) {
			throw new java.lang.Exception(StringDecoder.decode(new byte[]{}));
		}

		if (!new LicenseValidator2().applyLicense(publicKey, privateKey)) {
			throw new java.lang.Exception(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Get code lines quantity subtracted from credit.
	 
	*/
	public static double getConsumptionQuantity() throws java.lang.Exception {
		return LicenseValidator2.getInstance().getRemainingQuota();
	}

	/** 
	 Get consumption credit.
	 
	*/
	public static double getConsumptionCredit() throws java.lang.Exception {
		return LicenseValidator2.getInstance().getRemainingCredits();
	}

	static void recordUsage(long size) {
		double coef = 1048576.00d;
		// Bytes divided by 1048576 give megabytes, so 3145728 bytes records 3.0.
		double mb = size / coef;
		UsageTracker.getInstance().addUnits(mb, true);
	}

	static void recordUsage(Stream stream) {
		recordUsage(stream.getLength());
	}

	static void recordUsage() {
		// Each call adds exactly one to the tracker's count.
		UsageTracker.getInstance().addCount(1);
	}
}
