package com.app.aitu;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.app.aitu.main.dao.BillCheckinEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until LtwApplication compiles
public class BuildTest {

	@Test
	public void checkinParserReadsTheTimesInOrder() throws Exception {
		BillCheckinEntity e = BillCheckinEntity.parse(new JSONObject(
				"{\"checkinDays\":\"3\",\"list\":[{\"checkinTime\":\"a\"},{\"checkinTime\":\"b\"}]}"));
		assertEquals("3", e.getCheckinDays());
		assertEquals("[a, b]", e.getCheckinTimes().toString());
	}
}
