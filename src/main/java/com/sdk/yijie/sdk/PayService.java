/*
 * Singleton that starts the two pay info requests through HttpRequester and routes each reply to
 * its callback. getPayInfo uses the command pair CMD_43/CMD_44 with PayInfoCallback, and
 * getPayRateInfo uses CMD_106/CMD_107 with PayRateCallback.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;

import com.sdk.helper.YJInfoListener;

import java.util.ArrayList;

public final class PayService {
	private static PayService instance = null;
	/**
	 * Raw list of RedEnvelope. getPayInfo clears it before each request, and the reply refills
	 * it.
	 */
	public ArrayList redEnvelopes = new ArrayList();
	
	public synchronized static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        
        return instance;
    }
	
	public final void getPayInfo(Activity activity, YJInfoListener listener) {
		// Resets the red envelope id and list so the reply's envelopes replace, rather than join,
		// the old ones. A later getPayRateInfo sends 0 unless the id is set again.
		SdkConfig.setRedEnvelopeId(0L);
		redEnvelopes.clear();
		
        RequestParams requestParams = new RequestParams();
        requestParams.add("");
        new HttpRequester().request(activity, 6, false,
        	requestParams, ApiCommands.CMD_43, ApiCommands.CMD_44,
            new PayInfoCallback(this, listener));
    }
	
	public final void getPayRateInfo(Activity activity, YJInfoListener listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.add((int)SdkConfig.getRedEnvelopeId());
        new HttpRequester().request(activity, 6, false, 
        	requestParams, ApiCommands.CMD_106, ApiCommands.CMD_107,
            new PayRateCallback(this, listener));
    }
}
