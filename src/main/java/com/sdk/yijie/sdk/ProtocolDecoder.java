package com.sdk.yijie.sdk;

public class ProtocolDecoder {
	// ---- reply decoding ----
	/** Reply frame magic. */
	private static final int REPLY_MAGIC = -89828151;
	private android.util.SparseArray<ChunkParser> parsers = new android.util.SparseArray<ChunkParser>();

	public void register(int type, ChunkParser parser) {
		parsers.put(type, parser);
	}

	/**
	 * Reply: int magic, int version, int chunk count, int plain body length, then the YJEncode'd body
	 * of chunks (int type, int length, payload). Each chunk of a registered type goes to its parser;
	 * others are skipped. Null when the header or the body length does not match.
	 */
	public ChunkQueue decode(byte[] reply) {
		ByteReader header = new ByteReader(reply);
		if (header.readInt() != REPLY_MAGIC) {
			return null;
		}
		int version = header.readInt();
		int count = header.readInt();
		int plainLength = header.readInt();
		if (header.reachedEnd) {
			return null;
		}
		byte[] body = com.sdk.code.YJSDK.YJDecode(header.readBytes(header.remaining()));
		if (body == null || body.length != plainLength) {
			return null;
		}
		ChunkQueue queue = new ChunkQueue();
		ByteReader reader = new ByteReader(body, version);
		for (int i = 0; i < count; i++) {
			int type = reader.readInt();
			int length = reader.readInt();
			if (reader.reachedEnd || length < 0 || length > reader.remaining()) {
				break;
			}
			ChunkParser parser = parsers.get(type);
			ChunkBase chunk = parser == null ? null : parser.parse(body, reader.position(), length);
			if (chunk != null) {
				queue.addChunk(chunk);
			}
			reader.skip(length);
		}
		return queue;
	}
	// ---- end of reply decoding ----

	// ---- overlay permission ----
	/** AppOpsManager.OP_SYSTEM_ALERT_WINDOW. */
	private static final int OP_SYSTEM_ALERT_WINDOW = 24;

	/** Whether the floating button may be shown now. */
	public static boolean hasOverlayPermission(android.content.Context context) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			return ResourceHelper.isEmui() ? ChunkBase.checkOpPermission(context, OP_SYSTEM_ALERT_WINDOW)
					: android.provider.Settings.canDrawOverlays(context);
		}
		if (ResourceHelper.isMiui() || ResourceHelper.isEmui() || ResourceHelper.isFlyme()
				|| ResourceHelper.isQiku() || ResourceHelper.isColorOs()) {
			return ChunkBase.checkOpPermission(context, OP_SYSTEM_ALERT_WINDOW);
		}
		// Other ROMs below 23 show the button as a toast window, which needs no permission.
		return true;
	}

	/** The grant state; when not granted, asks the user whether to open the grant screen. */
	static boolean checkOverlayPermission(android.app.Activity activity, OverlayPermissionCallback callback) {
		if (hasOverlayPermission(activity)) {
			return true;
		}
		new android.app.AlertDialog.Builder(activity)
				.setMessage(ResourceHelper.getString(activity, "sf_overlay_permission_ask"))
				.setPositiveButton(ResourceHelper.getString(activity, "sf_overlay_permission_grant"),
						new OverlayGrantClickListener(callback))
				.setNegativeButton(ResourceHelper.getString(activity, "sf_overlay_permission_refuse"),
						new OverlayRefuseClickListener(callback))
				.show();
		return false;
	}

	/** ROMs whose grant is read from AppOps without a prompt. */
	static boolean checkRomPermission(android.app.Activity activity) {
		return ChunkBase.checkOpPermission(activity, OP_SYSTEM_ALERT_WINDOW);
	}

	static void openOverlaySettings(android.app.Activity activity) {
		activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				android.net.Uri.parse("package:" + activity.getPackageName())));
	}
	// ---- end of overlay permission ----

}
