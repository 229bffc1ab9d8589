/*
 * Stand-in for the SDK's server: the statistics endpoint. The upload's last two packets are the string
 * table and the event table; it keeps the event rows and answers the callback chunk, result 0 (stored).
 */
package stub.server;

import java.util.ArrayList;
import java.util.List;

import com.sdk.yijie.sdk.ApiCommands;

import stub.server.StubServer.In;
import stub.server.StubServer.Out;
import stub.server.StubServer.Packet;
import stub.server.StubServer.StatEvent;

final class StatisticCommands {
	static byte[] upload(StubServer s, List<Packet> packets) {
		if (packets.size() >= 2) {
			In strings = packets.get(packets.size() - 2).in, events = packets.get(packets.size() - 1).in;
			List<String> texts = new ArrayList<>();
			for (int n = strings.i(); n > 0; n--) texts.add(strings.s());
			for (int n = events.i(); n > 0; n--) {
				StatEvent e = new StatEvent();
				e.type = events.i();
				events.l();
				events.l();
				events.s();
				events.l();
				e.userId = events.l();
				e.roleId = events.s();
				e.level = events.s();
				e.networkType = events.i();
				e.time = events.l();
				e.value1 = events.l();
				e.value2 = events.l();
				if (e.type == 9 && e.value1 >= 0 && e.value1 < texts.size()) e.error = texts.get((int) e.value1);
				s.statistics.add(e);
			}
		}
		List<Integer> types = new ArrayList<>();
		List<Out> chunks = new ArrayList<>();
		types.add(ApiCommands.CMD_70);
		chunks.add(new Out().i(0));
		return StubServer.frame(types, chunks);
	}
}
