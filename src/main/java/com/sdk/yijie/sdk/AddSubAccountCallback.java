/*
 * Decodes the server's reply to an add-sub-account request and reports the outcome to a
 * YJInfoListener. A successful reply starts with a status int and a message. On status 0 it then
 * holds a count followed by that many name/id pairs, which replace the stored sub-account list
 * through AppInfo before success is reported. Every other path reports either the network-error
 * code, when cause is "networkerror", or the add-failure code with the server's message or the
 * built-in text.
 */
package com.sdk.yijie.sdk;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;

import java.util.ArrayList;
import java.util.List;

public final class AddSubAccountCallback implements ResponseCallback {

    public AddSubAccountCallback(SubAccountManager manager, YJInfoListener iListener) {

        this.subAccountManager = manager;
        this.iListener = iListener;

    }

    @Override
    public final void response(boolean result, HttpResponse rsp, String cause) {

        SdkLog.log("addSubAccount #result=" + result + " #notes=" + cause);
        // Stays -1 unless a reply is read, so only a read status of 0 reaches the success path.
        int requestResult = -1;
        String msg = "\u6dfb\u52a0\u5c0f\u53f7\u5931\u8d25";
        if (result) {
            requestResult = rsp.reader.readInt();
            msg = rsp.reader.readString(-1);
            if (requestResult == 0) {
                ArrayList<SubAccount> subAccounts = new ArrayList<>();
                int count = rsp.reader.readInt();
                SdkLog.log("addSubAccount #state=" + requestResult + " #count=" + count);
                // Each entry is read as name then id, in reply order; a count of 0 stores an empty
                // list.
                for (int i = 0; i < count; i++) {
                    SubAccount entry = new SubAccount();
                    entry.name = rsp.reader.readString(-1);
                    entry.id = rsp.reader.readLong();
                    subAccounts.add(entry);
                }
                AppInfo.setSubAccounts(subAccounts);
                iListener.onCallBack(YJResultData.REQUST_SUCCESS, "");
                return;
            }
        }
        if (cause != null && cause.equals("networkerror")) {
            iListener.onCallBack(YJResultData.NETWORK_ERROR, "\u7f51\u7edc\u9519\u8bef");
        } else {
            iListener.onCallBack(YJResultData.ADD_SUB_ACCOUNT_FAIL, msg);
        }

    }

    private SubAccountManager subAccountManager;
    private YJInfoListener    iListener;

}
