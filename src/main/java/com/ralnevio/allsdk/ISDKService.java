/*
 * Declares the calls an SDK integration must provide: activity lifecycle hooks, setup against the
 * game activity, login, logout, payment from a PayInfo, and a report call taking a name.
 */
package com.ralnevio.allsdk;

import com.nuclear.bean.PayInfo;
import com.nuclear.gjwow.GameActivity;

import org.json.JSONException;

public interface ISDKService {

	public void onCreateSDK();
	public void onResume();
	public void onDestroy();
	public void init(GameActivity mContext);
	public void sdkLogin();
	public void sdkLogout();
	public void toPay(PayInfo info) throws JSONException;
	public void initTabDB();
	public void onShowProfile();

	public void Report_Handler(String name);

}
