/*
 * Returns the texts of all Robolectric log entries under one tag, in logged order, as plain
 * strings for assertions.
 */
package com.zenmevex.aesthar;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

public class LoggedMessages {
	public static List<String> forTag(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
