package com.sdk.yijie.sdk;

/**
 * Parser of the login chunk: int result, string msg and, when result is 0, string userName,
 * long userId, string sessionId, string thirdUserName, string avatarUrl, int subAccountSwitch and,
 * when that is 0, int count and count sub-accounts (string name, long id).
 */
public final class LoginChunkParser implements ChunkParser {
	@Override
	public ChunkBase parse(byte[] data, int offset, int len) {
		LoginRespChunk chunk = new LoginRespChunk(ApiCommands.USER_LOGIN);
		ByteReader reader = new ByteReader(data, offset, len);
		chunk.result = reader.readInt();
		chunk.msg = reader.readString(-1);
		if (chunk.result == 0) {
			chunk.userName = reader.readString(-1);
			chunk.userId = reader.readLong();
			chunk.sessionId = reader.readString(-1);
			chunk.thirdUserName = reader.readString(-1);
			chunk.avatarUrl = reader.readString(-1);
			chunk.subAccountSwitch = reader.readInt();
			if (chunk.subAccountSwitch == 0) {
				chunk.subAccountCount = reader.readInt();
				for (int i = 0; i < chunk.subAccountCount && !reader.reachedEnd; i++) {
					SubAccount entry = new SubAccount();
					entry.name = reader.readString(-1);
					entry.id = reader.readLong();
					chunk.subAccounts.add(entry);
				}
			}
		}
		return chunk;
	}
}
