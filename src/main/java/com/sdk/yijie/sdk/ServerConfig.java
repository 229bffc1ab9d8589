package com.sdk.yijie.sdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses, read from server.properties next to this class (request.url, statistic.url).
 * Not final: a test points them elsewhere. DeviceHelper.setUseBackup switches statistics to the
 * backup address, which is the statistics address read here.
 */
public class ServerConfig {
	public static String requestUrl;
	public static String STATISTIC_URL;
	public static String STATISTIC_BACKUP_URL;

	static {
		Properties properties = new Properties();
		try {
			InputStream in = ServerConfig.class.getResourceAsStream("server.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
			SdkLog.log("server.properties: " + e);
		}
		requestUrl = properties.getProperty("request.url");
		STATISTIC_URL = properties.getProperty("statistic.url");
		STATISTIC_BACKUP_URL = STATISTIC_URL;
	}
}
