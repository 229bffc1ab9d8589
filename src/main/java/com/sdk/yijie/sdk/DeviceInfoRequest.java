/*
 * Builds a tagged device info payload for the statistics upload. build() first writes a
 * placeholder for the field count. It then writes one tagged entry per app, build and ready-SIM
 * value, and finally patches the real count in. Each add helper bumps counter and writes through
 * the shared writer, so counter matches the entries that were written.
 */
package com.sdk.yijie.sdk;

import android.telephony.TelephonyManager;

public final class DeviceInfoRequest extends BaseRequest {
	private static final int REQUEST_TYPE = ApiCommands.CMD_1;
    /**
     * Number of tagged entries written so far; build() stores it at the placeholder offset.
     */
    private int counter = 0;

    public DeviceInfoRequest() {
        super(REQUEST_TYPE);
        counter = 0;
    }

    public final void build() {
        ByteWriter writer = getWriter();
        int offset = writer.position; // for counter
        writer.write(0); // placeholder for counter;

        addString(1, SdkUtils.getAppKey());
        addString(2, SdkUtils.getChannel());

        addString(3, SdkInitHelper.getBoard());
        addString(4, SdkInitHelper.getModel());
        addString(5, SdkInitHelper.getBrand());
        addString(6, SdkInitHelper.getDevice());
        addString(7, SdkInitHelper.getDisplay());
        addString(8, SdkInitHelper.getFingerprint());
        addString(9, SdkInitHelper.getHost());
        addString(10, SdkInitHelper.getBuildId());
        addString(11, String.valueOf(SdkInitHelper.getSdkInt()));
        
        addString(12, SdkUtils.getExtraInfo());

        // There are two SIM slots, and a slot adds its three entries only when its SIM is ready.
        // The count is therefore 13 with no ready SIM, 16 with one and 19 with both.
        for(int slot = 0; slot < 2; ++slot) {
            int slotOffset = 0;
            if(slot > 0) {
                slotOffset = 0x1000; // tags of the second slot
            }
            if(DeviceHelper.getSimState(slot) == TelephonyManager.SIM_STATE_READY) {
                DeviceHelper.getContext();
                String countryIso = ResourceHelper.getCountryIso(slot);
                
                addString(slotOffset | 0xd, DeviceHelper.getImsi(slot));
                addString(slotOffset | 0xe, DeviceHelper.getSimOperator(slot));
                addString(slotOffset | 0xf, countryIso);
            }
        }
    
        // Tag 16 is written by hand rather than through a helper, so it is counted here; its
        // length of 1 is followed by a single byte.
        counter += 1;
        writer.writeTag(16);
        writer.writeShort(1);
        writer.writeByte(2);

        // fill the counter
        writer.writeAt(counter, offset);
    }
    
    private void addString(int id, String value) {
        counter += 1;
        ByteWriter writer = getWriter();
        writer.writeTag(id);
        // A null value still produces an entry, written as an empty string, which keeps the count
        // in step with the entries.
        if(value == null) {
            value = "";
        }
        writer.write(value);
    }
    
    private void addInt(int id, int value) {
        counter += 1;
        ByteWriter writer = getWriter();
        writer.writeTag(id);
        writer.writeShort(2);
        writer.writeShort(value);
    }

    private void addLong(int id, long value) {
        counter += 1;
        ByteWriter writer = getWriter();
        writer.writeTag(id);
        writer.writeShort(8);
        writer.write(value);
    }
}
